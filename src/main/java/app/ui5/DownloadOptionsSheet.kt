/*
 * Builds a scrolling column where the user picks sub or dub audio, then works through the server,
 * quality, source and subtitle sections, sees the download location, follows an active task's
 * progress and reaches the cancel and download buttons. Most choices live in MutableState2 holders
 * passed in at construction, and each recomposition reads them again, so writing a holder
 * elsewhere changes which AnimatedVisibility sections show. The sections are gated in a chain: the
 * server list needs a non-null audio choice, and the loading indicator and pickers also need a
 * non-blank selectedServer. The pickers wait until loading is false and availableSources is
 * non-empty. Layout nodes are opened and closed by hand in balanced startReusableNode/endNode
 * pairs. Click lambdas are cached in the composer's remembered slots and rebuilt only when their
 * checked inputs change.
 */
package app.ui5

import anime.ui.LocalizedStrings
import app.animation.AnimatedVisibilityKt
import app.animation.core.AnimateAsState
import app.animation.core.AnimationSpecs
import app.animation.core.Easings
import app.compose.ButtonDefaults
import app.compose.Buttons
import app.compose.ProgressIndicators
import app.compose.TextKt
import app.composable.ComposableLambdas
import app.download.DownloadTask
import app.ui5.ServerListContent
import app.foundation.FoundationModifiers
import app.graphics.Color2
import app.graphics.GraphicsDefaults
import app.home.DelegatingAction
import app.home.DownloadTaskAction
import app.lazylayout.EpisodeLoader
import app.node.NodeKeyHash
import app.shape.RoundedCornerShapes
import app.snapshot.Composer
import app.snapshot.ComposerCompanion
import app.snapshot.IndexState
import app.snapshot.MutableState2
import app.snapshot.State
import app.snapshot.Updater
import app.storage.PathFormatter
import app.text.font.FontWeight
import app.textunit.TextUnits
import app.theme.ColorTokens
import app.ui.Alignment
import app.ui.ComposedModifierKt
import app.ui.ModifierCompanion
import app.ui.draw.ClipModifiers
import app.ui.layout.Arrangement
import app.ui.layout.BoxLayout
import app.ui.layout.ColumnLayout
import app.ui.layout.ColumnScope
import app.ui.layout.PaddingModifiers
import app.ui.layout.RowLayout
import app.ui.layout.RowScopeDefaults
import app.ui.layout.RowScopeInstance
import app.ui.layout.SizeModifiers
import app.ui.layout.WeightModifier
import app.ui.node.ComposeUiNode
import app.unit.Dp
import app.util.Preconditions
import kotlinx.coroutines.CoroutineScope
import app.snapshot.shouldExecute

