/*
 * Resume state for a suspended SharedFlowSupport.collectInto call. invokeSuspend stores the
 * resumed value, sets label's sign bit and calls collectInto again with a null first argument,
 * returning its result.
 */
package app.flow;

import continuations.Continuation;

import internal.ObjectRef;

import state.StateOwner;

import suspendimpl.ContinuationImpl;

public final class SuspendCallState extends ContinuationImpl {
   public ObjectRef context;
   public Object input;
   public StateOwner owner;
   public int label;

   @Override
   public final Object invokeSuspend(Object input) {
      this.input = input;
      this.label |= Integer.MIN_VALUE;
      return SharedFlowSupport.collectInto(null, this);
   }

   public SuspendCallState(Continuation completion) {
      super(completion);
   }
}
