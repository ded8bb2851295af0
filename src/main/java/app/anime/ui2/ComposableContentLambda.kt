/*
 * Bundles seven composable bodies into one Function3. invoke picks a body by caseIndex and casts
 * the four captured values to the types that body expects. Each body gets its composer as p2, and
 * most also read change bits from p3 and skip themselves when those bits allow it. Callbacks,
 * effects and drawers built inside a body are cached with rememberedValue and rebuilt only when a
 * value they depend on reports a change, so recomposition keeps the same instances. Case 0 returns
 * a modifier, and every other case emits UI and returns Unit.
 */
package app.anime.ui2

import app.animelist.ActionTask
import app.anime.state.ItemAction
import app.anime.state.ShowState
import app.chat.ComposeLambda
import app.chat.SuspendTask2
import app.chat2.ClearInputAction
import app.collections.EmptyList
import app.collections.SetUtils
import app.common.ResultKt2
import app.snapshot.ComposeEmptyHolder
import app.snapshot.Composer
import app.snapshot.ComposerOps
import app.compose.MutableStateHolder
import app.compose.State
import app.compose.lambdas.ComposableLambda
import app.fling.ReconnectLambda
import app.diagnostics.LogHelper
import app.draw.HighlightDrawer
import app.episodes.EpisodeRowItems
import app.functions.Callback0
import app.functions.Callback1
import app.functions.Callback3
import app.functions.ItemSelectCallback
import app.graphics.BrushWrapper
import app.graphics.Colors
import app.home.HomeScreenKt
import app.home.ItemClickAction
import app.icons.MenuIcons
import app.strings.StringUtils
import app.strings.StringsKt2
import app.text.TextSelectionRange
import app.text.font.FontFamilies
import app.text.format.BuilderUtil
import app.text.input.ChatRowHolder
import app.text.input.PositionMapper
import app.ui.core.Alignments
import app.ui.core.EmptyModifier
import app.ui.core.ModifierMaterializer
import app.ui.core.UiModifier
import app.ui.draw.ModifierHelper
import app.ui.label.LabelHost
import app.ui.label.LabelScope
import app.ui.label.ReadyHelper
import app.ui.layout.AlignmentBoxKt
import app.ui.layout.AlignmentHolder
import app.ui.layout.BoxLayouts
import app.ui.layout.DurationValue
import app.ui.layout.LayoutBlocks
import app.ui.lists.ListController
import app.ui.material.MenuItemKt
import app.ui.material.ProgressIndicators
import app.ui.material.Text
import app.ui.node.ComposeNodeSetter
import app.ui.platform.CompositionLocals
import app.ui.platform.FlagHolder
import app.ui.state.MutableBoolHolder
import app.theme.ColorTokens
import app.util.ListHelper
import com.gallavex.belvirel.data.models.AnimeItem
import com.gallavex.belvirel.data.models.AnimeThemeItem
import com.gallavex.belvirel.data.models.ServerInfo
import app.snapshot.changedBoolean
import app.snapshot.compositeKeyHash
import app.snapshot.end
import app.snapshot.reuseNode
import app.snapshot.currentCompositionLocalMap
import app.snapshot.skipping

/**
 * The four captures are untyped, so each caseIndex must be paired with captures of the types its
 * branch casts to. A mismatch fails with ClassCastException when invoke runs, not when the object
 * is constructed.
 */
