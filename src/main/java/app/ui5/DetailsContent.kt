/*
 * Supplies three bodies for the anime details screen from one class: kind 0 starts a batch
 * download of chosen episodes, kind 1 emits item card content, and kind 2 draws the
 * server-selection panel. Each secondary constructor stores its captured values in the shared
 * untyped fields under a fixed kind. invoke then casts them back to the types that kind's
 * constructor took, so a field such as selectedItem means something different in each kind. Kinds
 * 1 and 2 run inside a composer pass and must close every node or group they open with a matching
 * end call before returning.
 */
package app.ui5

import actions.ToggleAction
import base.Unit2
import browse.ActionLabel
import app.home.AnimeState
import cards.ItemCardContent
import checks.Preconditions
import collections.EmptyList
import com.gallavex.belvirel.data.models.AnimeDetails
import com.gallavex.belvirel.data.models.AnimeItem
import config.ConfigHolder
import coroutines.CoroutineLauncher
import coroutines.CoroutineScope
import dimens.Dimens
import draw.DrawModifiers
import functions.Callback
import functions.Function3
import functions.ItemAction
import graphics.Colors
import lambdas.ComposableLambdas
import layout.Arrangements
import layout.BoxLayout
import app.ui.layout.BoxScopeInstance
import layout.ColumnLayout
import layout.ConstraintsScope
import layout.IntrinsicMode
import layout.LayoutModifiers
import layout.RowLayout
import app.ui.layout.SizeModifiers
import app.ui.layout.WeightModifier
import lazy.ItemScope
import material.Buttons
import material.ProgressIndicators
import material.Texts
import modifier.Alignments
import modifier.EmptyModifier
import modifier.ModifierMaterializer
import nodes.NodeProperties
import runtime.ComposerSentinels
import app.snapshot.MutableState2
import runtime.NodeUpdater
import runtime.ObservableValue
import runtime.UiComposer
import serverui.ServerPanels
import shapes.Shapes
import sources.ConfirmAction
import sources.ServerSelection
import anime.ui.LocalizedStrings
import surface.BackgroundModifiers
import typography.TextStyles
import typography.TypeScale
import streaming.NodeHashes
import units.DpMath
import app.snapshot.currentLocals
import app.snapshot.end
import app.snapshot.shouldExecute
import base.INSTANCE

/**
 * Holds the captured values of one of three lambdas; [kind] selects which body [invoke] runs.
 */
