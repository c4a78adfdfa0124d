/*
 * Wraps another Flow so that collecting it collects the delegate into a SuspendState built from
 * the caller's collector. The kind passed to SuspendState is taken from the mode fixed at
 * construction. One SuspendState is created per collect call, and delegate.collect drives the
 * whole collection.
 */
package app.location;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/** Collects the delegate through a SuspendState whose kind (1, 3, 5, 7 or 9) follows the mode. */
public final class OddLabelFlow implements Flow {
    /**
     * Values 0 to 3 map to 2 * mode + 1. Anything else, negative or 4 and up, maps to 9.
     */
    public final int mode;
    public final Flow delegate;

    public OddLabelFlow(Flow flow, int mode) {
        this.mode = mode;
        this.delegate = flow;
    }

    /**
     * No state is kept between calls, since each call builds its own SuspendState.
     */
    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        switch (this.mode) {
            case 0: {
                SuspendState suspendState = new SuspendState(1, collector);
                Object outcome = this.delegate.collect(suspendState, continuation);
                // A suspension marker goes back unchanged so the caller suspends. A finished
                // collection is reported as Unit.
                return outcome != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : outcome;
            }
            case 1: {
                SuspendState suspendState = new SuspendState(3, collector);
                Object outcome = this.delegate.collect(suspendState, continuation);
                return outcome != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : outcome;
            }
            case 2: {
                SuspendState suspendState = new SuspendState(5, collector);
                Object outcome = this.delegate.collect(suspendState, continuation);
                return outcome != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : outcome;
            }
            case 3: {
                SuspendState suspendState = new SuspendState(7, collector);
                Object outcome = this.delegate.collect(suspendState, continuation);
                return outcome != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : outcome;
            }
            // Example: mode 2 gives kind 5 above, while mode 4 or 10 gives kind 9 here.
            default: {
                SuspendState suspendState = new SuspendState(9, collector);
                Object outcome = this.delegate.collect(suspendState, continuation);
                return outcome != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : outcome;
            }
        }
    }
}
