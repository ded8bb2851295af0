package continuations;

import java.util.List;

import binding.BindingTasks;

import kotlin.coroutines.Continuation;

import session.SessionConfig;

import stream.StreamReader;
import stream.StreamWriter;

import suspending.SuspendContinuation;

/**
 * Suspension state for BindingTasks.loadList: the writer, config, request helper, index, count,
 * reader and item list survive between suspensions. This continuation holds no service reference,
 * because loadList is static and is re-entered with null arguments plus this continuation.
 */
public final class SuspendingListContinuation extends SuspendContinuation {
   public StreamWriter writer;
   public SessionConfig config;
   public ListRequest helper;
   public int index;
   public int count;
   public StreamReader reader;
   public Object result;
   public int stateLabel;
   public List items;

   public SuspendingListContinuation(Continuation completion) {
      super(completion);
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // Sets the resume bit so loadList reads its locals from these fields rather than its null
      // parameters.
      this.stateLabel |= Integer.MIN_VALUE;
      return BindingTasks.loadList(null, null, null, null, this);
   }
}
