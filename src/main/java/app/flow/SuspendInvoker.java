package app.flow;

import suspendimpl.ContinuationImpl;

/**
 * A suspending callback that receives one value at a time.
 */
public interface SuspendInvoker<T> {
   Object invoke(Object value, ContinuationImpl continuation);
}
