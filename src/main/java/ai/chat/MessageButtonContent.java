/*
 * Draws the content of a button built from a label and an enabled flag in four ways, picked by
 * mode: a send icon or a progress spinner, a centered box with the label, a screen entry, or a
 * full-width row with the label and an optional selected mark. Each inline layout branch first
 * checks the composer's changed flags, opens a reusable layout node, configures it with measure
 * policy, locals, key hash and modifier, emits children, and then closes the node. The enabled
 * flag switches colors, font weights and which children appear, and the label is either shown as
 * text or tested for blankness.
 */
package ai.chat;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import app.graphics.Color2;

import app.snapshot.ComposerOps;

import app.ui.layout.AlignmentHelper;
import app.ui.layout.AlignmentHolder;
import app.ui.layout.BoxAlignmentHelper;
import androidx.compose.ui.layout.*;
import app.ui.layout.PaddingModifiers;
import app.ui.layout.SizeModifiers;

import app.compose.Icon;
import app.compose.IconView;
import app.compose.Text;

import app.schedule.AppScreens;

import androidx.compose.ui.graphics.vector.*;

import fonts.FontFamilies;

import kotlin.jvm.functions.Function2;

import strings.StringUtils;

import units.ResultKt2;

import glyphs.IconFactory;

import app.theme.ColorTokens;

import androidx.compose.ui.layout.MeasurePolicy;

import icons.ChatSessionFactory;

import streaming.Alignment;
import streaming.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import streaming.ModifierCompanion;

import kotlin.jvm.functions.*;
import node.ComposeKeys;
import node.LayoutNodeCompanion;

import base.Unit2;

public final class MessageButtonContent implements Function2 {
    /**
     * Its meaning varies by mode: send icon versus spinner in mode 0, highlighted text in modes 1
     * and 3, and a value passed through to ScreenEntry in mode 2.
     */
    public final boolean $enabled;
    public final String $label;
    public final int mode;

