/*
 * Draws one cell of a lazy list of anime items, with the variant fixed at construction choosing
 * the look. Each call receives the item scope, an index into the stored list, the composer and a
 * changed mask. It widens the mask with change checks, skips the body through skipToGroupEnd when
 * nothing changed, and otherwise fetches the item by index. Variant 0 builds the cell as a
 * clickable node holding a poster box, a spacer and a title; the others delegate to AnimeCard at
 * different widths. In every variant the click action is remembered and rebuilt only when the
 * callback or item changes.
 */
package app.home;

import app.chat.ApiConfig;
import androidx.compose.runtime.Composer;
import app.animelist.AnimeItemClickAction;
import app.brush.GradientKt;
import app.compose.Text;
import app.core.Unit2;
import app.font.FontFamilies;
import app.foundation.BackgroundModifiers;
import app.functions.Callback;
import app.functions.OnIndexChange;
import kotlin.jvm.functions.Function1;
import app.graphics.Color2;
import app.image.Image;
import androidx.compose.ui.layout.*;
import app.layout.ContentScales;
import androidx.compose.foundation.lazy.LazyItemScope;
import kotlin.jvm.functions.*;
import app.node.ComposeKeys;
import kotlin.jvm.functions.*;
import app.node.LayoutNodeCompanion;
import app.shape.DensityKt;
import app.snapshot.ComposeEmptyHolder;
import app.snapshot.ComposerOps;
import androidx.compose.runtime.CompositionLocalMap;
import app.text.StringUtils;
import app.text.StringsKt2;
import app.theme.ColorTokens;
import androidx.compose.ui.*;
import app.ui.Alignments;
import app.ui.ModifierCompanion;
import app.ui.ModifierMaterializer;
import androidx.compose.ui.*;
import app.ui.layout.AlignmentBoxKt;
import app.ui.layout.AlignmentHelper;
import app.ui.layout.AlignmentHolder;
import app.ui.layout.BoxScopeImpl;
import app.ui.layout.ConstraintsCache;
import app.ui.layout.PaddingModifiers;
import app.ui.layout.SizeModifiers;
import app.ui3.AnimeComposablesKt;
import app.unit.ResultKt2;
import app.util.BuilderUtil;
import anime.ui.AnimeTitleKt;
import com.gallavex.belvirel.data.models.AnimeItem;

import java.util.Arrays;
import java.util.List;

public final class AnimeRowItemContent implements OnIndexChange {
    /**
     * Chooses the branch in invoke: 0 is the hand-built poster cell, 1 and 2 are 155-wide cards,
     * and any other value gives the 140-wide card.
     */
    public final int variant;
    /**
     * Read by index on every call; an index outside its bounds makes List.get throw.
     */
    public final List $items;
    /**
     * Variant 0 uses it to gate the score badge; the card variants forward it to AnimeCard
     * unchanged.
     */
    public final boolean $showScore;
    /**
     * Wrapped per item into an AnimeItemClickAction that serves as the cell's click handler.
     */
    public final Function1 $onItemClick;

    /**
     * The callback comes before the flag here, while the fields list them the other way round; the
     * three-argument constructor at the end fixes variant 0.
     */
    public AnimeRowItemContent(int variant, List items, Function1 function12, boolean z) {
        this.variant = variant;
        this.$items = items;
        this.$showScore = z;
        this.$onItemClick = function12;
    }