// Content of the download options bottom sheet.
public class DownloadOptionsSheet(
    public final val episodeSource: LocalizedStrings,
    public final val episodeIndex: Int,
    public final val downloadState: DownloadTask?,
    public final val selectedAudio: MutableState2<Any?>,
    public final val episodes: List<Any?>,
    public final val scope: CoroutineScope,
    public final val sheetState: EpisodeLoader,
    public final val selectedServer: MutableState2<Any?>,
    public final val isLoading: MutableState2<Any?>,
    public final val availableSources: MutableState2<Any?>,
    public final val isCompact: Boolean,
    public final val items: List<Any?>,
    public final val title: String,
    public final val subtitle: String,
    public final val label: String,
    public final val showFooter: Boolean,
    public final val listState: IndexState,
    public final val selectedEpisode: MutableState2<Any?>,
    public final val sourceList: MutableState2<Any?>,
    public final val sourceSelection: MutableState2<Any?>,
    public final val subtitleList: MutableState2<Any?>,
    public final val subtitleSelection: MutableState2<Any?>,
    public final val useDefaultPath: Boolean,
    public final val onDownload: () -> Unit,
    public final val hasCustomPath: Boolean,
    public final val customPath: MutableState2<Any?>,
    public final val isDash: Boolean,
    public final val sourceMap: Map<Any?, Any?>,
    public final val onSelect: Function<*>,
    public final val animatedProgress: State<*>,
    public final val onCancel: () -> Unit,
    public final val pendingEpisode: MutableState2<Any?>,
    public final val selectedSubtitle: MutableState2<Any?>,
    public final val errorMessage: MutableState2<Any?>,
    public final val retryCount: MutableState2<Any?>,
    public final val dismissAction: MutableState2<Any?>,
) : Function3<ColumnScope, Composer, Int, Unit> {
    // The casts in this body assume fixed holder contents: selectedAudio holds a String or null,
    // selectedServer and customPath hold non-null Strings, isLoading holds a Boolean, and
    // availableSources and sourceList hold Lists. Any other content makes a cast throw during
    // composition.
    @Suppress("UNCHECKED_CAST")
    public override fun invoke(
        columnScope: ColumnScope,
        composer: Composer,
        changed: Int,
    ) {
        val start = Alignment.Start
        // The body runs only when shouldExecute accepts the change flags; otherwise the whole
        // group is skipped at the end. The second argument is false only when the bits under 0x11
        // equal exactly 16. For example, changed = 16 gives 16 & 0x11 = 16, so false, while
        // changed = 17 gives 17, so true.
        if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            // The scroll position is remembered in the composer, so it survives recompositions of
            // this sheet rather than resetting to the top.
            val scrollState = FoundationModifiers.rememberScrollState(composer)
            val modifier = ModifierCompanion.INSTANCE
            // Chains the outer modifier from inside out: full width, then vertical scrolling with
            // the remembered state, then 24 of padding, then 32 more on a single side. The
            // trailing integers mark which padding parameters keep their defaults.
            val sheetModifier =
                PaddingModifiers.paddingSidesDefaults(
                    PaddingModifiers.paddingDefaults(
                        FoundationModifiers.verticalScroll(SizeModifiers.fillMaxWidth(modifier, 1.0f), scrollState, true),
                        24f,
                        0.0f,
                        2,
                    ),
                    0.0f,
                    0.0f,
                    0.0f,
                    32f,
                    7,
                )
            // The outer column spaces every direct child 16 apart and aligns them to the start
            // edge; all sections below are its children.
            val sheetPolicy = ColumnLayout.columnMeasurePolicy(Arrangement.spacedBy(16f), start, composer, 6)
            val sheetHash = java.lang.Long.hashCode(composer.compositeKeyHashCode)
            val sheetLocals = composer.currentCompositionLocalMap
            val sheetMaterialized = ComposedModifierKt.materialize(composer, sheetModifier)
            val constructor = ComposeUiNode.Constructor
            // Every layout node follows the same sequence. It opens a reusable node, creates it
            // when the composer is inserting, or reuses the existing one on recomposition. It then
            // sets the measure policy, the composition locals, the key hash and the materialized
            // modifier. Each open must be matched by an endNode. This outer column is closed by
            // the last endNode of the body.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            Updater.set(composer, sheetPolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.SetResolvedCompositionLocals
            Updater.set(composer, sheetLocals, setLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            Updater.setCompositeKeyHash(composer, sheetHash, setKeyHash)
            val applyDeferred = ComposeUiNode.ApplyOnDeferredCompositeKeyHash
            Updater.applyDeferredKeyHash(composer, applyDeferred)
            val setModifier = ComposeUiNode.SetModifier
            Updater.set(composer, sheetMaterialized, setModifier)
            val strings = this.episodeSource
            val episodeTitle = strings.episodeTitle
            val index = episodeIndex
            // episodeTitle is read from the strings object as a function and applied to
            // episodeIndex, so the heading text depends on both.
            val titleText = episodeTitle(index)
            val white = Color2.White
            // The heading is white 20sp bold text. The trailing integers are the composer's change
            // and default flags for the many unset parameters.
            TextKt.Text(
                titleText,
                null,
                white,
                TextUnits.sp(20),
                FontWeight.Bold,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                composer,
                200064,
                0,
                131026,
            )
            // This 8 is reused as the gap in the inner columns, as the corner radius of the path
            // box and buttons, as the path box's second padding value and as the spacer height
            // above the action row.
            val spacing = 8f
            // The audio column groups the question label with the option row and closes at the
            // second endNode after the option loop.
            val audioPolicy = ColumnLayout.columnMeasurePolicy(Arrangement.spacedBy(spacing), start, composer, 6)
            val audioHash = java.lang.Long.hashCode(composer.compositeKeyHashCode)
            val audioLocals = composer.currentCompositionLocalMap
            val audioMaterialized = ComposedModifierKt.materialize(composer, modifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Updater.set(composer, audioPolicy, setMeasurePolicy)
            Updater.set(composer, audioLocals, setLocals)
            NodeKeyHash.update(audioHash, composer, setKeyHash, composer, applyDeferred)
            Updater.set(composer, audioMaterialized, setModifier)
            // The question label is a fixed literal, not taken from the localized strings.
            TextKt.Text(
                "Sub or Dub?",
                null,
                white,
                TextUnits.sp(15),
                FontWeight.Medium,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                composer,
                200070,
                0,
                131026,
            )
            val optionsModifier = SizeModifiers.fillMaxWidth(modifier, 1.0f)
            // This 12 is reused as the gap between the two audio pills, the path box's first
            // padding value, the spacer before the change button, that button's first padding
            // value and the target gap beside the cancel button.
            val rowGap = 12f
            // The option row is full width and lays its pills out 12 apart, aligned to the top.
            val optionsPolicy = RowLayout.rowMeasurePolicy(Arrangement.spacedBy(rowGap), Alignment.Top, composer, 6)
            val optionsHash = java.lang.Long.hashCode(composer.compositeKeyHashCode)
            val optionsLocals = composer.currentCompositionLocalMap
            val optionsMaterialized = ComposedModifierKt.materialize(composer, optionsModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Updater.set(composer, optionsPolicy, setMeasurePolicy)
            Updater.set(composer, optionsLocals, setLocals)
            NodeKeyHash.update(optionsHash, composer, setKeyHash, composer, applyDeferred)
            Updater.set(composer, optionsMaterialized, setModifier)
            // The loop runs inside a replace group so the pills it emits form one group in the
            // slot table.
            composer.startReplaceGroup(1355583988)
            // Each pair holds the key written to selectedAudio first and the visible label second.
            // There are exactly two pills.
            val options = listOf(Pair("sub", "Sub"), Pair("dub", "Dub"))
            val rectangleShape = GraphicsDefaults.RectangleShape
            val selectedAudio = this.selectedAudio
            val empty = ComposerCompanion.Empty
            for (option in options) {
                val optionKey = option.first
                val optionLabel = option.second
                // A pill is active only when the stored value equals its key. A null value, before
                // any choice, leaves both pills inactive.
                val active = (selectedAudio.value as String?) == optionKey
                if (!(1.0f > 0.0)) {
                    Preconditions.throwIllegalArgumentException("invalid weight; must be greater than zero")
                }
                // A weight of 1 on each pill in the row splits the row width evenly between the
                // two pills, after the 12 gap.
                val weighted = WeightModifier(1.0f, true)
                val corner = 10f
                // Clips to a 10-radius rounded shape, fills with accent when active or surface
                // otherwise, then draws a 1-wide border in accent or the border color using the
                // same radius.
                val pillModifier =
                    FoundationModifiers.border(
                        FoundationModifiers.background(
                            ClipModifiers.clip(weighted, RoundedCornerShapes.rounded(corner)),
                            if (active) ColorTokens.accent() else ColorTokens.surface(),
                            rectangleShape,
                        ),
                        1f,
                        if (active) ColorTokens.accent() else ColorTokens.border(),
                        RoundedCornerShapes.rounded(corner),
                    )
                // The click lambda is rebuilt only when this pill's active flag or key changes.
                // Both are ORed so a change in either forces a rebuild. The selectedAudio holder
                // is passed in but not checked.
                val optionChanged = composer.changed(active) or composer.changed(optionKey)
                var onOptionClick: Any? = composer.rememberedValue()
                // The Empty marker means no value was remembered in this slot yet, which is the
                // case on the first composition.
                if (optionChanged || onOptionClick === empty) {
                    onOptionClick = SetFilterAction(active, optionKey, selectedAudio, 0)
                    composer.updateRememberedValue(onOptionClick)
                }
                // The whole pill is clickable, and 14 is given as the second padding value inside
                // the clickable area.
                val optionBoxModifier =
                    PaddingModifiers.paddingDefaults(
                        FoundationModifiers.clickable(pillModifier, false, null, onOptionClick as () -> Unit, 15),
                        0.0f,
                        14f,
                        1,
                    )
                // The box centers the label inside the pill.
                val optionBoxPolicy = BoxLayout.maybeCachedBoxMeasurePolicy(Alignment.Center, false)
                val optionHash = java.lang.Long.hashCode(composer.compositeKeyHashCode)
                val optionLocals = composer.currentCompositionLocalMap
                val optionMaterialized = ComposedModifierKt.materialize(composer, optionBoxModifier)
                val optionConstructor = ComposeUiNode.Constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(optionConstructor)
                } else {
                    composer.useNode()
                }
                Updater.set(composer, optionBoxPolicy, ComposeUiNode.SetMeasurePolicy)
                Updater.set(composer, optionLocals, ComposeUiNode.SetResolvedCompositionLocals)
                Updater.setCompositeKeyHash(composer, optionHash, ComposeUiNode.SetCompositeKeyHash)
                Updater.applyDeferredKeyHash(composer, ComposeUiNode.ApplyOnDeferredCompositeKeyHash)
                Updater.set(composer, optionMaterialized, ComposeUiNode.SetModifier)
                // The label switches between onAccent and onSurface so it stays readable on either
                // fill.
                TextKt.Text(
                    optionLabel,
                    null,
                    if (active) ColorTokens.onAccent() else ColorTokens.onSurface(),
                    TextUnits.sp(16),
                    FontWeight.Bold,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    composer,
                    199680,
                    0,
                    131026,
                )
                // Closes this pill's box node; the two endNode calls after the loop then close the
                // option row and the audio column in that order.
                composer.endNode()
            }
            composer.endReplaceGroup()
            composer.endNode()
            composer.endNode()
            // The server list appears as soon as any audio value is chosen. Its lambda receives
            // the selectedAudio and selectedServer holders themselves, so it can read and write
            // them. The constant key keeps the remembered lambda tied to this call site.
            AnimatedVisibilityKt.AnimatedVisibility(
                (selectedAudio.value as String?) != null,
                null,
                null,
                null,
                null,
                ComposableLambdas.rememberComposableLambda(
                    -11331227,
                    ServerListContent(strings, episodes, scope, sheetState, selectedAudio, selectedServer),
                    composer,
                ),
                composer,
                1572870,
                30,
            )
            val audioValue = selectedAudio.value as String?
            val loading = this.isLoading
            // The loading content shows only while three conditions hold together: audio is
            // chosen, the server string has a non-whitespace character, and isLoading is true.
            // isBlank counts a string of spaces as blank.
            AnimatedVisibilityKt.AnimatedVisibility(
                audioValue != null && !(selectedServer.value as String).isBlank() && (loading.value as Boolean),
                null,
                null,
                null,
                null,
                DownloadDialogKt.loadingContent,
                composer,
                1572870,
                30,
            )
            val audioValueForSources = selectedAudio.value as String?
            val sources = availableSources
            val sourcesVisible: Boolean
            // The pickers share the loading conditions, except that isLoading must be false and
            // availableSources non-empty. For example, audio "dub", a non-blank server, loading
            // false and one source gives true. Because of the opposite isLoading test, the loading
            // content and these sections never show in the same composition.
            if (audioValueForSources != null && !(selectedServer.value as String).isBlank() && !(loading.value as Boolean) &&
                !(sources.value as List<*>).isEmpty()
            ) {
                sourcesVisible = true
            } else {
                sourcesVisible = false
            }
            val compact = isCompact
            // The quality section receives the layout flags, the text values, the episode index
            // and the coroutine scope. It also receives the sheetState object and the
            // availableSources, selectedEpisode and selectedServer holders.
            AnimatedVisibilityKt.AnimatedVisibility(
                sourcesVisible,
                null,
                null,
                null,
                null,
                ComposableLambdas.rememberComposableLambda(
                    1452327645,
                    DownloadQualityContent(
                        compact,
                        items,
                        title,
                        index,
                        subtitle,
                        label,
                        scope,
                        sheetState,
                        showFooter,
                        sources,
                        listState,
                        selectedEpisode,
                        selectedServer,
                    ),
                    composer,
                ),
                composer,
                1572870,
                30,
            )
            val sourcesState = sourceList
            // The source picker also requires sourceList to be non-empty, so an empty list hides
            // it even when the other sections show.
            AnimatedVisibilityKt.AnimatedVisibility(
                sourcesVisible && !(sourcesState.value as List<*>).isEmpty(),
                null,
                null,
                null,
                null,
                ComposableLambdas.rememberComposableLambda(
                    -1379001634,
                    SourcePickerContent(strings, sourcesState, sourceSelection, 0),
                    composer,
                ),
                composer,
                1572870,
                30,
            )
            // The subtitle picker is built by the same content class with flag 1 instead of 0. It
            // depends only on sourcesVisible, so it shows even when subtitleList is empty.
            AnimatedVisibilityKt.AnimatedVisibility(
                sourcesVisible,
                null,
                null,
                null,
                null,
                ComposableLambdas.rememberComposableLambda(
                    84636383,
                    SourcePickerContent(strings, subtitleList, subtitleSelection, 1),
                    composer,
                ),
                composer,
                1572870,
                30,
            )
            // The location column groups the gray label with the path box. It closes at the second
            // of the two endNode calls after the change-button branch.
            val locationPolicy = ColumnLayout.columnMeasurePolicy(Arrangement.spacedBy(spacing), start, composer, 6)
            val locationHash = java.lang.Long.hashCode(composer.compositeKeyHashCode)
            val locationLocals = composer.currentCompositionLocalMap
            val locationMaterialized = ComposedModifierKt.materialize(composer, modifier)
            val nodeConstructor = ComposeUiNode.Constructor
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeConstructor)
            } else {
                composer.useNode()
            }
            val nodeMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            Updater.set(composer, locationPolicy, nodeMeasurePolicy)
            val nodeLocals = ComposeUiNode.SetResolvedCompositionLocals
            Updater.set(composer, locationLocals, nodeLocals)
            val nodeKeyHash = ComposeUiNode.SetCompositeKeyHash
            Updater.setCompositeKeyHash(composer, locationHash, nodeKeyHash)
            val nodeApplyDeferred = ComposeUiNode.ApplyOnDeferredCompositeKeyHash
            Updater.applyDeferredKeyHash(composer, nodeApplyDeferred)
            val nodeModifier = ComposeUiNode.SetModifier
            Updater.set(composer, locationMaterialized, nodeModifier)
            val locationLabel = strings.downloadLocation
            val gray = Color2.Gray
            TextKt.Text(
                locationLabel,
                null,
                gray,
                TextUnits.sp(14),
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                composer,
                3456,
                0,
                131058,
            )
            // The path box is full width, clipped to an 8-radius shape, filled black, and outlined
            // 1 wide in white at 0.1 alpha. Padding is then given as 12 and 8.
            val pathClip = ClipModifiers.clip(SizeModifiers.fillMaxWidth(modifier, 1.0f), RoundedCornerShapes.rounded(spacing))
            val black = Color2.Black
            val pathBackground = FoundationModifiers.background(pathClip, black, rectangleShape)
            val pathWhite = Color2.White
            val pathRowModifier =
                PaddingModifiers.padding(
                    FoundationModifiers.border(
                        pathBackground,
                        1f,
                        Color2.copy(0.1f, pathWhite),
                        RoundedCornerShapes.rounded(spacing),
                    ),
                    rowGap,
                    spacing,
                )
            val centerVertically = Alignment.CenterVertically
            val arrangementStart = Arrangement.Start
            // Row children start at the leading edge and are centered vertically, so the text
            // column and the change button line up.
            val pathRowPolicy = RowLayout.rowMeasurePolicy(arrangementStart, centerVertically, composer, 48)
            val pathRowHash = java.lang.Long.hashCode(composer.compositeKeyHashCode)
            val pathRowLocals = composer.currentCompositionLocalMap
            val pathRowMaterialized = ComposedModifierKt.materialize(composer, pathRowModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeConstructor)
            } else {
                composer.useNode()
            }
            Updater.set(composer, pathRowPolicy, nodeMeasurePolicy)
            Updater.set(composer, pathRowLocals, nodeLocals)
            NodeKeyHash.update(pathRowHash, composer, nodeKeyHash, composer, nodeApplyDeferred)
            Updater.set(composer, pathRowMaterialized, nodeModifier)
            val rowScope = RowScopeInstance.INSTANCE
            // Weight 1 with fill gives the text column all width left after the spacer and change
            // button, which pushes the button to the end of the row.
            val pathColumnModifier = rowScope.weight(modifier, 1.0f, true)
            val pathColumnPolicy = ColumnLayout.columnMeasurePolicy(Arrangement.Top, start, composer, 0)
            val pathColumnHash = java.lang.Long.hashCode(composer.compositeKeyHashCode)
            val pathColumnLocals = composer.currentCompositionLocalMap
            val pathColumnMaterialized = ComposedModifierKt.materialize(composer, pathColumnModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeConstructor)
            } else {
                composer.useNode()
            }
            Updater.set(composer, pathColumnPolicy, nodeMeasurePolicy)
            Updater.set(composer, pathColumnLocals, nodeLocals)
            NodeKeyHash.update(pathColumnHash, composer, nodeKeyHash, composer, nodeApplyDeferred)
            Updater.set(composer, pathColumnMaterialized, nodeModifier)
            val defaultPath = useDefaultPath
            val customPathSet = hasCustomPath
            val customPathState = customPath
            val pathText: String
            // The branches are checked in order, so useDefaultPath wins over hasCustomPath. For
            // example, useDefaultPath false and hasCustomPath true give the formatted customPath.
            // Both false give the localized default label.
            if (defaultPath) {
                pathText = "Downloads/Reelbox"
            } else if (customPathSet) {
                pathText = PathFormatter.displayPath(customPathState.value as String)
            } else {
                pathText = strings.defaultLocation
            }
            // The path is white only when the default is off, hasCustomPath is set and the stored
            // path is non-blank; every other case is gray. A custom flag with a blank path
            // therefore stays gray.
            TextKt.Text(
                pathText,
                null,
                if (!defaultPath && !(customPathState.value as String).isBlank() && customPathSet) pathWhite else gray,
                TextUnits.sp(13),
                null,
                null,
                0L,
                null,
                null,
                0L,
                2,
                false,
                1,
                0,
                null,
                composer,
                3072,
                3120,
                120818,
            )
            // The red warning appears only when neither the default nor a custom path is in use,
            // which is the same case that shows strings.defaultLocation. Each branch opens its own
            // keyed replace group, even the empty one, so switching branches replaces the group's
            // content in place.
            if (!defaultPath && !customPathSet) {
                composer.startReplaceGroup(-1179002163)
                val warning = strings.locationWarning
                // The warning uses red at 0.8 alpha, 10sp medium weight, with 2 given as the
                // second padding value on its side list.
                val warningColor = Color2.copy(0.8f, Color2.Red)
                val warningSize = TextUnits.sp(10)
                val medium = FontWeight.Medium
                TextKt.Text(
                    warning,
                    PaddingModifiers.paddingSidesDefaults(modifier, 0.0f, 2f, 0.0f, 0.0f, 13),
                    warningColor,
                    warningSize,
                    medium,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    composer,
                    200112,
                    0,
                    131024,
                )
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-1178637138)
                composer.endReplaceGroup()
            }
            // Closes the text column; the path row and the location column are still open here.
            composer.endNode()
            // The change button's action is the onDownload property. The same value is also passed
            // to the download click action further down.
            val onChangePath = onDownload
            // The change button exists only when the default path is off. With the default path
            // on, the text column's weight takes the whole row.
            if (!defaultPath) {
                composer.startReplaceGroup(1117937253)
                PaddingModifiers.spacer(composer, SizeModifiers.width(modifier, rowGap))
                val changeText = strings.changeLocation
                val changeSize = TextUnits.sp(11)
                val bold = FontWeight.Bold
                val changeModifier =
                    FoundationModifiers.background(
                        ClipModifiers.clip(modifier, RoundedCornerShapes.rounded(spacing)),
                        pathWhite,
                        rectangleShape,
                    )
                // The DelegatingAction wrapping the callback is rebuilt only when onDownload
                // changes identity. Otherwise the remembered instance is reused.
                val actionChanged = composer.changed(onChangePath)
                var onChangeClick: Any? = composer.rememberedValue()
                if (actionChanged || onChangeClick === empty) {
                    onChangeClick = DelegatingAction(8, onChangePath)
                    composer.updateRememberedValue(onChangeClick)
                }
                // The label text itself carries the click, on a white pill clipped to radius 8
                // with padding 12 and 6. The text is black 11sp bold, so it contrasts with the
                // pill.
                TextKt.Text(
                    changeText,
                    PaddingModifiers.padding(
                        FoundationModifiers.clickable(changeModifier, false, null, onChangeClick as () -> Unit, 15),
                        rowGap,
                        6f,
                    ),
                    black,
                    changeSize,
                    bold,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    composer,
                    200064,
                    0,
                    131024,
                )
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(1118643588)
                composer.endReplaceGroup()
            }
            // These two endNode calls close the path row and then the location column.
            composer.endNode()
            composer.endNode()
            val task = this.downloadState
            // The progress block is composed only for a non-null task whose status is not exactly
            // "Finished". A null task and a finished task both take an empty replace group under
            // the same key.
            if (task != null) {
                val progressText = task.progress
                val status = task.status
                if (status != "Finished") {
                    composer.startReplaceGroup(968231196)
                    val progressPolicy = ColumnLayout.columnMeasurePolicy(Arrangement.spacedBy(spacing), start, composer, 6)
                    val progressHash = java.lang.Long.hashCode(composer.compositeKeyHashCode)
                    val progressLocals = composer.currentCompositionLocalMap
                    val progressMaterialized = ComposedModifierKt.materialize(composer, modifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set(composer, progressPolicy, nodeMeasurePolicy)
                    Updater.set(composer, progressLocals, nodeLocals)
                    NodeKeyHash.update(progressHash, composer, nodeKeyHash, composer, nodeApplyDeferred)
                    Updater.set(composer, progressMaterialized, nodeModifier)
                    TextKt.Text(
                        if (status.startsWith("Downloading", false) && progressText.length > 0) {
                            // Status text starting with "Downloading" (case-sensitive) and
                            // non-empty progress is rebuilt from its prefix before the first
                            // colon, or the whole status when there is no colon. For example,
                            // status "Downloading: 3/10", progress "45%" and details "2 MB/s" give
                            // "Downloading: 45% • 2 MB/s". Otherwise the raw status is shown.
                            status.substringBefore(":", status) + ": " + progressText + " \u2022 " + task.details
                        } else {
                            status
                        },
                        null,
                        pathWhite,
                        TextUnits.sp(14),
                        FontWeight.Medium,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        200064,
                        0,
                        131026,
                    )
                    // The bar is hidden for any status starting with "Failed", so only the status
                    // text remains for a failed task.
                    if (!status.startsWith("Failed", false)) {
                        composer.startReplaceGroup(81860444)
                        // The progress provider is rebuilt only when a different task instance
                        // arrives. Passing a lambda instead of a number lets the indicator read
                        // the current value each time it calls it.
                        val taskChanged = composer.changedInstance(task)
                        var progressValue: Any? = composer.rememberedValue()
                        if (taskChanged || progressValue === empty) {
                            progressValue = DownloadTaskAction(task, 2)
                            composer.updateRememberedValue(progressValue)
                        }
                        // The bar is full width, 6 high and clipped to radius 3. It draws in white
                        // over white at 0.1 alpha.
                        ProgressIndicators.LinearProgressIndicator(
                            progressValue as () -> Float,
                            ClipModifiers.clip(
                                SizeModifiers.height(SizeModifiers.fillMaxWidth(modifier, 1.0f), 6f),
                                RoundedCornerShapes.rounded(3f),
                            ),
                            pathWhite,
                            Color2.copy(0.1f, pathWhite),
                            0,
                            0.0f,
                            null,
                            composer,
                            3456,
                        )
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(82237156)
                        composer.endReplaceGroup()
                    }
                    // Closes the progress column; the enclosing replace group is ended next.
                    composer.endNode()
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(969300789)
                    composer.endReplaceGroup()
                }
            } else {
                composer.startReplaceGroup(969300789)
                composer.endReplaceGroup()
            }
            // Adds 8 of vertical space between the status area and the button row, whatever the
            // task state.
            PaddingModifiers.spacer(composer, SizeModifiers.height(modifier, spacing))
            // finished is true only for a non-null task whose status equals "Finished"; a null
            // task counts as not finished.
            val finished = (if (task != null) task.status else null) == "Finished"
            // Both values animate over 400 ms when finished flips. The weight goes between 0 and 1
            // with FastOutSlowIn easing, and the gap between 0 and 12.
            val cancelWeight =
                AnimateAsState.animateFloatAsState(
                    if (finished) 1.0f else 0.0f,
                    AnimationSpecs.tween(400, 0, Easings.FastOutSlowInEasing, 2),
                    null,
                    composer,
                    0,
                    28,
                )
            val cancelGap =
                AnimateAsState.animateDpAsState(
                    if (finished) rowGap else 0f,
                    AnimationSpecs.tween(400, 0, null, 6),
                    composer,
                    48,
                    12,
                )
            val actionsModifier = SizeModifiers.fillMaxWidth(modifier, 1.0f)
            val actionsPolicy = RowLayout.rowMeasurePolicy(arrangementStart, centerVertically, composer, 48)
            val actionsHash = java.lang.Long.hashCode(composer.compositeKeyHashCode)
            val actionsLocals = composer.currentCompositionLocalMap
            val actionsMaterialized = ComposedModifierKt.materialize(composer, actionsModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeConstructor)
            } else {
                composer.useNode()
            }
            Updater.set(composer, actionsPolicy, nodeMeasurePolicy)
            Updater.set(composer, actionsLocals, nodeLocals)
            NodeKeyHash.update(actionsHash, composer, nodeKeyHash, composer, nodeApplyDeferred)
            Updater.set(composer, actionsMaterialized, nodeModifier)
            var downloadEnabled: Boolean
            // The cancel slot is composed while the animated weight is above 0.01. It therefore
            // stays visible during the shrink animation after finished turns false, and is dropped
            // once the weight nearly reaches zero.
            if ((cancelWeight.value as Number).toFloat() > 0.01f) {
                composer.startReplaceGroup(-1104364211)
                // The box takes the animated weight in the row and uses the animated gap as its
                // third padding value. It grows from nothing to an equal share beside the download
                // button.
                val cancelBoxModifier =
                    PaddingModifiers.paddingSidesDefaults(
                        rowScope.weight(modifier, (cancelWeight.value as Number).toFloat(), true),
                        0.0f,
                        0.0f,
                        (cancelGap.value as Dp).value,
                        0.0f,
                        11,
                    )
                val cancelBoxPolicy = BoxLayout.maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                val cancelBoxHash = java.lang.Long.hashCode(composer.compositeKeyHashCode)
                val cancelBoxLocals = composer.currentCompositionLocalMap
                val cancelBoxMaterialized = ComposedModifierKt.materialize(composer, cancelBoxModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeConstructor)
                } else {
                    composer.useNode()
                }
                Updater.set(composer, cancelBoxPolicy, nodeMeasurePolicy)
                Updater.set(composer, cancelBoxLocals, nodeLocals)
                Updater.setCompositeKeyHash(composer, cancelBoxHash, nodeKeyHash)
                Updater.applyDeferredKeyHash(composer, ComposeUiNode.applyOnDeferredCompositeKeyHash())
                Updater.set(composer, cancelBoxMaterialized, ComposeUiNode.setModifier())
                // The button fills the box width and is 50 high, with surface as its container
                // color.
                val cancelModifier = SizeModifiers.height(SizeModifiers.fillMaxWidth(modifier), 50f)
                val cancelContainer = ColorTokens.surface()
                // downloadEnabled is set true on both paths. The non-compact branch may then turn
                // it off.
                downloadEnabled = true
                val cancelColors = ButtonDefaults.buttonColors(cancelContainer, 0L, 0L, 0L, composer, 14)
                val cancelShape = RoundedCornerShapes.rounded(spacing)
                // The cancel action wraps the current task and is rebuilt only when the task
                // instance changes.
                val taskChanged = composer.changedInstance(task)
                var onCancelClick: Any? = composer.rememberedValue()
                if (taskChanged || onCancelClick === empty) {
                    onCancelClick = DownloadTaskAction(task, 3)
                    composer.updateRememberedValue(onCancelClick)
                }
                Buttons.Button(
                    onCancelClick as () -> Unit,
                    cancelModifier,
                    false,
                    cancelShape,
                    cancelColors,
                    null,
                    null,
                    null,
                    DownloadDialogKt.cancelContent,
                    composer,
                    805306416,
                    484,
                )
                composer.endNode()
                composer.endReplaceGroup()
            } else {
                downloadEnabled = true
                composer.startReplaceGroup(-1103345551)
                composer.endReplaceGroup()
            }
            // In compact mode no download button is built. A weight-1 spacer takes its place, and
            // the enabled flag and download action go unused.
            if (compact) {
                composer.startReplaceGroup(-1097585906)
                PaddingModifiers.spacer(composer, RowScopeDefaults.weight(rowScope, modifier, 1.0f))
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-1103086608)
                val canDownload = isDash
                // The button is disabled once finished or while isDash is false. For example,
                // isDash true and not finished leave it enabled.
                if (finished || !canDownload) {
                    downloadEnabled = false
                }
                val downloadModifier = SizeModifiers.height(RowScopeDefaults.weight(rowScope, modifier, 1.0f), 50f)
                val accent = GraphicsDefaults.accentColor()
                // When finished, the container is accent at 0.4 alpha. The third color, also
                // accent at 0.4 alpha, is passed for the disabled state.
                val downloadColors =
                    ButtonDefaults.buttonColors(
                        if (finished) Color2.copy(0.4f, accent) else accent,
                        0L,
                        Color2.copy(0.4f, GraphicsDefaults.accentColor()),
                        0L,
                        composer,
                        10,
                    )
                val downloadShape = RoundedCornerShapes.rounded(spacing)
                // The remembered click action is rebuilt only when one of these changes: isDash,
                // the task instance, the customPath holder, sourceMap, onDownload, onSelect,
                // useDefaultPath, animatedProgress or onCancel. Everything else it captures keeps the instance it
                // was built with.
                val stateChanged = composer.changed(canDownload) or composer.changedInstance(task) or composer.changed(customPathState)
                val sourcesMap = sourceMap
                val inputsChanged = stateChanged or composer.changedInstance(sourcesMap) or composer.changed(onChangePath)
                val select = onSelect
                val selectChanged = inputsChanged or composer.changed(select) or composer.changed(defaultPath)
                val progressState = animatedProgress
                val progressChanged = selectChanged or composer.changed(progressState)
                val cancel = onCancel
                val anyChanged = progressChanged or composer.changed(cancel)
                var onDownloadClick: Any? = composer.rememberedValue()
                // The action receives the state holders themselves, such as selectedAudio,
                // selectedServer, pendingEpisode and retryCount, rather than their current values.
                if (anyChanged || onDownloadClick === empty) {
                    onDownloadClick =
                        DownloadClickAction(
                            canDownload,
                            task,
                            defaultPath,
                            sourcesMap,
                            onChangePath,
                            select,
                            cancel,
                            selectedAudio,
                            selectedServer,
                            customPathState,
                            pendingEpisode,
                            selectedSubtitle,
                            errorMessage,
                            subtitleSelection,
                            sourceSelection,
                            progressState,
                            retryCount,
                        )
                    composer.updateRememberedValue(onDownloadClick)
                }
                // The button's content lambda receives the task, hasCustomPath, finished, the
                // isLoading holder and dismissAction, and is remembered under a constant key.
                Buttons.Button(
                    onDownloadClick as () -> Unit,
                    downloadModifier,
                    downloadEnabled,
                    downloadShape,
                    downloadColors,
                    null,
                    null,
                    null,
                    ComposableLambdas.rememberComposableLambda(
                        -153652301,
                        DownloadButtonContent(strings, task, customPathSet, finished, loading, dismissAction),
                        composer,
                    ),
                    composer,
                    805306368,
                    480,
                )
                composer.endReplaceGroup()
            }
            // Closes the action row, then the outer sheet column opened at the top of the body.
            composer.endNode()
            composer.endNode()
        } else {
            // When the flags allow skipping, the composer jumps past this whole group and keeps
            // the nodes and remembered values from the last run.
            composer.skipToGroupEnd()
        }
    }
}
