/*
 * Resume state for a suspended DataStore.execute call, holding its result and resume label. On
 * resumption it sets label's sign bit and calls execute again with a null first argument,
 * returning whatever execute returns.
 */
package app.flow;

import continuations.Continuation;

import flowinternal.CollectorState;

import store.DataStore;

import suspendimpl.ContinuationImpl;

public final class ResumeStateMachine extends ContinuationImpl {
   public CollectorState head;
   public Object result;
   public int label;
   public final DataStore delegate;

   public ResumeStateMachine(DataStore delegate, Continuation completion) {
      super(completion);
      this.delegate = delegate;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.delegate.execute(null, this);
   }
}
