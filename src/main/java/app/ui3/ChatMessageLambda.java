/*
 * Replays a UserNameStyles.RenderUserName call for one ChatMessage with the arguments captured at
 * construction, whenever it is invoked with a Composer.
 */
package app.ui3;

import androidx.compose.runtime.Composer;
import com.gallavex.belvirel.data.models.ChatMessage;

import kotlin.jvm.functions.Function2;

public final class ChatMessageLambda implements Function2 {
    /**
     * Despite its name, holds a FontWeight, which is passed to RenderUserName after timestamp.
     */
    public final androidx.compose.ui.text.font.FontWeight listener;
    public final boolean isOwn;
    public final long timestamp;
    public final int changed;
    public final androidx.compose.ui.Modifier modifier;
    public final int flags;
    public final ChatMessage message;

    public ChatMessageLambda(ChatMessage message, boolean isOwn, androidx.compose.ui.Modifier modifier, long timestamp, androidx.compose.ui.text.font.FontWeight listener, int changed, int flags) {
        this.message = message;
        this.isOwn = isOwn;
        this.modifier = modifier;
        this.timestamp = timestamp;
        this.listener = listener;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        UserNameStyles.RenderUserName(message, isOwn, modifier, timestamp, listener, (Composer) composer, g1.t_2.L(changed | 1), flags);
        return yj.b0_2.a;
    }
}
