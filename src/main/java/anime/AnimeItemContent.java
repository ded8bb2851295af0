/*
 * Composable lambda that, depending on `variant`, either forwards to another composable or draws
 * an item card itself. For variant 2, the card is a column holding a cover image 180 units tall
 * and full width, followed by a padded inner column with the title and a score line. Variants 0, 1
 * and the default each cast `value` to their own type and pass it with `flag` and fresh change
 * flags to a single render call. The constructor used decides the variant, so `value` must have
 * the type that variant casts to.
 */
package anime;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import com.gallavex.belvirel.data.models.BffAnimeGameItem;

import biometric.BiometricCallbackBase;

import button.ButtonColors;

import app.comments.ThresholdHolder;

import app.compose.Text;

import core.Unit2;

import font.FontFamilies;
import androidx.compose.ui.text.font.FontWeight;

import app.graphics.Color2;
import app.graphics.ColorPalette;

import image.Image;

import kotlin.jvm.functions.Function2;

import app.ui.layout.AlignmentBoxKt;
import app.ui.layout.AlignmentHolder;
import app.ui.layout.ArrangementFactory;
import app.ui.layout.ConstraintsCache;
import app.ui.layout.PaddingModifiers;
import app.ui.layout.SizeModifiers;

import kotlin.jvm.functions.*;
import node.ComposeKeys;
import node.LayoutNodeCompanion;

import panels.PanelView;

import result.ResultKt2;

import scale.ContentScale;

import app.snapshot.ComposerOps;

import state.ViewState;

import app.text.SpecialEffectsHelper;

import streaming.Alignment;
import streaming.Alignment2;
import streaming.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import streaming.ModifierCompanion;

import util.BuilderUtil;

public final class AnimeItemContent implements Function2 {
    /**
     * In variant 2 this decides whether the real score is shown; in the other variants it is
     * passed through unchanged.
     */
    public final boolean flag;
    /**
     * Payload whose type depends on `variant`: a Function2 for 0, a ViewState for 1, a
     * BffAnimeGameItem for 2, and a ButtonColors for any other value.
     */
    public final Object value;
    // Selects which composable this lambda renders
    public final int variant;

    /**
     * Always builds the item-card variant.
     */
    public AnimeItemContent(BffAnimeGameItem value, boolean flag) {
        this.variant = 2;
        this.value = value;
        this.flag = flag;
    }

