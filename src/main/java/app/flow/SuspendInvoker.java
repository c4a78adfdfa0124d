package app.flow;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Single call that takes a value and a ContinuationImpl and returns an Object result.
 */
public interface SuspendInvoker<T> {
   Object invoke(Object value, ContinuationImpl continuation);
}
