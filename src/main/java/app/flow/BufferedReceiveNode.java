/*
 * Collector slot for BufferedSharedFlow, where index is the buffer position this collector reads
 * next. tryPerform claims the slot only while index is negative, starts it at the flow's replay
 * position and lowers minCollectorIndex when needed. getAffected frees the slot by setting index
 * to -1 and clearing the continuation, then returns what the flow's updateCollectorIndex yields
 * for the old index.
 */
package app.flow;

import continuations.Continuation;

import coroutines.CancellableContinuation;

import app.sharedflow.LockFreeNode;
import app.sharedflow.SlotPool;

public final class BufferedReceiveNode extends LockFreeNode {
   public long index;
   public CancellableContinuation continuation;

   @Override
   public final boolean tryPerform(SlotPool pool) {
      BufferedSharedFlow flow = (BufferedSharedFlow)pool;
      long index = this.index;
      if (index >= 0L) {
         return false;
      } else {
         index = flow.replayIndex;
         if (index < flow.minCollectorIndex) {
            flow.minCollectorIndex = index;
         }

         this.index = index;
         return true;
      }
   }

   @Override
   public final Continuation[] getAffected(SlotPool pool) {
      BufferedSharedFlow flow = (BufferedSharedFlow)pool;
      long index = this.index;
      this.index = -1L;
      this.continuation = null;
      return flow.updateCollectorIndex(index);
   }
}
