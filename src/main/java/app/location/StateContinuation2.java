/*
 * Resume frame for SuspendState.emit. It records the value it is resumed with and re-enters emit
 * with a null item and itself as the continuation.
 */
package app.location;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateContinuation2 extends ContinuationImpl {
    public Object result;
    public int label;
    public final SuspendState state;

    public StateContinuation2(SuspendState suspendState, ContinuationImpl continuation) {
        super(continuation);
        this.state = suspendState;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label = this.label | Integer.MIN_VALUE;
        return this.state.emit(null, this);
    }
}
