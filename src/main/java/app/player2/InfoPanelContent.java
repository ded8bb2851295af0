/*
 * Composable body that draws a full-width bar: a padded box, optionally filled with the theme's
 * primary colour, holding a leading button, then the title text or an empty weighted gap, then
 * optional buttons and a trailing cast button. invoke either draws everything in one pass or, when
 * the change flags allow, skips to the group end. hideSubtitle controls two separate sections, and
 * the left button also needs both theme and onLeft. stateA, stateB and sheetState are only handed
 * on to the callback and content built here.
 */
package app.player2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import java.util.WeakHashMap;

import actions.StateCallback;
import callbacks.Callback;
import app.cast.AppContext;
import app.cast.CastState;
import chat.ChatAnswerPart;
import core.Unit2;
import app.graphics.Color2;
import helpers.ResultKt2;
import kotlin.jvm.functions.Function2;
import app.ui.layout.AlignmentHolder;
import app.ui.layout.BoxAlignmentHelper;
import androidx.compose.ui.layout.MeasurePolicy;
import app.ui.layout.PaddingModifiers;
import app.ui.layout.SizeModifiers;
import layout.ThemeHolder;
import app.ui.layout.ViewCache;
import androidx.compose.foundation.layout.*;
import kotlin.jvm.functions.Function0;
import nodes.ComposeKeys;
import nodes.LayoutNodeCompanion;
import app.ui2.MultiLambda;
import preconditions.PreconditionHelper;
import app.snapshot.ComposeEmptyHolder;
import app.snapshot.ComposerOps;
import text.FontFamilies;
import streaming.Alignment;
import streaming.AlignmentSpec;
import streaming.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import streaming.ModifierCompanion;
import app.compose.ButtonComposable;
import app.compose.Text;

public final class InfoPanelContent implements Function2 {
    public final boolean showTitle;
    public final kotlin.jvm.functions.Function0 titleProvider;
    public final String titleText;
    public final boolean hideSubtitle;
    public final kotlin.jvm.functions.Function0 iconProvider;
    public final ChatAnswerPart theme;
    public final kotlin.jvm.functions.Function0 onLeft;
    public final kotlin.jvm.functions.Function0 onRight;
    public final kotlin.jvm.functions.Function0 onCenter;
    public final MutableState stateA;
    public final MutableState stateB;
    public final CastState sheetState;

