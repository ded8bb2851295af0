/*
 * Forwards one comment to a stored callback when invoked. The kind chosen at construction decides
 * whether the callback gets the comment's id or the whole CommentUiModel.
 */
package app.comments;

public final class IdCallbackAction implements ok.a_2 {
    public final int kind;
    public final kotlin.jvm.functions.Function1 callback;
    public final CommentUiModel comment;

    public IdCallbackAction(kotlin.jvm.functions.Function1 function12, CommentUiModel commentUiModel, int i) {
        this.kind = i;
        this.callback = function12;
        this.comment = commentUiModel;
    }

    @Override
    public final Object a() {
        int i = this.kind;
        CommentUiModel commentUiModel = this.comment;
        kotlin.jvm.functions.Function1 function122 = this.callback;
        // Kinds 0, 1, 2, 3 and 6 pass the String from comment.data.getId(). Kinds 4, 5, 7, 8 and
        // any other value, negative ones included, pass the model itself. The callback must accept
        // the type its kind sends, because Function1 is invoked untyped and a mismatch surfaces
        // only inside it.
        switch (i) {
            case 0:
                String id = commentUiModel.data.getId();
                function122.invoke(id);
                break;
            case 1:
                String id2 = commentUiModel.data.getId();
                function122.invoke(id2);
                break;
            case 2:
                String id3 = commentUiModel.data.getId();
                function122.invoke(id3);
                break;
            case 3:
                String id4 = commentUiModel.data.getId();
                function122.invoke(id4);
                break;
            case 4:
                function122.invoke(commentUiModel);
                break;
            case 5:
                function122.invoke(commentUiModel);
                break;
            case 6:
                String id5 = commentUiModel.data.getId();
                function122.invoke(id5);
                break;
            case 7:
                function122.invoke(commentUiModel);
                break;
            case 8:
                function122.invoke(commentUiModel);
                break;
            default:
                function122.invoke(commentUiModel);
                break;
        }
        // The callback's own result is dropped.
        return yj.b0_2.a;
    }
}
