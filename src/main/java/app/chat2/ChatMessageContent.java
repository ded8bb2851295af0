/*
 * Packages a chat message, its display flags, its text and nine callbacks so that
 * ChatComponents.ChatMessageItem can run later as composable content taking a Composer and a
 * changed int. The constructor only stores its arguments. invoke passes them on in the
 * constructor's order, not the order in which the fields are declared, and returns the shared Unit
 * value.
 */
package app.chat2;

import androidx.compose.runtime.Composer;
import com.gallavex.belvirel.data.models.ChatMessage;

import kotlin.jvm.functions.Function2;

public final class ChatMessageContent implements Function2 {
    public final ChatMessage message;
    public final boolean isMine;
    public final boolean isSelected;
    public final boolean isEdited;
    public final boolean showActions;
    public final kotlin.jvm.functions.Function0 onReply;

    public final kotlin.jvm.functions.Function0 onOpenLink;
    public final kotlin.jvm.functions.Function1 onOpenUser;
    public final String text;
    public final kotlin.jvm.functions.Function0 onLongPress;
    public final kotlin.jvm.functions.Function1 onReact;

    public final kotlin.jvm.functions.Function0 onPin;

    public final kotlin.jvm.functions.Function1 onEdit;

    public final kotlin.jvm.functions.Function1 onDelete;

    /**
     * onEdit, onDelete, onPin and onReact arrive here before onLongPress. Each is stored in the
     * field of the same name, so the field order above has no bearing on the call in invoke.
     */
    public ChatMessageContent(ChatMessage message, boolean isMine, boolean isSelected, boolean isEdited, boolean showActions, kotlin.jvm.functions.Function0 onReply, kotlin.jvm.functions.Function1 onEdit, kotlin.jvm.functions.Function1 onDelete, kotlin.jvm.functions.Function0 onPin, kotlin.jvm.functions.Function1 onReact, kotlin.jvm.functions.Function0 onLongPress, kotlin.jvm.functions.Function0 onOpenLink, kotlin.jvm.functions.Function1 onOpenUser, String text, int flags) {
        this.message = message;
        this.isMine = isMine;
        this.isSelected = isSelected;
        this.isEdited = isEdited;
        this.showActions = showActions;
        this.onReply = onReply;
        this.onEdit = onEdit;
        this.onDelete = onDelete;
        this.onPin = onPin;
        this.onReact = onReact;
        this.onLongPress = onLongPress;
        this.onOpenLink = onOpenLink;
        this.onOpenUser = onOpenUser;
        this.text = text;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The changed argument is cast and discarded, so ChatMessageItem receives
        // g1.t_2.L(806879233) as its flags instead.
        int changed = g1.t_2.L(806879233);
        ChatComponents.ChatMessageItem(this.message, this.isMine, this.isSelected, this.isEdited, this.showActions, this.onReply, this.onEdit, this.onDelete, this.onPin, this.onReact, this.onLongPress, this.onOpenLink, this.onOpenUser, this.text, composer, changed);
        return yj.b0_2.a;
    }
}
