/*
 * Adapts a one-argument callback to the no-argument Callback interface by binding a library item:
 * calling it passes that item's anime id to the callback and returns Unit2.INSTANCE.
 */
package app.chat2;

import app.core.Unit2;
import kotlin.jvm.functions.Function1;
import app.functions.Callback;
import com.gallavex.belvirel.data.models.ChatProfileLibraryItem;

public final class AnimeIdCallbackAction implements Callback {
    public final int kind;
    public final kotlin.jvm.functions.Function1 callback;
    public final ChatProfileLibraryItem item;

    public AnimeIdCallbackAction(kotlin.jvm.functions.Function1 argCallback, ChatProfileLibraryItem chatProfileLibraryItem, int kind) {
        this.kind = kind;
        this.callback = argCallback;
        this.item = chatProfileLibraryItem;
    }

    @Override
    public final Object call() {
        // Every kind, including 0, takes the same path, so the kind value does not change what
        // call does.
        switch (kind) {
            case 0:
                this.callback.invoke(this.item.getAnimeId());
                return Unit2.INSTANCE;
            default:
                this.callback.invoke(this.item.getAnimeId());
                return Unit2.INSTANCE;
        }
    }
}
