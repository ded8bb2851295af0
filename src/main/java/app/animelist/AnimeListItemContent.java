/*
 * Draws one cell of a lazy grid of anime items. invoke receives the item scope, the cell index,
 * the Composer and the caller's changed bits. It records which of scope and index changed, lets
 * the composer skip the cell when allowed, and otherwise draws an AnimeCard for items[index]. The
 * five kinds differ only in their replace-group key and in the AnimeItemClickAction kind they
 * build (5, 0, 1, 2 and 3), all of which pass the item's active slug to onItemClick. The click
 * action is remembered per cell and rebuilt only when the callback or the item changes.
 */
package app.animelist;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import app.functions.Callback;
import app.functions.OnIndexChange;
import app.functions.ValueCallback;

import app.lang.Unit2;

import androidx.compose.foundation.lazy.grid.LazyGridItemScope;
import compose.lazy.layout.TransitionDefaultsKt;

import app.snapshot.ComposeEmptyHolder;

import androidx.compose.ui.Modifier;
import app.ui.ModifierCompanion;

import app.ui3.AnimeComposablesKt;

import com.gallavex.belvirel.data.models.AnimeItem;

import java.util.ArrayList;

public final class AnimeListItemContent implements OnIndexChange {
    public final int kind;
    /**
     * Read with List.get at the cell index, so the grid must only request indices the list holds.
     */
    public final java.util.List items;
    /**
     * Wrapped in an AnimeItemClickAction instead of being passed directly, and compared with
     * composer.changed to decide whether that wrapper is rebuilt.
     */
    public final kotlin.jvm.functions.Function1 onItemClick;
    /**
     * Passed to AnimeListComponents.readFlag each time a cell is drawn. The result becomes
     * AnimeCard's fifth argument.
     */
    public final State listState;

