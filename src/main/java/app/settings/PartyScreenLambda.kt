/*
 * Renders one of many small UI content blocks, chosen by the integer slot fixed at construction.
 * Most slots draw a text label, or an icon, a spacer and a label in sequence. A few build layout
 * nodes: a 160-tall spinner box, a rounded empty-search card, a scrim box, a two-arc rotating
 * spinner and a centred "No comments" message. Every branch casts the composer and change flags,
 * runs its body only when shouldExecute agrees, and otherwise calls skipToGroupEnd. Node-building
 * branches open a reusable node, create or reuse it, push measure policy, locals, key hash and
 * modifier through Updater, emit children, then close with end(true).
 */
package app.settings

import app.animation.Animations
import app.animation.Easings
import app.comments.LogTag
import app.compose.IconView
import app.compose.ProgressIndicators
import app.compose.TextLabel
import app.foundation.ModifierBackground
import app.foundation.shape.RoundedShapes
import app.graphics.ColorPalette
import app.graphics.GraphicsModifiers
import app.icons.ResetIcons
import app.icons.SearchIcons
import app.icons.extended.AddIcons
import app.layers.RotationLayerLambda
import app.outlines.UpdaterOutlines
import app.progress.ProgressLambda
import app.settings.ComposeDialogLambda
import app.sheet.SheetDimens
import app.snapshot.ComposeEmptyHolder
import app.snapshot.Composer
import app.snapshot.Updater
import app.text.FontWeights
import app.theme.ColorTokens
import app.typography.TypeScale
import app.ui.Alignments
import app.ui.ComposedModifiers
import app.ui.ModifierCompanion
import app.ui.draw.ClipModifiers
import app.ui.layout.AlignmentBoxKt
import app.ui.layout.AlignmentHelper
import app.ui.layout.Arrangements
import app.ui.layout.PaddingModifiers
import app.ui.layout.SizeModifiers
import app.ui.node.NodeSetters
import app.units.TextUnits
import app.snapshot.end
import app.snapshot.shouldExecute
import app.snapshot.currentCompositionLocalMap

/**
 * The suppression covers the unchecked casts of remembered values to function types in
 * renderSpinnerItem. The class is a three-argument function whose slot is read on every invoke, so
 * a single instance always renders the same block.
 */
@Suppress("UNCHECKED_CAST")
class PartyScreenLambda(@JvmField val slot: Int) : Function3<Any?, Any?, Any?, Any?> {