class ComposableContentLambda(
    val capture1: Any?,
    val capture2: Any?,
    val capture3: Any?,
    val capture4: Any?,
    val caseIndex: Int
) : kotlin.jvm.functions.Function3<Any?, Any?, Any?, Any?> {

    /**
     * Fixes caseIndex to 4, the label-row body, and passes the label provider, host, content
     * callback and dismiss callback in capture order.
     */
    constructor(
        labelProvider: Function2<*, *, *>,
        labelHost: LabelHost,
        content: Callback3,
        onDismiss: Callback0
    ) : this(labelProvider, labelHost, content, onDismiss, 4)

    /**
     * p1 is the receiver (a UiModifier in case 0, a LabelScope in case 4), p2 is the Composer and
     * p3 is the Int change mask read by the skipping cases. Any caseIndex other than 0 to 5 falls
     * through to the tab-menu body.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (caseIndex) {

            0 -> {
                val brush = capture1 as BrushWrapper
                val selectionState = capture2 as SelectionState
                val textValue = capture3 as ChatRowHolder
                val selection = textValue.selection
                val positionMapper = capture4 as PositionMapper
                val modifier = p1 as UiModifier
                val composer = p2 as Composer

                // The outer group opened here is closed by the end(false) just before result is
                // returned, so each inner branch must open and close its own group to keep the
                // structure balanced.
                composer.startReplaceableGroup(-84507373)
                val accent = composer.consume(CompositionLocals.LocalAccent) as Boolean
                val accentChanged = composer.changedBoolean(accent)
                // The MutableBoolHolder is seeded from the accent local and replaced only when
                // that local changes, so the holder keeps its identity across recompositions that
                // leave the accent alone. The draw and effect lambdas below compare this identity.
                var remAccent = composer.rememberedValue()
                val empty = ComposeEmptyHolder.empty
                if (accentChanged || remAccent === empty) {
                    remAccent = MutableBoolHolder(accent)
                    composer.updateRememberedValue(remAccent)
                }
                val accentHolder = remAccent as MutableBoolHolder
                // No highlight is drawn while the brush colour holds the value 16L
                val showFlag = brush.color != 16L
                val result: UiModifier
                // The highlight path needs all four conditions: the flag local is true, the
                // selection state is active, the selection is collapsed to a caret and the brush
                // check passes. For example, a selection spanning 3..7 is not collapsed, takes the
                // else branch and yields the empty modifier.
                if ((composer.consume(CompositionLocals.LocalFlag) as FlagHolder).state.value as Boolean &&
                    selectionState.isActive() && TextSelectionRange.isCollapsed(selection) && showFlag
                ) {
                    composer.startReplaceableGroup(-707487962)
                    val text = textValue.text
                    val range = TextSelectionRange(selection)
                    val holderChanged = composer.changedInstance(accentHolder)
                    var effect = composer.rememberedValue()
                    if (holderChanged || effect === empty) {
                        // The effect lambda is rebuilt only when the holder instance changes. Text
                        // and range are not part of this check; they are handed to launchedEffect
                        // next to the lambda instead.
                        effect = ComposeLambda(accentHolder, null, 12)
                        composer.updateRememberedValue(effect)
                    }
                    ComposerOps.launchedEffect(text, range, effect as Function2<*, *, *>, composer)
                    // Using `or` rather than `||` evaluates every changed call even after one
                    // returns true. A change in any of the five captured values rebuilds the
                    // drawer, so the returned modifier always draws with the current values.
                    val drawChanged = composer.changedInstance(accentHolder) or composer.changedInstance(positionMapper) or composer.changed(textValue) or composer.changedInstance(selectionState) or composer.changed(brush)
                    var draw = composer.rememberedValue()
                    if (drawChanged || draw === empty) {
                        draw = HighlightDrawer(accentHolder, positionMapper, textValue, selectionState, brush, 2)
                        composer.updateRememberedValue(draw)
                    }
                    result = ModifierHelper.drawWith(modifier, draw as Callback1)
                    composer.end(false)
                } else {
                    // The no-highlight branch opens and closes its own empty group under a
                    // distinct key, so switching between the two paths changes which keyed group
                    // sits at this position.
                    composer.startReplaceableGroup(-705473241)
                    composer.end(false)
                    result = EmptyModifier.instance
                }
                composer.end(false)
                result
            }

            1 -> {
                val item    = capture1 as AnimeItem
                val episodeList = capture2 as ItemSelectCallback
                val animeId = capture3 as String
                val uiAction = capture4 as Callback1
                val comp    = p2 as Composer
                val bits    = p3 as Int

                // For the second skipping argument, only bits 0 and 4 are looked at, and the
                // argument is false only when bit 4 is set without bit 0. For example, bits = 16
                // gives false, while bits = 17 or bits = 0 give true.
                if (comp.skipping(bits and 1, (bits and 17) != 16)) {
                    // Two separate remembered slots are kept. The episode click depends on the
                    // episode callback, the item and the anime id, while the item click depends
                    // only on uiAction and the item. A new animeId alone therefore rebuilds only
                    // the episode click.
                    val episodeChanged = comp.changed(episodeList) or comp.changedInstance(item) or comp.changed(animeId)
                    var onEpisodeClick = comp.rememberedValue()
                    val empty = ComposeEmptyHolder.empty
                    if (episodeChanged || onEpisodeClick === empty) {
                        onEpisodeClick = com.elvarex.cloudstream3.e_2(10, episodeList, item, animeId)
                        comp.updateRememberedValue(onEpisodeClick)
                    }
                    val itemChanged = comp.changed(uiAction) or comp.changedInstance(item)
                    var onItemClick = comp.rememberedValue()
                    if (itemChanged || onItemClick === empty) {
                        onItemClick = ItemClickAction(uiAction, item, 2)
                        comp.updateRememberedValue(onItemClick)
                    }
                    HomeScreenKt.animeCard(item, onEpisodeClick as Callback0, onItemClick as Callback0, comp, 0)
                } else {
                    // skipToGroupEnd leaves the card emitted on an earlier pass in place instead
                    // of recomposing it.
                    comp.skipToGroupEnd()
                }
                Unit
            }

            2 -> {
                val uiState       = capture1 as ShowState
                val themes        = capture2 as LinkedHashMap<String, List<*>>
                val animeState    = capture3 as MutableStateHolder
                val ipsumText: State = capture4 as MutableStateHolder
                val comp          = p2 as Composer

                // This body has no skip check. It emits a column node, a 12-unit spacer, then a
                // loading spinner, theme sections or nothing, and finally an optional status line
                // taken from ipsumText.
                val rowAlign        = AlignmentBoxKt.columnMeasurePolicy(
                    AlignmentHolder.top, Alignments.columnAlignment, comp, 0
                )
                val compositeHash1  = comp.compositeKeyHash.hashCode()
                val local2          = comp.currentCompositionLocalMap()
                val emptyModifier   = EmptyModifier.instance
                val localMod        = ModifierMaterializer.materialize(comp, emptyModifier)
                val layout1         = ComposeNodeSetter.factory
                // Node emission follows a fixed order: startNode, create or reuse depending on
                // whether the composer is inserting, then measure policy, local map, key hash,
                // update hook and modifier. The node stays open until end(true) at the end of this
                // case, so everything emitted below becomes its child.
                comp.startNode()
                if (comp.inserting) comp.createNode(layout1)
                else comp.reuseNode()
                val setPolicy = ComposeNodeSetter.setMeasurePolicy
                ComposerOps.set(comp, rowAlign, setPolicy)
                val setLocalMap = ComposeNodeSetter.setLocalMap
                ComposerOps.set(comp, local2, setLocalMap)
                val setKeyHash = ComposeNodeSetter.setKeyHash
                ComposerOps.setHash(comp, compositeHash1, setKeyHash)
                val updateHook = ComposeNodeSetter.updateHook
                ComposerOps.applyHook(comp, updateHook)
                val setModifier = ComposeNodeSetter.setModifier
                ComposerOps.set(comp, localMod, setModifier)

                LayoutBlocks.spacer(comp, DurationValue.height(emptyModifier, 12))

                // Loading takes priority. While uiState.loading is true, no theme section is
                // rendered, even if the map has entries.
                if (uiState.loading) {
                    comp.startReplaceableGroup(1687985309)
                    val boxModifier = LayoutBlocks.padding(DurationValue.fillWidth(emptyModifier, 1.0f), 0.0f, 24, 1)
                    val boxPolicy = BoxLayouts.measurePolicy(Alignments.boxAlignment, false)
                    val compositeHash2 = comp.compositeKeyHash.hashCode()
                    val local3 = comp.currentCompositionLocalMap()
                    val boxMod = ModifierMaterializer.materialize(comp, boxModifier)
                    comp.startNode()
                    if (comp.inserting) comp.createNode(layout1)
                    else comp.reuseNode()
                    ComposerOps.set(comp, boxPolicy, setPolicy)
                    ComposerOps.set(comp, local3, setLocalMap)
                    ComposerOps.setHash(comp, compositeHash2, setKeyHash)
                    ComposerOps.applyHook(comp, updateHook)
                    ComposerOps.set(comp, boxMod, setModifier)
                    ProgressIndicators.circular(
                        3, 0, 390, 24, ColorTokens.primary(), 0L, comp, DurationValue.size(emptyModifier, 32)
                    )
                    // end(true) closes the box node that holds the spinner before end(false)
                    // closes the replaceable group around it.
                    comp.end(true)
                    comp.end(false)
                } else if (themes.isNotEmpty()) {
                    comp.startReplaceableGroup(1688514107)
                    // Sections come out in the fixed order OP, ED, IN, whatever the map's
                    // insertion order. A key missing from the map becomes an empty list and emits
                    // nothing, and map keys other than these three are never shown.
                    for (key in ListHelper.of(arrayOf("OP", "ED", "IN"))) {
                        val themeList: List<*> = themes[key as String] ?: EmptyList.INSTANCE
                        if (themeList.isNotEmpty()) {
                            // The heading is the first item's displayType with "s" appended. For
                            // example, "OP" becomes "OPs".
                            Text.render(
                                BuilderUtil.append(
                                    (SetUtils.first(themeList) as AnimeThemeItem).displayType,
                                    "s"
                                ),
                                null,
                                ColorTokens.muted(),
                                ResultKt2.sp(13),
                                FontFamilies.titleWeight,
                                null, 0L, null, null, 0L,
                                0, false, 0, 0, null, comp, 199680, 0, 131026
                            )
                            LayoutBlocks.spacer(comp, DurationValue.height(emptyModifier, 8))
                            val lazySpacing = AlignmentHolder.spacedBy(10)
                            // The item builder is rebuilt only when themeList is a different
                            // instance. animeState and ipsumText are passed to it as captured on
                            // the pass that built it.
                            val listChanged = comp.changedInstance(themeList)
                            var remThemeItem = comp.rememberedValue()
                            if (listChanged || remThemeItem === ComposeEmptyHolder.empty) {
                                remThemeItem = SuspendTask2(16, themeList, animeState, ipsumText)
                                comp.updateRememberedValue(remThemeItem)
                            }
                            com.google.android.gms.internal.cast.o_2.e(
                                null, null, null, lazySpacing, null, null, false, null,
                                remThemeItem as Callback1, comp, 24576, 495
                            )
                            LayoutBlocks.spacer(comp, DurationValue.height(emptyModifier, 14))
                        }
                    }
                    comp.end(false)
                } else {
                    comp.startReplaceableGroup(1689712474)
                    comp.end(false)
                }

                // ipsumText holds an optional status string. Null emits only an empty group; any
                // other value adds an 8-unit spacer and a full-width text line.
                val animeData = ipsumText.value as String?
                if (animeData == null) {
                    comp.startReplaceableGroup(1689757144)
                    comp.end(false)
                } else {
                    comp.startReplaceableGroup(1689757145)
                    LayoutBlocks.spacer(comp, DurationValue.height(emptyModifier, 8))
                    // Text containing "Downloaded" is drawn in a fixed colour, and any other
                    // status uses the muted colour token.
                    val color = if (StringsKt2.contains(animeData, "Downloaded", false))
                        Colors.fromLong(4283215696L)
                    else
                        ColorTokens.muted()
                    val fontSize = ResultKt2.sp(12)
                    Text.render(
                        animeData,
                        DurationValue.fillWidth(emptyModifier, 1.0f),
                        color, fontSize,
                        null, null, 0L, null, null, 0L,
                        0, false, 0, 0, null, comp, 3120, 0, 131056
                    )
                    comp.end(false)
                }

                // Closes the column node opened at the start of this case.
                comp.end(true)
                Unit
            }

            3 -> {
                val episodeCount    = capture1 as List<*>
                val searchHashMap   = capture2 as ListController
                val animeState      = capture3 as ListController
                val voiceParam3Func = capture4 as Callback1
                val comp            = p2 as Composer
                val bits            = p3 as Int

                if (comp.skipping(bits and 1, (bits and 17) != 16)) {
                    val leadingSpacer = AlignmentHolder.spacedBy(12)
                    // The episode list is compared by instance, and the two controllers and the
                    // callback are compared with changed. A change in any of them rebuilds the
                    // lazy-list item builder.
                    val itemsChanged = comp.changedInstance(episodeCount) or comp.changed(searchHashMap) or comp.changed(animeState) or comp.changed(voiceParam3Func)
                    var lazyItems = comp.rememberedValue()
                    if (itemsChanged || lazyItems === ComposeEmptyHolder.empty) {
                        lazyItems = EpisodeRowItems(episodeCount, searchHashMap, animeState, voiceParam3Func, 11)
                        comp.updateRememberedValue(lazyItems)
                    }
                    // This is the same lazy-list call as the theme rows in case 2, here with 12
                    // units between rows.
                    com.google.android.gms.internal.cast.o_2.e(
                        null, null, null, leadingSpacer, null, null, false, null,
                        lazyItems as Callback1, comp, 24576, 495
                    )
                } else {
                    comp.skipToGroupEnd()
                }
                Unit
            }

            4 -> {
                val rowScope2  = capture1 as Function2<Any?, Any?, Any?>
                val episodeProvider = capture3 as Callback3
                val episodeSize     = capture4 as Callback0
                val rowI            = p1 as LabelScope
                val comp            = p2 as Composer
                var bits            = p3 as Int

                // When bits 1 and 2 are both clear, the receiver's change state is not yet known,
                // so it is worked out here: 4 if rowI changed, otherwise 2. For example, bits = 0
                // with an unchanged scope becomes 2.
                if ((bits and 6) == 0) bits = bits or if (comp.changed(rowI)) 4 else 2
                // The test now also looks at bit 1. bits = 18 gives false for the second argument,
                // while bits = 2 or bits = 4 give true.
                if (comp.skipping(bits and 1, (bits and 19) != 18)) {
                    // The label comes from calling the captured provider with the composer, so it
                    // is recomputed on every pass that is not skipped. A blank label is reported,
                    // but rendering still goes ahead with it.
                    val text = rowScope2.invoke(comp, 0) as String
                    if (StringUtils.isBlank(text)) LogHelper.reportError("Label must not be blank")
                    // The mask moves change bits 1 to 3 into bits 10 to 12 for the callee. For
                    // example, bits = 4 becomes 2048.
                    ReadyHelper.INSTANCE.render(
                        EmptyModifier.instance, text, true, rowI, episodeProvider, episodeSize, comp, (bits shl 9) and 7168
                    )
                } else {
                    comp.skipToGroupEnd()
                }
                Unit
            }

            5 -> {
                val servers         = capture1 as ArrayList<ServerInfo>
                val selectedServer  = capture2 as String
                val onServerSelect  = capture3 as Callback1
                val dismiss         = capture4 as MutableStateHolder
                val comp            = p2 as Composer
                val bits            = p3 as Int

                // One menu item is emitted per server, in list order. Each iteration calls
                // rememberLambda and rememberedValue, so the number of remembered slots follows
                // the server count.
                if (comp.skipping(bits and 1, (bits and 17) != 16)) {
                    servers.forEach { server ->
                        val leadingIcon = ComposableLambda.rememberLambda(
                            -1298822023,
                            ItemAction(19, server, selectedServer),
                            comp
                        )
                        // dismiss is captured by the click action but is not among the change
                        // checks, so a new dismiss holder on its own does not rebuild the action.
                        val clickChanged = comp.changed(server) or comp.changed(selectedServer) or comp.changed(onServerSelect)
                        var onClick = comp.rememberedValue()
                        if (clickChanged || onClick === ComposeEmptyHolder.empty) {
                            onClick = ActionTask(server, selectedServer, onServerSelect, dismiss, 15)
                            comp.updateRememberedValue(onClick)
                        }
                        MenuItemKt.menuItem(
                            leadingIcon, onClick as Callback0, null, null, null, false, null, null, null, comp, 6, 508
                        )
                    }
                } else {
                    comp.skipToGroupEnd()
                }
                Unit
            }

            else -> {
                val tabs        = capture1 as Map<*, *>
                val selectedTab = capture2 as String
                val onTabSelect = capture3 as Callback1
                val dismiss     = capture4 as MutableStateHolder
                val comp        = p2 as Composer
                val bits        = p3 as Int

                if (comp.skipping(bits and 1, (bits and 17) != 16)) {
                    // Tabs are listed in the map's iteration order. Only the entry whose key
                    // equals selectedTab gets the selected icon, and none gets it when no key
                    // matches.
                    tabs.forEach { (tabKey, tabLabel) ->
                        tabKey as String
                        tabLabel as String
                        val isSelected = tabKey == selectedTab
                        val icon = if (isSelected) MenuIcons.selectedIcon else null
                        val label = ComposableLambda.rememberLambda(
                            -1233145977,
                            ReconnectLambda(tabLabel, 19),
                            comp
                        )
                        // The click action is rebuilt when the select callback or the tab key
                        // changes. Like case 5, it also captures dismiss without checking it for
                        // changes.
                        val clickChanged = comp.changed(onTabSelect) or comp.changed(tabKey)
                        var onClick = comp.rememberedValue()
                        if (clickChanged || onClick === ComposeEmptyHolder.empty) {
                            onClick = ClearInputAction(onTabSelect, tabKey, dismiss, 3)
                            comp.updateRememberedValue(onClick)
                        }
                        MenuItemKt.menuItem(
                            label, onClick as Callback0, null, icon, null, false, null, null, null, comp, 6, 500
                        )
                    }
                } else {
                    comp.skipToGroupEnd()
                }
                Unit
            }
        }
    }
}
