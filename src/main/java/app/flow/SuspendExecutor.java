package app.flow;

import kotlin.coroutines.Continuation;

/**
 * Operation run with a collector and a continuation. The resume states here call it again with a
 * null collector.
 */
public interface SuspendExecutor<T> {
   Object execute(SuspendInvoker collector, Continuation continuation);
}
