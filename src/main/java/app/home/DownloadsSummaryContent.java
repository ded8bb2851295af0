/*
 * Composes the downloads summary panel from three counts: a column holding a headline, a spacer,
 * helper text, a row of count badges and a thin bottom line. Each layout node is opened with
 * startReusableNode, then created on first composition or reused afterwards. It is given its
 * measure policy, composition locals, composite key and materialized modifier, filled with
 * children, and closed with endNode. The row node sits inside the column node, so its endNode must
 * run before the column's. Only the failed badge depends on a condition.
 */
package app.home;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import runtime.NodeUpdater;
import foundation.BackgroundModifiers;
import app.graphics.ColorPalette;
import app.ui.layout.AlignmentHelper;
import app.ui.layout.AlignmentHolder;
import app.ui.layout.BoxAlignmentHelper;
import app.ui.layout.ConstraintsCache;
import androidx.compose.ui.layout.MeasurePolicy;
import app.ui.layout.PaddingModifiers;
import app.ui.layout.SizeModifiers;
import misc.Unit2;
import modifier.Alignment;
import modifier.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import modifier.ModifierCompanion;
import kotlin.jvm.functions.*;
import node.ComposeKeys;
import kotlin.jvm.functions.*;
import app.player2.MiscUtilsKt;
import app.snapshot.ComposerOps;
import app.theme.ColorTokens;
import typography.FontFamilies;
import util.ResultKt2;
import app.compose.Text;

import kotlin.jvm.functions.Function2;

// Composable lambda for the downloads summary hero panel.
public final class DownloadsSummaryContent implements Function2 {
    public final int activeCount;        // number of active downloads for the Active badge
    public final int finishedCount;      // number of completed downloads for the Finished badge
    public final int failedCount;        // number of failed downloads, hides the failed badge when zero

