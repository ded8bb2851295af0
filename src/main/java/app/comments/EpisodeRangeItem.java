/*
 * Renders one row of a lazy list of episode ranges. Each call reads the start episode at the given
 * position and builds a clickable, padded box labelled with that range. The label is bold, with a
 * selection icon, when the episode matches the selected state. Tapping runs a remembered
 * SelectEpisodeAction built from the episode and the two shared MutableState objects. The index
 * field picks between two copies of the body that differ only in group keys and in the last
 * argument to SelectEpisodeAction. The calls must stay paired in the order shown:
 * startReplaceGroup, startNode, setters, child content, endNode, endReplaceGroup.
 */
package app.comments;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import app.callbacks.Callback;
import app.callbacks.OnIndexChange;
import app.compose.Icon;
import app.compose.Text;
import app.core.Unit2;
import app.fonts.FontFamilies;
import app.graphics.Color2;
import app.icons.IconFactory;
import androidx.compose.foundation.lazy.LazyItemScope;
import app.snapshot.ComposeEmptyHolder;
import app.snapshot.ComposerOps;
import app.ui.layout.AlignmentHolder;
import app.ui.layout.BoxAlignmentHelper;
import androidx.compose.ui.layout.MeasurePolicy;
import app.ui.layout.PaddingModifiers;
import app.ui.layout.SizeModifiers;
import app.ui.modifier.Alignment;
import app.ui.modifier.BackgroundModifiers;
import app.ui.modifier.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import app.ui.modifier.ModifierCompanion;
import kotlin.jvm.functions.*;
import app.ui.node.ComposeKeys;
import app.ui.node.LayoutNodeCompanion;
import app.util.ResultKt2;

import java.util.List;

/**
 * Every field is set once in the constructor and read on each invoke, so one instance serves every
 * row of the list.
 */
public final class EpisodeRangeItem implements OnIndexChange {
    /**
     * Chooses the body in invoke: 0 takes the first case, and every other value takes the default
     * case.
     */
    public final int index;
    /**
     * Start episode numbers are read by list position and unboxed through Number, so any boxed
     * numeric type works. A position past the end throws IndexOutOfBoundsException from List.get.
     */
    public final List episodes;
    /**
     * Upper bound applied to each range's computed end.
     */
    public final int maxEpisode;
    public final float itemWidth;
    /**
     * Shared state holding the selected start episode. It is compared with each row's episode and
     * handed to the click action.
     */
    public final MutableState selectedEpisode;
    public final MutableState onEpisodeSelected;

    public EpisodeRangeItem(List episodes, int maxEpisode, float itemWidth, MutableState selectedEpisode, MutableState onEpisodeSelected, int index) {
        this.index = index;
        this.episodes = episodes;
        this.maxEpisode = maxEpisode;
        this.itemWidth = itemWidth;
        this.selectedEpisode = selectedEpisode;
        this.onEpisodeSelected = onEpisodeSelected;
    }

