/*
 * Passes the id of a replied-to message to a click callback. Nothing happens when the callback is
 * null or when ln.q_2.R0 returns true for the id.
 */
package app.chat2;

import com.gallavex.belvirel.data.models.ChatReplyTo;

public final class ReplyClickAction implements ok.a_2 {
    public final int stateIndex;
    public final ChatReplyTo replyTo;
    public final kotlin.jvm.functions.Function1 onReplyClick;

    public ReplyClickAction(ChatReplyTo replyTo, kotlin.jvm.functions.Function1 onReplyClick, int stateIndex) {
        this.stateIndex = stateIndex;
        this.replyTo = replyTo;
        this.onReplyClick = onReplyClick;
    }

    @Override
    public final Object a() {
        kotlin.Unit unit = yj.b0_2.a;
        int index = this.stateIndex;
        ChatReplyTo chatReplyTo = this.replyTo;
        switch (index) {
            case 0:
                // Both branches behave the same. The R0 check runs before the null check, so getId
                // is read even when there is no callback, and again as the argument.
                if (!ln.q_2.R0(chatReplyTo.getId()) && this.onReplyClick != null) {
                    this.onReplyClick.invoke(chatReplyTo.getId());
                }
                return unit;
            default:
                if (!ln.q_2.R0(chatReplyTo.getId()) && this.onReplyClick != null) {
                    this.onReplyClick.invoke(chatReplyTo.getId());
                }
                return unit;
        }
    }
}
