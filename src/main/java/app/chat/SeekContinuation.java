/*
 * Continuation for ChatService.seek: it stores the resumed result, sets the top bit of label and
 * calls seek again with itself.
 */
package app.chat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SeekContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ChatService owner;

    public SeekContinuation(ChatService chatService, ContinuationImpl continuation) {
        super(continuation);
        this.owner = chatService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label = label | Integer.MIN_VALUE;
        return owner.seek(null, this);
    }
}
