/*
 * Either updates pinch-zoom state or composes one UI piece, chosen by kind: a hero banner page, a
 * looping carousel page, a selectable chip, a screen destination or an invite destination. The
 * three constructor values hold each case's captured state and are cast to that case's types on
 * every call, so a value of the wrong type throws a cast exception. In the composing cases p3 is
 * the node composer. Each layout node is started with startReusableNode, configured through
 * NodeUpdater and must be closed with composer.end(true) in nesting order. Callbacks are cached in
 * remembered slots and rebuilt only when an input changed or the slot still holds the EMPTY
 * sentinel.
 */
package screens

import app.chat.ApiConfig
import actions.IndexedAction
import brushes.Gradients
import clip.ClipModifiers
import com.gallavex.belvirel.data.models.AnimeItem
import com.gallavex.belvirel.data.models.UserProfile
import composition.Composers
import composition.FloatValueHolder
import composition.IntValueHolder
import composition.MutableValueHolder
import composition.NodeComposer
import composition.NodeUpdater
import composition.ValueHolder
import destinations.DestinationScreens
import foundation.ModifierExtensions
import geometry.PointOffset
import graphics.ColorValue
import graphics.GraphicsHelpers
import helpers.ComposeHelpers
import home.HeroButtonContents
import home.ItemCallback
import home.PageScaleLayer
import imaging.AppIcons
import imaging.RemoteImage
import invite.InviteScreens
import invite.InviteViewModel
import layout.BoxAligner
import layout.BoxLayout
import layout.ColumnLayout
import layout.InsetValues
import layout.LayoutHelpers
import layout.RowLayout
import app.ui.layout.SizeModifiers
import layout.Spacing
import material.ButtonStyles
import material.ButtonViews
import material.IconViews
import material.Labels
import measure.ImageScalings
import modifier.Alignments
import modifier.BaseModifier
import modifier.ModifierMaterializer
import navhost.AppNavController
import navhost.BackStackEntry
import navhost.NavCallback
import pager.DefaultPagerModel
import pager.PagerModel
import routes.NavAction
import routes.RouteArgs
import shapes.CornerShapes
import text.TextWeight
import theme.AppColors
import titles.AnimeTitles
import uinode.UiNodeOps
import units.TextUnits
import viewmodels.ScreenViewModel
import kotlin.math.abs

/**
 * Dispatches on kind to one of six behaviours. first, second and third hold the captured values
 * for that kind, and the invoke arguments carry per-call values such as the pan, page, composer,
 * change flags or back stack entry.
 */
