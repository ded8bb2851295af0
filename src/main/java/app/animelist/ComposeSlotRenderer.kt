/*
 * Selects one piece of composable content by the integer kind and draws it from a single shared
 * MutableState2, so screens can pass one small function object where a slot lambda is expected.
 * Every call follows the same path: it takes the composer from p2 and the change flags from p3,
 * then asks shouldExecute whether to draw or skip to the group end. It then reads state.value and
 * casts it to the type that kind expects. Kinds 0, 1, 5 and the fallback receive an inner
 * text-field lambda in p1, kind 7 a DismissHandle, and the rest ignore p1. Conditional content
 * sits in keyed replace groups, and layout nodes are opened with startReusableNode and closed with
 * endGroup(true).
 */
package app.animelist

import app.announcements.AnnouncementsUiState
import app.chat2.ChatState
import app.chat3.ActionConstants
import app.chat3.StateSetterAction
import app.chat3.W2gUiState
import app.compose.ButtonComposable
import app.compose.ColorSchemeFactory
import app.compose.DismissHandle
import app.compose.IconView
import app.compose.ProgressSpinner
import app.compose.SnackbarView
import app.compose.TextLabel
import app.draw.ClipModifiers
import app.env.Environment2
import app.expand.ExpandLessIcon
import app.expand.ExpandMoreIcon
import app.fonts.FontFamilies
import app.foundation.BackgroundModifiers
import app.graphics.BrushWrapper
import app.graphics.Color2
import app.graphics.ColorPalette
import app.home.FlagResetAction
import app.iconpack.ClearIcons
import app.icons.SearchIcons
import app.overlay.OverlayState
import app.people.PeopleIcons
import app.result.ResultKt2
import app.settings.SettingsSections
import app.settings.SettingsUiState
import app.shapes.CornerShapes
import app.shared.SharedOps
import app.snapshot.ComposeEmptyHolder
import app.snapshot.Composer
import app.snapshot.ComposerOps
import app.snapshot.MutableState2
import app.theme.ColorTokens
import app.ui.layout.AlignmentHelper
import app.ui.layout.Arrangements
import app.ui.layout.BoxAlignmentHelper
import app.ui.layout.PaddingModifiers
import app.ui.layout.SizeModifiers
import app.ui.layout.WeightModifier
import app.ui.modifier.Alignment
import app.ui.modifier.ComposedModifierKt
import app.ui.modifier.ModifierCompanion
import app.ui.node.ComposeKeys
import app.util.PreconditionHelper
import app.vector.ImageVectorBuilder
import app.vector.ImageVectorDefaults
import app.snapshot.currentLocalMap
import app.snapshot.endGroup
import app.snapshot.shouldExecute

/**
 * Composable content slots used by several screens; [kind] selects which slot this instance draws,
 * [state] is the value the slot reads.
 */
