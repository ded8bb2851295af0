/*
 * Suspension state for ChatService.call: these fields keep the session, stream reader and writer,
 * config, pending value, index and cursor across suspension points. On resume, invokeSuspend
 * stores the result, marks the label and calls back into `call` with this continuation.
 */
package continuations;

import session.Session;
import session.SessionConfig;

import stream.StreamReader;
import stream.StreamWriter;

import suspending.SuspendContinuation;

public final class SuspendingCallContinuation extends SuspendContinuation {
   public Object result;
   public int stateLabel;
   public final ChatService source;
   public Session session;
   public StreamReader reader;
   public StreamWriter writer;
   public SessionConfig config;
   public Object pending;
   public int index;
   public ChatService cursor;

   public SuspendingCallContinuation(ChatService source, SuspendContinuation completion) {
      super(completion);
      this.source = source;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // The sign bit marks a resumption, so `call` picks up this continuation's saved state
      // instead of the null arguments.
      this.stateLabel |= Integer.MIN_VALUE;
      return this.source.call(null, null, null, null, null, this);
   }
}
