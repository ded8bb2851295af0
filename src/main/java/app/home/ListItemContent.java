/*
 * Supplies the per-index content for three lazy lists, chosen by kind. Each kind unpacks its
 * captured values and folds the scope and index change checks into dirty. It then either skips, or
 * reads the item at index, remembers a click action keyed on what that action captures, and draws
 * one entry. Kind 0 draws a ContinueWatchingCard with click and long-click actions. Kind 1 draws a
 * labelled choice from a list of Pairs, marked when its number equals the selected Integer. Any
 * other kind draws a track line, marked when its id matches the state's selection.
 */
package app.home;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import com.gallavex.belvirel.data.models.ContinueWatchingItem;

import java.util.ArrayList;
import java.util.List;

import clicks.ContinueClickAction;
import gestures.ContinueWatchingLongClick;
import player.TrackItem;
import app.schedule.StateUpdateAction;
import app.comments.CallbackAction;
import app.comments.ThresholdHolder;
import app.comments.WatchUiState;

public final class ListItemContent implements ok.o_2 {
    /**
     * 0 and 1 pick fixed layouts; any other value, negative ones included, falls through to the
     * track branch.
     */
    public final int $kind;
    public final kotlin.Function onAction;
    public final Object $onAction$inlined;
    /**
     * Despite the name, this holds the HomeViewModel for kind 0 and the WatchUiState for the
     * default kind; only kind 1 stores an Integer here.
     */
    public final Object selectedIndex;
    public final List items;

    /**
     * selectedIndex and extra hold different types per kind. For 0 they are a HomeViewModel and a
     * String key, for 1 a nullable Integer and a Function0, otherwise a WatchUiState and a MutableState.
     * A mismatch throws ClassCastException in m.
     */
    public ListItemContent(List items, Object selectedIndex, kotlin.Function onAction, Object extra, int kind) {
        this.$kind = kind;
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.onAction = onAction;
        this.$onAction$inlined = extra;
    }