    /**
     * `obj` is the Composer and `obj2` is the caller's change bits as an Integer; every branch
     * returns Unit.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        kotlin.Unit unit2 = Unit2.instance;
        switch (this.variant) {
            case 0:
                Function2 function2 = (Function2) this.value;
                Composer contentComposer = (Composer) obj;
                ((Integer) obj2).getClass();
                // The caller's bits are only cast, and getClass throws on null; a fixed flag value
                // of 1 is passed on instead of them.
                int contentFlags = ComposerOps.changedFlags(1);
                BiometricCallbackBase.content(this.flag, function2, contentComposer, contentFlags);
                return unit2;
            case 1:
                ViewState viewState = (ViewState) this.value;
                Composer stateComposer = (Composer) obj;
                ((Integer) obj2).getClass();
                int stateFlags = ComposerOps.changedFlags(1);
                PanelView.render(viewState, this.flag, stateComposer, stateFlags);
                return unit2;
            case 2:
                BffAnimeGameItem bffAnimeGameItem = (BffAnimeGameItem) this.value;
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // Content runs unless the caller's change bits say nothing changed (low two bits
                // equal 2); when skipped, skipToGroupEnd keeps the previous output.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // Outer column: cover image followed by the text column
                    ArrangementFactory arrangementFactory = AlignmentHolder.defaultArrangement;
                    Alignment2 alignment2 = Alignment.start;
                    androidx.compose.ui.layout.MeasurePolicy columnPolicy = ConstraintsCache.policy(arrangementFactory, alignment2, composer, 0);
                    // Folds the long composite key into an int, which is the form the key-hash
                    // setter takes.
                    int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                    androidx.compose.ui.Modifier modifierCompanion = ModifierCompanion.empty;
                    // Resolves composed modifiers against this composer before they are stored on
                    // the node.
                    Modifier modifier = ComposedModifierKt.materialize(composer, modifierCompanion);
                    LayoutNodeCompanion.instance.getClass();
                    kotlin.jvm.functions.Function0 columnStyle = ComposeKeys.factory;
                    // Each startNode here pairs with one of the two endNode calls below;
                    // inserting creates a fresh column node, otherwise the existing one is reused.
                    composer.startNode();
                    if (composer.getInserting()) {
                        composer.createNode(columnStyle);
                    } else {
                        composer.useNode();
                    }
                    // Attributes are written only after startNode and createNode or useNode, so
                    // they land on the node just opened.
                    ComposerOps.set(composer, columnPolicy, ComposeKeys.setMeasurePolicy);
                    ComposerOps.set(composer, localMap, ComposeKeys.setLocalMap);
                    ComposerOps.update(composer, Integer.valueOf(keyHash), ComposeKeys.setKeyHash);
                    ComposerOps.apply(composer, ComposeKeys.keyApplier);
                    ComposerOps.set(composer, modifier, ComposeKeys.setModifier);
                    // Full-fraction width with a fixed height of 180 makes the cover span the
                    // card; the title is passed alongside the URL.
                    Image.load(bffAnimeGameItem.getImageUrl(), bffAnimeGameItem.getTitle(), SizeModifiers.height(SizeModifiers.fillFraction(modifierCompanion, 1.0f), 180), ContentScale.defaultScale, composer, 1573248, 1976);
                    // Inner column: title and score
                    Modifier paddedModifier = PaddingModifiers.padding(modifierCompanion, 9);
                    // spaced(4) puts 4 units between the title and the score.
                    androidx.compose.ui.layout.MeasurePolicy contentPolicy = ConstraintsCache.policy(AlignmentHolder.spaced(4), alignment2, composer, 6);
                    int contentKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap contentLocalMap = composer.getCurrentCompositionLocalMap();
                    Modifier contentModifier = ComposedModifierKt.materialize(composer, paddedModifier);
                    composer.startNode();
                    if (composer.getInserting()) {
                        composer.createNode(columnStyle);
                    } else {
                        composer.useNode();
                    }
                    ComposerOps.set(composer, contentPolicy, ComposeKeys.setMeasurePolicy);
                    ComposerOps.set(composer, contentLocalMap, ComposeKeys.setLocalMap);
                    // Does the same key-hash update and apply steps that the outer column does in
                    // two separate calls.
                    BuilderUtil.applyKeyHash(contentKeyHash, composer, ComposeKeys.setKeyHash, composer, ComposeKeys.keyApplier);
                    ComposerOps.set(composer, contentModifier, ComposeKeys.setModifier);
                    String title = bffAnimeGameItem.getTitle();
                    long titleColor = Color2.text;
                    FontWeight fontFamilies = FontFamilies.strong;
                    Text.render(title, null, titleColor, ResultKt2.sp(13), fontFamilies, null, 0L, null, null, 0L, 2, false, 2, 0, null, composer, 200064, 3120, 120786);
                    // With `flag` false the score is hidden behind the fixed text "Score ??";
                    // otherwise the text is built by concatWithInt from the score and the "Score "
                    // and "%" pieces.
                    String scoreText = this.flag ? SpecialEffectsHelper.concatWithInt(bffAnimeGameItem.getScore(), "Score ", "%") : "Score ??";
                    // A fixed ARGB constant, so the score colour does not follow `Color2.text`
                    // like the title does.
                    long scoreColor = ColorPalette.fromArgb(4294955366L);
                    long scoreSize = ResultKt2.sp(13);
                    Text.render(scoreText, null, scoreColor, scoreSize, fontFamilies, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 200064, 0, 131026);
                    // Closes the inner column first and then the outer one, in the reverse order
                    // of the two startNode calls.
                    composer.endNode();
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return unit2;
            default:
                ButtonColors buttonColors = (ButtonColors) this.value;
                Composer buttonComposer = (Composer) obj;
                ((Integer) obj2).getClass();
                // This branch passes 49 as its flags, where the other forwarding branches pass 1.
                int buttonFlags = ComposerOps.changedFlags(49);
                ThresholdHolder.show(this.flag, buttonColors, buttonComposer, buttonFlags);
                return unit2;
        }
    }

    /**
     * Builds the variant that renders a ViewState.
     */
    public AnimeItemContent(ViewState value, boolean flag, int i) {
        this.variant = 1;
        this.value = value;
        this.flag = flag;
    }

    /**
     * The caller picks the variant, while `value` is always a Function2, which is the type variant
     * 0 casts to.
     */
    public AnimeItemContent(boolean flag, Function2 function, int i, int variant) {
        this.variant = variant;
        this.flag = flag;
        this.value = function;
    }
}
