/*
 * Function2 composable content that takes a Composer and a changed-flags integer; kind selects one
 * of three bodies, all using the two held MutableState fields. Kind 0 lays out a box with an
 * optional icon and a label taken from queryState, then fallbackState, then the empty string. Kind
 * 1 treats queryState as a Boolean sort flag and builds a bordered, rounded column with two
 * clickable rows, each backed by a remembered StateToggleAction and showing an arrow icon when the
 * flag matches that row. Any other kind shows a remembered clear button only when queryState holds
 * a non-empty String. Every body returns Unit2.
 */
package app.ui5;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import app.callbacks.Callback;
import app.compose.ButtonComposable;
import app.compose.Icon;
import app.compose.IconView;
import app.compose.Text;
import app.extensions.ScreenContent;
import app.graphics.AlignmentVertical;
import app.graphics.Color2;
import app.graphics.ColorPalette;
import app.home.StateToggleAction;
import app.icons.IconFactory;
import app.settings.SetStateAction;
import app.snapshot.ComposeEmptyHolder;
import app.snapshot.ComposerOps;
import app.theme.ColorTokens;
import app.ui.background.BackgroundModifiers;
import androidx.compose.ui.layout.*;
import app.ui.builder.BuilderUtil;
import app.ui.draw.ClipModifiers;
import app.ui.lambda.ComposableLambda;
import app.ui.layout.AlignmentHelper;
import app.ui.layout.AlignmentHolder;
import app.ui.layout.BoxAlignmentHelper;
import app.ui.layout.ColumnMeasurePolicy;
import app.ui.layout.ConstraintsCache;
import androidx.compose.ui.layout.MeasurePolicy;
import app.ui.layout.PaddingModifiers;
import app.ui.layout.RowSpacing;
import app.ui.layout.SizeModifiers;
import app.ui.modifier.Alignment;
import app.ui.modifier.Alignment3;
import app.ui.modifier.BoxAlignment;
import app.ui.modifier.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import app.ui.modifier.ModifierCompanion;
import kotlin.jvm.functions.*;
import app.ui.node.ComposeFlag;
import app.ui.node.ComposeKeys;
import kotlin.jvm.functions.*;
import app.ui.node.LayoutNodeCompanion;
import app.ui.shape.RoundedShapes;
import app.util.ResultKt2;
import app.util.Unit2;
import kotlin.jvm.functions.Function2;

public final class SortFilterContent implements Function2 {
    public final int kind;
    /**
     * Its type depends on kind: a nullable String label for kind 0, a Boolean sort flag for kind
     * 1, and a String that the other kinds test for length.
     */
    public final MutableState queryState;
    /**
     * Used as the second label source for kind 0, as the other state given to both
     * StateToggleActions for kind 1, and as the state handed to the clear button's ScreenContent
     * and SetStateAction for the other kinds.
     */
    public final MutableState fallbackState;