class DetailsContent private constructor(
    @JvmField val kind: Int,
    @JvmField val contextValue: Any?,
    @JvmField val selectedItem: Any?,
    @JvmField val selectedServer: Any?,
    @JvmField val dataSource: Any?,
    @JvmField val secondaryCallback: Any?,
    @JvmField val stateHolder: Any?,
    @JvmField val callback: Any?
) : kotlin.jvm.functions.Function3<Any?, Any?, Any?, Any?> {

    /**
     * Builds kind 2. contextValue is read as the content alpha, dataSource as the confirm callback
     * and secondaryCallback as the toggle callback. stateHolder and callback hold the confirm and
     * toggle flags that the action bar reads.
     */
    constructor(
        contextValue: ObservableValue<*>,
        selectedItem: ServerSelection,
        selectedServer: LocalizedStrings,
        dataSource: Callback,
        secondaryCallback: Callback,
        stateHolder: MutableState2<*>,
        callback: MutableState2<*>
    ) : this(2, contextValue, selectedItem, selectedServer, dataSource, secondaryCallback, stateHolder, callback)

    /**
     * Builds kind 1. The row state, the item, the ref value, both config holders, the action and
     * the label are all passed on to ItemCardContent without being read here.
     */
    constructor(
        selectedItem: AnimeState,
        stateHolder: AnimeItem,
        callback: kotlin.jvm.internal.t_2,
        selectedServer: ConfigHolder,
        secondaryCallback: ConfigHolder,
        contextValue: ItemAction,
        dataSource: String
    ) : this(1, contextValue, selectedItem, selectedServer, dataSource, secondaryCallback, stateHolder, callback)

    /**
     * Builds kind 0. Arguments are stored out of their parameter order, so selectedServer and
     * secondaryCallback end up holding the two state holders that invoke hands to
     * BatchDownloadCoroutine after the start callback.
     */
    constructor(
        selectedItem: CoroutineScope,
        stateHolder: MutableState2<*>,
        callback: MutableState2<*>,
        contextValue: MutableState2<*>,
        dataSource: Callback,
        selectedServer: MutableState2<*>,
        secondaryCallback: MutableState2<*>
    ) : this(0, contextValue, selectedItem, selectedServer, dataSource, secondaryCallback, stateHolder, callback)

    /**
     * For kind 0 the three arguments are the episode list, the server name and a deleted-only
     * flag. For kinds 1 and 2 they are a scope, the composer and the change flags. Every branch
     * returns Unit2.INSTANCE, so callers get no result value.
     */
    @Suppress("UNCHECKED_CAST", "UNUSED_VARIABLE")
    override fun invoke(o2: Any?, o3: Any?, o4: Any?): Any? {
        return when (kind) {
            0 -> {
                val scope = selectedItem as CoroutineScope
                val selection = stateHolder as MutableState2<Any?>
                val uiState = callback as MutableState2<*>
                val useEnglishTitle = contextValue as ObservableValue<*>
                val onStarted = dataSource as Callback
                val progressState = selectedServer as MutableState2<*>
                val errorState = secondaryCallback as MutableState2<*>
                val episodes = o2 as List<*>
                val server = o3 as String
                val deletedOnly = o4 as Boolean
                // The selection is reset to an empty list before the details check, so it is
                // cleared even when no details are loaded and nothing is launched.
                selection.value = EmptyList.INSTANCE
                val loadedDetails: AnimeDetails? = (uiState.value as AnimeInfoUiState).details
                if (loadedDetails != null) {
                    // A missing AniList id falls back to 0 rather than stopping the download.
                    val id = loadedDetails.anilistId ?: 0
                    // The title form follows the English-title observable as it is when this runs;
                    // the computed string is what the coroutine receives.
                    val title = loadedDetails.title.displayTitle(useEnglishTitle.value as Boolean)
                    val animeSlug = FileUtils.slugFor(loadedDetails)
                    // The download runs on the captured scope, and this lambda returns without
                    // waiting for it to finish.
                    CoroutineLauncher.launch(
                        scope,
                        null,
                        BatchDownloadCoroutine(episodes, deletedOnly, loadedDetails, id, server, onStarted, progressState, errorState, title, animeSlug, null),
                        3
                    )
                }
                Unit2.INSTANCE
            }

            1 -> {
                val rowState = selectedItem as AnimeState
                val episode = stateHolder as AnimeItem
                val ref = callback as kotlin.jvm.internal.t_2
                val firstConfig = selectedServer as ConfigHolder
                val secondConfig = secondaryCallback as ConfigHolder
                val action = contextValue as ItemAction
                val label = dataSource as String
                val itemScope = o2 as ItemScope
                val composer = o3 as UiComposer
                val flags = o4 as Int
                // (flags and 0x11) != 16 is false only when bit 16 is set and bit 1 is clear. For
                // example, flags 16 gives false, while 17 or 0 gives true. shouldExecute combines
                // this with bit 1 to choose between composing and skipping.
                if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    val startArrangement = Arrangements.startArrangement
                    // The card body is rebuilt on each executed pass from all seven captured
                    // values, and the shared item spacing separates its children.
                    com.google.android.gms.internal.cast.o_2.e(
                        null, null, null, Arrangements.spacedBy(Dimens.itemSpacing), null, null,
                        false, null, ItemCardContent(rowState, episode, ref, firstConfig, secondConfig, action, label, 3),
                        composer, 24576, 495
                    )
                } else {
                    // When the pass does not execute, the group is skipped instead of being left
                    // open, which keeps the composer's group structure balanced.
                    composer.skipToGroupEnd()
                }
                Unit2.INSTANCE
            }

            else -> {
                val contentAlpha = contextValue as ObservableValue<*>
                val selection = selectedItem as ServerSelection
                val strings = selectedServer as LocalizedStrings
                val onConfirm = dataSource as Callback
                val onToggle = secondaryCallback as Callback
                val confirmState = stateHolder as MutableState2<*>
                val toggleState = callback as MutableState2<*>
                val constraints = o2 as ConstraintsScope
                val composer = o3 as UiComposer
                var flags = o4 as Int
                val centerHorizontally = Alignments.centerHorizontally
                // When the caller has not reported the state of the constraints (bits 2 and 4 both
                // clear), the composer is asked: 4 marks them changed and 2 unchanged. Example:
                // flags 0 with new constraints becomes 4.
                if ((flags and 6) == 0) {
                    flags = flags or if (composer.changed(constraints)) 4 else 2
                }
                // Masking with 0x13 and comparing to 18 makes the second argument false only when
                // bits 16 and 2 are set and bit 1 is clear. So flags 4 from the example above, or
                // any flags without bit 16, always give true.
                if (composer.shouldExecute(flags and 1, (flags and 0x13) != 18)) {
                    // Side-by-side layout when wider than 800dp
                    val wide = DpMath.compare(constraints.maxWidth(), 800f) > 0
                    // The first blob is a 400-unit circle pinned to the top-end corner and moved
                    // 150 right and 150 up, so part of it lies outside the box. A blur of 120 and
                    // 3% accent alpha keep it faint.
                    val blobSize = 400f
                    val modifier = EmptyModifier.INSTANCE
                    val sized = SizeModifiers.size(modifier, blobSize)
                    val topEnd = Alignments.topEnd
                    val boxScope = BoxScopeInstance.INSTANCE
                    val aligned = boxScope.align(sized, topEnd)
                    val offsetAmount = 150f
                    val blurred = DrawModifiers.blur(LayoutModifiers.offset(aligned, offsetAmount, -150f), 120f)
                    val accent = Colors.accent
                    val faintAccent = Colors.withAlpha(0.03f, accent)
                    val circle = Shapes.circle
                    // Blurred background blobs
                    BoxLayout.box(BackgroundModifiers.background(blurred, faintAccent, circle), composer, 0)
                    // The second blob mirrors the first at the bottom-start corner: 300 units,
                    // moved 100 left and 150 down, with a blur of 100 and 2% accent alpha.
                    BoxLayout.box(
                        BackgroundModifiers.background(
                            DrawModifiers.blur(
                                LayoutModifiers.offset(boxScope.align(SizeModifiers.size(modifier, 300f), Alignments.bottomStart), -100f, offsetAmount),
                                100f
                            ),
                            Colors.withAlpha(0.02f, accent),
                            circle
                        ),
                        composer,
                        0
                    )
                    // The content takes the full width, then gets 32 units of padding, then fades
                    // with contentAlpha. Because the alpha is cast to Number before conversion,
                    // any numeric state value is accepted.
                    val contentModifier = DrawModifiers.alpha(
                        LayoutModifiers.padding(SizeModifiers.fillMaxWidth(modifier, 1.0f), 32f),
                        (contentAlpha.value as Number).toFloat()
                    )
                    // Every node below follows the same sequence. It takes the measure policy, key
                    // hash, locals and materialized modifier, then opens a reusable node. It
                    // creates the node on insertion and reuses it otherwise, then writes the
                    // policy, locals, hash and modifier into it. Each node must later be closed by
                    // end(true), as this box is at the end of the branch.
                    val boxPolicy = BoxLayout.measurePolicy(Alignments.contentAlignment, false)
                    val boxHash = composer.compoundKeyHash.hashCode()
                    val boxLocals = composer.currentLocals()
                    val boxModifier = ModifierMaterializer.materialize(composer, contentModifier)
                    val factory = NodeProperties.factory
                    composer.startReusableNode()
                    // A node is created from the factory only while the composer is inserting; on
                    // later passes the existing node is reused.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = NodeProperties.setMeasurePolicy
                    NodeUpdater.updateNode(composer, boxPolicy, setMeasurePolicy)
                    val setLocals = NodeProperties.setLocals
                    NodeUpdater.updateNode(composer, boxLocals, setLocals)
                    val setHash = NodeProperties.setHash
                    NodeUpdater.updateHash(composer, boxHash, setHash)
                    val rootUpdate = NodeProperties.rootUpdate
                    // The outer box writes its hash and its root update through two separate
                    // calls, while the inner nodes pass the same pair to NodeHashes.applyKeyHash.
                    NodeUpdater.updateRoot(composer, rootUpdate)
                    val setModifier = NodeProperties.setModifier
                    NodeUpdater.updateNode(composer, boxModifier, setModifier)
                    // Status and busy are read once here. busy controls the extra text button in
                    // both layouts, while the action bars read isProcessing again at their call.
                    val status = selection.status
                    val busy = selection.isProcessing
                    // A null status selects the loading view; any other status shows the panels,
                    // in the wide or the narrow form.
                    if (status == null) {
                        // Still loading: spinner with message
                        composer.startReplaceGroup(466763005)
                        val columnPolicy = ColumnLayout.measurePolicy(Arrangements.topArrangement, centerHorizontally, composer, 48)
                        val columnHash = composer.compoundKeyHash.hashCode()
                        val columnLocals = composer.currentLocals()
                        val columnModifier = ModifierMaterializer.materialize(composer, modifier)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(factory)
                        } else {
                            composer.useNode()
                        }
                        NodeUpdater.updateNode(composer, columnPolicy, setMeasurePolicy)
                        NodeUpdater.updateNode(composer, columnLocals, setLocals)
                        NodeHashes.applyKeyHash(columnHash, composer, setHash, composer, rootUpdate)
                        NodeUpdater.updateNode(composer, columnModifier, setModifier)
                        ProgressIndicators.circular(0.0f, 0, 48, 29, accent, 0L, composer, null)
                        LayoutModifiers.spacer(composer, SizeModifiers.height(modifier, 16f))
                        val message = strings.loadingMessage
                        val typeScale = TypeScale.defaultValue
                        Texts.text(
                            message, null, TextStyles.body(), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer,
                            0, 0, 131066
                        )
                        // end(true) closes the column node, and then end(false) closes the replace
                        // group; this order matches the order in which they were opened.
                        composer.end(true)
                        composer.end(false)
                    } else {
                        val empty = ComposerSentinels.EMPTY
                        if (wide) {
                            composer.startReplaceGroup(467180885)
                            // The row fills the available space but is capped at 1000 units wide.
                            // minIntrinsicHeight sizes its height from the minimum intrinsic
                            // heights of its children.
                            val constrained = SizeModifiers.fillMaxSize(SizeModifiers.widthIn(modifier, 0.0f, 1000f, 1), 1.0f)
                            val intrinsicMode = IntrinsicMode.Min
                            val rowModifier = LayoutModifiers.minIntrinsicHeight(constrained)
                            val rowPolicy = RowLayout.measurePolicy(Arrangements.spacedBy(64f), Alignments.centerVertically, composer, 54)
                            val rowHash = composer.compoundKeyHash.hashCode()
                            val rowLocals = composer.currentLocals()
                            val rowMaterialized = ModifierMaterializer.materialize(composer, rowModifier)
                            composer.startReusableNode()
                            if (composer.inserting) {
                                composer.createNode(factory)
                            } else {
                                composer.useNode()
                            }
                            NodeUpdater.updateNode(composer, rowPolicy, setMeasurePolicy)
                            NodeUpdater.updateNode(composer, rowLocals, setLocals)
                            NodeHashes.applyKeyHash(rowHash, composer, setHash, composer, rootUpdate)
                            NodeUpdater.updateNode(composer, rowMaterialized, setModifier)
                            // Each weight must be positive. The columns are weighted 1.0 and 1.2,
                            // so if 936 units are left after the 64-unit gap, the split is about
                            // 425 on the left and 511 on the right.
                            if (!(1.0f > 0.0)) {
                                Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
                            }
                            // The weight is capped at Float.MAX_VALUE before it is wrapped in the
                            // modifier.
                            val leftWeight = WeightModifier(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true)
                            val leftPolicy = ColumnLayout.measurePolicy(Arrangements.centerArrangement, centerHorizontally, composer, 54)
                            val leftHash = composer.compoundKeyHash.hashCode()
                            val leftLocals = composer.currentLocals()
                            val leftModifier = ModifierMaterializer.materialize(composer, leftWeight)
                            composer.startReusableNode()
                            if (composer.inserting) {
                                composer.createNode(factory)
                            } else {
                                composer.useNode()
                            }
                            NodeUpdater.updateNode(composer, leftPolicy, setMeasurePolicy)
                            NodeUpdater.updateNode(composer, leftLocals, setLocals)
                            NodeHashes.applyKeyHash(leftHash, composer, setHash, composer, rootUpdate)
                            NodeUpdater.updateNode(composer, leftModifier, setModifier)
                            // The left column stacks the summary, the action bar and, while the
                            // confirm flag is set, an extra text button; the server list goes in
                            // the right column.
                            ServerPanels.summary(selection, true, null, composer, 48, 4)
                            // The confirm action is kept across passes. It is rebuilt only when
                            // the selection instance or onConfirm changes, or when the slot still
                            // holds the EMPTY sentinel on first composition.
                            val confirmChanged = composer.changedInstance(selection) or composer.changed(onConfirm)
                            var confirmAction = composer.rememberedValue()
                            if (confirmChanged || confirmAction === empty) {
                                confirmAction = ConfirmAction(selection, onConfirm, confirmState, 1)
                                composer.updateRememberedValue(confirmAction)
                            }
                            // The toggle action is rebuilt only when onToggle changes or its slot
                            // is still empty.
                            val toggleChanged = composer.changed(onToggle)
                            var toggleAction = composer.rememberedValue()
                            if (toggleChanged || toggleAction === empty) {
                                toggleAction = ToggleAction(onToggle, toggleState, 15)
                                composer.updateRememberedValue(toggleAction)
                            }
                            // The action bar gets both remembered actions, the current toggle and
                            // confirm flags, and the selection's processing state.
                            ServerPanels.actionBar(
                                confirmAction as Callback, toggleAction as Callback, toggleState.value as Boolean, confirmState.value as Boolean, selection.isProcessing,
                                LayoutModifiers.paddingWithDefaults(modifier, 0.0f, 40f, 0.0f, 0.0f, 13), composer, 196608
                            )
                            // The extra button appears only while the confirm flag is set and the
                            // selection was not busy at the start of this pass. It calls onToggle
                            // directly, not the remembered toggle action.
                            if (confirmState.value as Boolean && !busy) {
                                composer.startReplaceGroup(-140733823)
                                Buttons.textButton(
                                    onToggle, LayoutModifiers.paddingWithDefaults(modifier, 0.0f, 8f, 0.0f, 0.0f, 13), false, null, null, null,
                                    ComposableLambdas.remember(-500737036, ActionLabel(strings, 8), composer), composer, 805306416, 508
                                )
                                composer.end(false)
                            } else {
                                // The empty group gives the layout the same group shape whether or
                                // not the button is shown.
                                composer.startReplaceGroup(-140375370)
                                composer.end(false)
                            }
                            // Closes the left column node; the right column then opens inside the
                            // same row.
                            composer.end(true)
                            if (!(1.2f > 0.0)) {
                                Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
                            }
                            val rightWeight = WeightModifier(if (1.2f > Float.MAX_VALUE) Float.MAX_VALUE else 1.2f, true)
                            val rightPolicy = ColumnLayout.measurePolicy(Arrangements.topArrangement, Alignments.start, composer, 0)
                            val rightHash = composer.compoundKeyHash.hashCode()
                            val rightLocals = composer.currentLocals()
                            val rightModifier = ModifierMaterializer.materialize(composer, rightWeight)
                            composer.startReusableNode()
                            if (composer.inserting) {
                                composer.createNode(factory)
                            } else {
                                composer.useNode()
                            }
                            NodeUpdater.updateNode(composer, rightPolicy, setMeasurePolicy)
                            NodeUpdater.updateNode(composer, rightLocals, setLocals)
                            NodeHashes.applyKeyHash(rightHash, composer, setHash, composer, rootUpdate)
                            NodeUpdater.updateNode(composer, rightModifier, setModifier)
                            ServerPanels.serverList(selection, composer, 0)
                            // These three calls close the right column, the row and the wide
                            // replace group, in that order.
                            composer.end(true)
                            composer.end(true)
                            composer.end(false)
                        } else {
                            composer.startReplaceGroup(469370632)
                            // The narrow column is capped at 520 units wide. It stacks the
                            // summary, the server list and the action bar, with spacers of 40 and
                            // 48 units between them.
                            val constrained = SizeModifiers.fillMaxSize(SizeModifiers.widthIn(modifier, 0.0f, 520f, 1), 1.0f)
                            val columnPolicy = ColumnLayout.measurePolicy(Arrangements.centerArrangement, centerHorizontally, composer, 54)
                            val columnHash = composer.compoundKeyHash.hashCode()
                            val columnLocals = composer.currentLocals()
                            val columnModifier = ModifierMaterializer.materialize(composer, constrained)
                            composer.startReusableNode()
                            if (composer.inserting) {
                                composer.createNode(factory)
                            } else {
                                composer.useNode()
                            }
                            NodeUpdater.updateNode(composer, columnPolicy, setMeasurePolicy)
                            NodeUpdater.updateNode(composer, columnLocals, setLocals)
                            NodeHashes.applyKeyHash(columnHash, composer, setHash, composer, rootUpdate)
                            NodeUpdater.updateNode(composer, columnModifier, setModifier)
                            ServerPanels.summary(selection, false, SizeModifiers.fillMaxSize(modifier, 1.0f), composer, 432, 0)
                            LayoutModifiers.spacer(composer, SizeModifiers.height(modifier, 40f))
                            ServerPanels.serverList(selection, composer, 0)
                            LayoutModifiers.spacer(composer, SizeModifiers.height(modifier, 48f))
                            val confirmChanged = composer.changedInstance(selection) or composer.changed(onConfirm)
                            var confirmAction = composer.rememberedValue()
                            if (confirmChanged || confirmAction === empty) {
                                // The remembering rule is the same as in the wide layout, but the
                                // actions are built with the codes 0 and 14 instead of 1 and 15.
                                confirmAction = ConfirmAction(selection, onConfirm, confirmState, 0)
                                composer.updateRememberedValue(confirmAction)
                            }
                            val toggleChanged = composer.changed(onToggle)
                            var toggleAction = composer.rememberedValue()
                            if (toggleChanged || toggleAction === empty) {
                                toggleAction = ToggleAction(onToggle, toggleState, 14)
                                composer.updateRememberedValue(toggleAction)
                            }
                            ServerPanels.actionBar(
                                confirmAction as Callback, toggleAction as Callback, toggleState.value as Boolean, confirmState.value as Boolean, selection.isProcessing,
                                SizeModifiers.fillMaxSize(modifier, 1.0f), composer, 196608
                            )
                            if (confirmState.value as Boolean && !busy) {
                                composer.startReplaceGroup(938139064)
                                Buttons.textButton(
                                    onToggle, LayoutModifiers.paddingWithDefaults(modifier, 0.0f, 12f, 0.0f, 0.0f, 13), false, null, null, null,
                                    ComposableLambdas.remember(-871420104, ActionLabel(strings, 9), composer), composer, 805306416, 508
                                )
                                composer.end(false)
                            } else {
                                composer.startReplaceGroup(938471570)
                                composer.end(false)
                            }
                            // Closes the narrow column node and then its replace group.
                            composer.end(true)
                            composer.end(false)
                        }
                    }
                    // Closes the content box opened before the status check; each branch above has
                    // already closed its own nodes and groups.
                    composer.end(true)
                } else {
                    // When shouldExecute returns false, the whole group is skipped, background
                    // blobs included.
                    composer.skipToGroupEnd()
                }
                Unit2.INSTANCE
            }
        }
    }
}
