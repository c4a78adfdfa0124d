/*
 * Collector slot for StateFlowHolder, whose atomically updated _state is null while the slot is
 * free. tryPerform claims a free slot by setting it to NONE and refuses one that is taken.
 * getAffected clears it back to null and releases no continuations, returning the shared empty
 * array.
 */
package app.flow;

import continuations.Continuation;

import app.sharedflow.EmptyNodes;
import app.sharedflow.LockFreeNode;
import app.sharedflow.SlotPool;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class StateNode extends LockFreeNode {
   public static final AtomicReferenceFieldUpdater STATE_UPDATER = AtomicReferenceFieldUpdater.newUpdater(StateNode.class, Object.class, "_state");
   private volatile Object _state = null;

   @Override
   public final boolean tryPerform(SlotPool pool) {
      StateFlowHolder holder = (StateFlowHolder)pool;
      AtomicReferenceFieldUpdater updater = STATE_UPDATER;
      if (updater.get(this) != null) {
         return false;
      } else {
         updater.set(this, SharedFlowSupport.NONE);
         return true;
      }
   }

   @Override
   public final Continuation[] getAffected(SlotPool pool) {
      StateFlowHolder holder = (StateFlowHolder)pool;
      STATE_UPDATER.set(this, null);
      return EmptyNodes.EMPTY;
   }
}
