/*
 * Binds an anime item and a no-argument callback so a composable renderer can be invoked later as
 * a two-argument function taking the Composer. The kind chosen at construction selects one of
 * three renderers, and the second invoke argument is not read.
 */
package app.chat2;

import androidx.compose.runtime.Composer;
import app.chat3.ActionConstants;
import app.core.Unit2;
import app.functions.Callback;
import app.snapshot.ComposerOps;
import com.gallavex.belvirel.data.models.AnimeItem;
import kotlin.jvm.functions.Function2;

public final class AnimeItemHandler implements Function2 {
    public final int kind;
    public final AnimeItem item;
    public final kotlin.jvm.functions.Function0 callback;

    public AnimeItemHandler(AnimeItem animeItem, kotlin.jvm.functions.Function0 callback, int i, int kind) {
        this.kind = kind;
        this.item = animeItem;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        kotlin.jvm.functions.Function0 callback = this.callback;
        AnimeItem animeItem = this.item;
        // Kind 0 goes to ChatComponents.animeRow, kind 1 to ActionConstants.actionRow and any
        // other value to ActionConstants.actionSheet. Each one receives the same item, the same
        // callback and changedBits(1).
        switch (kind) {
            case 0:
                Composer composer = (Composer) obj;
                ChatComponents.animeRow(animeItem, callback, composer, ComposerOps.changedBits(1));
                break;
            case 1:
                Composer composer2 = (Composer) obj;
                ActionConstants.actionRow(animeItem, callback, composer2, ComposerOps.changedBits(1));
                break;
            default:
                Composer composer3 = (Composer) obj;
                ActionConstants.actionSheet(animeItem, callback, composer3, ComposerOps.changedBits(1));
                break;
        }
        return Unit2.INSTANCE;
    }
}
