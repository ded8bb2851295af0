/*
 * Composes one entry of a lazy list. It takes the row list at the given index from itemLists and
 * renders it through RowItemsContent inside HomeScreenKt.animatedVisibility. lastIndex is handed
 * on as the number of slots each row must fill.
 */
package app.home;

import androidx.compose.runtime.Composer;
import java.util.ArrayList;
import java.util.List;

public final class ItemListContent implements ok.o_2 {
    public final ArrayList itemLists;
    public final int baseIndex;
    public final int lastIndex;
    public final kotlin.jvm.functions.Function4 rowContent;

    public ItemListContent(ArrayList itemLists, int baseIndex, int lastIndex, kotlin.jvm.functions.Function4 rowContent) {
        this.itemLists = itemLists;
        this.baseIndex = baseIndex;
        this.lastIndex = lastIndex;
        this.rowContent = rowContent;
    }

    @Override
    public final Object m(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
        androidx.compose.foundation.lazy.LazyItemScope scope = (androidx.compose.foundation.lazy.LazyItemScope) scopeArg;
        int index = ((Number) indexArg).intValue();
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        int i;
        // When the caller leaves the scope bits at zero, this sets 4 if the composer reports the
        // scope as changed and 2 otherwise. The index bits below get 32 or 16 the same way, and
        // those bits feed the skip check.
        if ((changed & 6) == 0) {
            i = (composer.changed(scope) ? 4 : 2) | changed;
        } else {
            i = changed;
        }
        if ((changed & 0x30) == 0) {
            i |= composer.changed(index) ? 32 : 16;
        }
        // The row is skipped via composer.skipToGroupEnd() only when the bits masked by 0x93 equal exactly 146.
        if (composer.shouldExecute((i & 0x93) != 146, i & 1)) {
            // index must be a valid position in itemLists, otherwise get throws
            // IndexOutOfBoundsException.
            List rowList = (List) itemLists.get(index);
            composer.startReplaceGroup(-1875435416);
            // grows by 40 per row position, capped at 400
            int height = (baseIndex + index) * 40;
            HomeScreenKt.animatedVisibility(height > 400 ? 400 : height, o1.j_2.c(1924199686, new RowItemsContent(rowList, lastIndex, rowContent), composer), composer, 48);
            composer.endReplaceGroup();
        } else {
            composer.skipToGroupEnd();
        }
        return yj.b0_2.a;
    }
}