    /**
     * Counts are only turned into strings with String.valueOf; no range is enforced, so a negative
     * active or finished count is shown as is.
     */
    public DownloadsSummaryContent(int activeCount, int finishedCount, int failedCount) {
        this.activeCount = activeCount;
        this.finishedCount = finishedCount;
        this.failedCount = failedCount;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        int checkFlags = (Integer) flagsArg;
        // The body is emitted only when this returns true; otherwise the group from the previous
        // pass is kept through skipToGroupEnd. The low two flag bits decide the first argument:
        // it is false only when they equal 2.
        if (composer.shouldExecute((checkFlags & 3) != 2, checkFlags & 1)) {
            // Column node: headline, spacer, helper text, badge row and bottom border line
            MeasurePolicy measurePolicy = ConstraintsCache.rememberConstraints(AlignmentHolder.center, Alignment.center, composer, 0);
            // Long.hashCode folds the 64-bit composite key into an int by XOR of its high and low
            // halves, which is the form the key setter receives.
            int hashed = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap compositionMap = composer.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier modifierCompanion = ModifierCompanion.INSTANCE;
            Modifier parentModifier = ComposedModifierKt.materialize(composer, modifierCompanion);
            kotlin.jvm.functions.Function0 columnStyle = ComposeKeys.Constructor;
            // On the inserting pass a fresh node is built from the constructor factory. On later
            // passes the existing node is reused, and the ComposerOps.set calls below only push
            // values that differ.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(columnStyle);
            } else {
                composer.useNode();
            }
            kotlin.jvm.functions.Function2 updateMeasurePolicy = ComposeKeys.setMeasurePolicy;
            // Node setup order: measure policy, composition locals, composite key, reconcile, then
            // modifier. The row repeats the same sequence below.
            ComposerOps.set(composer, measurePolicy, updateMeasurePolicy);
            kotlin.jvm.functions.Function2 updateDensity = ComposeKeys.setLocalMap;
            ComposerOps.set(composer, compositionMap, updateDensity);
            kotlin.jvm.functions.Function2 updateCompositeKey = ComposeKeys.setCompositeKeyHash;
            ComposerOps.setCompositeKey(composer, Integer.valueOf(hashed), updateCompositeKey);
            kotlin.jvm.functions.Function1 reconciler = ComposeKeys.reconciler;
            ComposerOps.reconcile(composer, reconciler);
            kotlin.jvm.functions.Function2 updateModifier = ComposeKeys.setModifier;
            ComposerOps.set(composer, parentModifier, updateModifier);
            // Text("Downloads") -- headline, 28sp
            Text.text("Downloads", null, ColorTokens.getText(), ResultKt2.sp(28), FontFamilies.display, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 199686, 0, 131026);
            // spacer(8.dp)
            PaddingModifiers.spacer(composer, SizeModifiers.height(modifierCompanion, 8));
            // Text(helper) -- body, 14sp
            Text.text("Offline-ready episodes, live progress, and quick actions in one place.", null, ColorTokens.getOnAccent(), ResultKt2.sp(14), null, null, 0L, null, null, ResultKt2.sp(20), 0, false, 0, 0, null, composer, 3078, 6, 130034);
            // Row node: spacedBy(10) with the count badges
            Modifier rowModifier = MiscUtilsKt.applyFloatAndRange(modifierCompanion, 16, composer, modifierCompanion, 1.0F);
            // Badges are spaced 10 apart horizontally; this policy is remembered by the composer
            // instead of being rebuilt each pass.
            MeasurePolicy rowPolicy = BoxAlignmentHelper.rememberMeasurePolicy(AlignmentHolder.spacedBy(10), Alignment.rowAlignment, composer, 6);
            int rowHashed = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap rowCompositionMap = composer.getCurrentCompositionLocalMap();
            Modifier rowMaterialized = ComposedModifierKt.materialize(composer, rowModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                // The row node is created from the same constructor factory as the column; only
                // its policy and modifier differ.
                composer.createNode(columnStyle);
            } else {
                composer.useNode();
            }
            ComposerOps.set(composer, rowPolicy, updateMeasurePolicy);
            ComposerOps.set(composer, rowCompositionMap, updateDensity);
            // Sets the row's composite key and reconciles in one call, covering the two separate
            // steps used for the column.
            NodeUpdater.setKeyAndReconcile(rowHashed, composer, updateCompositeKey, composer, reconciler);
            ComposerOps.set(composer, rowMaterialized, updateModifier);
            HomeScreenKt.showLabeledText(6, ColorTokens.getAccent(), composer, "Active", String.valueOf(this.activeCount));
            HomeScreenKt.showLabeledText(390, ColorPalette.color(4282966650L), composer, "Finished", String.valueOf(this.finishedCount));  // Color 0xFF48E27A (green)
            if (this.failedCount > 0) {  // Failed badge only visible when there are failed items
                // Each branch opens a group with its own key, so moving from 0 to, say, 3 failures
                // inserts the badge's slots rather than matching them against the empty group. A
                // negative count also takes the empty branch.
                composer.startReplaceableGroup(-1321925152);
                HomeScreenKt.showLabeledText(390, ColorPalette.color(4294929259L), composer, "Failed", String.valueOf(this.failedCount));  // Color 0xFFFF6B6B (red)
                composer.endReplaceGroup();
            } else {
                composer.startReplaceableGroup(-1321612827);
                composer.endReplaceGroup();
            }
            // Closes the row; the bottom line that follows becomes a child of the column.
            composer.endNode();
            // 1.dp border line at the bottom
            AlignmentHelper.emptyBox(BackgroundModifiers.background(SizeModifiers.height(MiscUtilsKt.applyFloatAndRange(modifierCompanion, 18, composer, modifierCompanion, 1.0F), 1), ColorTokens.getBorder(), ColorPalette.RECTANGLE), composer, 0);
            // Closes the column opened above; it must pair with the first startReusableNode.
            composer.endNode();
        } else {
            // The skip path reads none of the counts.
            composer.skipToGroupEnd();
        }
        return Unit2.INSTANCE;
    }
}
