/*
 * Re-runs LogTag.render for one comment with the arguments captured at construction, taking only
 * the Composer from each call.
 */
package app.comments;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

public final class EpisodeListRenderer implements Function2 {
    public final CommentUiModel comment;
    public final String headerText;
    public final String subHeaderText;
    /**
     * Forwarded as render's position, unlike EpisodeListContent, which passes 0.
     */
    public final int position;
    public final Function2 onReaction;
    public final kotlin.jvm.functions.Function1 onMenuAction;
    public final Function2 onReplyFirst;
    public final Function2 onReplySecond;
    public final kotlin.jvm.functions.Function1 onReply;
    public final kotlin.jvm.functions.Function1 onRepositoryAction;
    public final kotlin.jvm.functions.Function1 onServiceActionFirst;
    public final kotlin.jvm.functions.Function1 onServiceActionSecond;
    public final kotlin.jvm.functions.Function1 onDelete;
    public final kotlin.jvm.functions.Function1 onStateChange;
    /**
     * First of two flag words forwarded to render; bit 0 is set on it before forwarding.
     */
    public final int changed;
    public final int changed1;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer2 = (Composer) obj;
        ((Number) obj2).intValue();
        // The second argument is unboxed and discarded, so a null there throws. Both flag words
        // pass through g1.t_2.L before render.
        int i = this.changed | 1;
        LogTag.render(this.comment, this.headerText, this.subHeaderText, this.position, this.onReaction, this.onMenuAction, this.onReplyFirst, this.onReplySecond, this.onReply, this.onRepositoryAction, this.onServiceActionFirst, this.onServiceActionSecond, this.onDelete, this.onStateChange, composer2, g1.t_2.L(i), g1.t_2.L(this.changed1));
        return yj.b0_2.a;
    }

    /**
     * Parameters follow render's argument order, so each maps one to one onto a field.
     */
    public EpisodeListRenderer(CommentUiModel commentUiModel, String str, String str2, int i, Function2 function2, kotlin.jvm.functions.Function1 function12, Function2 function22, Function2 function23, kotlin.jvm.functions.Function1 function122, kotlin.jvm.functions.Function1 function123, kotlin.jvm.functions.Function1 function124, kotlin.jvm.functions.Function1 function125, kotlin.jvm.functions.Function1 function126, kotlin.jvm.functions.Function1 function127, int i2, int i3) {
        this.comment = commentUiModel;
        this.headerText = str;
        this.subHeaderText = str2;
        this.position = i;
        this.onReaction = function2;
        this.onMenuAction = function12;
        this.onReplyFirst = function22;
        this.onReplySecond = function23;
        this.onReply = function122;
        this.onRepositoryAction = function123;
        this.onServiceActionFirst = function124;
        this.onServiceActionSecond = function125;
        this.onDelete = function126;
        this.onStateChange = function127;
        this.changed = i2;
        this.changed1 = i3;
    }
}
