/*
 * Renders one "continue watching" entry of a lazy list as a card. invoke is the per-item body and
 * receives the item scope, an index into items, the composer and change flags. Both branches read
 * the item and derive an anime id, a language limited to sub or dub, an episode of at least 1 and
 * a 0..1 watch fraction. Each then emits a column holding a 16:9 thumbnail box and the title.
 * Click and remove callbacks are remembered in the composer and rebuilt only when their captured
 * inputs change.
 */
package app.home;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.State;
import app.compose.Icon;
import app.compose.Text;

import app.core.Unit2;

import androidx.compose.ui.graphics.Shape;
import app.graphics.Color2;
import app.graphics.ColorPalette;

import androidx.compose.foundation.lazy.LazyItemScope;

import app.ranges.Environment2;

import app.snapshot.ComposeEmptyHolder;
import app.snapshot.ComposerOps;

import app.theme.ColorTokens;

import app.ui.background.BackgroundModifiers;

import app.ui.callbacks.Callback;
import app.ui.callbacks.Function12;
import functions.ItemAction;
import app.ui.callbacks.OnIndexChange;

import app.ui.draw.ClipModifiers;

import app.ui.hover.InteractionKt;

import app.ui.image.IconProvider;
import app.ui.image.Image;

import androidx.compose.foundation.interaction.MutableInteractionSource;

import app.ui.layout.AlignmentBoxKt;
import app.ui.layout.AlignmentHelper;
import app.ui.layout.AlignmentHolder;
import app.ui.layout.BoxScopeInstance;
import app.ui.layout.ConstraintsCache;
import app.ui.layout.PaddingModifiers;
import app.ui.layout.SizeModifiers;

import app.ui.modifier.Alignment;
import androidx.compose.ui.*;
import app.ui.modifier.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import app.ui.modifier.ModifierCompanion;

import androidx.compose.ui.layout.*;
import app.ui.render.ContentScale;

import app.ui.text.FontFamilies;

import app.ui.unit.DensityKt;

import app.units.ResultKt2;

import app.util.StringUtils;

import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.jvm.functions.*;
import app.compose.node.ComposeKeys;
import kotlin.jvm.functions.*;
import app.compose.node.LayoutNodeCompanion;

import app.compose.util.BuilderUtil;

import anime.ui.AnimeTitleKt;

import reflect.FrameFactory;

import com.gallavex.belvirel.data.models.ContinueWatchingItem;

import java.util.List;

// Variant 0 renders the wide hoverable card, any other variant the compact card.
public final class ContinueWatchingItemContent implements OnIndexChange {
    /**
     * Fixed at construction, so one instance renders the same branch of invoke for every index it
     * is asked for.
     */
    public final int variant;
    /**
     * Indexed directly by the index argument of invoke and cast to ContinueWatchingItem; an index
     * outside the list makes List.get throw before any node is emitted.
     */
    public final List items;
    /**
     * Used when an item's language is null or is neither sub nor dub ignoring case; it is passed
     * on as is, so a null here reaches the click callback as null.
     */
    public final String defaultLanguage;
    /**
     * Not called here directly but captured in the remembered ProgressSaveAction; a new handler
     * instance makes composer.changed report a change and forces that callback to be rebuilt.
     */
    public final ItemAction onItemClick;
    /**
     * Captured with the item in a remembered ContinueWatchingClickAction; as with the click handler,
     * passing a new instance rebuilds that callback on the next executed pass.
     */
    public final kotlin.jvm.functions.Function1 onRemoveItem;

    /**
     * variant is the last parameter even though it is stored first, so callers must pass it in
     * that position.
     */
    public ContinueWatchingItemContent(List list, String defaultLanguage, ItemAction onItemClick, kotlin.jvm.functions.Function1 onRemoveItem, int variant) {
        this.variant = variant;
        this.items = list;
        this.defaultLanguage = defaultLanguage;
        this.onItemClick = onItemClick;
        this.onRemoveItem = onRemoveItem;
    }

