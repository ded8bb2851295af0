/*
 * Suspension state for ChatService.decode, which keeps a parser type between suspensions. On
 * resume, the result is stored and decode is re-entered with this continuation and a null input,
 * so it continues from the saved label.
 */
package continuations;

import suspending.SuspendContinuation;

public final class SuspendingDecodeContinuation extends SuspendContinuation {
   public Object result;
   public int stateLabel;
   public final ChatService source;
   public com.fasterxml.jackson.core.type.b_2 parserType;

   public SuspendingDecodeContinuation(ChatService source, SuspendContinuation completion) {
      super(completion);
      this.source = source;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.stateLabel |= Integer.MIN_VALUE;
      return this.source.decode(null, this);
   }
}
