/*
 * Keeps the progress of a suspended BufferedSharedFlow.collect call. label records where to resume
 * and result carries the value it resumes with.
 */
package app.flow;

import continuations.Continuation;

import coroutines.ChannelSegment;

import suspendimpl.ContinuationImpl;

import suspension.CoroutineSingletons;

public final class ReceiveState extends ContinuationImpl {
   public SuspendInvoker sender;
   public BufferedSharedFlow owner;
   public BufferedReceiveNode receiver;
   public ChannelSegment cause;
   public Object result;
   public int label;
   public final BufferedSharedFlow channel;

   public ReceiveState(BufferedSharedFlow channel, Continuation completion) {
      super(completion);
      this.channel = channel;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit marks this state as resuming. collect is then called with a null collector
      // and this object as its continuation.
      this.label |= Integer.MIN_VALUE;
      BufferedSharedFlow.collect(this.channel, null, this);
      // The value returned by collect is ignored, so this method always reports suspension.
      return CoroutineSingletons.COROUTINE_SUSPENDED;
   }
}