    public AnimeListItemContent(java.util.List items, kotlin.jvm.functions.Function1 onItemClick, State listState, int kind) {
        this.kind = kind;
        this.items = items;
        this.onItemClick = onItemClick;
        this.listState = listState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        switch (this.kind) {
            case 0: {
                LazyGridItemScope scope = (LazyGridItemScope) obj;
                int index = ((Number) obj2).intValue();
                Composer composer = (Composer) obj3;
                int changedFlags = ((Number) obj4).intValue();
                int flags;
                // When the caller left the scope bits (mask 6) empty, the composer decides them: 4
                // if the scope changed, 2 if not. Bits the caller already set are kept as given.
                if ((changedFlags & 6) == 0) {
                    flags = changedFlags | (composer.changed(scope) ? 4 : 2);
                } else {
                    flags = changedFlags;
                }
                // The index is handled the same way in the bits of 48: 32 if changed reports a
                // change, otherwise 16.
                if ((changedFlags & 48) == 0) {
                    flags |= composer.changed(index) ? 32 : 16;
                }
                // Skipping needs flags & 147 to equal exactly 146: scope unchanged (2), index
                // unchanged (16), bit 128 set by the caller, and bit 1 clear. For example, flags
                // 146 allows a skip, while 148 (scope changed, index unchanged, bit 128) gives 144
                // and forces drawing.
                if (!composer.shouldExecute((flags & 147) != 146, flags & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    // index must lie in 0..items.size()-1, or List.get throws
                    // IndexOutOfBoundsException.
                    AnimeItem item = (AnimeItem) this.items.get(index);
                    // Each case uses its own group key. The group is closed by composer.endReplaceGroup()
                    // after the card.
                    composer.startReplaceGroup(-1217609986);
                    Modifier modifier = TransitionDefaultsKt.itemModifier(scope, ModifierCompanion.INSTANCE);
                    boolean stateFlag = AnimeListComponents.readFlag(this.listState);
                    kotlin.jvm.functions.Function1 onItemClick = this.onItemClick;
                    // The non-short-circuit | makes both changed checks run every time, so the
                    // composer sees the same sequence of calls on every composition.
                    boolean changed = composer.changed(onItemClick) | composer.changedInstance(item);
                    Object remembered = composer.rememberedValue();
                    // EMPTY means this cell has no stored value yet. In that case, or after a
                    // change, a new action is built and stored, and later compositions reuse that
                    // same object.
                    if (changed || remembered == ComposeEmptyHolder.EMPTY) {
                        remembered = new AnimeItemClickAction(onItemClick, item, 5);
                        composer.updateRememberedValue(remembered);
                    }
                    // The remembered action becomes the card's click handler. stateFlag comes from
                    // listState, and the other booleans are fixed.
                    AnimeComposablesKt.AnimeCard(item, modifier, null, false, stateFlag, false, false, (kotlin.jvm.functions.Function0) remembered, composer, 0, 108);
                    composer.endReplaceGroup();
                }
                return Unit2.INSTANCE;
            }
            // Same steps as kind 0, with a different group key and a kind 0 click action.
            case 1: {
                LazyGridItemScope scope = (LazyGridItemScope) obj;
                int index = ((Number) obj2).intValue();
                Composer composer = (Composer) obj3;
                int changedFlags = ((Number) obj4).intValue();
                int flags;
                if ((changedFlags & 6) == 0) {
                    flags = changedFlags | (composer.changed(scope) ? 4 : 2);
                } else {
                    flags = changedFlags;
                }
                if ((changedFlags & 48) == 0) {
                    flags |= composer.changed(index) ? 32 : 16;
                }
                if (!composer.shouldExecute((flags & 147) != 146, flags & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    AnimeItem item = (AnimeItem) this.items.get(index);
                    composer.startReplaceGroup(1642236583);
                    Modifier modifier = TransitionDefaultsKt.itemModifier(scope, ModifierCompanion.INSTANCE);
                    boolean stateFlag = AnimeListComponents.readFlag(this.listState);
                    kotlin.jvm.functions.Function1 onItemClick = this.onItemClick;
                    boolean changed = composer.changed(onItemClick) | composer.changedInstance(item);
                    Object remembered = composer.rememberedValue();
                    if (changed || remembered == ComposeEmptyHolder.EMPTY) {
                        remembered = new AnimeItemClickAction(onItemClick, item, 0);
                        composer.updateRememberedValue(remembered);
                    }
                    AnimeComposablesKt.AnimeCard(item, modifier, null, false, stateFlag, false, false, (kotlin.jvm.functions.Function0) remembered, composer, 0, 108);
                    composer.endReplaceGroup();
                }
                return Unit2.INSTANCE;
            }
            // Same steps as kind 0, with a different group key and a kind 1 click action.
            case 2: {
                LazyGridItemScope scope = (LazyGridItemScope) obj;
                int index = ((Number) obj2).intValue();
                Composer composer = (Composer) obj3;
                int changedFlags = ((Number) obj4).intValue();
                int flags;
                if ((changedFlags & 6) == 0) {
                    flags = changedFlags | (composer.changed(scope) ? 4 : 2);
                } else {
                    flags = changedFlags;
                }
                if ((changedFlags & 48) == 0) {
                    flags |= composer.changed(index) ? 32 : 16;
                }
                if (!composer.shouldExecute((flags & 147) != 146, flags & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    AnimeItem item = (AnimeItem) this.items.get(index);
                    composer.startReplaceGroup(937376262);
                    Modifier modifier = TransitionDefaultsKt.itemModifier(scope, ModifierCompanion.INSTANCE);
                    boolean stateFlag = AnimeListComponents.readFlag(this.listState);
                    kotlin.jvm.functions.Function1 onItemClick = this.onItemClick;
                    boolean changed = composer.changed(onItemClick) | composer.changedInstance(item);
                    Object remembered = composer.rememberedValue();
                    if (changed || remembered == ComposeEmptyHolder.EMPTY) {
                        remembered = new AnimeItemClickAction(onItemClick, item, 1);
                        composer.updateRememberedValue(remembered);
                    }
                    AnimeComposablesKt.AnimeCard(item, modifier, null, false, stateFlag, false, false, (kotlin.jvm.functions.Function0) remembered, composer, 0, 108);
                    composer.endReplaceGroup();
                }
                return Unit2.INSTANCE;
            }
            // Same steps as kind 0, with a different group key and a kind 2 click action.
            case 3: {
                LazyGridItemScope scope = (LazyGridItemScope) obj;
                int index = ((Number) obj2).intValue();
                Composer composer = (Composer) obj3;
                int changedFlags = ((Number) obj4).intValue();
                int flags;
                if ((changedFlags & 6) == 0) {
                    flags = changedFlags | (composer.changed(scope) ? 4 : 2);
                } else {
                    flags = changedFlags;
                }
                if ((changedFlags & 48) == 0) {
                    flags |= composer.changed(index) ? 32 : 16;
                }
                if (!composer.shouldExecute((flags & 147) != 146, flags & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    AnimeItem item = (AnimeItem) this.items.get(index);
                    composer.startReplaceGroup(232515941);
                    Modifier modifier = TransitionDefaultsKt.itemModifier(scope, ModifierCompanion.INSTANCE);
                    boolean stateFlag = AnimeListComponents.readFlag(this.listState);
                    kotlin.jvm.functions.Function1 onItemClick = this.onItemClick;
                    boolean changed = composer.changed(onItemClick) | composer.changedInstance(item);
                    Object remembered = composer.rememberedValue();
                    if (changed || remembered == ComposeEmptyHolder.EMPTY) {
                        remembered = new AnimeItemClickAction(onItemClick, item, 2);
                        composer.updateRememberedValue(remembered);
                    }
                    AnimeComposablesKt.AnimeCard(item, modifier, null, false, stateFlag, false, false, (kotlin.jvm.functions.Function0) remembered, composer, 0, 108);
                    composer.endReplaceGroup();
                }
                return Unit2.INSTANCE;
            }
            // Handles every kind other than 0 to 3 with a different group key and a kind 3 click
            // action.
            default: {
                LazyGridItemScope scope = (LazyGridItemScope) obj;
                int index = ((Number) obj2).intValue();
                Composer composer = (Composer) obj3;
                int changedFlags = ((Number) obj4).intValue();
                int flags;
                if ((changedFlags & 6) == 0) {
                    flags = changedFlags | (composer.changed(scope) ? 4 : 2);
                } else {
                    flags = changedFlags;
                }
                if ((changedFlags & 48) == 0) {
                    flags |= composer.changed(index) ? 32 : 16;
                }
                if (!composer.shouldExecute((flags & 147) != 146, flags & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    AnimeItem item = (AnimeItem) this.items.get(index);
                    composer.startReplaceGroup(-472344380);
                    Modifier modifier = TransitionDefaultsKt.itemModifier(scope, ModifierCompanion.INSTANCE);
                    boolean stateFlag = AnimeListComponents.readFlag(this.listState);
                    kotlin.jvm.functions.Function1 onItemClick = this.onItemClick;
                    boolean changed = composer.changed(onItemClick) | composer.changedInstance(item);
                    Object remembered = composer.rememberedValue();
                    if (changed || remembered == ComposeEmptyHolder.EMPTY) {
                        remembered = new AnimeItemClickAction(onItemClick, item, 3);
                        composer.updateRememberedValue(remembered);
                    }
                    AnimeComposablesKt.AnimeCard(item, modifier, null, false, stateFlag, false, false, (kotlin.jvm.functions.Function0) remembered, composer, 0, 108);
                    composer.endReplaceGroup();
                }
                return Unit2.INSTANCE;
            }
        }
    }
}
