/*
 * Stores a title, a subtitle, a long timestamp and a click callback, and on invoke draws them
 * through ChatComponents.ChatTextRow with flags from g1.t_2.L(1).
 */
package app.chat2;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

public final class ChatTextContent implements Function2 {
    public final String title;
    public final String subtitle;
    public final long timestamp;

    public final kotlin.jvm.functions.Function0 onClick;

    public ChatTextContent(String title, String subtitle, long timestamp, kotlin.jvm.functions.Function0 onClick, int flags) {
        this.title = title;
        this.subtitle = subtitle;
        this.timestamp = timestamp;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The changed argument is only cast, so a null or non-Integer value throws before the row
        // is drawn.
        int changed = g1.t_2.L(1);
        ChatComponents.ChatTextRow(this.title, this.subtitle, this.timestamp, this.onClick, composer, changed);
        return yj.b0_2.a;
    }
}