    @Override
    public final Object invoke(Object $this$Column, Object idx, Object $composer, Object $dirty) {
        switch (this.variant) {
            case 0:
                // The untyped arguments are cast to the item scope, the index, the composer and
                // the changed mask; a wrong type throws ClassCastException.
                LazyItemScope $this$HorizontalColumn = (LazyItemScope) $this$Column;
                int i = ((Number) idx).intValue();
                Composer $composer2 = (Composer) $composer;
                int i2 = ((Number) $dirty).intValue();
                // Bits 2 and 4 report on the scope: when the caller left both clear, 4 is set if
                // the composer sees the scope as changed and 2 if not.
                byte b = 2;
                if ((i2 & 6) == 0) {
                    if ($composer2.changed($this$HorizontalColumn)) {
                        b = 4;
                    }
                    i2 |= b;
                }
                // Bits 16 and 32 do the same for the index. Worked case: a caller mask of 128 with
                // scope and index unchanged becomes 128 | 2 | 16 = 146, so the check below skips
                // the body; a caller mask of 0 becomes 18 and the body runs.
                if ((i2 & 48) == 0) {
                    i2 |= $composer2.changed(i) ? 32 : 16;
                }
                // The first argument is false only when the bits under 147 equal 146, meaning
                // both inputs were reported unchanged, bit 128 is set and bit 1 is clear. In that
                // case the body is skipped through skipToGroupEnd.
                if ($composer2.shouldExecute((i2 & 147) != 146, i2 & 1)) {
                    AnimeItem animeItem = (AnimeItem) this.$items.get(i);
                    // This group, keyed by a fixed number, wraps the whole cell and is closed by
                    // the last endReplaceGroup in this branch.
                    $composer2.startReplaceableGroup(62915719);
                    // Cell width is 130 here, against 155 in variants 1 and 2 and 140 in the
                    // default branch.
                    androidx.compose.ui.Modifier modifierWidth = SizeModifiers.width(ModifierCompanion.Default, 130);
                    Function1 function12 = this.$onItemClick;
                    // The non-short-circuit | makes both change checks run on every pass, so both
                    // values are recorded each time; the action is rebuilt if either changed or if
                    // the slot still holds the empty marker on first composition.
                    boolean zChanged = $composer2.changed(function12) | $composer2.changedInstance(animeItem);
                    Object rememberedValue = $composer2.rememberedValue();
                    if (zChanged || rememberedValue == ComposeEmptyHolder.Empty) {
                        // The last argument, 8, is a variant code for AnimeItemClickAction; the
                        // card variants pass 10, 11 and 9.
                        rememberedValue = new AnimeItemClickAction(function12, animeItem, 8);
                        $composer2.updateRememberedValue(rememberedValue);
                    }
                    // The remembered action is the click handler of the outermost node, so the
                    // poster and the title respond as one target.
                    androidx.compose.ui.Modifier modifierClickable = BackgroundModifiers.clickable(modifierWidth, false, null, (kotlin.jvm.functions.Function0) rememberedValue, 15);
                    androidx.compose.ui.layout.MeasurePolicy boxMeasurePolicy = ConstraintsCache.rememberConstraints(AlignmentHolder.Start, Alignments.Center, $composer2, 0);
                    // The key hash and composition locals are read before startNode so they can be
                    // written onto the node that follows; each nested node repeats these reads.
                    int iRotateLeft = Long.hashCode($composer2.getCompositeKeyHashCode());
                    CompositionLocalMap compositionLocalMap = $composer2.getCurrentCompositionLocalMap();
                    androidx.compose.ui.Modifier modifierMaterialize = ModifierMaterializer.materialize($composer2, modifierClickable);
                    LayoutNodeCompanion.instance.getClass();
                    kotlin.jvm.functions.Function0 columnStyle = ComposeKeys.NodeFactory;
                    // Each node follows the same steps: create it while inserting, otherwise reuse
                    // the existing one. Then set the measure policy, locals, key hash, flag and
                    // modifier in this order. The matching endNode closes the node, so
                    // starts and ends must stay paired.
                    $composer2.startNode();
                    if ($composer2.getInserting()) {
                        $composer2.createNode(columnStyle);
                    } else {
                        $composer2.useNode();
                    }
                    kotlin.jvm.functions.Function2 composeNodeSetter = ComposeKeys.MeasurePolicy;
                    ComposerOps.set($composer2, boxMeasurePolicy, composeNodeSetter);
                    kotlin.jvm.functions.Function2 composeNodeSetter2 = ComposeKeys.CompositionLocals;
                    ComposerOps.set($composer2, compositionLocalMap, composeNodeSetter2);
                    Integer numValueOf = iRotateLeft;
                    kotlin.jvm.functions.Function2 composeNodeSetter3 = ComposeKeys.CompositeKeyHash;
                    ComposerOps.setInt($composer2, numValueOf, composeNodeSetter3);
                    Function1 composeFlag = ComposeKeys.Flag;
                    ComposerOps.setFlag($composer2, composeFlag);
                    kotlin.jvm.functions.Function2 composeNodeSetter4 = ComposeKeys.Modifier;
                    ComposerOps.set($composer2, modifierMaterialize, composeNodeSetter4);
                    // The poster box fills the cell width, takes aspect ratio 0.72 and is padded
                    // by 11; it becomes the second node, nested in the outer one because that node
                    // is still open.
                    androidx.compose.ui.Modifier modifierPadding = app.draw.PaddingModifiers.padding(PaddingModifiers.aspectRatio(SizeModifiers.fillMaxWidth(ModifierCompanion.Default, 1.0f), 0.72f), DensityKt.dp(11));
                    androidx.compose.ui.Alignment alignmentPair = Alignments.CenterPair;
                    // This centre-aligned box policy is reused for the poster box and for both
                    // badges.
                    androidx.compose.ui.layout.MeasurePolicy boxLayoutStateRememberBoxMeasurePolicy = AlignmentHelper.rememberBoxMeasurePolicy(alignmentPair, false);
                    int iRotateLeft2 = Long.hashCode($composer2.getCompositeKeyHashCode());
                    CompositionLocalMap compositionLocalMap2 = $composer2.getCurrentCompositionLocalMap();
                    androidx.compose.ui.Modifier modifierMaterialize2 = ModifierMaterializer.materialize($composer2, modifierPadding);
                    $composer2.startNode();
                    if ($composer2.getInserting()) {
                        $composer2.createNode(columnStyle);
                    } else {
                        $composer2.useNode();
                    }
                    ComposerOps.set($composer2, boxLayoutStateRememberBoxMeasurePolicy, composeNodeSetter);
                    ComposerOps.set($composer2, compositionLocalMap2, composeNodeSetter2);
                    // Receives the key hash together with the same key-hash and flag setters the
                    // outer node used through separate calls.
                    BuilderUtil.updateComposeNode(iRotateLeft2, $composer2, composeNodeSetter3, $composer2, composeFlag);
                    ComposerOps.set($composer2, modifierMaterialize2, composeNodeSetter4);
                    // An image URL that starts with http is used as it is; any other value is
                    // appended to the poster base address returned by ApiConfig.url, so a bare
                    // file name becomes a full address.
                    String poster = StringsKt2.startsWith(animeItem.getImageUrl(), "http", false) ? animeItem.getImageUrl() : BuilderUtil.concat(ApiConfig.url("https://api.reanime.to/img/poster/"), animeItem.getImageUrl());
                    // itemTitle is computed here for the image and again after the poster box for
                    // the caption.
                    String str = AnimeTitleKt.itemTitle(animeItem, $composer2);
                    androidx.compose.ui.Modifier modifierWrapContentSize = SizeModifiers.fillMaxHeight(ModifierCompanion.Default, 1.0f);
                    // The image fills the poster box height and is cropped by ContentScales.Crop;
                    // the last two numbers are masks passed to Image.
                    Image.Image(poster, str, modifierWrapContentSize, ContentScales.Crop, $composer2, 1573248, 1976);
                    androidx.compose.ui.Modifier modifierFillMaxWidth = SizeModifiers.fillMaxWidth(ModifierCompanion.Default, 1.0f);
                    // A 48-high full-width strip with a two-stop linear gradient, from a
                    // 0.45-alpha copy of Color2.Unspecified at 0.0 to white at 1.0.
                    androidx.compose.ui.Modifier modifierSizeGradient = SizeModifiers.size(modifierFillMaxWidth, 48);
                    kotlin.Pair[] gradientStopArr = new kotlin.Pair[2];
                    Float fValueOf = Float.valueOf(0.0f);
                    long j = Color2.Unspecified;
                    gradientStopArr[0] = new kotlin.Pair(fValueOf, Color2.invoke(Color2.copy(0.45f, j)));
                    Float fValueOf2 = Float.valueOf(1.0f);
                    long j2 = Color2.White;
                    gradientStopArr[1] = new kotlin.Pair(fValueOf2, Color2.invoke(j2));
                    // Emitted after the image inside the same box, so it is drawn on top of the
                    // poster.
                    AlignmentHelper.Box(BackgroundModifiers.backgroundBrush(modifierSizeGradient, GradientKt.linearGradient(gradientStopArr), null, 6), $composer2, 6);
                    boolean z = this.$showScore;
                    BoxScopeImpl boxScopeInstance = BoxScopeImpl.Instance;
                    // The badge needs showScore true and a non-null score whose intValue is above
                    // 0; otherwise an empty group with its own key is opened, so both outcomes
                    // leave a group at this position.
                    if (z && animeItem.getMalScore() != null && animeItem.getMalScore().intValue() > 0) {
                        $composer2.startReplaceableGroup(875314870);
                        // Badge pinned to the top end of the poster box, padded by 6, with a
                        // 0.7-alpha background rounded by 999 and inner padding of 7 by 2.
                        androidx.compose.ui.Modifier modifierPaddingWithInset = PaddingModifiers.paddingWithInset(BackgroundModifiers.background(PaddingModifiers.padding(boxScopeInstance.align(ModifierCompanion.Default, Alignments.TopEnd), 6), Color2.copy(0.7f, j), DensityKt.dp(999)), 7, 2);
                        androidx.compose.ui.layout.MeasurePolicy boxLayoutStateRememberBoxMeasurePolicy2 = AlignmentHelper.rememberBoxMeasurePolicy(alignmentPair, false);
                        int iRotateLeft3 = Long.hashCode($composer2.getCompositeKeyHashCode());
                        CompositionLocalMap compositionLocalMap3 = $composer2.getCurrentCompositionLocalMap();
                        androidx.compose.ui.Modifier modifierMaterialize3 = ModifierMaterializer.materialize($composer2, modifierPaddingWithInset);
                        $composer2.startNode();
                        if ($composer2.getInserting()) {
                            $composer2.createNode(columnStyle);
                        } else {
                            $composer2.useNode();
                        }
                        ComposerOps.set($composer2, boxLayoutStateRememberBoxMeasurePolicy2, composeNodeSetter);
                        ComposerOps.set($composer2, compositionLocalMap3, composeNodeSetter2);
                        BuilderUtil.updateComposeNode(iRotateLeft3, $composer2, composeNodeSetter3, $composer2, composeFlag);
                        ComposerOps.set($composer2, modifierMaterialize3, composeNodeSetter4);
                        // The score is formatted with one decimal place in the default locale, so
                        // 8.27 shows as 8.3, or 8,3 where the locale uses a comma.
                        Text.Text(String.format("%.1f", Arrays.copyOf(new Object[]{animeItem.getMalScore()}, 1)), null, Color2.Unset, ResultKt2.sp(11), FontFamilies.Default, null, 0L, null, null, 0L, 0, false, 0, 0, null, $composer2, 200064, 0, 131026);
                        // The badge node closes before its group, keeping node and group nesting
                        // in order.
                        $composer2.endNode();
                        $composer2.endReplaceGroup();
                    } else {
                        $composer2.startReplaceableGroup(876023127);
                        $composer2.endReplaceGroup();
                    }
                    String status = animeItem.getStatus();
                    // A null or blank status shows no label but still opens and closes a keyed
                    // empty group.
                    if (status == null || StringUtils.isBlank(status)) {
                        $composer2.startReplaceableGroup(876878231);
                        $composer2.endReplaceGroup();
                    } else {
                        $composer2.startReplaceableGroup(876142105);
                        // Only the statuses Ongoing and Airing show the label, and both show the
                        // same text ONGOING; any other value, such as Finished, opens an empty
                        // inner group.
                        if (StringUtils.equals(animeItem.getStatus(), "Ongoing", true) || StringUtils.equals(animeItem.getStatus(), "Airing", true)) {
                            $composer2.startReplaceableGroup(876309598);
                            // Label pinned to the bottom start of the poster box, padded by 6, on
                            // the accent colour rounded by 3, with inner padding of 5 by 1.
                            androidx.compose.ui.Modifier modifierPaddingWithInset2 = PaddingModifiers.paddingWithInset(BackgroundModifiers.background(PaddingModifiers.padding(boxScopeInstance.align(ModifierCompanion.Default, Alignments.BottomStart), 6), ColorTokens.getAccent(), DensityKt.dp(3)), 5, 1);
                            androidx.compose.ui.layout.MeasurePolicy boxLayoutStateRememberBoxMeasurePolicy3 = AlignmentHelper.rememberBoxMeasurePolicy(alignmentPair, false);
                            int iRotateLeft4 = Long.hashCode($composer2.getCompositeKeyHashCode());
                            CompositionLocalMap compositionLocalMap4 = $composer2.getCurrentCompositionLocalMap();
                            androidx.compose.ui.Modifier modifierMaterialize4 = ModifierMaterializer.materialize($composer2, modifierPaddingWithInset2);
                            $composer2.startNode();
                            if ($composer2.getInserting()) {
                                $composer2.createNode(columnStyle);
                            } else {
                                $composer2.useNode();
                            }
                            ComposerOps.set($composer2, boxLayoutStateRememberBoxMeasurePolicy3, composeNodeSetter);
                            ComposerOps.set($composer2, compositionLocalMap4, composeNodeSetter2);
                            BuilderUtil.updateComposeNode(iRotateLeft4, $composer2, composeNodeSetter3, $composer2, composeFlag);
                            ComposerOps.set($composer2, modifierMaterialize4, composeNodeSetter4);
                            Text.Text("ONGOING", null, Color2.Unset, ResultKt2.sp(9), FontFamilies.Default, null, 0L, null, null, 0L, 0, false, 0, 0, null, $composer2, 200070, 0, 131026);
                            $composer2.endNode();
                            $composer2.endReplaceGroup();
                        } else {
                            $composer2.startReplaceableGroup(876856407);
                            $composer2.endReplaceGroup();
                        }
                        // Closes the outer status group after its inner group, matching the open
                        // for a non-blank status.
                        $composer2.endReplaceGroup();
                    }
                    // Closes the poster box, so the spacer and caption below become children of
                    // the outer clickable node.
                    $composer2.endNode();
                    // A 7-sized spacer separates the poster box from the caption.
                    androidx.compose.ui.Modifier modifierSize = SizeModifiers.size(ModifierCompanion.Default, 7);
                    PaddingModifiers.Spacer($composer2, modifierSize);
                    String itemTitle = AnimeTitleKt.itemTitle(animeItem, $composer2);
                    long text = ColorTokens.getText();
                    long j3 = ResultKt2.sp(12.5d);
                    // Caption in the text colour token, semi-bold at size 12.5.
                    Text.Text(itemTitle, null, text, j3, FontFamilies.SemiBold, null, 0L, null, null, ResultKt2.sp(15), 2, false, 2, 0, null, $composer2, 199680, 3126, 119762);
                    // Closes the outer clickable node and then the cell group, in reverse order of
                    // how they were opened.
                    $composer2.endNode();
                    $composer2.endReplaceGroup();
                } else {
                    // Nothing relevant changed, so the composer keeps what this cell emitted last
                    // time.
                    Composer composer2 = $composer2;
                    composer2.skipToGroupEnd();
                }
                return Unit2.Unit;
            // Variant 1: a 155-wide AnimeCard with its fourth argument true and click code 10.
            case 1:
                LazyItemScope $this$HorizontalColumn2 = (LazyItemScope) $this$Column;
                int i3 = ((Number) idx).intValue();
                Composer $composer3 = (Composer) $composer;
                int i4 = ((Number) $dirty).intValue();
                byte b2 = 2;
                // Same mask widening and skip test as variant 0.
                if ((i4 & 6) == 0) {
                    if ($composer3.changed($this$HorizontalColumn2)) {
                        b2 = 4;
                    }
                    i4 |= b2;
                }
                if ((i4 & 48) == 0) {
                    i4 |= $composer3.changed(i3) ? 32 : 16;
                }
                if ($composer3.shouldExecute((i4 & 147) != 146, i4 & 1)) {
                    AnimeItem animeItem3 = (AnimeItem) this.$items.get(i3);
                    $composer3.startReplaceableGroup(-115364975);
                    androidx.compose.ui.Modifier modifierWidth = SizeModifiers.width(ModifierCompanion.Default, 155);
                    Function1 function122 = this.$onItemClick;
                    boolean zChanged2 = $composer3.changed(function122) | $composer3.changedInstance(animeItem3);
                    Object rememberedValue2 = $composer3.rememberedValue();
                    if (zChanged2 || rememberedValue2 == ComposeEmptyHolder.Empty) {
                        rememberedValue2 = new AnimeItemClickAction(function122, animeItem3, 10);
                        $composer3.updateRememberedValue(rememberedValue2);
                    }
                    // The trailing masks 3120 and 52 differ from the 48 and 60 used by the other
                    // card variants; 52 lacks bit 8 of 60, which lines up with the fourth argument
                    // being passed as true only here.
                    AnimeComposablesKt.AnimeCard(animeItem3, modifierWidth, null, true, false, false, this.$showScore, (kotlin.jvm.functions.Function0) rememberedValue2, $composer3, 3120, 52);
                    $composer3.endReplaceGroup();
                } else {
                    $composer3.skipToGroupEnd();
                }
                return Unit2.Unit;
            // Variant 2: the same 155 width as variant 1, but with the fourth argument false and
            // click code 11.
            case 2:
                LazyItemScope $this$HorizontalColumn3 = (LazyItemScope) $this$Column;
                int i5 = ((Number) idx).intValue();
                Composer $composer4 = (Composer) $composer;
                int i6 = ((Number) $dirty).intValue();
                byte b3 = 2;
                if ((i6 & 6) == 0) {
                    if ($composer4.changed($this$HorizontalColumn3)) {
                        b3 = 4;
                    }
                    i6 |= b3;
                }
                if ((i6 & 48) == 0) {
                    i6 |= $composer4.changed(i5) ? 32 : 16;
                }
                if ($composer4.shouldExecute((i6 & 147) != 146, i6 & 1)) {
                    AnimeItem animeItem4 = (AnimeItem) this.$items.get(i5);
                    $composer4.startReplaceableGroup(-475826422);
                    androidx.compose.ui.Modifier modifierWidth2 = SizeModifiers.width(ModifierCompanion.Default, 155);
                    Function1 function123 = this.$onItemClick;
                    boolean zChanged3 = $composer4.changed(function123) | $composer4.changedInstance(animeItem4);
                    Object rememberedValue3 = $composer4.rememberedValue();
                    if (zChanged3 || rememberedValue3 == ComposeEmptyHolder.Empty) {
                        rememberedValue3 = new AnimeItemClickAction(function123, animeItem4, 11);
                        $composer4.updateRememberedValue(rememberedValue3);
                    }
                    AnimeComposablesKt.AnimeCard(animeItem4, modifierWidth2, null, false, false, false, this.$showScore, (kotlin.jvm.functions.Function0) rememberedValue3, $composer4, 48, 60);
                    $composer4.endReplaceGroup();
                } else {
                    $composer4.skipToGroupEnd();
                }
                return Unit2.Unit;
            // Any other variant gives a 140-wide card with click code 9; the scope is cast the
            // same way despite its different name.
            default:
                LazyItemScope $this$AnimatedColumn = (LazyItemScope) $this$Column;
                int i7 = ((Number) idx).intValue();
                Composer $composer5 = (Composer) $composer;
                int i8 = ((Number) $dirty).intValue();
                byte b4 = 2;
                if ((i8 & 6) == 0) {
                    if ($composer5.changed($this$AnimatedColumn)) {
                        b4 = 4;
                    }
                    i8 |= b4;
                }
                if ((i8 & 48) == 0) {
                    i8 |= $composer5.changed(i7) ? 32 : 16;
                }
                if ($composer5.shouldExecute((i8 & 147) != 146, i8 & 1)) {
                    AnimeItem animeItem5 = (AnimeItem) this.$items.get(i7);
                    $composer5.startReplaceableGroup(245093000);
                    androidx.compose.ui.Modifier modifierWidth3 = SizeModifiers.width(ModifierCompanion.Default, 140);
                    Function1 function124 = this.$onItemClick;
                    boolean zChanged4 = $composer5.changed(function124) | $composer5.changedInstance(animeItem5);
                    Object rememberedValue4 = $composer5.rememberedValue();
                    if (zChanged4 || rememberedValue4 == ComposeEmptyHolder.Empty) {
                        rememberedValue4 = new AnimeItemClickAction(function124, animeItem5, 9);
                        $composer5.updateRememberedValue(rememberedValue4);
                    }
                    AnimeComposablesKt.AnimeCard(animeItem5, modifierWidth3, null, false, false, false, this.$showScore, (kotlin.jvm.functions.Function0) rememberedValue4, $composer5, 48, 60);
                    $composer5.endReplaceGroup();
                } else {
                    $composer5.skipToGroupEnd();
                }
                return Unit2.Unit;
        }
    }

    /**
     * Fixes variant 0, the hand-built poster cell, and takes the same list, callback and flag.
     */
    public AnimeRowItemContent(List items, Function1 function12, boolean z) {
        this.variant = 0;
        this.$items = items;
        this.$onItemClick = function12;
        this.$showScore = z;
    }
}
