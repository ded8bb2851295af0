/*
 * Renders one anime card inside a lazy list. invoke receives the item scope, the index, the
 * composer and the changed flags, and fills in any flag bits the caller left unknown. It then
 * either emits the card or skips the group. The item is looked up by index in the captured list
 * and given a scaled size modifier. Its click callback is kept in composer memory across
 * recompositions, and the captured booleans go straight to AnimeCard.
 */
package app.home;

import androidx.compose.runtime.Composer;
import app.animelist.AnimeItemClickAction;
import app.ui3.AnimeComposablesKt;
import functions.Callback;
import functions.Function12;
import functions.OnIndexChange;
import app.ui.layout.SizeModifiers;
import androidx.compose.foundation.lazy.LazyItemScope;
import misc.Unit2;
import androidx.compose.ui.Modifier;
import modifier.ModifierCompanion;
import app.snapshot.ComposeEmptyHolder;
import com.gallavex.belvirel.data.models.AnimeItem;

import java.util.List;

// Item content lambda: renders the anime card for the item at the given index.
public final class AnimeItemRenderer implements OnIndexChange {
    /**
     * Indexed by the position passed to invoke; List.get throws IndexOutOfBoundsException if that
     * position is outside the list.
     */
    public final List items;
    public final kotlin.jvm.functions.Function1 onOpen;
    public final float scale;
    public final boolean showFlag;
    public final boolean selected;
    public final boolean enabled;

    public AnimeItemRenderer(List items, float scale, boolean showFlag, boolean selected, boolean enabled, kotlin.jvm.functions.Function1 onOpen) {
        this.items = items;
        this.scale = scale;
        this.showFlag = showFlag;
        this.selected = selected;
        this.enabled = enabled;
        this.onOpen = onOpen;
    }

    @Override
    public final Object invoke(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
        LazyItemScope stateA = (LazyItemScope)scopeArg;
        int index = ((Number)indexArg).intValue();
        Composer composer = (Composer)composerArg;
        int changed = ((Number)changedArg).intValue();
        // When both scope bits are clear the caller did not know whether the scope changed, so the
        // composer is asked and 4 (changed) or 2 (unchanged) is set.
        if((changed & 6) == 0) {
            changed |= (composer.changed(stateA) ? 4 : 2);
        }
        // Same for the index: 0x20 if changed, 0x10 if not. Example: scope unchanged, index
        // changed and caller bit 0x80 set gives 0xA2, which is not 0x92, so the card is redrawn.
        if((changed & 0x30) == 0) {
            changed |= (composer.changed(index) ? 0x20 : 16);
        }
        // 146 is 0x92, which is 0x80, 0x10 and 0x02 together. The first argument is false only
        // when bit 0 is clear and the masked bits equal that value.
        if(composer.shouldExecute((changed & 0x93) != 146, changed & 1)) {
            AnimeItem item = (AnimeItem)this.items.get(index);
            composer.startReplaceableGroup(839439899);
            Modifier modifier = SizeModifiers.scaled(ModifierCompanion.INSTANCE, this.scale);
            // The non-short-circuit | makes both composer.changed calls run on every pass, so both
            // stored comparison values stay in step.
            boolean dirty = composer.changed(this.onOpen) | composer.changedInstance(item);
            Object remembered = composer.rememberedValue();
            // The click action is rebuilt only on first composition, when the slot is empty, or
            // when onOpen or the item instance changed. Otherwise the stored instance is reused,
            // so AnimeCard receives the same callback object.
            if(dirty || remembered == ComposeEmptyHolder.Empty) {
                remembered = new AnimeItemClickAction(this.onOpen, item, 7);
                composer.updateRememberedValue(remembered);
            }
            kotlin.jvm.functions.Function0 callback = (kotlin.jvm.functions.Function0)remembered;
            AnimeComposablesKt.AnimeCard(item, modifier, null, this.showFlag, false, this.selected, this.enabled, callback, composer, 0, 20);
            composer.endReplaceGroup();
            return Unit2.INSTANCE;
        }
        // Skip path: the previous group is kept and the list is not read.
        composer.skipToGroupEnd();
        return Unit2.INSTANCE;
    }
}