    /**
     * All four arguments arrive untyped and are cast: scope to LazyItemScope, index and flags to
     * Number, the composer to Composer, so a wrong type throws ClassCastException. The result is
     * always Unit2.INSTANCE, whether the body ran or was skipped.
     */
    @Override
    public final Object invoke(Object scope, Object index, Object anyComposer, Object flags) {
        switch (this.variant) {
            case 0:
                {
                    LazyItemScope itemScope = (LazyItemScope) scope;
                    int itemIndex = ((Number) index).intValue();
                    Composer composer = (Composer) anyComposer;
                    int changed = ((Number) flags).intValue();
                    int dirty;
                    // Bits 6 of the incoming flags describe the scope argument; when both are
                    // clear the composer is asked and the answer is stored as 4 for changed or 2
                    // for same, and all other incoming bits are kept.
                    if ((changed & 6) == 0) {
                        dirty = (composer.changed(itemScope) ? 4 : 2) | changed;
                    } else {
                        dirty = changed;
                    }
                    // The index uses the same scheme in bits 0x30: 32 when the composer reports a
                    // different int, 16 when it reports the same one.
                    if ((changed & 0x30) == 0) {
                        dirty |= composer.changed(itemIndex) ? 32 : 16;
                    }
                    // Masking with 0x93 keeps the bits 1, 2, 16 and 128, and the first argument
                    // is false only for exactly 146 = 128 + 16 + 2: scope and index unchanged and
                    // bit 128 set, which only the incoming flags can supply. Example: flags 0 with
                    // nothing changed gives dirty 2 | 16 = 18, and 18 is not 146, so it is true.
                    if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
                        ContinueWatchingItem item = (ContinueWatchingItem) this.items.get(itemIndex);
                        // This key marks the group that holds every remembered slot of the hover
                        // card; the compact branch uses a different key.
                        composer.startReplaceGroup(-566962718);
                        // On the first pass the slot holds ComposeEmptyHolder.EMPTY, so an
                        // interaction source is made through BuilderUtil; later passes get the
                        // stored one back, so hover tracking keeps the same source.
                        Object remembered = composer.rememberedValue();
                        Object emptyMarker = ComposeEmptyHolder.EMPTY;
                        MutableInteractionSource interactionSource = (MutableInteractionSource) (remembered == emptyMarker ? BuilderUtil.newInteractionSource(composer) : remembered);
                        // Its value decides further down whether the hover overlay group is
                        // emitted or the empty group is.
                        State isHovered = InteractionKt.collectIsHovered(interactionSource, composer);
                        String animeId = item.getEffectiveAnimeId();
                        // A blank effective id falls back to the raw anime id, which is not
                        // checked in turn and may itself be blank.
                        if (StringUtils.isBlank(animeId)) {
                            animeId = item.getAnimeId();
                        }
                        // Only "sub" and "dub" are kept; anything else falls back to the default language.
                        String language = item.getLanguage();
                        if (language != null) {
                            // Matching ignores case but keeps the item's own spelling: "DUB"
                            // passes on as "DUB", while "raw" becomes null and is then replaced by
                            // defaultLanguage.
                            if (!language.equalsIgnoreCase("sub") && !language.equalsIgnoreCase("dub")) {
                                language = null;
                            }
                            if (language == null) {
                                language = this.defaultLanguage;
                            }
                        } else {
                            language = this.defaultLanguage;
                        }
                        String server = item.getServer();
                        int displayEpisode = item.getDisplayEpisode();
                        // Episodes below 1 are raised to 1 for both the label and the callback; a
                        // stored 0 or -3 shows "EP 1" and resumes with 1.
                        if (displayEpisode < 1) {
                            displayEpisode = 1;
                        }
                        // The thumbnail takes this full width, so its 16:9 height is about 190 /
                        // 1.7777778 ≈ 106.9.
                        float cardWidth = 190;
                        androidx.compose.ui.Modifier companion = ModifierCompanion.INSTANCE;
                        // Hoverable wraps the whole width-limited column with the remembered
                        // source, so the pointer over the title also counts as hovering the card.
                        Modifier hoverable = BackgroundModifiers.hoverable(SizeModifiers.width(companion, cardWidth), interactionSource);
                        // The non-short-circuit | runs every changed call on each pass, so the
                        // composer always compares the same number of values in the same order; ||
                        // would skip the later ones after the first reported change.
                        boolean inputsChanged = composer.changed(this.onItemClick) | composer.changed(animeId) | composer.changed(language) | composer.changed(displayEpisode)
                                | composer.changed(server) | composer.changedInstance(item);
                        Object clickCallbackState = composer.rememberedValue();
                        // The callback is rebuilt on the first pass or when any captured value
                        // differs; otherwise the stored instance is reused, so the clickable
                        // modifier keeps an identical callback between passes.
                        if (inputsChanged || clickCallbackState == emptyMarker) {
                            clickCallbackState = new ProgressSaveAction(this.onItemClick, animeId, language, displayEpisode, server, item, 0);
                            composer.updateRememberedValue(clickCallbackState);
                        }
                        // The whole column is clickable, thumbnail and title alike; the remove
                        // button inside has its own clickable further down.
                        Modifier clickable = BackgroundModifiers.clickable(hoverable, false, null, (kotlin.jvm.functions.Function0) clickCallbackState, 15);
                        // Column policy from ConstraintsCache: children are stacked from the top
                        // and aligned to the start.
                        androidx.compose.ui.layout.MeasurePolicy measurePolicy = ConstraintsCache.rememberConstraints(AlignmentHolder.top, Alignment.start, composer, 0);
                        // Each node is emitted the same way: key hash, composition locals and the
                        // materialized modifier are read first, then startReusableNode, then
                        // createNode when the composer is inserting or useNode when reusing, then
                        // the setters below. Every nested box repeats this and is closed with
                        // endNode().
                        int compositeKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                        Modifier materialized = ComposedModifierKt.materialize(composer, clickable);
                        LayoutNodeCompanion.INSTANCE.getClass();
                        kotlin.jvm.functions.Function0 nodeConstructor = ComposeKeys.constructor;
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeConstructor);
                        } else {
                            composer.useNode();
                        }
                        kotlin.jvm.functions.Function2 setMeasurePolicy = ComposeKeys.setMeasurePolicy;
                        ComposerOps.set(composer, measurePolicy, setMeasurePolicy);
                        kotlin.jvm.functions.Function2 setCompositionLocals = ComposeKeys.setLocalMap;
                        ComposerOps.set(composer, localMap, setCompositionLocals);
                        Integer integer = compositeKeyHash;
                        kotlin.jvm.functions.Function2 setCompositeKeyHash = ComposeKeys.setKeyHash;
                        // The key hash is the only value written through setIfChanged; the policy,
                        // locals and modifier go through set.
                        ComposerOps.setIfChanged(composer, integer, setCompositeKeyHash);
                        Function1 setFlag = ComposeKeys.flag;
                        // The flag step follows the key hash and comes before the modifier,
                        // matching the order used for every nested node through
                        // BuilderUtil.updateKeyHash.
                        ComposerOps.apply(composer, setFlag);
                        kotlin.jvm.functions.Function2 setModifier = ComposeKeys.setModifier;
                        ComposerOps.set(composer, materialized, setModifier);
                        // 1.7777778 is 16/9, so the box is as wide as the card and 9/16 of that
                        // tall.
                        Modifier aspectBox = PaddingModifiers.aspectRatio(SizeModifiers.fillMaxWidth(companion, 1.0F), 1.7777778F);
                        float padding = 8;
                        // The rounded clip applies to everything drawn in this box, so the
                        // progress strip, overlay and badges are cut to the same corners.
                        Modifier paddedBox = ClipModifiers.clip(aspectBox, DensityKt.rounded(padding));
                        androidx.compose.ui.Alignment alignment = Alignment.topStart;
                        androidx.compose.ui.layout.MeasurePolicy boxState = AlignmentHelper.boxPolicy(alignment, false);
                        int compositeKeyHash1 = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap localMap1 = composer.getCurrentCompositionLocalMap();
                        Modifier materialized1 = ComposedModifierKt.materialize(composer, paddedBox);
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeConstructor);
                        } else {
                            composer.useNode();
                        }
                        ComposerOps.set(composer, boxState, setMeasurePolicy);
                        ComposerOps.set(composer, localMap1, setCompositionLocals);
                        BuilderUtil.updateKeyHash(compositeKeyHash1, composer, setCompositeKeyHash, composer, setFlag);
                        ComposerOps.set(composer, materialized1, setModifier);
                        // Crop scaling fills the box, so an image that is not 16:9 is trimmed
                        // instead of letterboxed; the display title is passed along with the image
                        // URL.
                        Image.load(item.getImageUrl(), AnimeTitleKt.displayTitle(item, composer), SizeModifiers.fillMaxSize(companion, 1.0F), ContentScale.crop, composer, 1573248,
                                1976);
                        double duration = item.getDuration();
                        float progressFraction = 0.0F;
                        // The guard skips division for a zero or negative duration and leaves the
                        // fraction at 0; otherwise it is clamped, e.g. 600 of 1440 gives 0.4167
                        // and 1500 of 1440 gives 1.0 rather than 1.04.
                        if (duration > 0.0) {
                            progressFraction = Environment2.coerceIn((float) (item.getProgress() / item.getDuration()), 0.0F, 1.0F);
                        }
                        androidx.compose.ui.Alignment bottomStart = Alignment.bottomStart;
                        BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
                        // A 3-unit strip along the bottom edge: this outer box is the translucent
                        // white track, and the bar inside fills progressFraction of its width.
                        Modifier shapedBox = SizeModifiers.height(SizeModifiers.fillMaxWidth(boxScope.align(companion, bottomStart), 1.0F), 3);
                        long textColor = Color2.white;
                        long scrim = Color2.withAlpha(0.3F, textColor);
                        Shape shape = ColorPalette.rectangle;
                        Modifier scrimBox = BackgroundModifiers.background(shapedBox, scrim, shape);
                        androidx.compose.ui.layout.MeasurePolicy boxState1 = AlignmentHelper.boxPolicy(alignment, false);
                        int compositeKeyHash2 = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap localMap3 = composer.getCurrentCompositionLocalMap();
                        Modifier materialized2 = ComposedModifierKt.materialize(composer, scrimBox);
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeConstructor);
                        } else {
                            composer.useNode();
                        }
                        ComposerOps.set(composer, boxState1, setMeasurePolicy);
                        ComposerOps.set(composer, localMap3, setCompositionLocals);
                        BuilderUtil.updateKeyHash(compositeKeyHash2, composer, setCompositeKeyHash, composer, setFlag);
                        ComposerOps.set(composer, materialized2, setModifier);
                        // At fraction 0 the bar has no width and only the track shows; 0.25 paints
                        // a quarter. The bar color here is a fixed literal, while the compact card
                        // uses ColorTokens.accent().
                        AlignmentHelper.box(BackgroundModifiers.background(SizeModifiers.fillMaxSize(SizeModifiers.fillMaxWidth(companion, progressFraction), 1.0F), ColorPalette.color(4293200148L), shape), composer, 0);
                        // Closes the track box; the bar itself was emitted as a leaf by
                        // AlignmentHelper.box.
                        composer.endNode();
                        // Both outcomes open a replace group with their own key, so a change in
                        // hover swaps one group for the other and the slots that follow stay
                        // aligned.
                        if ((Boolean) isHovered.getValue()) {
                            composer.startReplaceGroup(1986127422);
                            Modifier fillBox = SizeModifiers.fillMaxSize(companion, 1.0F);
                            long shadeColor = Color2.black;
                            // Half-transparent black over the whole thumbnail darkens it while
                            // hovered; it is emitted after the image and the strip, so it lies
                            // above them.
                            Modifier fillScrim = BackgroundModifiers.background(fillBox, Color2.withAlpha(0.5F, shadeColor), shape);
                            androidx.compose.ui.layout.MeasurePolicy boxState3 = AlignmentHelper.boxPolicy(alignment, false);
                            int compositeKeyHash3 = Long.hashCode(composer.getCompositeKeyHashCode());
                            CompositionLocalMap localMap4 = composer.getCurrentCompositionLocalMap();
                            Modifier materialized3 = ComposedModifierKt.materialize(composer, fillScrim);
                            composer.startReusableNode();
                            if (composer.getInserting()) {
                                composer.createNode(nodeConstructor);
                            } else {
                                composer.useNode();
                            }
                            ComposerOps.set(composer, boxState3, setMeasurePolicy);
                            ComposerOps.set(composer, localMap4, setCompositionLocals);
                            BuilderUtil.updateKeyHash(compositeKeyHash3, composer, setCompositeKeyHash, composer, setFlag);
                            ComposerOps.set(composer, materialized3, setModifier);
                            // A white circle in the centre, padded by 12 around the 24-unit icon
                            // drawn inside it.
                            Modifier xBox = PaddingModifiers.padding(BackgroundModifiers.background(boxScope.align(companion, Alignment.center), textColor, DensityKt.circle), 12);
                            androidx.compose.ui.layout.MeasurePolicy boxState4 = AlignmentHelper.boxPolicy(alignment, false);
                            int compositeKeyHash4 = Long.hashCode(composer.getCompositeKeyHashCode());
                            CompositionLocalMap localMap5 = composer.getCurrentCompositionLocalMap();
                            Modifier materialized4 = ComposedModifierKt.materialize(composer, xBox);
                            composer.startReusableNode();
                            if (composer.getInserting()) {
                                composer.createNode(nodeConstructor);
                            } else {
                                composer.useNode();
                            }
                            ComposerOps.set(composer, boxState4, setMeasurePolicy);
                            ComposerOps.set(composer, localMap5, setCompositionLocals);
                            BuilderUtil.updateKeyHash(compositeKeyHash4, composer, setCompositeKeyHash, composer, setFlag);
                            ComposerOps.set(composer, materialized4, setModifier);
                            ImageVector iconPainter = IconProvider.hoverIcon();
                            long iconTint = Color2.tint;
                            Icon.icon(iconPainter, null, SizeModifiers.size(companion, 24), iconTint, composer, 3504, 0);
                            composer.endNode();
                            // The remove button sits at the top end, inset by 8 before its 70%
                            // black rounded background, so the background does not touch the card
                            // edge.
                            Modifier removeBox = BackgroundModifiers.background(PaddingModifiers.padding(boxScope.align(companion, Alignment.topEnd), padding), Color2.withAlpha(0.7F, shadeColor), DensityKt.rounded(padding));
                            kotlin.jvm.functions.Function1 onRemove = this.onRemoveItem;
                            // Same remember rule as the click callback: rebuilt only when the
                            // handler or the item instance changes.
                            boolean removeChanged = composer.changed(onRemove) | composer.changedInstance(item);
                            Object removeCallback = composer.rememberedValue();
                            if (removeChanged || removeCallback == emptyMarker) {
                                removeCallback = new ContinueWatchingClickAction(onRemove, item, 0);
                                composer.updateRememberedValue(removeCallback);
                            }
                            // The 6 padding comes after clickable, so the clickable area includes
                            // the space around the "X".
                            Modifier removeClickable = PaddingModifiers.padding(BackgroundModifiers.clickable(removeBox, false, null, (kotlin.jvm.functions.Function0) removeCallback, 15), 6);
                            androidx.compose.ui.layout.MeasurePolicy boxState5 = AlignmentHelper.boxPolicy(alignment, false);
                            int compositeKeyHash5 = Long.hashCode(composer.getCompositeKeyHashCode());
                            CompositionLocalMap localMap6 = composer.getCurrentCompositionLocalMap();
                            Modifier materialized5 = ComposedModifierKt.materialize(composer, removeClickable);
                            composer.startReusableNode();
                            if (composer.getInserting()) {
                                composer.createNode(nodeConstructor);
                            } else {
                                composer.useNode();
                            }
                            ComposerOps.set(composer, boxState5, setMeasurePolicy);
                            ComposerOps.set(composer, localMap6, setCompositionLocals);
                            BuilderUtil.updateKeyHash(compositeKeyHash5, composer, setCompositeKeyHash, composer, setFlag);
                            ComposerOps.set(composer, materialized5, setModifier);
                            Text.text("X", null, textColor, ResultKt2.sp(12), FontFamilies.bold, null, 0L, null, null, 0L, 0, false, 0, 0,
                                    null, composer, 200070, 0, 131026);
                            // Closes the remove button and overlay nodes, then the hover replace
                            // group, which is ended with false as it is a group and not a node.
                            BuilderUtil.endNodes(composer, true, true, false);
                        } else {
                            // An empty group with its own key stands in for the overlay when not
                            // hovered.
                            composer.startReplaceGroup(1987425733);
                            composer.endReplaceGroup();
                        }
                        // Episode badge anchored at the bottom start, offset 8 from the start and
                        // bottom edges; it comes after the overlay, so it stays visible while
                        // hovered.
                        Modifier progressLine = PaddingModifiers.paddingDefaults(boxScope.align(companion, bottomStart), padding, 0.0F, 0.0F, padding, 6);
                        long shadeColor = Color2.black;
                        long progressColor = Color2.withAlpha(0.7F, shadeColor);
                        float cardGap = 4;
                        // Inside its 70% black background rounded by 4, the label gets 8 of
                        // padding on one axis and 4 on the other.
                        Modifier progressBox = PaddingModifiers.paddingSymmetric(BackgroundModifiers.background(progressLine, progressColor, DensityKt.rounded(cardGap)), padding, cardGap);
                        androidx.compose.ui.layout.MeasurePolicy boxState6 = AlignmentHelper.boxPolicy(alignment, false);
                        int compositeKeyHash6 = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap localMap7 = composer.getCurrentCompositionLocalMap();
                        Modifier materialized6 = ComposedModifierKt.materialize(composer, progressBox);
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeConstructor);
                        } else {
                            composer.useNode();
                        }
                        ComposerOps.set(composer, boxState6, setMeasurePolicy);
                        ComposerOps.set(composer, localMap7, setCompositionLocals);
                        BuilderUtil.updateKeyHash(compositeKeyHash6, composer, setCompositeKeyHash, composer, setFlag);
                        ComposerOps.set(composer, materialized6, setModifier);
                        // Uses the clamped episode, so the badge never reads below "EP 1".
                        Text.text("EP " + displayEpisode, null, textColor, ResultKt2.sp(12), null, null, 0L, null, null, 0L, 0, false,
                                0, 0, null, composer, 3456, 0, 131058);
                        composer.endNode();
                        // Mirror of the episode badge at the bottom end, offset 8 from the end and
                        // bottom edges.
                        Modifier progressTrack = PaddingModifiers.paddingSymmetric(BackgroundModifiers.background(PaddingModifiers.paddingDefaults(boxScope.align(companion, Alignment.bottomEnd), 0.0F, 0.0F, padding, padding, 3),
                                Color2.withAlpha(0.7F, shadeColor), DensityKt.rounded(cardGap)), padding, cardGap);
                        androidx.compose.ui.layout.MeasurePolicy boxState7 = AlignmentHelper.boxPolicy(alignment, false);
                        int compositeKeyHash7 = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap localMap8 = composer.getCurrentCompositionLocalMap();
                        Modifier materialized7 = ComposedModifierKt.materialize(composer, progressTrack);
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeConstructor);
                        } else {
                            composer.useNode();
                        }
                        ComposerOps.set(composer, boxState7, setMeasurePolicy);
                        ComposerOps.set(composer, localMap8, setCompositionLocals);
                        BuilderUtil.updateKeyHash(compositeKeyHash7, composer, setCompositeKeyHash, composer, setFlag);
                        ComposerOps.set(composer, materialized7, setModifier);
                        // Progress and duration each go through HomeScreenKt.formatDuration and
                        // are joined with "/"; unlike the bar this text is not clamped, so
                        // progress beyond the duration is shown as stored.
                        Text.text(BuilderUtil.concat(HomeScreenKt.formatDuration(item.getProgress()), "/", HomeScreenKt.formatDuration(item.getDuration())), null, textColor,
                                ResultKt2.sp(12), null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 3456, 0, 131058);
                        composer.endNode();
                        // Closes the thumbnail box; the spacer and title that follow are children
                        // of the column.
                        composer.endNode();
                        PaddingModifiers.spacer(composer, SizeModifiers.height(companion, padding));
                        // The title is looked up again with displayTitle instead of reusing the
                        // value passed to the image.
                        Text.text(AnimeTitleKt.displayTitle(item, composer), null, textColor, ResultKt2.sp(14), FontFamilies.semiBold, null, 0L, null, null, 0L, 2, false,
                                1, 0, null, composer, 200064, 3120, 120786);
                        // Ends the column node; the endReplaceGroup after it closes the replace group
                        // opened with key -566962718.
                        composer.endNode();
                        composer.endReplaceGroup();
                    } else {
                        // Nothing was marked as needing work, so the composer skips to the end of
                        // the group and the nodes emitted earlier are kept.
                        composer.skipToGroupEnd();
                    }
                    return Unit2.INSTANCE;
                }
            default:
                {
                    // Same flag decoding and skip test as the hover card; only the emitted layout
                    // differs.
                    LazyItemScope itemScope = (LazyItemScope) scope;
                    int itemIndex = ((Number) index).intValue();
                    Composer composer = (Composer) anyComposer;
                    int changed = ((Number) flags).intValue();
                    int dirty;
                    if ((changed & 6) == 0) {
                        dirty = (composer.changed(itemScope) ? 4 : 2) | changed;
                    } else {
                        dirty = changed;
                    }
                    if ((changed & 0x30) == 0) {
                        dirty |= composer.changed(itemIndex) ? 32 : 16;
                    }
                    if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
                        ContinueWatchingItem item = (ContinueWatchingItem) this.items.get(itemIndex);
                        // Its own group key, distinct from the hover card's, so the slots of the
                        // two layouts are never mixed.
                        composer.startReplaceGroup(-1981974510);
                        String animeId = item.getEffectiveAnimeId();
                        // Blank effective ids fall back to the raw id, as in the other branch.
                        String animeId2 = StringUtils.isBlank(animeId) ? item.getAnimeId() : animeId;
                        // Only "sub" and "dub" are kept; anything else falls back to the default language.
                        String language = item.getLanguage();
                        if (language != null) {
                            if (!language.equalsIgnoreCase("sub") && !language.equalsIgnoreCase("dub")) {
                                language = null;
                            }
                            if (language == null) {
                                language = this.defaultLanguage;
                            }
                        } else {
                            language = this.defaultLanguage;
                        }
                        String server = item.getServer();
                        int displayEpisode = item.getDisplayEpisode();
                        if (displayEpisode < 1) {
                            displayEpisode = 1;
                        }
                        // Computed before any nodes here, with the same zero-duration guard and
                        // clamp to 0..1.
                        double duration = item.getDuration();
                        float progressFraction = 0.0F;
                        if (duration > 0.0) {
                            progressFraction = Environment2.coerceIn((float) (item.getProgress() / item.getDuration()), 0.0F, 1.0F);
                        }
                        // This card is 210 wide, so its 16:9 thumbnail is about 210 / 1.7777778 ≈
                        // 118.1 tall.
                        float cardWidth = 210;
                        androidx.compose.ui.Modifier companion = ModifierCompanion.INSTANCE;
                        Modifier sized = SizeModifiers.width(companion, cardWidth);
                        // Same non-short-circuit comparison of every captured value, so the
                        // composer sees the same sequence on each pass.
                        boolean inputsChanged = composer.changed(this.onItemClick) | composer.changed(animeId2) | composer.changed(language) | composer.changed(displayEpisode) | composer.changed(server)
                                | composer.changedInstance(item);
                        Object remembered = composer.rememberedValue();
                        Object emptyMarker = ComposeEmptyHolder.EMPTY;
                        if (inputsChanged || remembered == emptyMarker) {
                            // The last argument is 1 here and 0 in the hover card;
                            // ProgressSaveAction receives it as given.
                            remembered = new ProgressSaveAction(this.onItemClick, animeId2, language, displayEpisode, server, item, 1);
                            composer.updateRememberedValue(remembered);
                        }
                        // The click target is the whole fixed-width column; unlike the other card,
                        // nothing here tracks hover.
                        Modifier clickable = BackgroundModifiers.clickable(sized, false, null, (kotlin.jvm.functions.Function0) remembered, 15);
                        androidx.compose.ui.layout.MeasurePolicy measurePolicy = ConstraintsCache.rememberConstraints(AlignmentHolder.top, Alignment.start, composer, 0);
                        int compositeKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                        Modifier materialized = ComposedModifierKt.materialize(composer, clickable);
                        LayoutNodeCompanion.INSTANCE.getClass();
                        kotlin.jvm.functions.Function0 nodeConstructor = ComposeKeys.constructor;
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeConstructor);
                        } else {
                            composer.useNode();
                        }
                        kotlin.jvm.functions.Function2 setMeasurePolicy = ComposeKeys.setMeasurePolicy;
                        ComposerOps.set(composer, measurePolicy, setMeasurePolicy);
                        kotlin.jvm.functions.Function2 setCompositionLocals = ComposeKeys.setLocalMap;
                        ComposerOps.set(composer, localMap, setCompositionLocals);
                        Integer integer = compositeKeyHash;
                        kotlin.jvm.functions.Function2 setCompositeKeyHash = ComposeKeys.setKeyHash;
                        ComposerOps.setIfChanged(composer, integer, setCompositeKeyHash);
                        Function1 setFlag = ComposeKeys.flag;
                        ComposerOps.apply(composer, setFlag);
                        kotlin.jvm.functions.Function2 setModifier = ComposeKeys.setModifier;
                        ComposerOps.set(composer, materialized, setModifier);
                        Modifier aspectBox = PaddingModifiers.aspectRatio(SizeModifiers.fillMaxWidth(companion, 1.0F), 1.7777778F);
                        // Corners are rounded by 10 here, a little more than the 8 of the hover
                        // card.
                        Modifier paddedBox = ClipModifiers.clip(aspectBox, DensityKt.rounded(10));
                        androidx.compose.ui.Alignment alignment = Alignment.topStart;
                        androidx.compose.ui.layout.MeasurePolicy boxState = AlignmentHelper.boxPolicy(alignment, false);
                        int compositeKeyHash1 = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap localMap1 = composer.getCurrentCompositionLocalMap();
                        Modifier materialized1 = ComposedModifierKt.materialize(composer, paddedBox);
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeConstructor);
                        } else {
                            composer.useNode();
                        }
                        ComposerOps.set(composer, boxState, setMeasurePolicy);
                        ComposerOps.set(composer, localMap1, setCompositionLocals);
                        BuilderUtil.updateKeyHash(compositeKeyHash1, composer, setCompositeKeyHash, composer, setFlag);
                        ComposerOps.set(composer, materialized1, setModifier);
                        Image.load(item.getImageUrl(), AnimeTitleKt.displayTitle(item, composer), SizeModifiers.fillMaxSize(companion, 1.0F), ContentScale.crop, composer, 1573248,
                                1976);
                        androidx.compose.ui.Alignment bottomStart = Alignment.bottomStart;
                        BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
                        Modifier shapedBox = SizeModifiers.height(SizeModifiers.fillMaxWidth(boxScope.align(companion, bottomStart), 1.0F), 3);
                        long textColor = Color2.white;
                        // The track is white at 25% alpha, slightly lighter than the hover card's
                        // 30%.
                        long scrim = Color2.withAlpha(0.25F, textColor);
                        Shape shape = ColorPalette.rectangle;
                        Modifier scrimBox = BackgroundModifiers.background(shapedBox, scrim, shape);
                        androidx.compose.ui.layout.MeasurePolicy boxState1 = AlignmentHelper.boxPolicy(alignment, false);
                        int compositeKeyHash2 = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap localMap3 = composer.getCurrentCompositionLocalMap();
                        Modifier materialized2 = ComposedModifierKt.materialize(composer, scrimBox);
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeConstructor);
                        } else {
                            composer.useNode();
                        }
                        ComposerOps.set(composer, boxState1, setMeasurePolicy);
                        ComposerOps.set(composer, localMap3, setCompositionLocals);
                        BuilderUtil.updateKeyHash(compositeKeyHash2, composer, setCompositeKeyHash, composer, setFlag);
                        ComposerOps.set(composer, materialized2, setModifier);
                        // The bar width follows progressFraction as before, but its color comes
                        // from ColorTokens.accent().
                        AlignmentHelper.box(BackgroundModifiers.background(SizeModifiers.fillMaxSize(SizeModifiers.fillMaxWidth(companion, progressFraction), 1.0F), ColorTokens.accent(), shape), composer, 0);
                        composer.endNode();
                        // Episode badge at the top start with 8 outside its background; the 65%
                        // black background is rounded by 5 and padded by 7 and 2 inside.
                        Modifier badgeBox = PaddingModifiers.padding(boxScope.align(companion, alignment), 8);
                        long shadeColor = Color2.black;
                        Modifier badgeModifier = PaddingModifiers.paddingSymmetric(BackgroundModifiers.background(badgeBox, Color2.withAlpha(0.65F, shadeColor), DensityKt.rounded(5)), 7, 2);
                        androidx.compose.ui.layout.MeasurePolicy boxState3 = AlignmentHelper.boxPolicy(alignment, false);
                        int compositeKeyHash3 = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap localMap4 = composer.getCurrentCompositionLocalMap();
                        Modifier materialized3 = ComposedModifierKt.materialize(composer, badgeModifier);
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeConstructor);
                        } else {
                            composer.useNode();
                        }
                        ComposerOps.set(composer, boxState3, setMeasurePolicy);
                        ComposerOps.set(composer, localMap4, setCompositionLocals);
                        BuilderUtil.updateKeyHash(compositeKeyHash3, composer, setCompositeKeyHash, composer, setFlag);
                        ComposerOps.set(composer, materialized3, setModifier);
                        // The label uses the clamped episode at size 10 with the medium font.
                        Text.text("EP " + displayEpisode, null, textColor, ResultKt2.sp(10), FontFamilies.medium, null, 0L, null, null, 0L, 0,
                                false, 0, 0, null, composer, 200064, 0, 131026);
                        composer.endNode();
                        Modifier removeAnchor = boxScope.align(companion, Alignment.topEnd);
                        float inset = 6;
                        // Padding 6 comes before size 22, so a 22-unit circle sits 6 in from the
                        // top end; clipping before the background makes the 60% black fill round.
                        Modifier removeZone = BackgroundModifiers.background(ClipModifiers.clip(SizeModifiers.size(PaddingModifiers.padding(removeAnchor, inset), 22), DensityKt.circle), Color2.withAlpha(0.6F, shadeColor),
                                shape);
                        kotlin.jvm.functions.Function1 onRemove = this.onRemoveItem;
                        // Rebuilt only when the handler or item instance changes, as in the hover
                        // card.
                        boolean removeChanged = composer.changed(onRemove) | composer.changedInstance(item);
                        Object removeCallback = composer.rememberedValue();
                        if (removeChanged || removeCallback == emptyMarker) {
                            removeCallback = new ContinueWatchingClickAction(onRemove, item, 1);
                            composer.updateRememberedValue(removeCallback);
                        }
                        // Only the 22-unit circle is clickable for removal; a tap elsewhere
                        // reaches the column's click callback.
                        Modifier removeClickable = BackgroundModifiers.clickable(removeZone, false, null, (kotlin.jvm.functions.Function0) removeCallback, 15);
                        // Centred policy places the icon in the middle of the circle.
                        androidx.compose.ui.layout.MeasurePolicy boxState4 = AlignmentHelper.boxPolicy(Alignment.center, false);
                        int compositeKeyHash4 = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap localMap5 = composer.getCurrentCompositionLocalMap();
                        Modifier materialized4 = ComposedModifierKt.materialize(composer, removeClickable);
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeConstructor);
                        } else {
                            composer.useNode();
                        }
                        ComposerOps.set(composer, boxState4, setMeasurePolicy);
                        ComposerOps.set(composer, localMap5, setCompositionLocals);
                        BuilderUtil.updateKeyHash(compositeKeyHash4, composer, setCompositeKeyHash, composer, setFlag);
                        ComposerOps.set(composer, materialized4, setModifier);
                        // A 13-unit icon from FrameFactory tinted white, drawn whether or not the
                        // card is hovered.
                        Icon.icon(FrameFactory.removeIcon(), null, SizeModifiers.size(companion, 13), textColor, composer, 3504, 0);
                        composer.endNode();
                        // Closes the thumbnail box, after the remove circle was closed just above.
                        composer.endNode();
                        // The gap before the title reuses the 6 inset, smaller than the hover
                        // card's 8.
                        PaddingModifiers.spacer(composer, SizeModifiers.height(companion, inset));
                        // Drawn below the image, the title takes its color from ColorTokens.text()
                        // instead of white, at size 13.
                        Text.text(AnimeTitleKt.displayTitle(item, composer), null, ColorTokens.text(), ResultKt2.sp(13), FontFamilies.semiBold, null, 0L, null, null, 0L,
                                2, false, 1, 0, null, composer, 199680, 3120, 120786);
                        composer.endNode();
                        // Closes the replace group opened with key -1981974510.
                        composer.endReplaceGroup();
                    } else {
                        // Skipped passes keep the nodes emitted earlier for this item.
                        composer.skipToGroupEnd();
                    }
                    return Unit2.INSTANCE;
                }
        }
    }
}