    public InfoPanelContent(boolean showTitle, kotlin.jvm.functions.Function0 titleProvider, String titleText, boolean hideSubtitle, kotlin.jvm.functions.Function0 iconProvider, ChatAnswerPart theme, kotlin.jvm.functions.Function0 onLeft, kotlin.jvm.functions.Function0 onRight, kotlin.jvm.functions.Function0 onCenter, MutableState stateA, MutableState stateB, CastState sheetState) {
        this.showTitle = showTitle;
        this.titleProvider = titleProvider;
        this.titleText = titleText;
        this.hideSubtitle = hideSubtitle;
        this.iconProvider = iconProvider;
        this.theme = theme;
        this.onLeft = onLeft;
        this.onRight = onRight;
        this.onCenter = onCenter;
        this.stateA = stateA;
        this.stateB = stateB;
        this.sheetState = sheetState;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        // Runs the body unless the low two bits of changed equal 2. Bit 0 is passed on as the
        // force flag, and the skip path is skipToGroupEnd below.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            Modifier modifier = ModifierCompanion.Default;
            float weight = 1.0f;
            Modifier fillMaxWidth = SizeModifiers.fillMaxWidth(modifier, 1.0f);
            // Each branch opens a replace group with its own key, so the slot layout differs per
            // branch. Only the modifier changes, and the group closes right after.
            if (this.showTitle) {
                composer.startReplaceGroup(-340201995);
                WeakHashMap weakHashMap = ViewCache.cache;
                modifier = PaddingModifiers.background(modifier, ThemeHolder.current(composer).primary);
            } else {
                composer.startReplaceGroup(-340200400);
            }
            composer.endReplaceGroup();
            // fillMaxWidth comes first, then the optional background, so with showTitle false the
            // chain is just full width.
            Modifier combined = fillMaxWidth.then(modifier);
            float spacing = 12;
            // Padding of 8 and 12 around the background; spacing is reused later as the title's
            // padding.
            Modifier paddingModifier = PaddingModifiers.paddingModifier(combined, 8, spacing);
            AlignmentSpec alignment = Alignment.TopStart;
            MeasurePolicy boxMeasurePolicy = BoxAlignmentHelper.boxMeasurePolicy(AlignmentHolder.Start, alignment, composer, 48);
            int hashOfInt = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier composed = ComposedModifierKt.composed(composer, paddingModifier);
            LayoutNodeCompanion.Constructor.getClass();
            kotlin.jvm.functions.Function0 columnStyle = ComposeKeys.ColumnStyleDefault;
            // The node steps must keep this order: startNode, then createNode on first composition
            // or useNode on later ones, then the setters, with endNode closing the node at the end
            // of this branch.
            composer.startNode();
            if (composer.getInserting()) {
                composer.createNode(columnStyle);
            } else {
                composer.useNode();
            }
            ComposerOps.set(composer, boxMeasurePolicy, ComposeKeys.SetMeasurePolicy);
            ComposerOps.set(composer, currentCompositionLocalMap, ComposeKeys.SetLocalMap);
            ComposerOps.updateInt(composer, hashOfInt, ComposeKeys.SetHash);
            ComposerOps.updateDefault(composer, ComposeKeys.SetDefault);
            ComposerOps.set(composer, composed, ComposeKeys.SetModifier);
            ButtonComposable.Button(this.titleProvider, null, false, null, PlayerUtils.fadeInSpec, composer, 196608, 30);
            String title = this.titleText;
            // An empty title still takes a weight-1 slot through a Spacer, so the items after it
            // get the same room with or without text.
            if (title.length() > 0) {
                composer.startReplaceGroup(1186208115);
                long textColor = Color2.Unspecified;
                long fontSize = ResultKt2.sp(16);
                androidx.compose.ui.text.font.FontWeight fontFamily = FontFamilies.Default;
                // The weight is the constant 1.0, so this check always passes and the clamp to
                // Float.MAX_VALUE leaves it at 1.0.
                if (!(1.0f > 0.0d)) {
                    PreconditionHelper.fail("invalid weight; must be greater than zero");
                }
                // The title uses a 16 sp font size, Color2.Unspecified as colour and
                // FontFamilies.Default, with spacing as its padding.
                Text.Text(title, PaddingModifiers.paddingModifierDefault(new androidx.compose.foundation.layout.LayoutWeightElement(1.0f > Float.MAX_VALUE ? Float.MAX_VALUE : weight, true), spacing, 0.0f, 2), textColor, fontSize, fontFamily, null, 0L, null, null, 0L, 2, false, 1, 0, null, composer, 200064, 3120, 120784);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1186745779);
                if (!(1.0f > 0.0d)) {
                    PreconditionHelper.fail("invalid weight; must be greater than zero");
                }
                PaddingModifiers.Spacer(composer, new androidx.compose.foundation.layout.LayoutWeightElement(1.0f > Float.MAX_VALUE ? Float.MAX_VALUE : weight, true));
                composer.endReplaceGroup();
            }
            // hide is read once and governs both the icon section here and the cast button below;
            // the onRight button between them is drawn either way.
            boolean hide = this.hideSubtitle;
            if (hide) {
                // An empty group with its own key stands in for the hidden section, keeping group
                // keys distinct per branch.
                composer.startReplaceGroup(1188987606);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1186952208);
                ButtonComposable.Button(this.iconProvider, null, false, null, PlayerUtils.fadeOutSpec, composer, 196608, 30);
                kotlin.jvm.functions.Function0 leftCallback;
                // The left button needs a non-null theme and a non-null onLeft. The assignment
                // inside the condition keeps onLeft in a local for the remember step.
                if (this.theme != null && (leftCallback = this.onLeft) != null) {
                    composer.startReplaceGroup(1187503729);
                    // The StateCallback is rebuilt only when onLeft changed or nothing is
                    // remembered yet, so recompositions with the same onLeft reuse one callback
                    // instance.
                    boolean leftChanged = composer.changed(leftCallback);
                    Object rememberedValue = composer.rememberedValue();
                    if (leftChanged || rememberedValue == ComposeEmptyHolder.Empty) {
                        rememberedValue = new StateCallback(leftCallback, this.stateA, this.stateB, 7);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    ButtonComposable.Button((kotlin.jvm.functions.Function0) rememberedValue, null, false, null, o1.j_2.c(50461270, new MultiLambda(12, this.sheetState), composer), composer, 196608, 30);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(1188953878);
                    composer.endReplaceGroup();
                }
                composer.endReplaceGroup();
            }
            ButtonComposable.Button(this.onRight, null, false, null, PlayerUtils.easingCurve0, composer, 196608, 30);
            if (hide) {
                composer.startReplaceGroup(1189708790);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1189492565);
                AppContext.CastButton(this.onCenter, null, composer, 0, 2);
                composer.endReplaceGroup();
            }
            // Closes the node opened by startNode.
            composer.endNode();
        } else {
            // When skipped, the composer keeps what this body emitted last time.
            composer.skipToGroupEnd();
        }
        return Unit2.INSTANCE;
    }
}