class MarkAllReadContinuation(
    /** 0 = pinch-zoom transform; 1 = hero banner page; 2 = carousel page; 3 = selectable chip;
     *  4 = screen destination; 5 (any other) = invite destination. */
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
) : Function4<Any?, Any?, Any?, Any?, Any?> {

    /**
     * Builds a kind 3 chip handler. Callers pass the options holder, the selected-index holder and
     * the target holder, and the arguments are reordered so the selected index lands in third and
     * the target holder in second, matching the casts in branch 3.
     */
    constructor(first: MutableValueHolder, third: IntValueHolder, second: MutableValueHolder) :
        this(3, first, second, third)

    /**
     * p1 is read by no branch, and the result is always Unit. The casts on p2, p3 and p4 throw if
     * the caller passes other types for the chosen kind.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val modifier = BaseModifier.INSTANCE
        val noId: String? = null
        // Sentinel that rememberedValue returns for a slot never written. Each remember check
        // below compares against it by identity, so the cached object is created on the first
        // composition.
        val empty = Composers.EMPTY
        when (kind) {
            0 -> {
                // Pinch-zoom: scale is clamped to 1..5, the pan is added to the offsets
                val scale = first as MutableValueHolder
                val offsetX = second as MutableValueHolder
                val offsetY = third as MutableValueHolder
                val pan = p2 as PointOffset
                val zoom = p3 as Float
                @Suppress("UNUSED_VARIABLE") val viewerItems = ImageViewerDefaults.list
                // Example: scale 2.0 with zoom 3.0 gives 6.0, clamped to 5.0. Zoom 0.4 from 2.0
                // gives 0.8, clamped to 1.0, so the scale never drops below 1.
                scale.value = ((scale.value as Number).toFloat() * zoom).coerceIn(1.0f, 5.0f)
                val currentX = (offsetX.value as Number).toFloat()
                // The pan is packed into one Long: the high 32 bits hold the float bits of the x
                // delta and the low 32 bits those of the y delta. Each half is unpacked with
                // Float.fromBits and added to its stored offset, and the offsets are not clamped.
                offsetX.value = Float.fromBits((pan.packed shr 32).toInt()) + currentX
                val currentY = (offsetY.value as Number).toFloat()
                offsetY.value = Float.fromBits((pan.packed and 0xffffffffL).toInt()) + currentY
            }
            1 -> {
                // Hero banner page: backdrop, gradient scrims, title, score/meta row and two buttons
                val items = first as List<*>
                // Both click handlers are wrapped below in remembered callbacks bound to the
                // current item, one per button.
                val onPrimaryClick = second as Function1<*, *>
                val onSecondaryClick = third as Function1<*, *>
                val page = p2 as Int
                val composer = p3 as NodeComposer
                val startStop = 0.0f
                // getOrNull returns null for a page outside the list, and then nothing at all is
                // composed for this page.
                val item = items.getOrNull(page) as AnimeItem?
                if (item != null) {
                    // Prefers the banner image and falls back to the poster image when the item
                    // has no banner.
                    val bannerUrl = item.bannerUrl ?: item.imageUrl
                    val boxModifier = SizeModifiers.fillMaxSize(modifier, 1.0f)
                    val boxPolicy = BoxLayout.measurePolicy(Alignments.topStart, false)
                    val boxHash = composer.compoundKeyHash.hashCode()
                    val boxLocals = composer.currentLocalMap()
                    val boxMaterialized = ModifierMaterializer.materialize(composer, boxModifier)
                    val nodeFactory = UiNodeOps.constructor
                    // Every layout node here follows the same order: start a reusable node, create
                    // it when inserting or reuse the existing one otherwise, write the measure
                    // policy, locals and compound hash, run the apply step, then set the
                    // materialized modifier. The node stays open until a matching
                    // composer.end(true).
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = UiNodeOps.setMeasurePolicy
                    NodeUpdater.set(composer, boxPolicy, setMeasurePolicy)
                    val setLocalMap = UiNodeOps.setLocalMap
                    NodeUpdater.set(composer, boxLocals, setLocalMap)
                    val setCompoundHash = UiNodeOps.setCompoundHash
                    NodeUpdater.setHash(composer, boxHash, setCompoundHash)
                    val applyNode = UiNodeOps.applyNode
                    NodeUpdater.run(composer, applyNode)
                    val setModifier = UiNodeOps.setModifier
                    NodeUpdater.set(composer, boxMaterialized, setModifier)
                    // The check is case-sensitive. A value already starting with http, including
                    // https, is used as is, while a relative path such as a bare file name is
                    // appended to the configured poster base.
                    val imageUrl = if (!bannerUrl.startsWith("http", false))
                        ApiConfig.url("https://api.reanime.to/img/poster/") + bannerUrl else bannerUrl
                    val imageTitle = AnimeTitles.displayTitle(item, composer)
                    RemoteImage.show(
                        imageUrl, imageTitle, SizeModifiers.fillMaxSize(modifier, 1.0f), ImageScalings.crop,
                        composer, 1573248, 1976
                    )
                    val transparent = ColorValue.TRANSPARENT
                    val black = ColorValue.BLACK
                    // Bottom scrim: fully transparent at the top edge, then black at 35%, 75% and
                    // 92% opacity at 45%, 68% and 100% of the height.
                    val bottomStops = arrayOf(
                        Pair(startStop, ColorValue(transparent)),
                        Pair(0.45f, ColorValue(ColorValue.withAlpha(0.35f, black))),
                        Pair(0.68f, ColorValue(ColorValue.withAlpha(0.75f, black))),
                        Pair(1.0f, ColorValue(ColorValue.withAlpha(0.92f, black))),
                    )
                    BoxLayout.emptyBox(
                        ModifierExtensions.brushBackground(
                            SizeModifiers.fillMaxSize(modifier, 1.0f), Gradients.vertical(bottomStops), null, 6
                        ),
                        composer, 6
                    )
                    // Side scrim: 45% black at the start edge, fading to transparent by 35% of the
                    // width and staying transparent from there through 80%.
                    val sideStops = arrayOf(
                        Pair(startStop, ColorValue(ColorValue.withAlpha(0.45f, black))),
                        Pair(0.35f, ColorValue(transparent)),
                        Pair(0.8f, ColorValue(transparent)),
                    )
                    BoxLayout.emptyBox(
                        ModifierExtensions.brushBackground(
                            SizeModifiers.fillMaxSize(modifier, 1.0f), Gradients.horizontal(sideStops), null, 6
                        ),
                        composer, 6
                    )
                    val sidePadding = 20f
                    val bottomPadding = 22f
                    // The text column is aligned to the bottom-start of the box, with 20 on both
                    // sides, nothing on top and 22 at the bottom.
                    val columnModifier = LayoutHelpers.padding(
                        BoxAligner.INSTANCE.align(modifier, Alignments.bottomStart),
                        sidePadding, 0.0f, sidePadding, bottomPadding, 2
                    )
                    // The column node opened here is closed by the endNodes call at the end of
                    // this branch, together with the button row and the outer box.
                    val columnPolicy = ColumnLayout.measurePolicy(Spacing.top, Alignments.start, composer, 0)
                    val columnHash = composer.compoundKeyHash.hashCode()
                    val columnLocals = composer.currentLocalMap()
                    val columnMaterialized = ModifierMaterializer.materialize(composer, columnModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(composer, columnPolicy, setMeasurePolicy)
                    NodeUpdater.set(composer, columnLocals, setLocalMap)
                    NodeUpdater.setHash(composer, columnHash, setCompoundHash)
                    NodeUpdater.run(composer, applyNode)
                    NodeUpdater.set(composer, columnMaterialized, setModifier)
                    val titleText = AnimeTitles.displayTitle(item, composer)
                    val white = ColorValue.WHITE
                    // The title is resolved again through displayTitle and drawn in white bold at
                    // 26sp.
                    Labels.label(
                        titleText, null, white, TextUnits.sp(26), TextWeight.BOLD, null, 0L, null, null,
                        TextUnits.sp(30), 2, false, 2, 0, null, composer, 200064, 3126, 119762
                    )
                    val smallGap = 6f
                    LayoutHelpers.spacer(composer, SizeModifiers.height(modifier, smallGap))
                    val rowAlignment = Alignments.centerVertically
                    val rowGap = 10f
                    // The meta row spaces its children 10 apart and centres them vertically. It
                    // holds the optional score badge and the optional year and status text, and is
                    // closed by the end(true) after the meta label.
                    val metaRowPolicy = RowLayout.measurePolicy(Spacing.spacedBy(rowGap), rowAlignment, composer, 54)
                    val metaRowHash = composer.compoundKeyHash.hashCode()
                    val metaRowLocals = composer.currentLocalMap()
                    val metaRowMaterialized = ModifierMaterializer.materialize(composer, modifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(composer, metaRowPolicy, setMeasurePolicy)
                    NodeUpdater.set(composer, metaRowLocals, setLocalMap)
                    NodeUpdater.setHash(composer, metaRowHash, setCompoundHash)
                    NodeUpdater.run(composer, applyNode)
                    NodeUpdater.set(composer, metaRowMaterialized, setModifier)
                    // The badge shows only when the integer part of the score is positive: 0.7
                    // truncates to 0 and is hidden, while 8.46 is shown with one decimal as 8.5.
                    // Each branch opens a replace group with its own key, so both outcomes leave a
                    // group at this position.
                    if (item.malScore != null && item.malScore!!.toInt() > 0) {
                        composer.startReplaceGroup(740392145)
                        val scoreBackground = ColorValue.withAlpha(0.12f, white)
                        val scoreModifier = LayoutHelpers.paddingSymmetric(
                            ModifierExtensions.background(modifier, scoreBackground, CornerShapes.rounded(smallGap)),
                            8f, 3f
                        )
                        val scorePolicy = RowLayout.measurePolicy(Spacing.start, rowAlignment, composer, 48)
                        val scoreHash = composer.compoundKeyHash.hashCode()
                        val scoreLocals = composer.currentLocalMap()
                        val scoreMaterialized = ModifierMaterializer.materialize(composer, scoreModifier)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(nodeFactory)
                        } else {
                            composer.useNode()
                        }
                        NodeUpdater.set(composer, scorePolicy, setMeasurePolicy)
                        NodeUpdater.set(composer, scoreLocals, setLocalMap)
                        NodeUpdater.setHash(composer, scoreHash, setCompoundHash)
                        NodeUpdater.run(composer, applyNode)
                        NodeUpdater.set(composer, scoreMaterialized, setModifier)
                        val starIcon = AppIcons.star()
                        // The star icon gets a fixed colour, drawn 13 in size and followed by a
                        // 4-wide gap before the score text.
                        val starColor = GraphicsHelpers.color(4294951175L)
                        IconViews.icon(starIcon, null, SizeModifiers.size(modifier, 13f), starColor, composer, 3504, 0)
                        LayoutHelpers.spacer(composer, SizeModifiers.width(modifier, 4f))
                        Labels.label(
                            String.format("%.1f", item.malScore), null, white, TextUnits.sp(12),
                            TextWeight.SEMI_BOLD, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer,
                            200064, 0, 131026
                        )
                        // The first end closes the badge row node, and the second closes the
                        // replace group started for the badge.
                        composer.end(true)
                        composer.end(false)
                    } else {
                        // This empty replace group keeps a group at this position even when no
                        // badge is shown.
                        composer.startReplaceGroup(741277071)
                        composer.end(false)
                    }
                    val year = item.year
                    val yearText = if (year != null) year.toString() else null
                    val status = item.status
                    // Joins the parts that are present with a bullet padded by two spaces on each
                    // side. Year 2021 with status Finished gives "2021  •  Finished", a blank
                    // status leaves just "2021", and neither gives an empty string, which skips
                    // the label.
                    val meta = listOfNotNull(yearText, if (status == null || status.isBlank()) null else status)
                        .joinToString("  \u2022  ")
                    if (!meta.isBlank()) {
                        composer.startReplaceGroup(741550708)
                        Labels.label(
                            meta, null, ColorValue.withAlpha(0.75f, white), TextUnits.sp(13), TextWeight.MEDIUM,
                            null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 200064, 0, 131026
                        )
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(741853423)
                        composer.end(false)
                    }
                    // Closes the meta row node opened above.
                    composer.end(true)
                    LayoutHelpers.spacer(composer, SizeModifiers.height(modifier, 14f))
                    // The button row spaces the buttons 10 apart, aligns them to the top and is
                    // closed by the final endNodes call.
                    val buttonRowPolicy = RowLayout.measurePolicy(Spacing.spacedBy(rowGap), Alignments.top, composer, 6)
                    val buttonRowHash = composer.compoundKeyHash.hashCode()
                    val buttonRowLocals = composer.currentLocalMap()
                    val buttonRowMaterialized = ModifierMaterializer.materialize(composer, modifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(composer, buttonRowPolicy, setMeasurePolicy)
                    NodeUpdater.set(composer, buttonRowLocals, setLocalMap)
                    NodeUpdater.setHash(composer, buttonRowHash, setCompoundHash)
                    NodeUpdater.run(composer, applyNode)
                    NodeUpdater.set(composer, buttonRowMaterialized, setModifier)
                    @Suppress("UNUSED_VARIABLE") val defaultPadding = ButtonStyles.contentPadding
                    val primaryColors = ButtonStyles.filledColors(AppColors.accent(), white, 0L, 0L, composer, 12)
                    val pillRadius = 999f
                    val primaryShape = CornerShapes.rounded(pillRadius)
                    // The primary button padding reuses the 22 and 10 values defined for the
                    // column bottom padding and the row gap.
                    val primaryPadding = InsetValues(bottomPadding, rowGap, bottomPadding, rowGap)
                    // The non-short-circuit or makes both checks run on every pass. The callback
                    // is rebuilt when the click handler or the item instance changed, or on the
                    // first composition.
                    val primaryChanged = composer.changed(onPrimaryClick) or composer.changedInstance(item)
                    var onPrimary = composer.rememberedValue()
                    if (primaryChanged || onPrimary === empty) {
                        // Binds the primary handler to this item with a last argument of 0; the
                        // secondary callback below uses its own handler with 1.
                        onPrimary = ItemCallback(onPrimaryClick, item, 0)
                        composer.updateRememberedValue(onPrimary)
                    }
                    ButtonViews.filledButton(
                        onPrimary as Function0<*>, null, false, primaryShape, primaryColors, null, null,
                        primaryPadding, HeroButtonContents.primary, composer, 817889280, 358
                    )
                    val secondaryColors = ButtonStyles.outlinedColors(white, 0L, composer, 13)
                    // The outlined secondary button has white content and a 1-wide border of 60%
                    // white.
                    val secondaryBorder = ModifierExtensions.borderStroke(1f, ColorValue.withAlpha(0.6f, white))
                    val secondaryShape = CornerShapes.rounded(pillRadius)
                    val secondarySide = 18f
                    val secondaryPadding = InsetValues(secondarySide, rowGap, secondarySide, rowGap)
                    val secondaryChanged = composer.changed(onSecondaryClick) or composer.changedInstance(item)
                    // Reads the next remembered slot after the primary callback. The two reads
                    // must keep this order so each callback gets back its own cached value.
                    var onSecondary = composer.rememberedValue()
                    if (secondaryChanged || onSecondary === empty) {
                        onSecondary = ItemCallback(onSecondaryClick, item, 1)
                        composer.updateRememberedValue(onSecondary)
                    }
                    ButtonViews.outlinedButton(
                        onSecondary as Function0<*>, null, false, secondaryShape, secondaryColors, secondaryBorder,
                        secondaryPadding, HeroButtonContents.secondary, composer, 819462144, 294
                    )
                    // closes the button row, the column and the outer box
                    ComposeHelpers.endNodes(composer, true, true, true)
                }
            }
            2 -> {
                // Carousel page, scaled and faded by its distance from the current page
                val pagerState: PagerModel = first as DefaultPagerModel
                val items = second as List<*>
                val onItemClick = third as Function1<*, *>
                val page = p2 as Int
                val composer = p3 as NodeComposer
                val changedFlags = p4 as Int
                // The distance measures how far this page is from the pager's current position,
                // counting the fraction scrolled.
                val position = pagerState.position
                val pageDelta = ((position.page as IntValueHolder).intValue - page).toFloat()
                val distance = abs((position.offsetFraction as FloatValueHolder).floatValue + pageDelta)
                // Example: current page 3 with offset fraction 0.25 and page 4 gives a delta of -1
                // and a distance of 0.75, so scale is 1 - 0.75 × 0.15 = 0.8875 and alpha is 1 -
                // 0.75 × 0.4 = 0.7. Any distance of 1 or more bottoms out at scale 0.85 and alpha
                // 0.6.
                val scale = 1.0f - distance.coerceIn(0.0f, 1.0f) * 0.15f
                val alpha = 1.0f - distance.coerceIn(0.0f, 1.0f) * 0.4f
                // Maps any page number onto the list so the carousel can loop. With 5 items, page
                // 7 gives 2, and page -3 gives -3 and then (5 - 3) % 5 = 2. The list must not be
                // empty, since both steps divide by its size.
                val wrapped = page % items.size
                val item = items[(items.size + wrapped) % items.size] as AnimeItem
                val cardModifier = SizeModifiers.fillMaxSize(modifier, 1.0f)
                // The layer block is rebuilt whenever scale or alpha differs from the last pass.
                val layerChanged = composer.changed(scale) or composer.changed(alpha)
                var layerBlock = composer.rememberedValue()
                if (layerChanged || layerBlock === empty) {
                    layerBlock = PageScaleLayer(scale, alpha)
                    composer.updateRememberedValue(layerBlock)
                }
                // The graphics layer applies the scale and fade before the rounded clip of radius
                // 12, and the click handler is added on top of the clipped modifier.
                val clipped = ClipModifiers.clip(
                    GraphicsHelpers.graphicsLayer(cardModifier, layerBlock as Function1<*, *>),
                    CornerShapes.rounded(12f)
                )
                // The page counts as changed outright when the 0x30 bits of the flags equal 32.
                // When the 0x70 bits XOR 0x30 exceed 32 (flags 0 give 48), composer.changed(page)
                // is asked instead, and otherwise it is not called. The remaining checks use
                // non-short-circuit or, so each runs on every pass.
                val clickChanged = (((changedFlags and 0x70) xor 0x30) > 32 && composer.changed(page) ||
                    (changedFlags and 0x30) == 32) or composer.changed(pagerState) or
                    composer.changed(onItemClick) or composer.changedInstance(item)
                var onClick = composer.rememberedValue()
                if (clickChanged || onClick === empty) {
                    // Captures the page, pager state, handler and item with a second argument of
                    // 1; the chip branch builds the same action type with 2.
                    onClick = IndexedAction(page, 1, pagerState, onItemClick, item)
                    composer.updateRememberedValue(onClick)
                }
                val clickable = ModifierExtensions.clickable(clipped, false, null, onClick as Function0<*>, 15)
                val boxPolicy = BoxLayout.measurePolicy(Alignments.topStart, false)
                val boxHash = composer.compoundKeyHash.hashCode()
                val boxLocals = composer.currentLocalMap()
                // The box holds only the poster image, and its modifier carries the layer, clip
                // and click handler.
                val boxMaterialized = ModifierMaterializer.materialize(composer, clickable)
                val nodeFactory = UiNodeOps.constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                NodeUpdater.set(composer, boxPolicy, UiNodeOps.setMeasurePolicy)
                NodeUpdater.set(composer, boxLocals, UiNodeOps.setLocalMap)
                NodeUpdater.setHash(composer, boxHash, UiNodeOps.setCompoundHash)
                NodeUpdater.run(composer, UiNodeOps.applyNode)
                NodeUpdater.set(composer, boxMaterialized, UiNodeOps.setModifier)
                // Uses the same http prefix rule as the hero banner, applied to the poster image
                // and joined through ComposeHelpers.concat.
                val imageUrl = if (item.imageUrl.startsWith("http", false)) item.imageUrl
                    else ComposeHelpers.concat(ApiConfig.url("https://api.reanime.to/img/poster/"), item.imageUrl)
                val imageTitle = AnimeTitles.displayTitle(item, composer)
                RemoteImage.show(
                    imageUrl, imageTitle, SizeModifiers.fillMaxSize(modifier, 1.0f), ImageScalings.crop,
                    composer, 1573248, 1976
                )
                // Closes the box node opened above.
                composer.end(true)
            }
            3 -> {
                // Selectable chip in a horizontal list
                val options: ValueHolder = first as MutableValueHolder
                val selectedIndex = third as IntValueHolder
                val targetState = second as MutableValueHolder
                val index = p2 as Int
                val composer = p3 as NodeComposer
                var changedFlags = p4 as Int
                // When the caller left the index bits of the flags at zero, they are filled in
                // here: 32 when the composer reports a changed index, 16 otherwise.
                if ((changedFlags and 0x30) == 0) {
                    changedFlags = changedFlags or if (composer.changed(index)) 32 else 16
                }
                // shouldExecute gets bit 0 of the flags and whether the 0x91 bits differ from 144,
                // which means 0x10 and 0x80 set and 0x01 clear. When it returns false, the chip
                // group is skipped to its end instead of being composed again.
                if (composer.shouldExecute(changedFlags and 1, (changedFlags and 0x91) != 144)) {
                    // Each option is a Triple whose first component is the chip label; an index
                    // outside the list throws here.
                    val label = ((options.value as List<*>)[index] as Triple<*, *, *>).first as String
                    val selected = index == selectedIndex.intValue
                    val chipModifier = ClipModifiers.clip(modifier, CornerShapes.rounded(8f))
                    // The selected chip uses the accent colours for its background and, further
                    // down, its text; the others use the chip colours.
                    val background = if (selected) AppColors.accent() else AppColors.chipBackground()
                    val backgroundModifier = ModifierExtensions.background(chipModifier, background, GraphicsHelpers.RECTANGLE)
                    // The click action is rebuilt only when the index bits mark a change, or on
                    // the first composition. The holders are captured as objects, so changes to
                    // their contents alone do not rebuild it.
                    val indexChanged = (changedFlags and 0x70) == 32
                    var onClick = composer.rememberedValue()
                    if (indexChanged || onClick === empty) {
                        val action = IndexedAction(index, 2, selectedIndex, options, targetState)
                        composer.updateRememberedValue(action)
                        onClick = action
                    }
                    // Padding of 16 by 10 is added after the clip, background and click handling
                    // in the chain.
                    val chipPadded = LayoutHelpers.paddingSymmetric(
                        ModifierExtensions.clickable(backgroundModifier, false, null, onClick as Function0<*>, 15),
                        16f, 10f
                    )
                    // Centres the label inside the chip box.
                    val boxPolicy = BoxLayout.measurePolicy(Alignments.center, false)
                    val boxHash = composer.compoundKeyHash.hashCode()
                    val boxLocals = composer.currentLocalMap()
                    val boxMaterialized = ModifierMaterializer.materialize(composer, chipPadded)
                    val nodeFactory = UiNodeOps.constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(composer, boxPolicy, UiNodeOps.setMeasurePolicy)
                    NodeUpdater.set(composer, boxLocals, UiNodeOps.setLocalMap)
                    NodeUpdater.setHash(composer, boxHash, UiNodeOps.setCompoundHash)
                    NodeUpdater.run(composer, UiNodeOps.applyNode)
                    NodeUpdater.set(composer, boxMaterialized, UiNodeOps.setModifier)
                    val textColor = if (selected) AppColors.onAccent() else AppColors.chipText()
                    Labels.label(
                        label, null, textColor, TextUnits.sp(13), TextWeight.SEMI_BOLD, null, 0L, null, null, 0L,
                        0, false, 0, 0, null, composer, 199680, 0, 131026
                    )
                    // Closes the chip box node.
                    composer.end(true)
                } else {
                    // Leaves the previously composed chip in place.
                    composer.skipToGroupEnd()
                }
            }
            4 -> {
                // Navigation destination showing the screen with its two navigation callbacks
                val viewModel = first as ScreenViewModel
                val state = second as ValueHolder
                val navController = third as AppNavController
                val composer = p3 as NodeComposer
                // Both callbacks depend on the same state holder and controller instance. The
                // checks are made separately because each remembered slot is read right after its
                // own check.
                val firstChanged = composer.changed(state) or composer.changedInstance(navController)
                var firstAction = composer.rememberedValue()
                if (firstChanged || firstAction === empty) {
                    // The two NavAction instances differ only in their last argument, 0 here and 1
                    // below, and are passed to the screen in that order.
                    firstAction = NavAction(navController, state, 0)
                    composer.updateRememberedValue(firstAction)
                }
                val onFirst = firstAction as Function0<*>
                val secondChanged = composer.changed(state) or composer.changedInstance(navController)
                var secondAction = composer.rememberedValue()
                if (secondChanged || secondAction === empty) {
                    secondAction = NavAction(navController, state, 1)
                    composer.updateRememberedValue(secondAction)
                }
                DestinationScreens.screen(viewModel, onFirst, secondAction as Function0<*>, composer, 0)
            }
            else -> {
                // Invite destination; shown only when the back stack entry carries an invite code
                val viewModel = first as InviteViewModel
                val profile = second as UserProfile?
                val navController = third as AppNavController
                val entry = p2 as BackStackEntry
                val composer = p3 as NodeComposer
                // Reads the inviteCode argument from the entry. When it is absent nothing is
                // composed, so this destination stays blank.
                val inviteCode = RouteArgs.getString("inviteCode", entry.arguments.read())
                if (inviteCode != null) {
                    // Without a profile the screen gets a null user id rather than being skipped.
                    val userId = if (profile != null) profile.effectiveId else noId
                    val navChanged = composer.changedInstance(navController)
                    var onBack = composer.rememberedValue()
                    if (navChanged || onBack === empty) {
                        // The back callback depends only on the navigation controller instance and
                        // is rebuilt when that instance changes.
                        onBack = NavCallback(navController, 23)
                        composer.updateRememberedValue(onBack)
                    }
                    InviteScreens.inviteScreen(inviteCode, viewModel, userId, onBack as Function0<*>, composer, 0)
                }
            }
        }
        // The value returned here does not depend on kind.
        return Unit
    }
}