    // Two counter-rotating progress arcs centred in a full-width box.
    private fun renderSpinnerItem(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        // Both casts assume the caller passes a Composer and a boxed Int flag word; any other type
        // throws ClassCastException before anything is drawn.
        val composer = composerArg as Composer
        val changed = changedArg as Int
        // The body runs only when shouldExecute accepts the low flag bit and the masked test; for
        // changed = 16 the mask gives 16 and the test is false, while for changed = 17 the mask
        // gives 17 and the test is true.
        if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            val modifier = ModifierCompanion.instance
            // The 40 padding wraps the full-width modifier, so the spacing applies around the
            // whole spinner area rather than inside the 36 box.
            val boxModifier = PaddingModifiers.paddingDefault(SizeModifiers.fillMaxWidth(modifier, 1.0f), 0.0f, 40f, 1)
            val alignment = Alignments.boxAlignment
            val measurePolicy = AlignmentHelper.measurePolicy(alignment, false)
            // Key hash, local map and materialized modifier are all read before startReusableNode
            // and then pushed onto the node through the Updater calls below.
            val keyHash = composer.compositeKeyHashCode.hashCode()
            val localMap = composer.currentCompositionLocalMap()
            val materialized = ComposedModifiers.materialize(composer, boxModifier)
            val factory = NodeSetters.factory
            // This opens the outer node group; it stays open until the second end(true) at the
            // bottom, with the inner node nested inside it.
            composer.startReusableNode()
            // When inserting, a fresh node is built with the shared factory; on recomposition the
            // node already at this position is reused, so the setters below only push changed
            // values.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = NodeSetters.setMeasurePolicy
            // The setter order (measure policy, locals, key hash, reconcile, modifier) is the same
            // at every node site in this class.
            Updater.set(composer, measurePolicy, setMeasurePolicy)
            val setLocals = NodeSetters.setLocals
            Updater.set(composer, localMap, setLocals)
            val setKeyHash = NodeSetters.setKeyHash
            // The key hash goes through Updater.update rather than Updater.set, and reconcile then
            // runs the node callback before the modifier is applied.
            Updater.update(composer, keyHash, setKeyHash)
            val nodeCallback = NodeSetters.nodeCallback
            Updater.reconcile(composer, nodeCallback)
            val setModifier = NodeSetters.setModifier
            Updater.set(composer, materialized, setModifier)
            // A fixed 36 box holds both arcs; it reuses the box alignment, so the 32 and 18 arcs
            // are both centred in it.
            val innerModifier = SizeModifiers.size(modifier, 36f)
            val innerPolicy = AlignmentHelper.measurePolicy(alignment, false)
            val innerKeyHash = composer.compositeKeyHashCode.hashCode()
            val innerLocalMap = composer.currentCompositionLocalMap()
            val innerMaterialized = ComposedModifiers.materialize(composer, innerModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater.set(composer, innerPolicy, setMeasurePolicy)
            Updater.set(composer, innerLocalMap, setLocals)
            // This single call performs the key-hash update and the reconcile that the outer node
            // does in two separate Updater calls.
            UpdaterOutlines.updateHashAndReconcile(innerKeyHash, composer, setKeyHash, composer, nodeCallback)
            Updater.set(composer, innerMaterialized, setModifier)
            // One transition drives both rotations, so they are created and disposed together with
            // this composition.
            val transition = Animations.rememberTransition(null, composer, 1)
            val linear = Easings.linear
            // The outer arc goes from 0 to 360 in 800 ms with linear easing, repeating without
            // end, which is 450 degrees per second; the inner arc goes from 360 to 0 in 600 ms,
            // 600 degrees per second, so it turns the opposite way and faster.
            val outerRotation = Animations.animateFloat(transition, 0.0f, 360.0f,
                    Animations.infiniteRepeatable(Animations.tween(800, 0, linear, 2), null, 6), "OuterRotate", composer,
                    29112, 0)
            val innerRotation = Animations.animateFloat(transition, 360.0f, 0.0f,
                    Animations.infiniteRepeatable(Animations.tween(600, 0, linear, 2), null, 6), "InnerRotate", composer,
                    29112, 0)
            // rememberedValue returns the empty sentinel the first time this position is composed;
            // the provider is then built once and stored. Remembered slots are read in call order,
            // so moving these blocks would hand a cached value to the wrong site.
            var outerProgress = composer.rememberedValue()
            val empty = ComposeEmptyHolder.empty
            if (outerProgress === empty) {
                outerProgress = ProgressLambda(7)
                composer.updateRememberedValue(outerProgress)
            }
            // The cast assumes ProgressLambda is a function returning Float; that function
            // supplies the arc's progress.
            val outerProgressProvider = outerProgress as () -> Float
            val outerArcModifier = SizeModifiers.size(modifier, 32f)
            // The rotation layer is rebuilt only when composer.changed reports a new
            // outerRotation, or on first use; otherwise the cached layer lambda is reused.
            val outerChanged = composer.changed(outerRotation)
            var outerLayer = composer.rememberedValue()
            if (outerChanged || outerLayer === empty) {
                outerLayer = RotationLayerLambda(outerRotation, 11)
                composer.updateRememberedValue(outerLayer)
            }
            // The rotation is applied as a graphics layer on the 32 arc, so the arc turns without
            // the arc itself being recomposed.
            val outerArc = GraphicsModifiers.graphicsLayer(outerArcModifier, outerLayer as Function1<Any?, Unit>)
            val white = ColorPalette.white
            // The outer track is white at 10% alpha; the inner arc uses 60% white with a 5% track,
            // which makes the smaller arc fainter.
            val outerTrack = ColorPalette.copyAlpha(0.1f, white)
            val strokeWidth = 1.5f
            // Both arcs share the 1.5 stroke width; the trailing integers are passed the same way
            // for both calls.
            ProgressIndicators.arc(outerProgressProvider, outerArc, white, strokeWidth, outerTrack, 1, 0.0f, composer,
                    28038, 64)
            // Inner provider caching works like the outer one, and it must stay after the outer
            // block to keep the remembered-slot order.
            var innerProgress = composer.rememberedValue()
            if (innerProgress === empty) {
                innerProgress = ProgressLambda(8)
                composer.updateRememberedValue(innerProgress)
            }
            val innerProgressProvider = innerProgress as () -> Float
            // At 18 the inner arc sits well inside the 32 outer arc, and both are centred in the
            // 36 box.
            val innerArcModifier = SizeModifiers.size(modifier, 18f)
            val innerChanged = composer.changed(innerRotation)
            var innerLayer = composer.rememberedValue()
            if (innerChanged || innerLayer === empty) {
                // The inner layer is keyed only on innerRotation, so a change in outerRotation
                // does not rebuild it.
                innerLayer = RotationLayerLambda(innerRotation, 12)
                composer.updateRememberedValue(innerLayer)
            }
            ProgressIndicators.arc(innerProgressProvider,
                    GraphicsModifiers.graphicsLayer(innerArcModifier, innerLayer as Function1<Any?, Unit>),
                    ColorPalette.copyAlpha(0.6f, white), strokeWidth, ColorPalette.copyAlpha(0.05f, white), 1, 0.0f,
                    composer, 28038, 64)
            // The first end closes the inner 36 node and the second closes the outer full-width
            // node; leaving either one out would unbalance the groups that startReusableNode
            // opened.
            composer.end(true)
            composer.end(true)
        } else {
            // On the skip path the whole group is left as it was, including both nodes and the
            // running animations.
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * The rectangle shape and modifier companion are read once here for every slot, although only
     * some branches use them.
     */
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val rectangleShape = GraphicsModifiers.rectangleShape
        val modifier = ModifierCompanion.instance
        // Slot is not range-checked: values 0 to 28 pick their own branch, and any other value,
        // negative ones included, draws the "No comments" box.
        when (slot) {
            0 -> {
                val composer = composerArg as Composer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Slot 0 is the only plain label here that passes a bold weight with otherwise
                    // default styling.
                    TextLabel.render("Trigger Test Crash", null, 0L, 0L, FontWeights.bold, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, composer, 196614, 0, 131038)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                val composer = composerArg as Composer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    TextLabel.render("Use shader", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            composer, 6, 0, 131070)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                val composer = composerArg as Composer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    TextLabel.render("Cancel", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            composer, 6, 0, 131070)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            3 -> {
                val composer = composerArg as Composer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // The icon, an 8-wide spacer and the label are emitted one after another into
                    // whatever layout the caller opened, so their order is their on-screen order.
                    IconView.render(ResetIcons.reset(), null, null, 0L, composer, 48, 12)
                    PaddingModifiers.spacer(composer, SizeModifiers.width(modifier, 8f))
                    TextLabel.render("Reset enhancements", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0,
                            0, null, composer, 6, 0, 131070)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            4 -> {
                val composer = composerArg as Composer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Slot 4 builds a full-width box 160 tall and uses the same create-or-reuse
                    // node sequence as the spinner method.
                    val boxModifier = SizeModifiers.height(SizeModifiers.fillMaxWidth(modifier, 1.0f), 160f)
                    val measurePolicy = AlignmentHelper.measurePolicy(Alignments.boxAlignment, false)
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap()
                    val materialized = ComposedModifiers.materialize(composer, boxModifier)
                    val factory = NodeSetters.factory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater.set(composer, measurePolicy, NodeSetters.setMeasurePolicy)
                    Updater.set(composer, localMap, NodeSetters.setLocals)
                    Updater.update(composer, keyHash, NodeSetters.setKeyHash)
                    Updater.reconcile(composer, NodeSetters.nodeCallback)
                    Updater.set(composer, materialized, NodeSetters.setModifier)
                    // A white spinner is the only child; end(true) right after closes the box
                    // node.
                    ProgressIndicators.spinner(0.0f, 0, 48, 29, ColorPalette.white, 0L, composer, null)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            5 -> {
                val composer = composerArg as Composer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Slots 5, 6 and 7 share identical styling and differ only in their text.
                    TextLabel.render("Frames", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 1, 0, null,
                            composer, 6, 3072, 122878)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            6 -> {
                val composer = composerArg as Composer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    TextLabel.render("Stickers", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 1, 0, null,
                            composer, 6, 3072, 122878)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            7 -> {
                val composer = composerArg as Composer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    TextLabel.render("Refresh store", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 1, 0, null,
                            composer, 6, 3072, 122878)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            8 -> {
                val composer = composerArg as Composer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    TextLabel.render("Load more", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            composer, 6, 0, 131070)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            9 -> {
                val composer = composerArg as Composer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // The continue label sets white colour, the button type scale and a bold
                    // weight together.
                    TextLabel.render("Continue", null, ColorPalette.white, TypeScale.button, FontWeights.bold, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null, composer, 200070, 0, 131026)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            10 -> {
                val composer = composerArg as Composer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    TextLabel.render("Search", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            composer, 6, 0, 131070)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            11 -> {
                // Slot 11 is the only branch that reads the scope; it must be a
                // ComposeDialogLambda, whose color becomes the box background.
                val scrimData = scope as ComposeDialogLambda
                val composer = composerArg as Composer
                var dirty = changedArg as Int
                // Mark the receiver as changed (4) or unchanged (2) when the caller left it undetermined.
                if ((dirty and 6) == 0) {
                    // For example, dirty = 0 with an unchanged scope becomes 2, and with a changed
                    // scope becomes 4; an incoming value that already has bit 2 or 4 set is kept
                    // as it is.
                    dirty = dirty or (if (!composer.changed(scrimData)) 2 else 4)
                }
                // This branch masks with 0x13 so the receiver bits count: dirty = 18 masks to 18
                // and skips, while dirty = 20 masks to 16 and runs.
                if (composer.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
                    // The modifier chain is padding by SheetDimens.verticalPadding, then full
                    // width, then SheetDimens.height, then the scrim colour on a rectangle; the
                    // box draws no children.
                    AlignmentHelper.box(ModifierBackground.background(SizeModifiers.height(SizeModifiers.fillMaxWidth(
                            PaddingModifiers.paddingDefault(modifier, 0.0f, SheetDimens.verticalPadding, 1), 1.0f),
                            SheetDimens.height), scrimData.color, rectangleShape), composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            12 -> {
                val composer = composerArg as Composer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Slot 12 draws an accent-coloured label at 12 sp, while slot 18 draws the
                    // same text in white at 11 sp.
                    TextLabel.render("Change", null, ColorTokens.accent(), TextUnits.sp(12), null, null, 0L, null, null,
                            0L, 0, false, 1, 0, null, composer, 3078, 3072, 122866)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            13 -> {
                val composer = composerArg as Composer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // The search icon is fixed at 18 and followed by a 6-wide gap before the
                    // label.
                    IconView.render(SearchIcons.search(), null, SizeModifiers.size(modifier, 18f), 0L, composer, 432, 8)
                    PaddingModifiers.spacer(composer, SizeModifiers.width(modifier, 6f))
                    TextLabel.render("Search Anime to Watch", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0,
                            0, null, composer, 6, 0, 131070)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            14 -> {
                val composer = composerArg as Composer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Slot 14 is a short semibold label at 13 sp.
                    TextLabel.render("chat", null, 0L, TextUnits.sp(13), FontWeights.semiBold, null, 0L, null, null, 0L,
                            0, false, 1, 0, null, composer, 199686, 3072, 122838)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            15 -> {
                val composer = composerArg as Composer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Slots 15, 16 and 24 differ only in text and colour: accent for slot 15,
                    // muted for the two Cancel labels.
                    TextLabel.render("Make next host", null, ColorTokens.accent(), 0L, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, composer, 6, 0, 131066)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            16 -> {
                val composer = composerArg as Composer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    TextLabel.render("Cancel", null, ColorTokens.textMuted(), 0L, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, composer, 6, 0, 131066)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            17 -> {
                val composer = composerArg as Composer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Slot 17 uses a smaller 16 icon and a 12 sp label, with the same 6 gap as
                    // slot 13.
                    IconView.render(SearchIcons.search(), null, SizeModifiers.size(modifier, 16f), 0L, composer, 432, 8)
                    PaddingModifiers.spacer(composer, SizeModifiers.width(modifier, 6f))
                    TextLabel.render("Pick anime", null, 0L, TextUnits.sp(12), null, null, 0L, null, null, 0L, 0, false,
                            1, 0, null, composer, 3078, 3072, 122870)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            18 -> {
                val composer = composerArg as Composer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Slots 18, 19 and 20 are identical white 11 sp labels that differ only in
                    // their text.
                    val fontSize = TextUnits.sp(11)
                    TextLabel.render("Change", null, ColorPalette.white, fontSize, null, null, 0L, null, null, 0L, 0,
                            false, 1, 0, null, composer, 3462, 3072, 122866)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            19 -> {
                val composer = composerArg as Composer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val fontSize = TextUnits.sp(11)
                    TextLabel.render("Next", null, ColorPalette.white, fontSize, null, null, 0L, null, null, 0L, 0,
                            false, 1, 0, null, composer, 3462, 3072, 122866)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            20 -> {
                val composer = composerArg as Composer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val fontSize = TextUnits.sp(11)
                    TextLabel.render("Prev", null, ColorPalette.white, fontSize, null, null, 0L, null, null, 0L, 0,
                            false, 1, 0, null, composer, 3462, 3072, 122866)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            21 -> {
                val composer = composerArg as Composer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val color = ColorTokens.textMuted()
                    val fontSize = TextUnits.sp(14)
                    // The searching label carries its own 12 padding, so it adds spacing without
                    // any wrapping node.
                    TextLabel.render("Searching...", PaddingModifiers.paddingDefault(modifier, 0.0f, 12f, 1), color,
                            fontSize, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 3126, 0, 131056)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            22 -> {
                val composer = composerArg as Composer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // The chain runs full width, then a clip to 10-rounded corners, then a
                    // background of surfaceVariant at 70% alpha with a rectangle shape, then 14
                    // padding on all sides.
                    val columnModifier = PaddingModifiers.paddingAll(ModifierBackground.background(
                            ClipModifiers.clip(SizeModifiers.fillMaxWidth(modifier, 1.0f), RoundedShapes.rounded(10f)),
                            ColorPalette.copyAlpha(0.7f, ColorTokens.surfaceVariant()), rectangleShape), 14f)
                    // The column measure policy stacks children from the top with the column
                    // alignment, so the title, the gap and the hint appear in emission order.
                    val measurePolicy = AlignmentBoxKt.columnMeasurePolicy(Arrangements.top, Alignments.columnAlignment,
                            composer, 0)
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap()
                    val materialized = ComposedModifiers.materialize(composer, columnModifier)
                    val factory = NodeSetters.factory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater.set(composer, measurePolicy, NodeSetters.setMeasurePolicy)
                    Updater.set(composer, localMap, NodeSetters.setLocals)
                    Updater.update(composer, keyHash, NodeSetters.setKeyHash)
                    Updater.reconcile(composer, NodeSetters.nodeCallback)
                    Updater.set(composer, materialized, NodeSetters.setModifier)
                    TextLabel.render("No anime found", null, ColorTokens.textPrimary(), TextUnits.sp(14),
                            FontWeights.semiBold, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 199686, 0,
                            131026)
                    // A 4-high spacer separates the semibold title from the muted hint line.
                    PaddingModifiers.spacer(composer, SizeModifiers.height(modifier, 4f))
                    TextLabel.render("Try a shorter title or search by the English name.", null, ColorTokens.textMuted(),
                            TextUnits.sp(12), null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 3078, 0,
                            131058)
                    // This closes the column node opened by startReusableNode in this branch.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            23 -> {
                val composer = composerArg as Composer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Slots 23 and 27 draw the same 8-high vertical spacer.
                    PaddingModifiers.spacer(composer, SizeModifiers.height(modifier, 8f))
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            24 -> {
                val composer = composerArg as Composer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    TextLabel.render("Cancel", null, ColorTokens.textMuted(), 0L, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, composer, 6, 0, 131066)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            25 -> {
                val composer = composerArg as Composer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Slots 25 and 26 both show the add icon at 18; slot 26 uses a 4 gap and a 14
                    // sp label instead of the 6 gap and default size.
                    IconView.render(AddIcons.add(), null, SizeModifiers.size(modifier, 18f), 0L, composer, 432, 8)
                    PaddingModifiers.spacer(composer, SizeModifiers.width(modifier, 6f))
                    TextLabel.render("Create room", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 1, 0, null,
                            composer, 6, 3072, 122878)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            26 -> {
                val composer = composerArg as Composer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    IconView.render(AddIcons.add(), null, SizeModifiers.size(modifier, 18f), 0L, composer, 432, 8)
                    PaddingModifiers.spacer(composer, SizeModifiers.width(modifier, 4f))
                    TextLabel.render("Create", null, 0L, TextUnits.sp(14), null, null, 0L, null, null, 0L, 0, false, 1,
                            0, null, composer, 3078, 3072, 122870)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            27 -> {
                val composer = composerArg as Composer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    PaddingModifiers.spacer(composer, SizeModifiers.height(modifier, 8f))
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Slot 28 delegates to renderSpinnerItem, which does its own casts and skip check.
            28 -> return renderSpinnerItem(scope, composerArg, changedArg)
            else -> {
                val composer = composerArg as Composer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // The fallback box spans the full width with symmetric padding of 16 and 32
                    // around its single message.
                    val boxModifier = PaddingModifiers.paddingSymmetric(SizeModifiers.fillMaxWidth(modifier, 1.0f), 16f,
                            32f)
                    val measurePolicy = AlignmentHelper.measurePolicy(Alignments.boxAlignment, false)
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap()
                    val materialized = ComposedModifiers.materialize(composer, boxModifier)
                    val factory = NodeSetters.factory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater.set(composer, measurePolicy, NodeSetters.setMeasurePolicy)
                    Updater.set(composer, localMap, NodeSetters.setLocals)
                    Updater.update(composer, keyHash, NodeSetters.setKeyHash)
                    Updater.reconcile(composer, NodeSetters.nodeCallback)
                    Updater.set(composer, materialized, NodeSetters.setModifier)
                    val tag = LogTag.tag
                    // The message uses the secondary text colour at 13 sp; end(true) then closes
                    // the box node.
                    TextLabel.render("No comments yet. Be the first to comment!", null, ColorTokens.textSecondary(),
                            TextUnits.sp(13), null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 3078, 0,
                            131058)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
