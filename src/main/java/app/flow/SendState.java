/*
 * Resume state for a suspended StateFlowHolder.execute call, holding the call's saved values, its
 * result and its resume label.
 */
package app.flow;

import continuations.Continuation;

import coroutines.ChannelSegment;

import suspendimpl.ContinuationImpl;

import suspension.CoroutineSingletons;

public final class SendState extends ContinuationImpl {
   public SuspendInvoker sender;
   public StateFlowHolder owner;
   public Object element;
   public StateNode receiver;
   public ChannelSegment cause;
   public Object result;
   public int label;
   public final StateFlowHolder channel;

   public SendState(StateFlowHolder channel, Continuation completion) {
      super(completion);
      this.channel = channel;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      // Calls execute again with a null collector and this object, after setting label's sign bit.
      this.channel.execute(null, this);
      // Unlike ResumeStateMachine, the value returned by execute is discarded here, so suspension
      // is always reported.
      return CoroutineSingletons.COROUTINE_SUSPENDED;
   }
}