    public MessageButtonContent(String label, boolean enabled, int mode) {
        this.mode = mode;
        this.$label = label;
        this.$enabled = enabled;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) obj;
                int changed = ((Integer) obj2).intValue();
                // For changed = 2 this passes (false, 0), and for changed = 3 it passes (true, 1).
                // When shouldExecute returns false, the whole group is skipped.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    androidx.compose.ui.Modifier modifierCompanion = ModifierCompanion.INSTANCE;
                    boolean enabled = this.$enabled;
                    if (enabled) {
                        // Each branch uses its own replace-group key, so switching enabled swaps
                        // the icon and the spinner instead of reusing the other branch's slots.
                        composer.startReplaceGroup(-1055348884);
                        androidx.compose.ui.graphics.vector.ImageVector sendIcon = ChatSessionFactory.sendIcon();
                        // A label that isBlank reports as blank gives the muted tint, so the send
                        // icon looks idle until text is present; for "hi" the tint is
                        // contentColor.
                        long tint = !StringUtils.isBlank(this.$label) ? Color2.contentColor : ChatColors.mutedColor;
                        Icon.show(sendIcon, "Send", SizeModifiers.size(modifierCompanion, 20), tint, composer, 432, 0);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-1055637866);
                        IconView.showProgress(2, 0, 438, 24, Color2.contentColor, 0L, composer, SizeModifiers.size(modifierCompanion, 20));
                        composer.endReplaceGroup();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit2.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                int changed2 = ((Integer) obj2).intValue();
                // This is the same changed-flag test as mode 0, so a skipped call leaves the
                // previously built box in place.
                if (composer2.shouldExecute((changed2 & 3) != 2, changed2 & 1)) {
                    androidx.compose.ui.layout.MeasurePolicy boxPolicy = AlignmentHelper.boxPolicy(Alignment.center, false);
                    // The composite key hash is folded from long to int here and written into the
                    // node with setKeyHash below.
                    int hashCode = Long.hashCode(composer2.getCompositeKeyHashCode());
                    CompositionLocalMap localMap = composer2.getCurrentCompositionLocalMap();
                    androidx.compose.ui.Modifier modifierCompanion2 = ModifierCompanion.INSTANCE;
                    Modifier materialized = ComposedModifierKt.materialize(composer2, modifierCompanion2);
                    LayoutNodeCompanion.companion.getClass();
                    kotlin.jvm.functions.Function0 columnStyle = ComposeKeys.nodeFactory;
                    // On first composition getInserting is true and a new node is built with
                    // nodeFactory; on recomposition the existing node is reused instead.
                    composer2.startReusableNode();
                    if (composer2.getInserting()) {
                        composer2.createNode(columnStyle);
                    } else {
                        composer2.useNode();
                    }
                    // These setters act on the node just created or reused, so they must follow
                    // createNode or useNode and come before the child text is emitted.
                    ComposerOps.set(composer2, boxPolicy, ComposeKeys.setMeasurePolicy);
                    ComposerOps.set(composer2, localMap, ComposeKeys.setLocals);
                    ComposerOps.setInt(composer2, hashCode, ComposeKeys.setKeyHash);
                    ComposerOps.apply(composer2, ComposeKeys.applyNode);
                    ComposerOps.set(composer2, materialized, ComposeKeys.setModifier);
                    // Enabled shows the label in selectedContentColor and disabled in
                    // contentColor; the weight is bold either way in this mode.
                    long textColor = this.$enabled ? Color2.selectedContentColor : Color2.contentColor;
                    androidx.compose.ui.text.font.FontWeight fontFamilies = FontFamilies.bold;
                    Text.showText(this.$label, null, textColor, 0L, fontFamilies, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer2, 196608, 0, 131034);
                    // endNode closes the node opened by startReusableNode. Replace groups close
                    // with endReplaceGroup.
                    composer2.endNode();
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit2.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                // Only the stored label and enabled flag are forwarded; the incoming changed
                // argument is not read, and fixed flags from updateChangedFlags(7) are used
                // instead.
                AppScreens.ScreenEntry(ComposerOps.updateChangedFlags(7), composer3, this.$label, this.$enabled);
                return Unit2.INSTANCE;
            default:
                Composer composer4 = (Composer) obj;
                int changed3 = ((Integer) obj2).intValue();
                if (composer4.shouldExecute((changed3 & 3) != 2, changed3 & 1)) {
                    androidx.compose.ui.Modifier modifierCompanion3 = ModifierCompanion.INSTANCE;
                    // The row modifier fills the full available width; it is materialized against
                    // the composer before being set on the node.
                    Modifier rowModifier = SizeModifiers.fillMaxWidth(modifierCompanion3, 1.0f);
                    MeasurePolicy rowPolicy = BoxAlignmentHelper.rowPolicy(AlignmentHolder.rowArrangement, Alignment.centerVertically, composer4, 54);
                    int hashCode2 = Long.hashCode(composer4.getCompositeKeyHashCode());
                    CompositionLocalMap localMap2 = composer4.getCurrentCompositionLocalMap();
                    Modifier materialized2 = ComposedModifierKt.materialize(composer4, rowModifier);
                    LayoutNodeCompanion.companion.getClass();
                    kotlin.jvm.functions.Function0 columnStyle2 = ComposeKeys.nodeFactory;
                    composer4.startReusableNode();
                    if (composer4.getInserting()) {
                        composer4.createNode(columnStyle2);
                    } else {
                        composer4.useNode();
                    }
                    ComposerOps.set(composer4, rowPolicy, ComposeKeys.setMeasurePolicy);
                    ComposerOps.set(composer4, localMap2, ComposeKeys.setLocals);
                    ComposerOps.setInt(composer4, hashCode2, ComposeKeys.setKeyHash);
                    ComposerOps.apply(composer4, ComposeKeys.applyNode);
                    ComposerOps.set(composer4, materialized2, ComposeKeys.setModifier);
                    boolean enabled2 = this.$enabled;
                    // Enabled gives the accent color and bold weight at 13 sp; disabled gives the
                    // plain text color and regular weight at the same size.
                    long accent = enabled2 ? ColorTokens.getAccent() : ColorTokens.getText();
                    long fontSize = ResultKt2.sp(13);
                    androidx.compose.ui.text.font.FontWeight fontFamilies2 = enabled2 ? FontFamilies.bold : FontFamilies.regular;
                    Text.showText(this.$label, null, accent, fontSize, fontFamilies2, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer4, 3072, 0, 131026);
                    // Only the enabled row gets a 16-wide spacer and a 14-size selected icon after
                    // the label.
                    if (enabled2) {
                        composer4.startReplaceGroup(-789180558);
                        PaddingModifiers.spacer(composer4, SizeModifiers.width(modifierCompanion3, 16));
                        androidx.compose.ui.graphics.vector.ImageVector selectedIcon = IconFactory.selectedIcon();
                        long accent2 = ColorTokens.getAccent();
                        Icon.show(selectedIcon, null, SizeModifiers.size(modifierCompanion3, 14), accent2, composer4, 432, 0);
                        composer4.endReplaceGroup();
                    } else {
                        // The disabled branch still opens and closes an empty group under its own
                        // key, which keeps its group structure distinct from the enabled branch.
                        composer4.startReplaceGroup(-788697175);
                        composer4.endReplaceGroup();
                    }
                    // Closes the row node opened by startReusableNode after the label and the
                    // optional mark have been emitted.
                    composer4.endNode();
                } else {
                    composer4.skipToGroupEnd();
                }
                return Unit2.INSTANCE;
        }
    }

    /**
     * The two-argument form always yields mode 0, the send icon or spinner.
     */
    public MessageButtonContent(boolean enabled, String label) {
        this.mode = 0;
        this.$enabled = enabled;
        this.$label = label;
    }

    // Always builds the screen entry variant; the last argument is ignored.
    public MessageButtonContent(boolean enabled, String label, int unused) {
        this.mode = 2;
        this.$enabled = enabled;
        this.$label = label;
    }
}
