/*
 * Defers a call to ChatComponents.MessageSection so the message and pinned-message lists can be
 * supplied as composable content later. invoke casts its first argument to Composer and passes
 * both lists and the stored Modifier through, returning the shared Unit value.
 */
package app.chat2;

import androidx.compose.runtime.Composer;
import java.util.List;

import kotlin.jvm.functions.Function2;

public final class ChatSectionContent implements Function2 {
    public final int stateIndex;
    public final List messages;
    public final List pinnedMessages;
    /**
     * Holds a Modifier, which is passed as MessageSection's third argument.
     */
    public final androidx.compose.ui.Modifier listState;

    public ChatSectionContent(List messages, List pinnedMessages, androidx.compose.ui.Modifier listState, int flags, int stateIndex) {
        this.stateIndex = stateIndex;
        this.messages = messages;
        this.pinnedMessages = pinnedMessages;
        this.listState = listState;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int index = this.stateIndex;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Both branches are identical, so every stateIndex draws the same section with flags from
        // g1.t_2.L(1).
        switch (index) {
            case 0: {
                int changed = g1.t_2.L(1);
                ChatComponents.MessageSection(this.messages, this.pinnedMessages, this.listState, composer, changed);
                break;
            }
            default: {
                int changed = g1.t_2.L(1);
                ChatComponents.MessageSection(this.messages, this.pinnedMessages, this.listState, composer, changed);
                break;
            }
        }
        return yj.b0_2.a;
    }
}
