package app.flow;

/**
 * Joins SuspendExecutor and SuspendInvoker into one type and adds no methods.
 */
public interface SuspendFunction<T> extends SuspendExecutor, SuspendInvoker {
}
