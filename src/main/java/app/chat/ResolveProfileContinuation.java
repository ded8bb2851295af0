/*
 * Suspended state for CommentService.getReplies, keeping id, token, page and limit across
 * suspensions; resuming stores the value and re-enters getReplies with this object as its last
 * argument.
 */
package app.chat;

public final class ResolveProfileContinuation extends fk.c_2 {
    public Object result;
    public int label;
    public String id;
    public String token;
    public int page;
    public int limit;
    public final CommentService source;

    public ResolveProfileContinuation(CommentService source, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return source.getReplies(0, 0, null, null, this);
    }
}
