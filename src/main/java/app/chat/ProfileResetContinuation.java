/*
 * Suspended state for CommentService.toggleLike, keeping the id and token across suspensions;
 * resuming re-enters toggleLike with this object so it continues from its saved label.
 */
package app.chat;

public final class ProfileResetContinuation extends fk.c_2 {
    public Object result;
    public int label;
    public String id;
    public String token;
    public final CommentService source;

    public ProfileResetContinuation(CommentService source, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return source.toggleLike(null, null, this);
    }
}