    public SortFilterContent(MutableState queryState, MutableState fallbackState, int kind) {
        this.kind = kind;
        this.queryState = queryState;
        this.fallbackState = fallbackState;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) o;
                int intValue = (Integer) o2;
                // The body runs or is skipped based on the changed flags: shouldExecute gets true
                // unless the low two bits equal 2, plus bit 0. For example, 2 gives false and 0,
                // and 3 gives true and 1. When it is skipped, the else branch calls
                // skipCurrentGroup instead of emitting anything.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    MeasurePolicy measPolicy0 = BoxAlignmentHelper.rememberBox(AlignmentHolder.size(12), Alignment.center, composer, 54);
                    // The key hash, current composition locals and materialized modifier are
                    // captured before startNode because the setters write them into the node right
                    // after it is created or kept.
                    int keyHash0 = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap currentLocals0 = composer.getCurrentCompositionLocalMap();
                    androidx.compose.ui.Modifier companion = ModifierCompanion.companion;
                    Modifier materialized0 = ComposedModifierKt.materialize(composer, companion);
                    LayoutNodeCompanion.companion.getClass();
                    kotlin.jvm.functions.Function0 nodeFactory = ComposeKeys.constructor;
                    // A node is created with the factory only while the composer is inserting;
                    // otherwise skipToGroupEnd is called instead. In both paths, the setter calls
                    // that follow are applied.
                    composer.startNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    ComposerOps.set(composer, measPolicy0, ComposeKeys.setMeasurePolicy);
                    ComposerOps.set(composer, currentLocals0, ComposeKeys.setLocalMap);
                    ComposerOps.setInt(composer, keyHash0, ComposeKeys.setCompositeKeyHash);
                    ComposerOps.setFlag(composer, ComposeKeys.setFlag);
                    ComposerOps.set(composer, materialized0, ComposeKeys.setModifier);
                    State query = queryState;
                    // Progress indicator while no primary text is available
                    if ((String) query.getValue() == null) {
                        // Each branch opens a replaceable group with its own key, so switching
                        // between a null and a non-null label swaps groups rather than reusing the
                        // icon's slots.
                        composer.startReplaceableGroup(409464225);
                        IconView.label(2, 0, 390, 24, ColorTokens.getText(), 0L, composer, SizeModifiers.size(companion, 22));
                        composer.endReplaceGroup();
                    } else {
                        // The empty group keeps the group structure balanced when no icon is
                        // shown.
                        composer.startReplaceableGroup(409689781);
                        composer.endReplaceGroup();
                    }
                    // Fallback chain for the label: queryState when non-null, otherwise
                    // fallbackState, otherwise the empty string. For example, null and "abc" show
                    // "abc", while null and null show an empty text.
                    String label = (String) query.getValue();
                    if (label == null) {
                        label = (String) fallbackState.getValue();
                        if (label == null) {
                            label = "";
                        }
                    }
                    // The text call is made whichever label source won, so the box always holds a
                    // text node after the optional icon.
                    Text.text(label, null, ColorTokens.getTextMuted(), ResultKt2.dp(13), null, null, 0L, null, null, ResultKt2.dp(18), 0,
                            false, 0, 0, null, composer, 3072, 6, 130034);
                    // Closes the box node opened by startNode; each startNode in this class is
                    // matched by a closing call before the case returns.
                    composer.endNode();
                } else {
                    composer.skipCurrentGroup();
                }
                return Unit2.INSTANCE;
            }
            case 1: {
                Composer composer5 = (Composer) o;
                int intValue = (Integer) o2;
                if (composer5.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    androidx.compose.ui.Modifier companion = ModifierCompanion.companion;
                    // The container modifier chain is applied in order: padding with 48 as its
                    // second value, height 180, clip to a 12-radius rounded shape, surface
                    // background, a border 1 wide at 0.05 alpha of the icon tint, then symmetric
                    // padding of 8. Because padding comes first in the chain, it lies outside the
                    // clipped and bordered area.
                    Modifier sized = SizeModifiers.height(PaddingModifiers.paddingWithDefaults(companion, 0.0F, 48, 0.0F, 0.0F, 13), 180);
                    // Also passed as the second padding value of both clickable rows, so changing
                    // it changes both the corner radius and the row padding.
                    float cornerRadius = 12;
                    Modifier clipped = ClipModifiers.clip(sized, RoundedShapes.rounded(cornerRadius));
                    long background = ColorTokens.getSurface();
                    AlignmentVertical shape0 = ColorPalette.alignmentVertical;
                    Modifier withBackground = BackgroundModifiers.background(clipped, background, shape0);
                    // Also used as the height of the divider between the two rows.
                    float borderWidth = 1;
                    // Tints both arrow icons and, at 0.05 alpha, colors the container border.
                    long iconTint = Color2.value;
                    Modifier container = PaddingModifiers.symmetricPaddingWithDefaults(
                            BackgroundModifiers.border(withBackground, borderWidth, Color2.withAlpha(0.05F, iconTint), RoundedShapes.rounded(cornerRadius)),
                            0.0F, 8, 1);
                    ColumnMeasurePolicy measPolicy1 = ConstraintsCache.rememberConstraints(AlignmentHolder.topStart, Alignment.start, composer5, 0);
                    int keyHash1 = Long.hashCode(composer5.getCompositeKeyHashCode());
                    CompositionLocalMap currentLocals1 = composer5.getCurrentCompositionLocalMap();
                    Modifier materialized1 = ComposedModifierKt.materialize(composer5, container);
                    LayoutNodeCompanion.companion.getClass();
                    // The same node factory and setter references are held in locals and reused
                    // for all five nodes that this case emits.
                    kotlin.jvm.functions.Function0 nodeFactory = ComposeKeys.constructor;
                    composer5.startNode();
                    if (composer5.getInserting()) {
                        composer5.createNode(nodeFactory);
                    } else {
                        composer5.skipToGroupEnd();
                    }
                    kotlin.jvm.functions.Function2 setMeasurePolicy = ComposeKeys.setMeasurePolicy;
                    ComposerOps.set(composer5, measPolicy1, setMeasurePolicy);
                    kotlin.jvm.functions.Function2 setLocalMap = ComposeKeys.setLocalMap;
                    ComposerOps.set(composer5, currentLocals1, setLocalMap);
                    Integer boxedKeyHash = keyHash1;
                    kotlin.jvm.functions.Function2 setKeyHash = ComposeKeys.setCompositeKeyHash;
                    ComposerOps.setInt(composer5, boxedKeyHash, setKeyHash);
                    ComposeFlag setFlag = ComposeKeys.setFlag;
                    ComposerOps.setFlag(composer5, setFlag);
                    kotlin.jvm.functions.Function2 setModifier = ComposeKeys.setModifier;
                    ComposerOps.set(composer5, materialized1, setModifier);

                    // "Oldest First" option
                    Modifier oldestRow = SizeModifiers.fillMaxWidth(companion, 1.0F);
                    // The click action is remembered: it is built only when the slot still holds
                    // the EMPTY marker, which happens on first composition, and the stored
                    // instance is returned afterwards. Because no key is checked, the stored
                    // action keeps the states it was built with for as long as the slot lives.
                    Object oldestAction = composer5.rememberedValue();
                    MutableState sortState = queryState;
                    MutableState otherState = fallbackState;
                    Object marker = ComposeEmptyHolder.EMPTY;
                    if (oldestAction == marker) {
                        // This row uses StateToggleAction kind 1 and the newest row uses kind 2;
                        // both receive the sort state and the other state.
                        oldestAction = new StateToggleAction(sortState, otherState, 1);
                        composer5.updateRememberedValue(oldestAction);
                    }
                    Modifier oldestClickable = BackgroundModifiers.clickable(oldestRow, false, null, (kotlin.jvm.functions.Function0) oldestAction, 15);
                    float iconSize = 16;
                    Modifier oldestPadded = PaddingModifiers.symmetricPadding(oldestClickable, iconSize, cornerRadius);
                    BoxAlignment centerStart = Alignment.centerStart;
                    // This box measure policy is built again on each composition instead of being
                    // remembered.
                    androidx.compose.ui.layout.MeasurePolicy boxState0 = AlignmentHelper.measure(centerStart, false);
                    int keyHash2 = Long.hashCode(composer5.getCompositeKeyHashCode());
                    CompositionLocalMap currentLocals2 = composer5.getCurrentCompositionLocalMap();
                    Modifier materialized2 = ComposedModifierKt.materialize(composer5, oldestPadded);
                    composer5.startNode();
                    if (composer5.getInserting()) {
                        composer5.createNode(nodeFactory);
                    } else {
                        composer5.skipToGroupEnd();
                    }
                    ComposerOps.set(composer5, boxState0, setMeasurePolicy);
                    ComposerOps.set(composer5, currentLocals2, setLocalMap);
                    // BuilderUtil.updateNode combines the key-hash and flag setters that are
                    // applied separately for the container.
                    BuilderUtil.updateNode(keyHash2, composer5, setKeyHash, composer5, setFlag);
                    ComposerOps.set(composer5, materialized2, setModifier);
                    Modifier oldestContent = SizeModifiers.fillMaxWidth(companion, 1.0F);
                    RowSpacing spaceBetween = AlignmentHolder.spaceBetween;
                    Alignment3 centerVertically = Alignment.center;
                    // The inner row's remembered measure policy, built from spaceBetween and
                    // center alignment, holds the label and the optional icon.
                    MeasurePolicy measPolicy2 = BoxAlignmentHelper.rememberBox(spaceBetween, centerVertically, composer5, 54);
                    int keyHash3 = Long.hashCode(composer5.getCompositeKeyHashCode());
                    CompositionLocalMap currentLocals3 = composer5.getCurrentCompositionLocalMap();
                    Modifier materialized3 = ComposedModifierKt.materialize(composer5, oldestContent);
                    composer5.startNode();
                    if (composer5.getInserting()) {
                        composer5.createNode(nodeFactory);
                    } else {
                        composer5.skipToGroupEnd();
                    }
                    ComposerOps.set(composer5, measPolicy2, setMeasurePolicy);
                    ComposerOps.set(composer5, currentLocals3, setLocalMap);
                    BuilderUtil.updateNode(keyHash3, composer5, setKeyHash, composer5, setFlag);
                    ComposerOps.set(composer5, materialized3, setModifier);
                    Text.text("Oldest First", null, ColorTokens.getText(), ResultKt2.dp(14), null, null, 0L, null, null, 0L, 0, false,
                            0, 0, null, composer5, 3078, 0, 131058);
                    // The arrow appears on Oldest First when the sort flag is true and on Newest
                    // First when it is false, so exactly one row shows it in a given composition.
                    // A null in queryState would fail this unboxing.
                    if ((Boolean) sortState.getValue()) {
                        composer5.startReplaceableGroup(-1164221469);
                        Icon.icon(IconFactory.arrowDown(), null, SizeModifiers.size(companion, iconSize), iconTint, composer5, 3504, 0);
                        composer5.endReplaceGroup();
                    } else {
                        composer5.startReplaceableGroup(-1163777611);
                        composer5.endReplaceGroup();
                    }
                    // These two endNode calls close the inner row and then the clickable box of
                    // the first option, which leaves the container open for the divider and the
                    // second option.
                    composer5.endNode();
                    composer5.endNode();

                    // Divider between the options
                    AlignmentHelper.box(BackgroundModifiers.background(SizeModifiers.height(SizeModifiers.fillMaxWidth(companion, 1.0F), borderWidth), ColorTokens.getBorder(), shape0), composer5, 0);

                    // "Newest First" option
                    Modifier newestRow = SizeModifiers.fillMaxWidth(companion, 1.0F);
                    // Same remember pattern as the first row but in its own slot, so each row
                    // keeps its own action instance.
                    Object newestAction = composer5.rememberedValue();
                    if (newestAction == marker) {
                        newestAction = new StateToggleAction(sortState, otherState, 2);
                        composer5.updateRememberedValue(newestAction);
                    }
                    Modifier newestPadded = PaddingModifiers.symmetricPadding(BackgroundModifiers.clickable(newestRow, false, null, (kotlin.jvm.functions.Function0) newestAction, 15), iconSize, cornerRadius);
                    androidx.compose.ui.layout.MeasurePolicy boxState1 = AlignmentHelper.measure(centerStart, false);
                    int keyHash4 = Long.hashCode(composer5.getCompositeKeyHashCode());
                    CompositionLocalMap currentLocals4 = composer5.getCurrentCompositionLocalMap();
                    Modifier materialized4 = ComposedModifierKt.materialize(composer5, newestPadded);
                    composer5.startNode();
                    if (composer5.getInserting()) {
                        composer5.createNode(nodeFactory);
                    } else {
                        composer5.skipToGroupEnd();
                    }
                    ComposerOps.set(composer5, boxState1, setMeasurePolicy);
                    ComposerOps.set(composer5, currentLocals4, setLocalMap);
                    BuilderUtil.updateNode(keyHash4, composer5, setKeyHash, composer5, setFlag);
                    ComposerOps.set(composer5, materialized4, setModifier);
                    Modifier newestContent = SizeModifiers.fillMaxWidth(companion, 1.0F);
                    MeasurePolicy measPolicy5 = BoxAlignmentHelper.rememberBox(spaceBetween, centerVertically, composer5, 54);
                    int keyHash5 = Long.hashCode(composer5.getCompositeKeyHashCode());
                    CompositionLocalMap currentLocals5 = composer5.getCurrentCompositionLocalMap();
                    Modifier materialized5 = ComposedModifierKt.materialize(composer5, newestContent);
                    composer5.startNode();
                    if (composer5.getInserting()) {
                        composer5.createNode(nodeFactory);
                    } else {
                        composer5.skipToGroupEnd();
                    }
                    ComposerOps.set(composer5, measPolicy5, setMeasurePolicy);
                    ComposerOps.set(composer5, currentLocals5, setLocalMap);
                    BuilderUtil.updateNode(keyHash5, composer5, setKeyHash, composer5, setFlag);
                    ComposerOps.set(composer5, materialized5, setModifier);
                    Text.text("Newest First", null, ColorTokens.getText(), ResultKt2.dp(14), null, null, 0L, null, null, 0L, 0, false,
                            0, 0, null, composer5, 3078, 0, 131058);
                    if (!(Boolean) sortState.getValue()) {
                        composer5.startReplaceableGroup(136127947);
                        Icon.icon(IconFactory.arrowDown(), null, SizeModifiers.size(companion, iconSize), iconTint, composer5, 3504, 0);
                        composer5.endReplaceGroup();
                    } else {
                        composer5.startReplaceableGroup(136571805);
                        composer5.endReplaceGroup();
                    }
                    // Three nodes are still open at this point: the container, the second
                    // clickable box and its inner row. This is the last call before the case
                    // returns.
                    BuilderUtil.endNode(composer5, true, true, true);
                } else {
                    composer5.skipCurrentGroup();
                }
                return Unit2.INSTANCE;
            }
            default: {
                Composer composer11 = (Composer) o;
                int intValue = (Integer) o2;
                if (composer11.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // The cast and the length call need a non-null String in queryState; an empty
                    // string takes the else branch and shows nothing.
                    if (((String) queryState.getValue()).length() > 0) {
                        composer11.startReplaceableGroup(1448084815);
                        // The button's click action is remembered once, as a ScreenContent built
                        // on fallbackState, and later recompositions reuse that instance.
                        Object clearAction = composer11.rememberedValue();
                        Object marker = ComposeEmptyHolder.EMPTY;
                        MutableState fallbackState1 = fallbackState;
                        if (clearAction == marker) {
                            clearAction = new ScreenContent(fallbackState1, 21);
                            composer11.updateRememberedValue(clearAction);
                        }
                        // The button content is a composableLambda wrapping a SetStateAction on
                        // the same fallbackState, so both the click action and the content refer
                        // to fallbackState, while queryState decides visibility.
                        ButtonComposable.button((kotlin.jvm.functions.Function0) clearAction, null, false, null,
                                ComposableLambda.composableLambda(637778017, new SetStateAction(fallbackState1, 18), composer11), composer11,
                                196614, 30);
                        composer11.endReplaceGroup();
                    } else {
                        // The empty group keeps the group structure consistent while the button is
                        // hidden.
                        composer11.startReplaceableGroup(1448540329);
                        composer11.endReplaceGroup();
                    }
                } else {
                    composer11.skipCurrentGroup();
                }
                return Unit2.INSTANCE;
            }
        }
    }
}