class ComposeSlotRenderer(
    @JvmField val state: MutableState2<Any?>,
    @JvmField val kind: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Returns Unit for every kind; the work is the side effect on the composer. If state holds a
     * value of another type, the cast throws ClassCastException, so kind must be paired with the
     * matching state type. That is String for 0, 1, 5 and the fallback, and Boolean for 2, 8, 9,
     * 10, 11 and 14. Kinds 3, 4, 6, 7 and 12 need the named UI state classes, and kind 13 never
     * reads the value.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Sentinel that rememberedValue returns while nothing is stored yet; kinds 5 and 13
        // compare against it by identity.
        val empty = ComposeEmptyHolder.empty
        // Base modifier that every size, padding and materialize call in this method starts from.
        val modifierRoot = ModifierCompanion.instance
        // Any kind outside 0 to 14, negatives included, falls through to the else branch and draws
        // the comment placeholder.
        when (kind) {
            0 -> {
                val innerTextField = p1 as (Any?, Any?) -> Any?
                val composer = p2 as Composer
                // Bits 1 and 2 of flags describe the lambda argument. When both are 0 the caller
                // did not say whether it changed, so the composer is asked: 4 means changed and 2
                // means unchanged.
                var flags = p3 as Int
                if ((flags and 6) == 0) {
                    flags = flags or (if (composer.changedInstance(innerTextField)) 4 else 2)
                }
                // Example: flags 0 with an unchanged lambda becomes 2, and 2 and 0x13 gives 2,
                // which is not 18, so the body runs. The second argument is false only when the
                // caller also set bit 16 and the lambda is unchanged (flags 18).
                if (composer.shouldExecute(flags and 1, (flags and 0x13) != 18)) {
                    // The hint is drawn only while the query text is empty; once it has any
                    // characters, only the inner field is drawn.
                    if ((state.value as String).length == 0) {
                        // Each branch opens a group with its own key, the empty else branch
                        // included, so switching between empty and non-empty text gives the
                        // composer a differently keyed group rather than a mismatched one.
                        composer.startReplaceGroup(1351945950)
                        TextLabel.show("Search list", null, Color2.hintColor, ResultKt2.sp(14), null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, composer, 3462, 0, 131058)
                        composer.endGroup(false)
                    } else {
                        composer.startReplaceGroup(1352092983)
                        composer.endGroup(false)
                    }
                    // The inner field is drawn after the hint in both branches; masking flags with
                    // 0xe passes on only the bits that describe the lambda argument.
                    innerTextField.invoke(composer, flags and 0xe)
                } else {
                    // Reached only when shouldExecute declines; the content already stored for
                    // this group is kept as it is.
                    composer.skipToGroupEnd()
                }
            }
            // Same placeholder and flag handling as kind 0; only the replace group keys differ.
            1 -> {
                val innerTextField = p1 as (Any?, Any?) -> Any?
                val composer = p2 as Composer
                var flags = p3 as Int
                if ((flags and 6) == 0) {
                    flags = flags or (if (composer.changedInstance(innerTextField)) 4 else 2)
                }
                if (composer.shouldExecute(flags and 1, (flags and 0x13) != 18)) {
                    if ((state.value as String).length == 0) {
                        composer.startReplaceGroup(-523463545)
                        TextLabel.show("Search list", null, Color2.hintColor, ResultKt2.sp(14), null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, composer, 3462, 0, 131058)
                        composer.endGroup(false)
                    } else {
                        composer.startReplaceGroup(-523316512)
                        composer.endGroup(false)
                    }
                    innerTextField.invoke(composer, flags and 0xe)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            2 -> {
                val composer = p2 as Composer
                val flags = p3 as Int
                // Kinds without a lambda argument test mask 0x11 against 16. Flags of 16 give
                // false here, while 17 (bit 0 set) or 0 give true.
                if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    // True shows an 18-sized spinner; false shows the cut icon followed by the
                    // "Crop & Trim" label.
                    if (state.value as Boolean) {
                        composer.startReplaceGroup(-643378043)
                        ProgressSpinner.show(2, 0, 438, 24, Color2.contentColor, 0L, composer, SizeModifiers.size(modifierRoot, 18f))
                        composer.endGroup(false)
                    } else {
                        composer.startReplaceGroup(-643113675)
                        // The cut icon is built once and cached.
                        var icon = Environment2.contentCutIcon
                        // The icon is built on the first draw of this branch and stored in
                        // Environment2, so later draws, from this or any other instance, skip the
                        // path building.
                        if (icon == null) {
                            // Named vector with a 24 by 24 default size and viewport; its fill
                            // brush uses contentColor as it is when the icon is first built.
                            val builder = ImageVectorBuilder("Filled.ContentCut", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false,
                                96)
                            val defaultFillType = ImageVectorDefaults.defaultFillType
                            val fill = BrushWrapper(Color2.contentColor)
                            // The outline commands start here; each later moveTo begins a separate
                            // subpath, and close ends it.
                            val path = SharedOps.startPath(9.64f, 7.64f)
                            path.relativeCurve(0.23f, -0.5f, 0.36f, -1.05f, 0.36f, -1.64f)
                            path.relativeCurve(0.0f, -2.21f, -1.79f, -4.0f, -4.0f, -4.0f)
                            path.reflectiveCurve(2.0f, 3.79f, 2.0f, 6.0f)
                            path.relativeReflectiveCurve(1.79f, 4.0f, 4.0f, 4.0f)
                            path.relativeCurve(0.59f, 0.0f, 1.14f, -0.13f, 1.64f, -0.36f)
                            path.lineTo(10.0f, 12.0f)
                            path.relativeLine(-2.36f, 2.36f)
                            path.curve(7.14f, 14.13f, 6.59f, 14.0f, 6.0f, 14.0f)
                            path.relativeCurve(-2.21f, 0.0f, -4.0f, 1.79f, -4.0f, 4.0f)
                            path.relativeReflectiveCurve(1.79f, 4.0f, 4.0f, 4.0f)
                            path.relativeReflectiveCurve(4.0f, -1.79f, 4.0f, -4.0f)
                            path.relativeCurve(0.0f, -0.59f, -0.13f, -1.14f, -0.36f, -1.64f)
                            path.lineTo(12.0f, 14.0f)
                            path.relativeLine(7.0f, 7.0f)
                            path.relativeHorizontal(3.0f)
                            path.relativeVertical(-1.0f)
                            path.lineTo(9.64f, 7.64f)
                            path.close()
                            path.moveTo(6.0f, 8.0f)
                            path.relativeCurve(-1.1f, 0.0f, -2.0f, -0.89f, -2.0f, -2.0f)
                            path.relativeReflectiveCurve(0.9f, -2.0f, 2.0f, -2.0f)
                            path.relativeReflectiveCurve(2.0f, 0.89f, 2.0f, 2.0f)
                            path.relativeReflectiveCurve(-0.9f, 2.0f, -2.0f, 2.0f)
                            path.close()
                            path.moveTo(6.0f, 20.0f)
                            path.relativeCurve(-1.1f, 0.0f, -2.0f, -0.89f, -2.0f, -2.0f)
                            path.relativeReflectiveCurve(0.9f, -2.0f, 2.0f, -2.0f)
                            path.relativeReflectiveCurve(2.0f, 0.89f, 2.0f, 2.0f)
                            path.relativeReflectiveCurve(-0.9f, 2.0f, -2.0f, 2.0f)
                            path.close()
                            path.moveTo(12.0f, 12.5f)
                            path.relativeCurve(-0.28f, 0.0f, -0.5f, -0.22f, -0.5f, -0.5f)
                            path.relativeReflectiveCurve(0.22f, -0.5f, 0.5f, -0.5f)
                            path.relativeReflectiveCurve(0.5f, 0.22f, 0.5f, 0.5f)
                            path.relativeReflectiveCurve(-0.22f, 0.5f, -0.5f, 0.5f)
                            path.close()
                            path.moveTo(19.0f, 3.0f)
                            path.relativeLine(-6.0f, 6.0f)
                            path.relativeLine(2.0f, 2.0f)
                            SharedOps.finishPath(path, 7.0f, -7.0f, 22.0f, 3.0f)
                            // The finished node list becomes the vector's single path, filled with
                            // the brush created above.
                            ImageVectorBuilder.addPath(builder, path.nodes, 0, fill, null, 1.0f, 0, 2, 1.0f, 14336)
                            icon = builder.build()
                            Environment2.contentCutIcon = icon
                        }
                        val tint = Color2.contentColor
                        // Icon at 16, an 8-sized spacer, then the label, all three drawn with the
                        // same tint.
                        IconView.show(icon, null, SizeModifiers.size(modifierRoot, 16f), tint, composer, 3504, 0)
                        PaddingModifiers.spacer(composer, SizeModifiers.size(modifierRoot, 8f))
                        TextLabel.show("Crop & Trim", null, tint, 0L, FontFamilies.mediumWeight, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, composer, 196998, 0, 131034)
                        composer.endGroup(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Label of a load-more control; the text follows AnnouncementsUiState.loading each
            // time this is composed.
            3 -> {
                val composer = p2 as Composer
                val flags = p3 as Int
                if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    TextLabel.show(if ((state.value as AnnouncementsUiState).loading) "Loading\u2026" else "Load more", null, 0L, 0L, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Full-width, padded box that centres either a spinner or a hint, depending on
            // ChatState.loadingOlder.
            4 -> {
                val composer = p2 as Composer
                val flags = p3 as Int
                if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    val boxModifier = PaddingModifiers.paddingSymmetric(SizeModifiers.fillMaxWidth(modifierRoot, 1.0f), 0.0f, 8f, 1)
                    val boxPolicy = BoxAlignmentHelper.boxMeasurePolicy(Alignment.center, false)
                    // Key hash, locals and the materialized modifier are computed before the node
                    // is opened, then written into it below.
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val locals = composer.currentLocalMap()
                    val materialized = ComposedModifierKt.materialize(composer, boxModifier)
                    val nodeFactory = ComposeKeys.nodeFactory
                    // Layout node: create or reuse, then apply policy, locals, key hash and modifier.
                    composer.startReusableNode()
                    // inserting is true when this spot is composed for the first time, so a node
                    // is created only then; on recomposition the existing node is used again.
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    ComposerOps.setValue(composer, boxPolicy, ComposeKeys.setMeasurePolicy)
                    ComposerOps.setValue(composer, locals, ComposeKeys.setLocals)
                    ComposerOps.setKeyHash(composer, keyHash, ComposeKeys.setKeyHash)
                    ComposerOps.runHook(composer, ComposeKeys.nodeHook)
                    ComposerOps.setValue(composer, materialized, ComposeKeys.setModifier)
                    // While older messages load, the spinner is drawn at 60% of the text colour's
                    // alpha; otherwise the hint is drawn at 40%.
                    if ((state.value as ChatState).loadingOlder) {
                        composer.startReplaceGroup(-1492753770)
                        val spinnerModifier = SizeModifiers.size(modifierRoot, 22f)
                        ProgressSpinner.show(2, 0, 438, 24, Color2.withAlpha(0.6f, Color2.textColor), 0L, composer, spinnerModifier)
                        composer.endGroup(false)
                    } else {
                        composer.startReplaceGroup(-1492283314)
                        TextLabel.show("Scroll up for older messages", null, Color2.withAlpha(0.4f, Color2.textColor), ResultKt2.sp(12), null,
                            null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 3462, 0, 131058)
                        composer.endGroup(false)
                    }
                    // Closes the box node; each startReusableNode in this method is paired with
                    // exactly one endGroup(true).
                    composer.endGroup(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Search field: a row holding a search icon, a weighted box with the hint and inner
            // field, and a clear icon while the query is non-empty.
            5 -> {
                val innerTextField = p1 as (Any?, Any?) -> Any?
                val composer = p2 as Composer
                var flags = p3 as Int
                if ((flags and 6) == 0) {
                    // Same flag rule as kind 0, with the condition written the other way round.
                    flags = flags or (if (!composer.changedInstance(innerTextField)) 2 else 4)
                }
                if (composer.shouldExecute(flags and 1, (flags and 0x13) != 18)) {
                    val verticalAlignment = Alignment.centerVertically
                    // Row children are spaced 8 apart and centred vertically.
                    val rowPolicy = AlignmentHelper.rowMeasurePolicy(Arrangements.spacedBy(8f), verticalAlignment, composer, 54)
                    val rowKeyHash = composer.compoundKeyHash.hashCode()
                    val rowLocals = composer.currentLocalMap()
                    val rowModifier = ComposedModifierKt.materialize(composer, modifierRoot)
                    val nodeFactory = ComposeKeys.nodeFactory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    // Setter keys are held in locals because the nested box below applies the same
                    // ones.
                    val setMeasurePolicy = ComposeKeys.setMeasurePolicy
                    ComposerOps.setValue(composer, rowPolicy, setMeasurePolicy)
                    val setLocals = ComposeKeys.setLocals
                    ComposerOps.setValue(composer, rowLocals, setLocals)
                    val setKeyHash = ComposeKeys.setKeyHash
                    ComposerOps.setKeyHash(composer, rowKeyHash, setKeyHash)
                    val nodeHook = ComposeKeys.nodeHook
                    ComposerOps.runHook(composer, nodeHook)
                    val setModifier = ComposeKeys.setModifier
                    ComposerOps.setValue(composer, rowModifier, setModifier)
                    val searchIcon = SearchIcons.search()
                    val searchTint = ColorTokens.secondaryText()
                    IconView.show(searchIcon, "Search", SizeModifiers.size(modifierRoot, 18f), searchTint, composer, 432, 0)
                    if (!(1.0f > 0.0)) {
                        PreconditionHelper.throwIllegalArgument("invalid weight; must be greater than zero")
                    }
                    // A weight of 1.0 gives the box the row width left over after the fixed-size
                    // icons.
                    val weight = WeightModifier(1.0f, true)
                    val boxPolicy = BoxAlignmentHelper.boxMeasurePolicy(Alignment.centerStart, false)
                    val boxKeyHash = composer.compoundKeyHash.hashCode()
                    val boxLocals = composer.currentLocalMap()
                    val boxModifier = ComposedModifierKt.materialize(composer, weight)
                    // Second node, nested: the box is opened while the row is still open, so it
                    // becomes a row child.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    ComposerOps.setValue(composer, boxPolicy, setMeasurePolicy)
                    ComposerOps.setValue(composer, boxLocals, setLocals)
                    // Performs the key hash and hook steps that the row applies as two separate
                    // calls.
                    SharedOps.setKeyHashAndRunHook(boxKeyHash, composer, setKeyHash, composer, nodeHook)
                    ComposerOps.setValue(composer, boxModifier, setModifier)
                    if ((state.value as String).length == 0) {
                        composer.startReplaceGroup(-1066026588)
                        TextLabel.show("Search episodes...", null, ColorTokens.secondaryText(), ResultKt2.sp(15), null, null, 0L, null, null, 0L,
                            0, false, 0, 0, null, composer, 3078, 0, 131058)
                        composer.endGroup(false)
                    } else {
                        composer.startReplaceGroup(-1065620085)
                        composer.endGroup(false)
                    }
                    // The inner field is drawn inside the box whether or not the hint is shown.
                    innerTextField.invoke(composer, flags and 0xe)
                    // Closes the box, so the clear icon after it is placed as a row child, not
                    // inside the box.
                    composer.endGroup(true)
                    // The clear icon is drawn only for a non-empty query: "a" shows it, while ""
                    // leaves an empty group.
                    if ((state.value as String).length > 0) {
                        composer.startReplaceGroup(-558824164)
                        val clearIcon = ClearIcons.close()
                        val clearTint = ColorTokens.secondaryText()
                        val clearModifier = SizeModifiers.size(modifierRoot, 16f)
                        // Remembered once for this slot, so every recomposition hands clickable
                        // the same action instance built on state.
                        var onClear = composer.rememberedValue()
                        if (onClear === empty) {
                            onClear = FlagResetAction(state, 5)
                            composer.updateRememberedValue(onClear)
                        }
                        // The icon carries the "Clear" description and becomes clickable with the
                        // remembered action.
                        IconView.show(clearIcon, "Clear", BackgroundModifiers.clickable(clearModifier, false, null, onClear as () -> Unit, 15), clearTint, composer, 48, 0)
                        composer.endGroup(false)
                    } else {
                        composer.startReplaceGroup(-558366139)
                        composer.endGroup(false)
                    }
                    // Closes the row opened at the top of this branch.
                    composer.endGroup(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // The whole slot is the settings sections list.
            6 -> {
                val composer = p2 as Composer
                val flags = p3 as Int
                if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    // Passes the current items of SettingsUiState, so each recomposition draws
                    // whatever list state holds at that moment.
                    SettingsSections.show((state.value as SettingsUiState).items, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Snackbar slot whose background depends on the overlay state.
            7 -> {
                val data = p1 as DismissHandle
                val composer = p2 as Composer
                var flags = p3 as Int
                if ((flags and 6) == 0) {
                    // The DismissHandle argument is checked with changed rather than
                    // changedInstance; the bit values 4 and 2 are the same as for the lambda
                    // kinds.
                    flags = flags or (if (!composer.changed(data)) 2 else 4)
                }
                if (composer.shouldExecute(flags and 1, (flags and 0x13) != 18)) {
                    // The background colour switches on whether OverlayState has an active item;
                    // the data bits (flags and 0xe) are passed along with it.
                    SnackbarView.show(data, null, null, ColorPalette.fromArgb(if ((state.value as OverlayState).activeItem != null) 4290740479L else 4279983648L),
                        ColorTokens.accent(), 0L, 0L, 0L, composer, flags and 0xe, 462)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Expand header: ExpandLess while the Boolean is true and ExpandMore while it is
            // false, then a 6-wide gap and the label.
            8 -> {
                val composer = p2 as Composer
                val flags = p3 as Int
                if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    IconView.show(if (state.value as Boolean) ExpandLessIcon.get() else ExpandMoreIcon.get(), null, null, 0L, composer, 48,
                        12)
                    PaddingModifiers.spacer(composer, SizeModifiers.width(modifierRoot, 6f))
                    TextLabel.show("Advanced rendering", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        composer, 6, 0, 131070)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Same layout as kind 8 with a different label.
            9 -> {
                val composer = p2 as Composer
                val flags = p3 as Int
                if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    IconView.show(if (state.value as Boolean) ExpandLessIcon.get() else ExpandMoreIcon.get(), null, null, 0L, composer, 48,
                        12)
                    PaddingModifiers.spacer(composer, SizeModifiers.width(modifierRoot, 6f))
                    TextLabel.show("Subtitle style", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer,
                        6, 0, 131070)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Button label whose text switches on the Boolean state.
            10 -> {
                val composer = p2 as Composer
                val flags = p3 as Int
                if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    TextLabel.show(if (state.value as Boolean) "Waiting\u2026" else "Unlock", null, 0L, 0L, null,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            11 -> {
                val composer = p2 as Composer
                val flags = p3 as Int
                if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    // The spinner and an 8-wide gap are placed first only while the value is true;
                    // the label after them is drawn in both cases.
                    if (state.value as Boolean) {
                        composer.startReplaceGroup(1763312581)
                        val spinnerModifier = SizeModifiers.size(modifierRoot, 18f)
                        ProgressSpinner.show(2, 0, 390, 24, ColorTokens.accent(), 0L, composer, spinnerModifier)
                        PaddingModifiers.spacer(composer, SizeModifiers.width(modifierRoot, 8f))
                        composer.endGroup(false)
                    } else {
                        composer.startReplaceGroup(1763591271)
                        composer.endGroup(false)
                    }
                    // The same Boolean chooses the text, so the spinner and "Creating..." always
                    // appear together.
                    TextLabel.show(if (state.value as Boolean) "Creating..." else "Create room", null, 0L,
                        ResultKt2.sp(16), null, null, 0L, null, null, 0L, 0, false, 1, 0, null, composer, 3072, 3072,
                        122870)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Row holding an optional live badge, a people icon and the participant count.
            12 -> {
                val composer = p2 as Composer
                val flags = p3 as Int
                if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    val verticalAlignment = Alignment.centerVertically
                    val rowPolicy = AlignmentHelper.rowMeasurePolicy(Arrangements.start, verticalAlignment, composer, 48)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val locals = composer.currentLocalMap()
                    val rowModifier = ComposedModifierKt.materialize(composer, modifierRoot)
                    val nodeFactory = ComposeKeys.nodeFactory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    ComposerOps.setValue(composer, rowPolicy, ComposeKeys.setMeasurePolicy)
                    ComposerOps.setValue(composer, locals, ComposeKeys.setLocals)
                    ComposerOps.setKeyHash(composer, keyHash, ComposeKeys.setKeyHash)
                    ComposerOps.runHook(composer, ComposeKeys.nodeHook)
                    ComposerOps.setValue(composer, rowModifier, ComposeKeys.setModifier)
                    // The live badge appears only while isLive is set; its dot and its text use
                    // the same colour.
                    if ((state.value as W2gUiState).isLive) {
                        composer.startReplaceGroup(-186851283)
                        // An 8 by 8 box clipped to a circle and given a background draws the dot.
                        BoxAlignmentHelper.box(BackgroundModifiers.background(ClipModifiers.clip(SizeModifiers.size(modifierRoot, 8f), CornerShapes.circle), ColorPalette.fromArgb(4283215696L), ColorPalette.defaultShape), composer,
                            0)
                        PaddingModifiers.spacer(composer, SizeModifiers.width(modifierRoot, 6f))
                        TextLabel.show("Live", null, ColorPalette.fromArgb(4283215696L), ResultKt2.sp(12), null, null, 0L, null, null, 0L,
                            0, false, 0, 0, null, composer, 3462, 0, 131058)
                        PaddingModifiers.spacer(composer, SizeModifiers.width(modifierRoot, 12f))
                        composer.endGroup(false)
                    } else {
                        composer.startReplaceGroup(-186330421)
                        composer.endGroup(false)
                    }
                    val peopleIcon = PeopleIcons.people()
                    val hintColor = Color2.hintColor
                    IconView.show(peopleIcon, null, SizeModifiers.size(modifierRoot, 18f), hintColor, composer, 3504, 0)
                    PaddingModifiers.spacer(composer, SizeModifiers.width(modifierRoot, 4f))
                    // The count is the size of the participants list as text; three participants
                    // show "3".
                    TextLabel.show((state.value as W2gUiState).participants.size.toString(), null, hintColor, ResultKt2.sp(14), null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, composer, 3456, 0, 131058)
                    PaddingModifiers.spacer(composer, SizeModifiers.width(modifierRoot, 12f))
                    // Closes the row node, after the trailing 12-wide spacer.
                    composer.endGroup(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Button whose content is fixed and whose click sets the state through a remembered
            // action.
            13 -> {
                val composer = p2 as Composer
                val flags = p3 as Int
                if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    val defaultPadding = ColorSchemeFactory.defaultPadding
                    // Button colours are built from the primary colour token.
                    val colors = ColorSchemeFactory.buttonColors(ColorTokens.primary(), 0L, 0L, 0L, composer, 14)
                    val buttonModifier = PaddingModifiers.paddingEdges(ModifierCompanion.instance, 0.0f, 0.0f, 8f, 0.0f, 11)
                    // Created on first composition and stored, so later recompositions pass the
                    // same onClick instance.
                    var onClick = composer.rememberedValue()
                    if (onClick === empty) {
                        onClick = StateSetterAction(state, 1)
                        composer.updateRememberedValue(onClick)
                    }
                    // The visible content comes from ActionConstants.navigationIconContent; this
                    // slot supplies only the click action, colours and padding.
                    ButtonComposable.show(onClick as () -> Unit, buttonModifier, false, null, colors, null, null, null, ActionConstants.navigationIconContent, composer, 805306422, 492)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Button label whose text switches on the Boolean state.
            14 -> {
                val composer = p2 as Composer
                val flags = p3 as Int
                if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    TextLabel.show(if (state.value as Boolean) "Joining..." else "Join", null, 0L, 0L, null,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // Fallback for every other kind: a comment-field placeholder that follows the same
                // pattern as kind 0.
                val inner = p1 as (Any?, Any?) -> Any?
                val composer = p2 as Composer
                var flags = p3 as Int
                if ((flags and 6) == 0) {
                    flags = flags or (if (composer.changedInstance(inner)) 4 else 2)
                }
                if (composer.shouldExecute(flags and 1, (flags and 0x13) != 18)) {
                    // The placeholder uses the placeholder colour token at 13 sp and is drawn only
                    // while the text is empty.
                    if ((state.value as String).length == 0) {
                        composer.startReplaceGroup(1642866926)
                        TextLabel.show("Write your comment...", null, ColorTokens.placeholder(), ResultKt2.sp(13), null, null, 0L, null, null,
                            0L, 0, false, 0, 0, null, composer, 3078, 0, 131058)
                        composer.endGroup(false)
                    } else {
                        composer.startReplaceGroup(-610486828)
                        composer.endGroup(false)
                    }
                    // The inner field is drawn in both branches, with only its own flag bits
                    // passed on.
                    inner.invoke(composer, flags and 0xe)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        // Unit is the only value returned, which fits the Function3 return type.
        return Unit
    }
}
