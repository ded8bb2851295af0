package continuations;

import suspending.SuspendContinuation;

/**
 * Suspension state for a read that is driven by a parser type object, keeping a second parser type
 * and a ChatService across suspensions. Resuming records the result, sets the label's resume bit
 * and calls back into the type's `a` method with this continuation.
 */
public final class SuspendingReadContinuation extends SuspendContinuation {
   public Object result;
   public int stateLabel;
   public final com.fasterxml.jackson.core.type.b_2 type;
   public com.fasterxml.jackson.core.type.b_2 parserType;
   public ChatService source;

   public SuspendingReadContinuation(com.fasterxml.jackson.core.type.b_2 type, SuspendContinuation completion) {
      super(completion);
      this.type = type;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.stateLabel |= Integer.MIN_VALUE;
      return this.type.a(this);
   }
}
