/*
 * Puts many small bodies behind one two-argument function and picks one by $id. Ids 0–20 and 27–28
 * each draw one Compose element after a skip check on the Integer flags; for id 9 that element is
 * a layout node holding several texts. Ids 21–23 call a composable again with new changed flags.
 * Ids 24–26 are fold steps over ContextElement values that count, pick or record JobNode elements.
 * Any other id reads a HomeDisplay state. The only state is the final $id, so each instance always
 * runs the same branch.
 */
package app.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import app.compose.Icon;
import app.compose.Text;
import app.graphics.ColorPalette;
import app.snapshot.ComposerOps;
import app.theme.ColorTokens;
import app.ui.layout.AlignmentBoxKt;
import app.ui.layout.AlignmentHolder;
import app.ui.layout.ConstraintsCache;
import app.ui.layout.PaddingModifiers;
import app.ui.layout.SizeModifiers;
import biometric.BiometricCallbackBase;
import context.ContextElement;
import display.HomeDisplay;
import filters.FilterSets;
import fonts.FontFamilies;
import frames.ContextFrame;
import iconkit.IconFactory;
import icons.MoveDownIcon;
import icons.MoveUpIcon;
import jobs.JobNode;
import lang.Unit2;
import kotlin.jvm.functions.*;
import node.ComposeKeys;
import node.LayoutNodeCompanion;
import reflect.FrameFactory;
import saving.SaveScope;
import streaming.Alignment;
import streaming.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import streaming.ModifierCompanion;
import units.ResultKt2;
import androidx.compose.ui.graphics.vector.*;

import java.util.List;

import kotlin.jvm.functions.Function2;

/**
 * The types invoke expects depend on the branch. Passing a Composer to a fold id, or a
 * ContextElement to a drawing id, fails with ClassCastException.
 */
public final class LambdaDispatcher implements Function2 {
    /**
     * Selects the branch in invoke. Values 0–28 have their own cases, and every other value,
     * negatives included, goes to the default branch.
     */
    public final int $id;

