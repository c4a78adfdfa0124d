/*
 * Removes this handle's own entry from a BufferedSharedFlow ring buffer when disposed, with all
 * checks and changes made while holding the flow's lock.
 */
package app.flow;

import coroutines.CancellableContinuation;
import coroutines.DisposableHandle;

import internal.Intrinsics;

public final class ChannelDisposable implements DisposableHandle {
   public final BufferedSharedFlow channel;
   public final long index;
   public final Object element;
   public final CancellableContinuation continuation;

   public ChannelDisposable(BufferedSharedFlow channel, long index, Object element, CancellableContinuation continuation) {
      this.channel = channel;
      this.index = index;
      this.element = element;
      this.continuation = continuation;
   }

   @Override
   public final void dispose() {
      BufferedSharedFlow channel = this.channel;
      synchronized (channel) {
         // An index below the head is no longer in the buffer, so dispose does nothing.
         if (this.index < channel.getHead()) {
            return;
         }

         Object[] buffer = channel.buffer;
         Intrinsics.checkNotNull(buffer);
         // the buffer is a ring whose size is a power of two
         if (buffer[(int)this.index & buffer.length - 1] != this) {
            // The slot now holds something other than this handle, so it is left untouched.
            return;
         }

         // The slot is set to NO_VALUE rather than removed. The flow's cleanupTail then runs while
         // the lock is still held.
         SharedFlowSupport.setBufferAt(buffer, this.index, SharedFlowSupport.NO_VALUE);
         channel.cleanupTail();
      }
   }
}