    @Override
    public final Object m(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
        switch (this.$kind) {
            case 0:
                {
                    f0.k itemScope = (f0.k) scopeArg;
                    int index = ((Number) indexArg).intValue();
                    Composer composer = (Composer) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    String key = (String) this.$onAction$inlined;
                    kotlin.jvm.functions.Function5 onLongClick = (kotlin.jvm.functions.Function5) this.onAction;
                    HomeViewModel viewModel = (HomeViewModel) this.selectedIndex;
                    int dirty;
                    // The mask 6 covers the scope bits. When the caller left them at 0, the
                    // composer is asked, giving 4 if the scope changed and 2 if it did not.
                    if ((changed & 6) == 0) {
                        dirty = (composer.changed(itemScope) ? 4 : 2) | changed;
                    } else {
                        dirty = changed;
                    }
                    // The mask 0x30 does the same for the index, using 32 or 16. The skip test
                    // compares dirty & 0x93 with 146. For example, changed = 128 with scope and
                    // index unchanged gives 128|2|16 = 146, so the first argument is false. With
                    // changed = 0 the result is 18, and the first argument is true.
                    if ((changed & 0x30) == 0) {
                        dirty |= composer.changed(index) ? 32 : 16;
                    }
                    if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
                        // The list is cast to ArrayList, so kind 0 needs an ArrayList, while the
                        // other kinds call List.get. An index past the end throws
                        // IndexOutOfBoundsException.
                        ContinueWatchingItem item = (ContinueWatchingItem) ((ArrayList) this.items).get(index);
                        composer.startReplaceGroup(1282710935);
                        androidx.compose.ui.Modifier modifier = f0.k.a(itemScope, u1.o_2.b);
                        // Bitwise | instead of || makes every changed check run on each pass.
                        boolean clickChanged = composer.changedInstance(viewModel) | composer.changedInstance(item);
                        Object remembered = composer.rememberedValue();
                        Object emptyMarker = g1.n_2.a;
                        if (clickChanged || remembered == emptyMarker) {
                            // Rebuilt only when viewModel or item differ by instance.
                            remembered = new ContinueClickAction(9, viewModel, item);
                            composer.updateRememberedValue(remembered);
                        }
                        kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) remembered;
                        // The long-click action also depends on key, so a new key alone rebuilds
                        // it while the stored onClick is reused.
                        boolean longClickChanged = composer.changed(onLongClick) | composer.changedInstance(item) | composer.changed(key);
                        Object remembered2 = composer.rememberedValue();
                        if (longClickChanged || remembered2 == emptyMarker) {
                            remembered2 = new ContinueWatchingLongClick(1, onLongClick, item, key);
                            composer.updateRememberedValue(remembered2);
                        }
                        // The card receives the modifier from f0.k.a on the item scope, plus 0 as
                        // its change flags.
                        HomeScreenKt.ContinueWatchingCard(modifier, item, onClick, (kotlin.jvm.functions.Function0) remembered2, composer, 0);
                        composer.endReplaceGroup();
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return yj.b0_2.a;
                }
            case 1:
                {
                    androidx.compose.foundation.lazy.LazyItemScope gridScope = (androidx.compose.foundation.lazy.LazyItemScope) scopeArg;
                    int index = ((Number) indexArg).intValue();
                    Composer composer = (Composer) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    kotlin.jvm.functions.Function0 onDone = (kotlin.jvm.functions.Function0) this.$onAction$inlined;
                    kotlin.jvm.functions.Function1 onSelect = (kotlin.jvm.functions.Function1) this.onAction;
                    int dirty;
                    if ((changed & 6) == 0) {
                        dirty = (composer.changed(gridScope) ? 4 : 2) | changed;
                    } else {
                        dirty = changed;
                    }
                    if ((changed & 0x30) == 0) {
                        dirty |= composer.changed(index) ? 32 : 16;
                    }
                    // Starts true and is cleared when selectedIndex is null or differs. For a pair
                    // with number 3 it stays true only when selectedIndex is 3.
                    boolean selected = true;
                    if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
                        kotlin.Pair current = (kotlin.Pair) this.items.get(index);
                        composer.startReplaceGroup(1959109907);
                        // Pair field r must hold a Number and s a String, or the cast throws.
                        int value = ((Number) current.r).intValue();
                        String str = (String) current.s;
                        Integer selectedValue = (Integer) this.selectedIndex;
                        if (selectedValue == null || value != selectedValue.intValue()) {
                            selected = false;
                        }
                        // The listener is rebuilt when any of onSelect, value or onDone reports a
                        // change, or when rememberedValue returns the empty marker.
                        boolean clickChanged = composer.changed(onSelect) | composer.changed(value) | composer.changed(onDone);
                        Object remembered = composer.rememberedValue();
                        if (clickChanged || remembered == g1.n_2.a) {
                            // CallbackAction captures onSelect, the entry's number and onDone.
                            remembered = new CallbackAction((kotlin.jvm.functions.Function1) onSelect, value, (kotlin.jvm.functions.Function0) onDone);
                            composer.updateRememberedValue(remembered);
                        }
                        // Kind 1 and the default kind share this render call; both pass 0 first
                        // and differ only in text and marker.
                        ThresholdHolder.render(0, composer, str, (kotlin.jvm.functions.Function0) remembered, selected);
                        composer.endReplaceGroup();
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return yj.b0_2.a;
                }
            default:
                {
                    androidx.compose.foundation.lazy.LazyItemScope gridScope = (androidx.compose.foundation.lazy.LazyItemScope) scopeArg;
                    int index = ((Number) indexArg).intValue();
                    Composer composer = (Composer) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    kotlin.jvm.functions.Function1 onSelect = (kotlin.jvm.functions.Function1) this.onAction;
                    WatchUiState state = (WatchUiState) this.selectedIndex;
                    int dirty;
                    if ((changed & 6) == 0) {
                        dirty = (composer.changed(gridScope) ? 4 : 2) | changed;
                    } else {
                        dirty = changed;
                    }
                    if ((changed & 0x30) == 0) {
                        dirty |= composer.changed(index) ? 32 : 16;
                    }
                    if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
                        TrackItem trackItem = (TrackItem) this.items.get(index);
                        composer.startReplaceGroup(-1583108062);
                        // v1.n_2.i receives the title, the separator "  •  " and the source name
                        // to build the line text.
                        String text = v1.n_2.i(trackItem.title, "  •  ", trackItem.source.name);
                        // equals is called on the entry's id, so a null id or a null
                        // state.selection throws NullPointerException.
                        boolean found = trackItem.id.equals(state.selection.id);
                        // The keys are trackItem.ordinal(), onSelect and the state instance. The
                        // MutableState in $onAction$inlined is not a key, so replacing only that
                        // reuses the stored StateUpdateAction.
                        boolean clickChanged = composer.changed(trackItem.ordinal()) | composer.changed(onSelect) | composer.changedInstance(state);
                        Object remembered = composer.rememberedValue();
                        if (clickChanged || remembered == g1.n_2.a) {
                            remembered = new StateUpdateAction(trackItem, onSelect, state, (MutableState) this.$onAction$inlined);
                            composer.updateRememberedValue(remembered);
                        }
                        ThresholdHolder.render(0, composer, text, (kotlin.jvm.functions.Function0) remembered, found);
                        composer.endReplaceGroup();
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return yj.b0_2.a;
                }
        }
    }
}