    public LambdaDispatcher(int i) {
        this.$id = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Starts as the first argument so that case 24 can return the accumulator unchanged when
        // the element is not a JobNode.
        Object result = obj;
        // The empty Modifier companion, used as the base for the size-20 modifiers in cases 1 and
        // 2.
        androidx.compose.ui.Modifier modifier = ModifierCompanion.INSTANCE;
        // Only case 24 writes count and found. found is non-null exactly when the accumulator was
        // an Integer.
        Integer count = null;
        Object found = null;
        int i;
        // z stays false throughout, so each (i & 3) != 2 ? true : z reduces to (i & 3) != 2.
        boolean z = false;
        switch (this.$id) {
            case 0:
                Composer composer = (Composer) obj;
                i = (Integer) obj2;
                // Passes whether the mask's low two bits differ from 2, then bit 0. For
                // example, 3 gives (true, 1), 2 gives (false, 0) and 0 gives (true, 0). On false
                // the body is skipped through skipToGroupEnd, and every Composer case below
                // follows this pattern.
                if (composer.shouldExecute((i & 3) != 2 ? true : z, i & 1)) {
                    // Draws the Delete icon with a fixed palette colour rather than a ColorTokens
                    // value, and with a null modifier.
                    Icon.Icon(BiometricCallbackBase.defaultIcon(), "Delete", null, ColorPalette.color(4293200148L), composer, 3120, 4);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit2.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                i = (Integer) obj2;
                if (composer2.shouldExecute((i & 3) != 2 ? true : z, i & 1)) {
                    androidx.compose.ui.graphics.vector.ImageVector icon1 = MoveUpIcon.painter();
                    List premiumPerks = ProfileScreenKt.premiumPerks;
                    long color1 = ColorTokens.getTextMuted();
                    // Sized with SizeModifiers.size(modifier, 20) and tinted with the muted text
                    // colour. Case 2 is the same, but with the Move Down icon.
                    Icon.Icon(icon1, "Move Up", SizeModifiers.size(modifier, 20), color1, composer2, 432, 0);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit2.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                i = (Integer) obj2;
                if (composer3.shouldExecute((i & 3) != 2 ? true : z, i & 1)) {
                    androidx.compose.ui.graphics.vector.ImageVector icon2 = MoveDownIcon.painter();
                    List premiumPerks1 = ProfileScreenKt.premiumPerks;
                    long color2 = ColorTokens.getTextMuted();
                    Icon.Icon(icon2, "Move Down", SizeModifiers.size(modifier, 20), color2, composer3, 432, 0);
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit2.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                i = (Integer) obj2;
                if (composer4.shouldExecute((i & 3) != 2 ? true : z, i & 1)) {
                    // Only the string and the composer carry values here. Every style slot is zero
                    // or null, so no ColorTokens colour is applied, unlike most text cases.
                    Text.Text("App theme", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer4, 6, 0, 131070);
                } else {
                    composer4.skipToGroupEnd();
                }
                return Unit2.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                i = (Integer) obj2;
                if (composer5.shouldExecute((i & 3) != 2 ? true : z, i & 1)) {
                    List premiumPerks2 = ProfileScreenKt.premiumPerks;
                    // Helper text in the muted colour. Cases 6, 10, 11 and 15 have the same shape
                    // with other strings.
                    Text.Text("Tell people what you watch, like, or build", null, ColorTokens.getTextMuted(), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer5, 6, 0, 131066);
                } else {
                    composer5.skipToGroupEnd();
                }
                return Unit2.INSTANCE;
            case 5:
                Composer composer6 = (Composer) obj;
                i = (Integer) obj2;
                if (composer6.shouldExecute((i & 3) != 2 ? true : z, i & 1)) {
                    androidx.compose.ui.graphics.vector.ImageVector icon5 = FilterSets.create();
                    List premiumPerks9 = ProfileScreenKt.premiumPerks;
                    // Icon with a null content description, tinted with the muted colour.
                    Icon.Icon(icon5, null, null, ColorTokens.getTextMuted(), composer6, 48, 4);
                } else {
                    composer6.skipToGroupEnd();
                }
                return Unit2.INSTANCE;
            case 6:
                Composer composer7 = (Composer) obj;
                i = (Integer) obj2;
                if (composer7.shouldExecute((i & 3) != 2 ? true : z, i & 1)) {
                    List premiumPerks3 = ProfileScreenKt.premiumPerks;
                    Text.Text("https://your.site", null, ColorTokens.getTextMuted(), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer7, 6, 0, 131066);
                } else {
                    composer7.skipToGroupEnd();
                }
                return Unit2.INSTANCE;
            case 7:
                Composer composer8 = (Composer) obj;
                i = (Integer) obj2;
                if (composer8.shouldExecute((i & 3) != 2 ? true : z, i & 1)) {
                    androidx.compose.ui.graphics.vector.ImageVector icon7 = com.google.android.gms.internal.cast.o_2.y();
                    List premiumPerks10 = ProfileScreenKt.premiumPerks;
                    // Cases 7, 8 and 16 draw the same Back icon in the main text colour and differ
                    // only by id.
                    Icon.Icon(icon7, "Back", null, ColorTokens.getText(), composer8, 48, 4);
                } else {
                    composer8.skipToGroupEnd();
                }
                return Unit2.INSTANCE;
            case 8:
                Composer composer9 = (Composer) obj;
                i = (Integer) obj2;
                if (composer9.shouldExecute((i & 3) != 2 ? true : z, i & 1)) {
                    androidx.compose.ui.graphics.vector.ImageVector icon8 = com.google.android.gms.internal.cast.o_2.y();
                    List premiumPerks11 = ProfileScreenKt.premiumPerks;
                    Icon.Icon(icon8, "Back", null, ColorTokens.getText(), composer9, 48, 4);
                } else {
                    composer9.skipToGroupEnd();
                }
                return Unit2.INSTANCE;
            case 9:
                Composer composer10 = (Composer) obj;
                i = (Integer) obj2;
                if (composer10.shouldExecute((i & 3) != 2 ? true : z, i & 1)) {
                    // The values written into the node are gathered first. startNode then precedes
                    // the ComposerOps setters, and endNode closes the node at the end.
                    androidx.compose.ui.layout.MeasurePolicy alignmentBoxKt1 = ConstraintsCache.rememberConstraints(AlignmentHolder.of(8), Alignment.Center, composer10, 6);
                    // Long.hashCode folds the 64-bit composite key hash into the int that setInt
                    // stores at hashKey.
                    int keyHash = Long.hashCode(composer10.getCompositeKeyHashCode());
                    CompositionLocalMap localMap = composer10.getCurrentCompositionLocalMap();
                    androidx.compose.ui.Modifier modifier2 = ModifierCompanion.INSTANCE;
                    // Builds the modifier from the empty companion through
                    // ComposedModifierKt.composed. This is the value later written at modifierKey.
                    Modifier composed$default = ComposedModifierKt.composed(composer10, modifier2);
                    LayoutNodeCompanion.Companion.getClass();
                    kotlin.jvm.functions.Function0 columnStyle = ComposeKeys.nodeFactory;
                    composer10.startNode();
                    if (composer10.getInserting()) {
                        composer10.createNode(columnStyle);
                    } else {
                        composer10.useNode();
                    }
                    ComposerOps.set(composer10, alignmentBoxKt1, ComposeKeys.measurePolicyKey);
                    ComposerOps.set(composer10, localMap, ComposeKeys.localMapKey);
                    ComposerOps.setInt(composer10, keyHash, ComposeKeys.hashKey);
                    ComposerOps.setBlock(composer10, ComposeKeys.setBlockKey);
                    ComposerOps.set(composer10, composed$default, ComposeKeys.modifierKey);
                    List premiumPerks4 = ProfileScreenKt.premiumPerks;
                    // The three 14sp lines and the note below are emitted between startNode and
                    // endNode, so they become children of this node.
                    Text.Text("Anime title", null, ColorTokens.getText(), ResultKt2.sizeSp(14), null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer10, 3078, 0, 131058);
                    Text.Text("Episode number and SUB/DUB language", null, ColorTokens.getText(), ResultKt2.sizeSp(14), null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer10, 3078, 0, 131058);
                    Text.Text("Playing or paused state and timestamps", null, ColorTokens.getText(), ResultKt2.sizeSp(14), null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer10, 3078, 0, 131058);
                    long mutedColor = ColorTokens.getTextMuted();
                    long noteSize = ResultKt2.sizeSp(12);
                    long noteLineHeight = ResultKt2.sizeSp(17);
                    // A muted 12sp note with a 17sp line height and a modifier from
                    // PaddingModifiers.padding. More slots are set here, so its flag and mask
                    // values differ from the lines above.
                    Text.Text("Stream URLs, authentication headers, local file paths, and account details are never shared.",
                            PaddingModifiers.padding(modifier2, 0f, 4, 0f, 0f, 13), mutedColor, noteSize, null, null, 0L, null, null, noteLineHeight, 0, false, 0, 0, null, composer10, 3126, 6, 130032);
                    composer10.endNode();
                } else {
                    composer10.skipToGroupEnd();
                }
                return Unit2.INSTANCE;
            case 10:
                Composer composer11 = (Composer) obj;
                i = (Integer) obj2;
                if (composer11.shouldExecute((i & 3) != 2 ? true : z, i & 1)) {
                    List premiumPerks5 = ProfileScreenKt.premiumPerks;
                    Text.Text("Email or Username", null, ColorTokens.getTextMuted(), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer11, 6, 0, 131066);
                } else {
                    composer11.skipToGroupEnd();
                }
                return Unit2.INSTANCE;
            case 11:
                Composer composer12 = (Composer) obj;
                i = (Integer) obj2;
                if (composer12.shouldExecute((i & 3) != 2 ? true : z, i & 1)) {
                    List premiumPerks6 = ProfileScreenKt.premiumPerks;
                    Text.Text("Password", null, ColorTokens.getTextMuted(), 0L, null, null, 0L, null, null, 0L, 0, false, 0,
                            0, null, composer12, 6, 0, 131066);
                } else {
                    composer12.skipToGroupEnd();
                }
                return Unit2.INSTANCE;
            case 12:
                Composer composer13 = (Composer) obj;
                i = (Integer) obj2;
                if (composer13.shouldExecute((i & 3) != 2 ? true : z, i & 1)) {
                    androidx.compose.ui.graphics.vector.ImageVector icon12 = FrameFactory.create();
                    List premiumPerks12 = ProfileScreenKt.premiumPerks;
                    // Close icon in the muted colour. Case 19 draws the same FrameFactory icon
                    // with the description Dismiss.
                    Icon.Icon(icon12, "Close", null, ColorTokens.getTextMuted(), composer13, 48, 4);
                } else {
                    composer13.skipToGroupEnd();
                }
                return Unit2.INSTANCE;
            case 13:
                Composer composer14 = (Composer) obj;
                i = (Integer) obj2;
                if (composer14.shouldExecute((i & 3) != 2 ? true : z, i & 1)) {
                    List premiumPerks7 = ProfileScreenKt.premiumPerks;
                    // The only text case that sets a font family, FontFamilies.defaultFamily. Its
                    // flag and mask values change to match.
                    Text.Text("Rename Server", null, ColorTokens.getText(), 0L, FontFamilies.defaultFamily, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer14, 196614, 0, 131034);
                } else {
                    composer14.skipToGroupEnd();
                }
                return Unit2.INSTANCE;
            case 14:
                Composer composer15 = (Composer) obj;
                i = (Integer) obj2;
                if (composer15.shouldExecute((i & 3) != 2 ? true : z, i & 1)) {
                    // Error text with a fixed palette colour rather than a ColorTokens value.
                    Text.Text("Name cannot be empty", null, ColorPalette.color(4294472049L), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer15, 390, 0, 131066);
                } else {
                    composer15.skipToGroupEnd();
                }
                return Unit2.INSTANCE;
            case 15:
                Composer composer16 = (Composer) obj;
                i = (Integer) obj2;
                if (composer16.shouldExecute((i & 3) != 2 ? true : z, i & 1)) {
                    List premiumPerks8 = ProfileScreenKt.premiumPerks;
                    Text.Text("Server name", null, ColorTokens.getTextMuted(), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer16, 6, 0, 131066);
                } else {
                    composer16.skipToGroupEnd();
                }
                return Unit2.INSTANCE;
            case 16:
                Composer composer17 = (Composer) obj;
                i = (Integer) obj2;
                if (composer17.shouldExecute((i & 3) != 2 ? true : z, i & 1)) {
                    androidx.compose.ui.graphics.vector.ImageVector icon16 = com.google.android.gms.internal.cast.o_2.y();
                    List premiumPerks13 = ProfileScreenKt.premiumPerks;
                    Icon.Icon(icon16, "Back", null, ColorTokens.getText(), composer17, 48, 4);
                } else {
                    composer17.skipToGroupEnd();
                }
                return Unit2.INSTANCE;
            case 17:
                Composer composer18 = (Composer) obj;
                i = (Integer) obj2;
                if (composer18.shouldExecute((i & 3) != 2 ? true : z, i & 1)) {
                    Text.Text("Home design", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer18, 6, 0, 131070);
                } else {
                    composer18.skipToGroupEnd();
                }
                return Unit2.INSTANCE;
            case 18:
                Composer composer19 = (Composer) obj;
                i = (Integer) obj2;
                if (composer19.shouldExecute((i & 3) != 2 ? true : z, i & 1)) {
                    // Icon from IconFactory.defaultIcon, tinted with the accent token, with no
                    // description.
                    Icon.Icon(IconFactory.defaultIcon(), null, null, ColorTokens.getAccent(), composer19, 48, 4);
                } else {
                    composer19.skipToGroupEnd();
                }
                return Unit2.INSTANCE;
            case 19:
                Composer composer20 = (Composer) obj;
                i = (Integer) obj2;
                if (composer20.shouldExecute((i & 3) != 2 ? true : z, i & 1)) {
                    androidx.compose.ui.graphics.vector.ImageVector icon19 = FrameFactory.create();
                    List premiumPerks14 = ProfileScreenKt.premiumPerks;
                    Icon.Icon(icon19, "Dismiss", null, ColorTokens.getTextMuted(), composer20, 48, 4);
                } else {
                    composer20.skipToGroupEnd();
                }
                return Unit2.INSTANCE;
            case 20:
                Composer composer21 = (Composer) obj;
                i = (Integer) obj2;
                if (composer21.shouldExecute((i & 3) != 2 ? true : z, i & 1)) {
                    // Warning text with every style slot left zero or null.
                    Text.Text("This mode can increase heat and battery use and may drop frames on some devices.", null,
                            0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer21, 6, 0, 131070);
                } else {
                    composer21.skipToGroupEnd();
                }
                return Unit2.INSTANCE;
            case 21:
                Composer composer22 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Cases 21–23 do no skip check of their own. Each unboxes and drops the Integer,
                // so a null throws NullPointerException, then calls its composable with
                // updateChangedFlags(1).
                LevelUiKt.showLoadingSpinner(ComposerOps.updateChangedFlags(1), composer22);
                return Unit2.INSTANCE;
            case 22:
                Composer composer23 = (Composer) obj;
                ((Integer) obj2).intValue();
                ProfileScreenKt.renderPremiumFeatures(ComposerOps.updateChangedFlags(1), composer23);
                return Unit2.INSTANCE;
            case 23:
                Composer composer24 = (Composer) obj;
                ((Integer) obj2).intValue();
                ProfileScreenKt.ProBadge(ComposerOps.updateChangedFlags(1), composer24);
                return Unit2.INSTANCE;
            case 24:
                // Counts JobNode elements; a count of zero yields the element itself
                ContextElement acc2 = (ContextElement) obj2;
                if (acc2 instanceof JobNode) {
                    if (obj instanceof Integer) {
                        count = (Integer) obj;
                        found = count;
                    }
                    int current;
                    if (found != null) {
                        current = count;
                    } else {
                        current = 1;
                    }
                    result = current == 0 ? acc2 : Integer.valueOf(current + 1);
                }
                return result;
            case 25:
                // Keeps the first JobNode element found
                JobNode jobNode2 = (JobNode) obj;
                ContextElement element = (ContextElement) obj2;
                return jobNode2 != null ? jobNode2 : element instanceof JobNode ? (JobNode) element : null;
            case 26:
                // Stores each JobNode's updated value and the node itself in the frame
                ContextFrame frame = (ContextFrame) obj;
                ContextElement element2 = (ContextElement) obj2;
                if (element2 instanceof JobNode) {
                    JobNode jobNode = (JobNode) element2;
                    // updateContext receives the frame's shared context, and its return value is
                    // stored next to the node.
                    Object value = jobNode.updateContext(frame.context);
                    Object[] values = frame.values;
                    // The index is read once, so values and elements share one slot. For example,
                    // index 2 fills values[2] and elements[2] and leaves index at 3. Both arrays
                    // need room at the current index, or the write throws
                    // ArrayIndexOutOfBoundsException.
                    int index = frame.index;
                    values[index] = value;
                    JobNode[] elements = frame.elements;
                    frame.index = index + 1;
                    elements[index] = jobNode;
                }
                // Elements that are not JobNodes leave the frame untouched. The same frame object
                // is always returned.
                return frame;
            case 27:
                Composer composer25 = (Composer) obj;
                i = (Integer) obj2;
                if (composer25.shouldExecute((i & 3) != 2 ? true : z, i & 1)) {
                    // Unlabelled icon in the main text colour. Case 28 is the same, but with the
                    // FrameFactory icon.
                    Icon.Icon(com.google.android.gms.internal.cast.o_2.y(), null, null, ColorTokens.getText(), composer25, 48, 4);
                } else {
                    composer25.skipToGroupEnd();
                }
                return Unit2.INSTANCE;
            case 28:
                Composer composer26 = (Composer) obj;
                i = (Integer) obj2;
                if (composer26.shouldExecute((i & 3) != 2 ? true : z, i & 1)) {
                    Icon.Icon(FrameFactory.create(), null, null, ColorTokens.getText(), composer26, 48, 4);
                } else {
                    composer26.skipToGroupEnd();
                }
                return Unit2.INSTANCE;
            // Handles every id outside 0–28. The first argument is only cast to SaveScope, which
            // throws ClassCastException for any other non-null type. The result is the current
            // value of the HomeDisplay's state.
            default:
                SaveScope saveScope = (SaveScope) obj;
                return ((HomeDisplay) obj2).state.getValue();
        }
    }

    /**
     * Only the second argument is kept. For example, new LambdaDispatcher(x, 5) behaves like new
     * LambdaDispatcher(5).
     */
    public LambdaDispatcher(int unusedArg, int id) {
        this.$id = id;
    }
}