    @Override
    public final Object invoke(Object scrollAnimators, Object index, Object composer, Object changedFlags) {
        switch (this.index) {
            case 0: {
                LazyItemScope scope = (LazyItemScope) scrollAnimators;
                int position = ((Number) index).intValue();
                Composer composer1 = (Composer) composer;
                int flags = ((Number) changedFlags).intValue();
                int dirty;
                // Bits 1 and 2 of flags describe the scope argument. When neither is set, the
                // composer is asked and 4 (changed) or 2 (same) is merged in; otherwise the
                // caller's bits are kept.
                if ((flags & 6) == 0) {
                    dirty = (composer1.changed(scope) ? 4 : 2) | flags;
                } else {
                    dirty = flags;
                }
                // Bits 4 and 5 do the same for the position, using 32 for changed and 16 for same.
                // With flags 0 and nothing changed, dirty becomes 2 | 16 = 18.
                if ((flags & 0x30) == 0) {
                    dirty |= composer1.changed(position) ? 32 : 16;
                }
                // Only a dirty value whose 0x93 bits equal 146 (bits 1, 4 and 7 set, bit 0 clear)
                // passes false. For dirty 18 the masked value is 18, so the first argument is
                // true.
                if (composer1.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
                    int episode = ((Number) this.episodes.get(position)).intValue();
                    // The group key differs from the default body's key, so the two bodies are
                    // tracked as separate groups.
                    composer1.startReplaceGroup(1618493677);
                    // Each range spans 100 episodes, capped at the last episode
                    int rangeEnd = episode + 99;
                    int maxEpisode = this.maxEpisode;
                    // For episode 101 and maxEpisode 150, rangeEnd starts at 200 and is capped to
                    // 150. For episode 1 and maxEpisode 500 it stays 100.
                    if (rangeEnd > maxEpisode) {
                        rangeEnd = maxEpisode;
                    }
                    MutableState selectedEpisode = this.selectedEpisode;
                    // Reading the state value during composition ties this row to the selection,
                    // so a new selection recomposes it.
                    boolean isSelected = episode == ((Number) selectedEpisode.getValue()).intValue();
                    Modifier sized = SizeModifiers.sizeIn$default(SizeModifiers.fillMaxWidth(ModifierCompanion.Default, 1.0F), itemWidth, 0.0F, 2);
                    // The non-short-circuit | runs both changed() calls every time. Each call
                    // takes a slot, so skipping one would shift the slots read after it.
                    boolean changed = composer1.changed(selectedEpisode) | composer1.changed(episode);
                    Object callback = composer1.rememberedValue();
                    // A new action is built and stored when the state object or the episode
                    // differs from the last composition, or when the slot still holds the EMPTY
                    // marker on first composition. Otherwise the stored action is reused.
                    if (changed || callback == ComposeEmptyHolder.EMPTY) {
                        callback = new SelectEpisodeAction(episode, selectedEpisode, onEpisodeSelected, 0);
                        composer1.updateRememberedValue(callback);
                    }
                    // The remembered action becomes the click handler on the sized modifier,
                    // before padding is applied around it.
                    Modifier clickable = BackgroundModifiers.clickable$default(sized, false, null, (kotlin.jvm.functions.Function0) callback, 15);
                    float padding = 16;
                    Modifier padded = PaddingModifiers.padding(clickable, padding, padding);
                    MeasurePolicy measurePolicy = BoxAlignmentHelper.boxMeasurePolicy(AlignmentHolder.topStart, Alignment.center, composer1, 54);
                    // Long.hashCode folds the 64-bit key hash into an int by XOR of its two halves
                    // before it is written to the node.
                    int compositeKeyHash = Long.hashCode(composer1.getCompositeKeyHashCode());
                    CompositionLocalMap currentCompositionLocalMap = composer1.getCurrentCompositionLocalMap();
                    // materialize resolves any composed modifier elements against this composer
                    // before the result is set on the node.
                    Modifier modifier = ComposedModifierKt.materialize(composer1, padded);
                    LayoutNodeCompanion.Companion.getClass();
                    kotlin.jvm.functions.Function0 ofType = ComposeKeys.Constructor;
                    // The node must be created or reused before the setters below. They apply to
                    // whichever node is current, and endNode() later closes it.
                    composer1.startNode();
                    // getInserting is true when this node is composed for the first time, and a
                    // node is then created from ComposeKeys.Constructor. On later passes the
                    // existing node is reused.
                    if (composer1.getInserting()) {
                        composer1.createNode(ofType);
                    } else {
                        composer1.useNode();
                    }
                    // These setters target the node opened just above, so they must stay between
                    // startNode and endNode.
                    ComposerOps.set(composer1, measurePolicy, ComposeKeys.SetMeasurePolicy);
                    ComposerOps.set(composer1, currentCompositionLocalMap, ComposeKeys.SetLocalMap);
                    ComposerOps.setInt(composer1, compositeKeyHash, ComposeKeys.SetCompositeKeyHash);
                    ComposerOps.update(composer1, ComposeKeys.SetUpdate);
                    ComposerOps.set(composer1, modifier, ComposeKeys.SetModifier);
                    // The label uses the capped end, for example Episodes 101 - 150.
                    String label = "Episodes " + episode + " - " + rangeEnd;
                    long tint = Color2.tint;
                    // Selected rows use the bold family and other rows the regular one. The label
                    // colour comes from the shared tint.
                    Text.text(label, null, tint, ResultKt2.toDp(15), isSelected ? FontFamilies.bold : FontFamilies.regular, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer1, 3456, 0, 131026);
                    // Both branches open and close a group with its own key, so a change of
                    // selection swaps one group for the other and keeps the slot layout
                    // consistent.
                    if (isSelected) {
                        composer1.startReplaceGroup(86248676);
                        // The icon is sized 18, shares the label's tint and is emitted after the
                        // text inside the same box.
                        Icon.icon(IconFactory.getSelectedIcon(), null, SizeModifiers.size(ModifierCompanion.Default, 18), tint, composer1, 3504, 0);
                        composer1.endReplaceGroup();
                    } else {
                        composer1.startReplaceGroup(86507991);
                        composer1.endReplaceGroup();
                    }
                    // endNode() closes the node opened by startNode. endReplaceGroup then closes
                    // the group started with this branch's key.
                    composer1.endNode();
                    composer1.endReplaceGroup();
                } else {
                    // When shouldExecute returns false, skipToGroupEnd keeps the row exactly as
                    // last composed.
                    composer1.skipToGroupEnd();
                }
                return Unit2.INSTANCE;
            }
            // Same steps as case 0, with different group keys and 1 passed to SelectEpisodeAction.
            // A change to one body needs the same change in the other.
            default: {
                LazyItemScope scope = (LazyItemScope) scrollAnimators;
                int position = ((Number) index).intValue();
                Composer composer1 = (Composer) composer;
                int flags = ((Number) changedFlags).intValue();
                int dirty;
                if ((flags & 6) == 0) {
                    dirty = (composer1.changed(scope) ? 4 : 2) | flags;
                } else {
                    dirty = flags;
                }
                if ((flags & 0x30) == 0) {
                    dirty |= composer1.changed(position) ? 32 : 16;
                }
                if (composer1.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
                    int episode = ((Number) this.episodes.get(position)).intValue();
                    // The key differs from case 0's, so the two bodies never share a group.
                    composer1.startReplaceGroup(-688633136);
                    // Each range spans 100 episodes, capped at the last episode
                    int rangeEnd = episode + 99;
                    int maxEpisode = this.maxEpisode;
                    if (rangeEnd > maxEpisode) {
                        rangeEnd = maxEpisode;
                    }
                    MutableState selectedEpisode = this.selectedEpisode;
                    boolean isSelected = episode == ((Number) selectedEpisode.getValue()).intValue();
                    Modifier sized = SizeModifiers.sizeIn$default(SizeModifiers.fillMaxWidth(ModifierCompanion.Default, 1.0F), itemWidth, 0.0F, 2);
                    boolean changed = composer1.changed(selectedEpisode) | composer1.changed(episode);
                    Object callback = composer1.rememberedValue();
                    if (changed || callback == ComposeEmptyHolder.EMPTY) {
                        // The final 1 is the only difference from the action built in case 0.
                        callback = new SelectEpisodeAction(episode, selectedEpisode, onEpisodeSelected, 1);
                        composer1.updateRememberedValue(callback);
                    }
                    Modifier clickable = BackgroundModifiers.clickable$default(sized, false, null, (kotlin.jvm.functions.Function0) callback, 15);
                    float padding = 16;
                    Modifier padded = PaddingModifiers.padding(clickable, padding, padding);
                    MeasurePolicy measurePolicy = BoxAlignmentHelper.boxMeasurePolicy(AlignmentHolder.topStart, Alignment.center, composer1, 54);
                    int compositeKeyHash = Long.hashCode(composer1.getCompositeKeyHashCode());
                    CompositionLocalMap currentCompositionLocalMap = composer1.getCurrentCompositionLocalMap();
                    Modifier modifier = ComposedModifierKt.materialize(composer1, padded);
                    LayoutNodeCompanion.Companion.getClass();
                    kotlin.jvm.functions.Function0 ofType = ComposeKeys.Constructor;
                    composer1.startNode();
                    if (composer1.getInserting()) {
                        composer1.createNode(ofType);
                    } else {
                        composer1.useNode();
                    }
                    ComposerOps.set(composer1, measurePolicy, ComposeKeys.SetMeasurePolicy);
                    ComposerOps.set(composer1, currentCompositionLocalMap, ComposeKeys.SetLocalMap);
                    ComposerOps.setInt(composer1, compositeKeyHash, ComposeKeys.SetCompositeKeyHash);
                    ComposerOps.update(composer1, ComposeKeys.SetUpdate);
                    ComposerOps.set(composer1, modifier, ComposeKeys.SetModifier);
                    String label = "Episodes " + episode + " - " + rangeEnd;
                    long tint = Color2.tint;
                    Text.text(label, null, tint, ResultKt2.toDp(15), isSelected ? FontFamilies.bold : FontFamilies.regular, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer1, 3456, 0, 131026);
                    if (isSelected) {
                        composer1.startReplaceGroup(-1167635471);
                        Icon.icon(IconFactory.getSelectedIcon(), null, SizeModifiers.size(ModifierCompanion.Default, 18), tint, composer1, 3504, 0);
                        composer1.endReplaceGroup();
                    } else {
                        composer1.startReplaceGroup(-1167261177);
                        composer1.endReplaceGroup();
                    }
                    composer1.endNode();
                    composer1.endReplaceGroup();
                } else {
                    composer1.skipToGroupEnd();
                }
                return Unit2.INSTANCE;
            }
        }
    }
}
