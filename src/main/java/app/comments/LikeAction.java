/*
 * Sends one comment with a reaction string to a two-argument handler when invoked, then returns
 * yj.b0_2.a.
 */
package app.comments;

import kotlin.jvm.functions.Function2;

public final class LikeAction implements ok.a_2 {
    public final int kind;
    public final Function2 handler;
    public final CommentUiModel comment;

    public LikeAction(Function2 function2, CommentUiModel commentUiModel, int i) {
        this.kind = i;
        this.handler = function2;
        this.comment = commentUiModel;
    }

    @Override
    public final Object a() {
        int i = this.kind;
        CommentUiModel commentUiModel = this.comment;
        Function2 function2 = this.handler;
        // Kind 0 sends "like"; every other kind, including negative ones, sends "dislike". The
        // handler's result is ignored.
        switch (i) {
            case 0:
                function2.invoke(commentUiModel, "like");
                break;
            default:
                function2.invoke(commentUiModel, "dislike");
                break;
        }
        return yj.b0_2.a;
    }
}
