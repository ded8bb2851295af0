/*
 * Suspended state for CommentService.postComment; its fields keep the comment's id, text, parent
 * id, token, attempt count and flag between steps.
 */
package app.chat;

public final class ApplyProfileContinuation extends fk.c_2 {
    public Object result;
    public int label;
    public String id;
    public String text;
    public String parentId;
    public String token;
    public int attempt;
    public boolean enabled;
    public final CommentService source;

    public ApplyProfileContinuation(CommentService source, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks this object as a resume, so postComment continues from the label it
        // saved.
        this.label |= Integer.MIN_VALUE;
        return source.postComment(null, 0, null, null, false, null, this);
    }
}
