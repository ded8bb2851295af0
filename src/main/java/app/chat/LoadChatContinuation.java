package app.chat;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import yj.Result;

/**
 * Keeps ChatService.react's state, with savedChatId, savedKey and savedJson holding its locals
 * across suspension.
 */
public final class LoadChatContinuation extends ContinuationImpl {
    public kotlinx.serialization.json.Json savedJson;
    public String savedKey;
    public String savedChatId;
    public Object result;
    public int label;
    public final ChatService this$0;

    public LoadChatContinuation(ChatService serviceA, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = serviceA;
        savedJson = null;
        savedKey = null;
        savedChatId = null;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks a resumption so that react restores its state from these
        // fields.
        this.label |= Integer.MIN_VALUE;
        Object loaded = this.this$0.react(null, null, this);
        // Returned unwrapped on suspension; only a completed value becomes a Result.
        if (loaded == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return loaded;
        }
        return new Result(loaded);
    }
}
