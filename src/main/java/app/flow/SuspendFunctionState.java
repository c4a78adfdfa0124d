/*
 * Resume state for GuardedCollector.invoke. invokeSuspend records the resumed value, sets the sign
 * bit of label and calls invoke again with a null value, returning its result.
 */
package app.flow;

import suspendimpl.ContinuationImpl;

public final class SuspendFunctionState extends ContinuationImpl {
   public Object input;
   public GuardedCollector owner;
   public Object result;
   public int label;
   public final GuardedCollector function;

   public SuspendFunctionState(GuardedCollector function, ContinuationImpl completion) {
      super(completion);
      this.function = function;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.function.invoke(null, this);
   }
}
