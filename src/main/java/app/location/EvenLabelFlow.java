/*
 * Wraps another Flow so that collecting it collects the delegate into a SuspendState built around
 * the caller's collector. The SuspendState's integer kind is picked from the mode fixed at
 * construction. Each collect call builds one SuspendState and passes it, with the caller's
 * continuation, to delegate.collect. It then reports either suspension or completion.
 */
package app.location;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/** Collects the delegate through a SuspendState whose kind (0, 2, 4, 6, 8 or 10) follows the mode. */
public final class EvenLabelFlow implements Flow {
    /**
     * Only 0 to 4 pick distinct kinds. Any other value, negative or above 4, falls to the default
     * kind 10.
     */
    public final int mode;
    public final Flow delegate;

    public EvenLabelFlow(Flow flow, int mode) {
        this.mode = mode;
        this.delegate = flow;
    }

    /**
     * A fresh SuspendState is made per call, so separate collections share no state through this
     * object.
     */
    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        switch (this.mode) {
            case 0: {
                SuspendState suspendState = new SuspendState(0, collector);
                Object outcome = this.delegate.collect(suspendState, continuation);
                // COROUTINE_SUSPENDED is passed straight up so the caller suspends too. Any other
                // outcome means the delegate finished, and it is reported as Unit.
                return outcome != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : outcome;
            }
            case 1: {
                SuspendState suspendState = new SuspendState(2, collector);
                Object outcome = this.delegate.collect(suspendState, continuation);
                return outcome != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : outcome;
            }
            case 2: {
                SuspendState suspendState = new SuspendState(4, collector);
                Object outcome = this.delegate.collect(suspendState, continuation);
                return outcome != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : outcome;
            }
            case 3: {
                SuspendState suspendState = new SuspendState(6, collector);
                Object outcome = this.delegate.collect(suspendState, continuation);
                return outcome != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : outcome;
            }
            case 4: {
                SuspendState suspendState = new SuspendState(8, collector);
                Object outcome = this.delegate.collect(suspendState, continuation);
                return outcome != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : outcome;
            }
            // Example: mode 3 gives kind 6 above, while mode 5 or -1 lands here with kind 10.
            default: {
                SuspendState suspendState = new SuspendState(10, collector);
                Object outcome = this.delegate.collect(suspendState, continuation);
                return outcome != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : outcome;
            }
        }
    }
}
