/*
 * Wraps a call to ChatComponents.ChatList as a two-argument function taking a Composer and a
 * changed int, so the chat list can be handed on as composable content. The constructor captures
 * the items, the enabled flag and both callbacks. invoke forwards them unchanged and returns the
 * Unit value held in yj.b0_2.a.
 */
package app.chat2;

import androidx.compose.runtime.Composer;
import java.util.List;

import kotlin.jvm.functions.Function2;

public final class ChatListContent implements Function2 {
    public final int stateIndex;
    public final List items;
    public final boolean isEnabled;

    public final kotlin.jvm.functions.Function0 onLoadMore;

    public final kotlin.jvm.functions.Function1 onItemClick;

    public ChatListContent(List items, boolean isEnabled, kotlin.jvm.functions.Function1 onItemClick, kotlin.jvm.functions.Function0 onLoadMore, int flags, int stateIndex) {
        this.stateIndex = stateIndex;
        this.items = items;
        this.isEnabled = isEnabled;
        this.onItemClick = onItemClick;
        this.onLoadMore = onLoadMore;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Both branches make the same call, so stateIndex has no effect on what is drawn.
        switch (this.stateIndex) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // The incoming changed value is only cast to Integer, which throws if it is null
                // or of another type. The flags ChatList actually receives come from g1.t_2.L(1).
                int changed = g1.t_2.L(1);
                ChatComponents.ChatList(this.items, this.isEnabled, this.onItemClick, this.onLoadMore, composer, changed);
                break;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int changed = g1.t_2.L(1);
                ChatComponents.ChatList(this.items, this.isEnabled, this.onItemClick, this.onLoadMore, composer, changed);
                break;
            }
        }
        return yj.b0_2.a;
    }
}
