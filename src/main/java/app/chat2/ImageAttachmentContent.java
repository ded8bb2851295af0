/*
 * Draws a chat image attachment with its click callback as composable content. stateIndex 0 or 1
 * selects ChatComponents.ImageAttachmentView, and any other value selects
 * ChatComponents.ImageAttachmentThumbnail.
 */
package app.chat2;

import androidx.compose.runtime.Composer;
import com.gallavex.belvirel.data.models.ChatImageAttachment;

import kotlin.jvm.functions.Function2;

public final class ImageAttachmentContent implements Function2 {
    public final int stateIndex;
    public final ChatImageAttachment attachment;

    public final kotlin.jvm.functions.Function0 onClick;

    public ImageAttachmentContent(ChatImageAttachment attachment, kotlin.jvm.functions.Function0 onClick, int flags, int stateIndex) {
        this.stateIndex = stateIndex;
        this.attachment = attachment;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int index = this.stateIndex;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The changed argument is cast and ignored. Each branch supplies its own flags from
        // g1.t_2.L: 1 for the view and 49 for the thumbnail.
        switch (index) {
            case 0: {
                int changed = g1.t_2.L(1);
                ChatComponents.ImageAttachmentView(this.attachment, this.onClick, composer, changed);
                break;
            }
            case 1: {
                int changed = g1.t_2.L(1);
                ChatComponents.ImageAttachmentView(this.attachment, this.onClick, composer, changed);
                break;
            }
            default: {
                int changed = g1.t_2.L(49);
                ChatComponents.ImageAttachmentThumbnail(this.attachment, this.onClick, composer, changed);
                break;
            }
        }
        return yj.b0_2.a;
    }
}
