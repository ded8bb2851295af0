/*
 * Draws one of two settings groups inside a layout node, picked by $id. Each group has two toggles
 * wired to the two captured callbacks, plus a muted caption taken from the captured
 * LocalizedStrings. The toggle values are read from the captured SettingsUiState on every invoke.
 * The skip check, node setup and setter order match LambdaDispatcher case 9, except that
 * AlignmentHolder.of(10) is used instead of 8.
 */
package app.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import app.compose.Text;
import app.snapshot.ComposerOps;
import app.theme.ColorTokens;
import app.ui.layout.AlignmentBoxKt;
import app.ui.layout.AlignmentHolder;
import app.ui.layout.ConstraintsCache;
import anime.ui.LocalizedStrings;
import units.ResultKt2;
import streaming.Alignment;
import streaming.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import streaming.ModifierCompanion;
import kotlin.jvm.functions.*;
import node.ComposeKeys;
import node.LayoutNodeCompanion;
import callbacks.Function12;
import lang.Unit2;

import kotlin.jvm.functions.Function2;

public final class SettingsRowLambda implements Function2 {
    /**
     * 0 selects the anime-title toggles, and any other value selects the bottom-navigation
     * toggles.
     */
    public final int $id;
    public final LocalizedStrings $item;
    public final kotlin.jvm.functions.Function1 $onBackClick;
    public final kotlin.jvm.functions.Function1 $onEditClick;
    public final SettingsUiState $settings;

    /**
     * The id is the last parameter but is assigned first. The first callback drives the upper
     * toggle and the second drives the lower one.
     */
    public SettingsRowLambda(SettingsUiState settingsUiState, kotlin.jvm.functions.Function1 function12, LocalizedStrings localizedStrings, kotlin.jvm.functions.Function1 function122, int i) {
        this.$id = i;
        this.$settings = settingsUiState;
        this.$onBackClick = function12;
        this.$item = localizedStrings;
        this.$onEditClick = function122;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int iIntValue;
        int iIntValue2;
        androidx.compose.ui.layout.MeasurePolicy alignmentBoxKt;
        switch (this.$id) {
            case 0:
                Composer composer = (Composer) obj;
                iIntValue = (Integer) obj2;
                if (composer.shouldExecute((iIntValue & 3) != 2, iIntValue & 1)) {
                    // Uses the same node sequence as LambdaDispatcher case 9: startNode, create
                    // only while inserting and otherwise reuse, then the five setters, then
                    // endNode().
                    alignmentBoxKt = ConstraintsCache.rememberConstraints(AlignmentHolder.of(10), Alignment.Center, composer, 6);
                    int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                    androidx.compose.ui.Modifier modifierCompanion = ModifierCompanion.INSTANCE;
                    Modifier composed$default = ComposedModifierKt.composed(composer, modifierCompanion);
                    LayoutNodeCompanion.Companion.getClass();
                    kotlin.jvm.functions.Function0 columnStyle = ComposeKeys.nodeFactory;
                    composer.startNode();
                    if (composer.getInserting()) {
                        composer.createNode(columnStyle);
                    } else {
                        composer.useNode();
                    }
                    ComposerOps.set(composer, alignmentBoxKt, ComposeKeys.measurePolicyKey);
                    ComposerOps.set(composer, localMap, ComposeKeys.localMapKey);
                    ComposerOps.setInt(composer, keyHash, ComposeKeys.hashKey);
                    ComposerOps.setBlock(composer, ComposeKeys.setBlockKey);
                    ComposerOps.set(composer, composed$default, ComposeKeys.modifierKey);
                    // Each toggle gets a boolean from $settings, its callback, a label from $item
                    // and false as the fourth argument.
                    ProfileScreenKt.showToggleButton(this.$settings.preferRomajiAnimeTitles, this.$onBackClick, this.$item.primaryTitle, false, composer, 0, 8);
                    ProfileScreenKt.showToggleButton(this.$settings.showFullAnimeTitles, this.$onEditClick, this.$item.secondaryTitle, false, composer, 0, 8);
                    // The caption here is always subtitleText. In the default branch it depends on
                    // both navigation flags.
                    Text.Text(this.$item.subtitleText, null, ColorTokens.getTextMuted(), ResultKt2.sizeSp(12), null, null, 0L, null, null, ResultKt2.sizeSp(16), 0, false, 0, 0, null, composer, 3072, 6, 130034);
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit2.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                iIntValue2 = (Integer) obj2;
                if (composer2.shouldExecute((iIntValue2 & 3) != 2, iIntValue2 & 1)) {
                    alignmentBoxKt = ConstraintsCache.rememberConstraints(AlignmentHolder.of(10), Alignment.Center, composer2, 6);
                    int keyHash2 = Long.hashCode(composer2.getCompositeKeyHashCode());
                    CompositionLocalMap localMap2 = composer2.getCurrentCompositionLocalMap();
                    androidx.compose.ui.Modifier modifierCompanion2 = ModifierCompanion.INSTANCE;
                    Modifier composed$default2 = ComposedModifierKt.composed(composer2, modifierCompanion2);
                    LayoutNodeCompanion.Companion.getClass();
                    kotlin.jvm.functions.Function0 columnStyle2 = ComposeKeys.nodeFactory;
                    composer2.startNode();
                    if (composer2.getInserting()) {
                        composer2.createNode(columnStyle2);
                    } else {
                        composer2.useNode();
                    }
                    ComposerOps.set(composer2, alignmentBoxKt, ComposeKeys.measurePolicyKey);
                    ComposerOps.set(composer2, localMap2, ComposeKeys.localMapKey);
                    ComposerOps.setInt(composer2, keyHash2, ComposeKeys.hashKey);
                    ComposerOps.setBlock(composer2, ComposeKeys.setBlockKey);
                    ComposerOps.set(composer2, composed$default2, ComposeKeys.modifierKey);
                    // The upper toggle reflects floatingBottomNav alone.
                    ProfileScreenKt.showToggleButton(this.$settings.floatingBottomNav, this.$onBackClick, this.$item.primaryLabel, false, composer2, 0, 8);
                    // The lower toggle shows as on only when floatingBottomNav and
                    // liquidGlassBottomNav are both true, and floatingBottomNav is its fourth
                    // argument. For example, floating off with liquid on passes false in both
                    // places.
                    ProfileScreenKt.showToggleButton(this.$settings.floatingBottomNav && this.$settings.liquidGlassBottomNav, this.$onEditClick, this.$item.secondaryLabel, this.$settings.floatingBottomNav, composer2, 0, 0);
                    // Picks the caption: floating off gives disabledText, whatever
                    // liquidGlassBottomNav is. Floating on with liquid on gives enabledText, and
                    // floating on with liquid off gives partialText.
                    Text.Text(!this.$settings.floatingBottomNav ? this.$item.disabledText : this.$settings.liquidGlassBottomNav ? this.$item.enabledText : this.$item.partialText, null, ColorTokens.getTextMuted(), ResultKt2.sizeSp(12), null, null, 0L, null, null, ResultKt2.sizeSp(16), 0, false, 0, 0, null, composer2, 3072, 6, 130034);
                    composer2.endNode();
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit2.INSTANCE;
        }
    }
}
