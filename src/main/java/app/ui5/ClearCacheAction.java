/*
 * Callback that, when run, calls remove on the shared AnimePrefs instance with the held item's
 * requestId and null, then returns the Unit2 singleton.
 */
package app.ui5;

import app.callbacks.Callback;
import app.navigation2.AnimePrefs;
import app.extensions.PendingExtensionMatch;
import app.util.Unit2;

public final class ClearCacheAction implements Callback {
    public final int kind;
    public final PendingExtensionMatch item;

    public ClearCacheAction(PendingExtensionMatch item, int kind) {
        this.kind = kind;
        this.item = item;
    }

    @Override
    public final Object run() {
        // Every kind value, including any outside 0 to 2, makes the same remove call, so kind does
        // not change the outcome.
        switch (kind) {
            case 0:
                AnimePrefs.getInstance().remove(item.requestId, null);
                return Unit2.INSTANCE;
            case 1:
                AnimePrefs.getInstance().remove(item.requestId, null);
                return Unit2.INSTANCE;
            case 2:
                AnimePrefs.getInstance().remove(item.requestId, null);
                return Unit2.INSTANCE;
            default:
                AnimePrefs.getInstance().remove(item.requestId, null);
                return Unit2.INSTANCE;
        }
    }
}
