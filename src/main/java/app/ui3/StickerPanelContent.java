/*
 * Builds a sticker panel column with its layout nodes emitted by hand: access-tier tabs at the
 * top, then one body, then a balance line. The body is chosen in order. An accent icon shows when
 * hasFilter is set and stickers is empty. Otherwise an empty stickers list gives a text message
 * from emptyText or a default. Otherwise an empty proStickers list gives a message for the current
 * tier. In every other case proStickers fills a grid. tierState supplies the tier and backs the
 * remembered ValueSetter given to the tabs. Each node follows the same order: startReusableNode,
 * create or reuse, write policy, locals, key hash and modifier, emit children, then endNode.
 */
package app.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import app.animelist.ValueSetter;
import app.compose.IconView;
import app.compose.Text;
import app.exceptions.UnexpectedTypeException;
import app.functions.Function12;
import app.json.unsigned.BodyReader;
import androidx.compose.ui.layout.*;
import app.result.ResultKt2;
import app.snapshot.ComposeEmptyHolder;
import app.snapshot.ComposerOps;
import app.text.SpecialEffectsHelper;
import app.theme.ColorTokens;
import app.ui.layout.AlignmentBoxKt;
import app.ui.layout.AlignmentHelper;
import app.ui.layout.AlignmentHolder;
import androidx.compose.foundation.layout.Arrangement;
import app.ui.layout.ColumnPolicies;
import app.ui.layout.FillLayout;
import app.ui.layout.PaddingSpec;
import app.ui.layout.SizeModifiers;
import app.ui.modifier.Alignment;
import androidx.compose.ui.*;
import app.ui.modifier.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import app.ui.modifier.ModifierCompanion;
import kotlin.jvm.functions.*;
import app.ui.node.ComposeKeys;
import kotlin.jvm.functions.*;
import app.ui.node.LayoutNodeCompanion;
import app.util.BuilderUtil;
import compose.lazy.layout.MinSizeSlots;
import app.unit.Unit2;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class StickerPanelContent implements Function2 {

    public final boolean hasFilter;
    /**
     * stickers is used only for emptiness checks; proStickers is the list the grid actually shows.
     */
    public final List stickers;
    public final List proStickers;
    public final boolean isPro;
    public final kotlin.jvm.functions.Function1 onStickerClick;
    public final String query;
    public final int balance;
    public final kotlin.jvm.functions.Function1 onBuy;
    /**
     * Must hold a non-null StickerAccessTier. It is read twice and wrapped by the ValueSetter
     * handed to the tabs.
     */
    public final MutableState tierState;
    /**
     * May be null; a null value falls back to the default empty message.
     */
    public final String emptyText;

    public StickerPanelContent(boolean hasFilter, List stickers, List proStickers, boolean isPro, kotlin.jvm.functions.Function1 onStickerClick, String query, int balance, kotlin.jvm.functions.Function1 onBuy, MutableState tierState, String emptyText) {
        this.hasFilter = hasFilter;
        this.stickers = stickers;
        this.proStickers = proStickers;
        this.isPro = isPro;
        this.onStickerClick = onStickerClick;
        this.query = query;
        this.balance = balance;
        this.onBuy = onBuy;
        this.tierState = tierState;
        this.emptyText = emptyText;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = (Integer) obj2;
        // The first argument is true unless the two low change bits equal exactly 2. Example:
        // changed 6 gives 6 & 3 == 2, so false; changed 7 gives 3, so true.
        if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            composer.skipToGroupEnd();
        } else {
            androidx.compose.ui.Alignment alignmentPair = Alignment.v;
            androidx.compose.ui.Modifier companion = ModifierCompanion.instance;
            // The column fills the full width and is given height 360.
            Modifier columnModifier = SizeModifiers.height(SizeModifiers.fillFraction(companion, 1.0f), 360);
            // Children of the column are spaced 10 apart.
            androidx.compose.ui.layout.MeasurePolicy columnPolicy = ColumnPolicies.measurePolicy(AlignmentHolder.spacedBy(10), Alignment.D, composer, 6);
            // The key hash, composition locals and materialized modifier are read before the node
            // starts; they are written into it just below.
            int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materialize(composer, columnModifier);
            LayoutNodeCompanion.instance.getClass();
            kotlin.jvm.functions.Function0 factory = ComposeKeys.factory;
            composer.startReusableNode();
            // On first composition a new node is built from the factory; on recomposition the node
            // already at this position is reused. Each startReusableNode needs a matching endNode,
            // which for this column comes at the end of the method.
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            kotlin.jvm.functions.Function2 measurePolicySetter = ComposeKeys.measurePolicy;
            // Each update call writes one value into the current node through its setter. The
            // order is measure policy, locals, key hash, flag, then modifier, and every node in
            // this method repeats it.
            ComposerOps.update(composer, columnPolicy, measurePolicySetter);
            kotlin.jvm.functions.Function2 localsSetter = ComposeKeys.locals;
            ComposerOps.update(composer, localMap, localsSetter);
            kotlin.jvm.functions.Function2 keyHashSetter = ComposeKeys.keyHash;
            ComposerOps.updateKey(composer, Integer.valueOf(keyHash), keyHashSetter);
            kotlin.jvm.functions.Function1 keyFlag = ComposeKeys.flag;
            ComposerOps.applyFlag(composer, keyFlag);
            kotlin.jvm.functions.Function2 modifierSetter = ComposeKeys.modifier;
            ComposerOps.update(composer, materialized, modifierSetter);
            StickerAccessTier stickerTier = (StickerAccessTier) this.tierState.getValue();
            Object remembered = composer.rememberedValue();
            Object empty = ComposeEmptyHolder.EMPTY;
            // A new ValueSetter over tierState is made only when the stored value is the EMPTY
            // marker. Otherwise the object returned by rememberedValue() is handed to the tabs as is.
            if (remembered == empty) {
                remembered = new ValueSetter(this.tierState, 7);
                composer.updateRememberedValue(remembered);
            }
            AnimeComposablesKt.AccessTierTabs(stickerTier, (kotlin.jvm.functions.Function1) remembered, composer, 48);
            boolean hasFilter = this.hasFilter;
            List stickers = this.stickers;
            // The filter case is checked first, so an empty list with hasFilter set shows the icon
            // and never the "No stickers yet." text.
            if (hasFilter && stickers.isEmpty()) {
                // Each body opens a replace group with its own key, so switching bodies replaces
                // the earlier content instead of reusing its slots.
                composer.startReplaceGroup(734686025);
                Modifier boxModifier = FillLayout.fill(SizeModifiers.fillFraction(ModifierCompanion.instance, 1.0f));
                // Every empty-state box fills the space it is given and aligns its child with
                // Alignment.v.
                androidx.compose.ui.layout.MeasurePolicy boxPolicy = AlignmentHelper.boxPolicy(alignmentPair, false);
                int boxKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                CompositionLocalMap boxLocalMap = composer.getCurrentCompositionLocalMap();
                Modifier boxMaterialized = ComposedModifierKt.materialize(composer, boxModifier);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                ComposerOps.update(composer, boxPolicy, measurePolicySetter);
                ComposerOps.update(composer, boxLocalMap, localsSetter);
                BuilderUtil.updateKeyHash(boxKeyHash, composer, keyHashSetter, composer, keyFlag);
                ComposerOps.update(composer, boxMaterialized, modifierSetter);
                IconView.show(0.0f, 0, 0, 29, ColorTokens.getAccent(), 0L, composer, null);
                // endNode closes the box before endReplaceGroup closes the group, the reverse of
                // the order in which they were opened.
                composer.endNode();
                composer.endReplaceGroup();
            } else if (stickers.isEmpty()) {
                composer.startReplaceGroup(734965583);
                Modifier boxModifier = FillLayout.fill(SizeModifiers.fillFraction(ModifierCompanion.instance, 1.0f));
                androidx.compose.ui.layout.MeasurePolicy boxPolicy = AlignmentHelper.boxPolicy(alignmentPair, false);
                int boxKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                CompositionLocalMap boxLocalMap = composer.getCurrentCompositionLocalMap();
                Modifier boxMaterialized = ComposedModifierKt.materialize(composer, boxModifier);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                ComposerOps.update(composer, boxPolicy, measurePolicySetter);
                ComposerOps.update(composer, boxLocalMap, localsSetter);
                BuilderUtil.updateKeyHash(boxKeyHash, composer, keyHashSetter, composer, keyFlag);
                ComposerOps.update(composer, boxMaterialized, modifierSetter);
                String message = this.emptyText;
                // Only null triggers the fallback; any other emptyText value is shown as it is.
                if (message == null) {
                    message = "No stickers yet.";
                }
                Text.show(message, null, ColorTokens.getTextMuted(), ResultKt2.textSize(13), null, null, 0L, null, q3.KKt.box(3), 0L, 0, false, 0, 0, null, composer, 3072, 0, 130546);
                composer.endNode();
                composer.endReplaceGroup();
            } else {
                // Once stickers is non-empty, the choice between message and grid depends only on
                // proStickers.
                List visibleStickers = this.proStickers;
                if (visibleStickers.isEmpty()) {
                    composer.startReplaceGroup(735471007);
                    Modifier boxModifier = FillLayout.fill(SizeModifiers.fillFraction(ModifierCompanion.instance, 1.0f));
                    androidx.compose.ui.layout.MeasurePolicy boxPolicy = AlignmentHelper.boxPolicy(alignmentPair, false);
                    int boxKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap boxLocalMap = composer.getCurrentCompositionLocalMap();
                    Modifier boxMaterialized = ComposedModifierKt.materialize(composer, boxModifier);
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    ComposerOps.update(composer, boxPolicy, measurePolicySetter);
                    ComposerOps.update(composer, boxLocalMap, localsSetter);
                    BuilderUtil.updateKeyHash(boxKeyHash, composer, keyHashSetter, composer, keyFlag);
                    ComposerOps.update(composer, boxMaterialized, modifierSetter);
                    // Ordinals 0, 1 and 2 select the free, paid and Pro messages. Any other
                    // ordinal throws UnexpectedTypeException, so a tier with ordinal 3 or more
                    // fails here.
                    int ordinal = ((StickerAccessTier) this.tierState.getValue()).ordinal();
                    String tierMessage;
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal != 2) {
                                throw new UnexpectedTypeException(false);
                            }
                            tierMessage = "No Pro stickers.";
                        } else {
                            tierMessage = "No paid stickers.";
                        }
                    } else {
                        tierMessage = "No free stickers.";
                    }
                    Text.show(tierMessage, null, ColorTokens.getTextMuted(), ResultKt2.textSize(13), null, null, 0L, null, q3.KKt.box(3), 0L, 0, false, 0, 0, null, composer, 3072, 0, 130546);
                    composer.endNode();
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(736383585);
                    // The grid uses MinSizeSlots(86) for its cells and padding 2 on every side.
                    MinSizeSlots gridCells = new MinSizeSlots(86);
                    Modifier gridModifier = FillLayout.fill(SizeModifiers.fillFraction(ModifierCompanion.instance, 1.0f));
                    PaddingSpec contentPadding = new PaddingSpec(2, 2, 2, 2);
                    Arrangement.HorizontalOrVertical smallSpacing = AlignmentHolder.spacedBy(8);
                    Arrangement.HorizontalOrVertical largeSpacing = AlignmentHolder.spacedBy(10);
                    // Each input the grid content captures is compared with the previous
                    // composition; changedInstance compares the list by identity. The results are
                    // joined with | rather than ||, so every changed call runs on each pass. A
                    // short-circuit would skip later calls and leave the composer's stored slots
                    // out of step.
                    boolean changedList = composer.changedInstance(visibleStickers);
                    boolean isPro = this.isPro;
                    boolean changedPro = changedList | composer.changed(isPro);
                    kotlin.jvm.functions.Function1 onStickerClick = this.onStickerClick;
                    boolean changedClick = changedPro | composer.changed(onStickerClick) | composer.changed(this.hasFilter);
                    String query = this.query;
                    boolean changedQuery = changedClick | composer.changed(query);
                    int balance = this.balance;
                    boolean changedBalance = changedQuery | composer.changed(balance);
                    kotlin.jvm.functions.Function1 onBuy = this.onBuy;
                    boolean changedAny = changedBalance | composer.changed(onBuy);
                    Object gridContent = composer.rememberedValue();
                    // A new GridItemsContent is built only if some input changed or nothing has
                    // been remembered yet. Otherwise the previous lambda is passed to the grid
                    // again.
                    if (changedAny || gridContent == empty) {
                        gridContent = new GridItemsContent(visibleStickers, isPro, onStickerClick, this.hasFilter, query, balance, onBuy);
                        composer.updateRememberedValue(gridContent);
                    }
                    // largeSpacing goes before smallSpacing in the grid's arguments; the trailing
                    // numbers are passed through unchanged.
                    BodyReader.grid(gridCells, gridModifier, null, contentPadding, largeSpacing, smallSpacing, null, false, null, (kotlin.jvm.functions.Function1) gridContent, composer, 1772544, 916);
                    composer.endReplaceGroup();
                }
            }
            // The balance line appears under every body, including the empty states.
            String balanceText = SpecialEffectsHelper.wrap(this.balance, "Balance: ", " Berries");
            long textMuted = ColorTokens.getTextMuted();
            long fontSize = ResultKt2.textSize(12);
            androidx.compose.ui.Modifier companion2 = ModifierCompanion.instance;
            Text.show(balanceText, SizeModifiers.fillFraction(companion2, 1.0f), textMuted, fontSize, null, null, 0L, null, q3.KKt.box(3), 0L, 0, false, 0, 0, null, composer, 3120, 0, 130544);
            // This endNode closes the column opened near the top, after each body has closed its
            // own node and group.
            composer.endNode();
        }
        return Unit2.INSTANCE;
    }
}
