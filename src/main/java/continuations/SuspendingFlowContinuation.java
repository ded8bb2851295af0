package continuations;

import chat.ChatMessageModel;

import session.Session;
import session.SessionConfig;

import stream.StreamReader;
import stream.StreamWriter;

import suspending.SuspendContinuation;

/**
 * Suspension state for the static ChatService.stream: it holds the session, reader, writer,
 * config, message, pending value, index and cursor while the stream is suspended. invokeSuspend
 * records the result, sets the resume bit on the label and re-enters stream with `source` as its
 * service argument and nulls for everything else.
 */
public final class SuspendingFlowContinuation extends SuspendContinuation {
   public Object result;
   public int stateLabel;
   public final ChatService source;
   public Session session;
   public StreamReader reader;
   public StreamWriter writer;
   public SessionConfig config;
   public ChatMessageModel message;
   public Object pending;
   public int index;
   public ChatService cursor;

   public SuspendingFlowContinuation(ChatService source, SuspendContinuation completion) {
      super(completion);
      this.source = source;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.stateLabel |= Integer.MIN_VALUE;
      return ChatService.stream(this.source, null, null, null, null, null, null, this);
   }
}
