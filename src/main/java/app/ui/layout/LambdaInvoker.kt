/*
 * Packs many two-argument callbacks into one class, dispatching on kind with two captured values.
 * Composable kinds receive a Composer as p1 and changed flags as p2. Measure kinds receive a
 * subcompose scope or a density, plus Constraints. The remaining kinds handle slot release, scroll
 * deltas, opening by name and tab selection. Kinds 0 and 1 work together: kind 1 builds the
 * constraints scope and composes a kind 0 invoker that runs the content inside that scope.
 */
package app.ui.layout

import ai.chat.AiChatLabels
import ai.chat.MarkdownKt
import app.activity.HostActivity
import app.announcements.AnnouncementComponents
import app.announcements.AnnouncementsViewModel
import app.auth.AuthComponents
import app.auth.AuthViewModel
import app.calendar.CalendarIcons
import app.chat.SwitchLambda
import app.chat2.ChatComponents
import app.chat2.MessageIcons
import app.common.TaggedPair
import app.compose.ChatState
import app.snapshot.ComposeEmptyHolder
import app.compose.ComposeNodeState
import app.compose.ComposeState
import app.snapshot.Composer
import app.snapshot.ComposerOps
import app.snapshot.MutableState2
import app.compose.ReusableSlot
import app.compose.SlotWriter
import app.snapshot.State
import app.compose.internal.ContextElements
import app.compose.internal.SlotReleaser
import app.extensions.ExtensionUtils
import app.extensions.SettingsCallback
import app.feed.HomeUiState
import app.foundation.Preconditions
import app.gestures.ScrollState
import app.graphics.vector.ImageLoader
import app.home.HomeScreenKt
import app.home.HomeTab
import app.icons.filled.FilledIcons
import app.icons.outlined.OutlinedIcons
import app.lazy.CachedItemContent
import app.lazy.ItemContentFactory
import app.lazy.ItemProvider
import app.lazy.LazyItemScope
import app.lazy.LazyMeasurePolicy
import app.lazy.LazyMeasureScope
import app.lazy.SkippableItems
import app.lazy.grid.GridCells
import app.compose.ButtonComposable
import app.material.CircularIndicator
import app.settings.ScreenBase
import app.shape.Shapes
import app.theme.ServerPriorityEvent
import app.theme.Theme
import app.theme.ThemeColors
import app.ui.graphics.DrawTarget
import app.ui.measure.SubcomposePolicy
import app.ui.measure.SubcomposeScope
import app.ui.modifier.Modifier
import app.ui.modifier.ModifierCompanion
import app.ui3.AnimeComposablesKt
import app.ui3.AnimeDetailsViewModel
import app.unit.Constraints
import app.unit.Density
import app.unit.LayoutDirection
import com.gallavex.belvirel.data.models.AiChatAnimeCard
import com.gallavex.belvirel.data.models.AiChatUiMessage
import com.gallavex.belvirel.data.models.AnnouncementPoll
import com.gallavex.belvirel.data.models.ChatAnimeCard
import com.gallavex.belvirel.data.models.ChatExtensionShare
import com.gallavex.belvirel.data.models.ChatMessage
import com.gallavex.belvirel.data.models.ChatProfileLibraryItem
import com.gallavex.belvirel.data.models.LatestEpisodeLang
import kotlin.jvm.internal.Ref
import app.snapshot.end
import app.snapshot.shouldExecute
import g1.getValue
import g1.setValue
import g1.g

/**
 * Two-argument callback whose behaviour is selected by [kind]; [first] and [second] are the captured values.
 */
public class LambdaInvoker(public val kind: Int, public val first: Any?, public val second: Any?) : (Any?, Any?) -> Any? {
    /**
     * The tag argument is ignored in both four-argument constructors; only kind and the two values
     * are kept.
     */
    public constructor(first: Any?, second: Any?, tag: Int, kind: Int) : this(kind, first, second)

    /**
     * Stores the ContextElements in first even though it is passed as the second argument.
     */
    public constructor(second: Any?, first: ContextElements, tag: Int, kind: Int) : this(kind, first, second)

    /**
     * Always builds kind 1, the subcompose measure path.
     */
    public constructor(second: SubcomposePolicy, first: ContextElements) : this(1, first, second)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            // Calls content only when shouldExecute allows it. Otherwise skipToGroupEnd keeps what
            // was composed before.
            0 -> { val content = first as ContextElements; val scope = second as BoxWithConstraintsScopeImpl; val composer = p1 as Composer; val changed = p2 as Int; if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) { content.invoke(scope, composer, 0) } else { composer.skipToGroupEnd() }; return Unit }
            // Each measure pass makes a fresh BoxWithConstraintsScopeImpl from this pass's
            // constraints. It then subcomposes the kind 0 wrapper under the slot id Unit and lets
            // policy measure the result, so content sees the constraints of the current pass.
            1 -> { val policy = second as SubcomposePolicy; val content = first as ContextElements; val scope = p1 as SubcomposeScope; val constraints = p2 as Constraints; val boxScope = BoxWithConstraintsScopeImpl(scope, constraints.value); val invoker = LambdaInvoker(0, content, boxScope); val composable = ContextElements(-431986394, invoker, true); return policy.measure(scope, scope.subcompose(Unit, composable), constraints.value) }
            // The click handler is remembered as a SettingsCallback. It is rebuilt only when
            // onClick changes or nothing has been stored yet; a different state object alone does
            // not rebuild it.
            2 -> { val onClick = first as (Any?) -> Any?; val state = second as MutableState2<Any?>; val composer = p1 as Composer; val changed = p2 as Int; if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) { val callbackChanged = composer.changed(onClick); var remembered = composer.rememberedValue(); if (callbackChanged || remembered === ComposeEmptyHolder.EMPTY) { remembered = SettingsCallback(onClick, state, 0); composer.updateRememberedValue(remembered) }; ButtonComposable.button(remembered as () -> Any?, null, false, Shapes.rounded(10), null, null, null, null, ExtensionUtils.content, composer, 805306368, 502) } else { composer.skipToGroupEnd() }; return Unit }
            // Kinds 3, 4, 5, 7 and 8 pass both captured values and the composer to one composable,
            // with flags from ComposerOps.updateChangedFlags, and ignore p2.
            3 -> { val theme = second as ServerPriorityEvent; val content = first as ContextElements; val composer = p1 as Composer; Theme.provide(theme, content, composer, ComposerOps.updateChangedFlags(49)); return Unit }
            4 -> { val lang = first as LatestEpisodeLang; val modifier = second as Modifier; val composer = p1 as Composer; AnimeComposablesKt.languageChip(lang, modifier, composer, ComposerOps.updateChangedFlags(1)); return Unit }
            5 -> { val anime = first as AnimeDetailsViewModel; val onSelect = second as (Any?) -> Any?; val composer = p1 as Composer; AnimeComposablesKt.animeRow(anime, onSelect, composer, ComposerOps.updateChangedFlags(49)); return Unit }
            // Calls Preconditions.fail when the width is unbounded. Cell sizes come from
            // gridCells, with the spacing rounded to pixels, and positions are always laid out
            // left to right. Both arrays are returned in a TaggedPair tagged 22.
            6 -> { val gridCells = first as GridCells; val arrangement = second as HorizontalArrangement; val density = p1 as Density; val constraints = p2 as Constraints; if (Constraints.maxWidth(constraints.value) == Int.MAX_VALUE) { Preconditions.fail("LazyVerticalGrid's width should be bound by parent.") }; val width = Constraints.maxWidth(constraints.value); val sizes = gridCells.cellSizes(density, width, density.roundToPx(arrangement.spacing())).toIntArray(); val positions = IntArray(sizes.size); arrangement.arrange(density, width, sizes, LayoutDirection.Ltr, positions); return TaggedPair(22, sizes, positions) }
            7 -> { val items = first as List<*>; val selected = second as Collection<*>; val composer = p1 as Composer; CalendarIcons.content(items, selected, composer, ComposerOps.updateChangedFlags(1)); return Unit }
            8 -> { val target = second as DrawTarget; val content = first as ContextElements; val composer = p1 as Composer; com.google.android.gms.internal.cast.o_2.g(target, content, composer, ComposerOps.updateChangedFlags(1)); return Unit }
            // If the cached index is out of range or now holds another key, the index is looked up
            // by key and cached when found; for example, cached index 5 with 5 items forces the
            // lookup. An index of -1 composes nothing, inside a separate group. The disposable
            // effect is keyed by the item key and uses a remembered SwitchLambda, which is rebuilt
            // when the cached instance changes.
            9 -> { val factory = first as ItemContentFactory; val cached = second as CachedItemContent; val composer = p1 as Composer; val changed = p2 as Int; if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) { val provider = factory.itemProvider.invoke() as ItemProvider; var index = cached.index; val key = cached.key; if (index >= provider.itemCount() || !provider.getKey(index).equals(key)) { index = provider.getIndex(key); if (index != -1) cached.index = index }; if (index != -1) { composer.startReplaceGroup(-1664741271); SkippableItems.item(provider, factory.stateHolder, index, cached.key, composer, 0) } else { composer.startReplaceGroup(-1668376610) }; composer.end(false); val scopeChanged = composer.changedInstance(cached); var remembered = composer.rememberedValue(); if (scopeChanged || remembered === ComposeEmptyHolder.EMPTY) { remembered = SwitchLambda(16, cached); composer.updateRememberedValue(remembered) }; ComposerOps.disposableEffect(key, remembered as (Any?) -> Any?, composer) } else { composer.skipToGroupEnd() }; return Unit }
            // Wraps the subcompose scope together with the factory in a LazyMeasureScope, so that
            // policy measures against both.
            10 -> { val factory = first as ItemContentFactory; val policy = second as LazyMeasurePolicy; val scope = p1 as SubcomposeScope; val constraints = p2 as Constraints; return policy.measure(LazyMeasureScope(factory, scope), constraints.value) }
            // Uses the same guard as kind 0, running content in a LazyItemScope.
            11 -> { val content = first as ContextElements; val scope = second as LazyItemScope; val composer = p1 as Composer; val changed = p2 as Int; if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) { content.invoke(scope, composer, 0) } else { composer.skipToGroupEnd() }; return Unit }
            // Sorts a released slot value. A ChatState is queued in deactivations and a
            // ReusableSlot is left alone. A ComposeState is released from the writer and
            // forgotten, and a ComposeNodeState is released from the writer and then releases
            // itself. Any other value is ignored.
            12 -> { val collector = first as SlotReleaser; val writer = second as SlotWriter; val slot = p1 as Int; if (p2 is ChatState) { collector.deactivations.add(p2) } else if (p2 !is ReusableSlot) { if (p2 is ComposeState) { ComposerOps.releaseSlot(writer, slot, p2); collector.forget(p2) } else if (p2 is ComposeNodeState) { ComposerOps.releaseSlot(writer, slot, p2); p2.release() } }; return Unit }
            // Stores text into the state before opening by name.
            13 -> { val host = first as HostActivity; val content = second as MutableState2<Any?>; val name = p1 as String; val text = p2 as String; content.setValue(text); host.openByName(name); return Unit }
            // consumed tracks how much of the running value has already been scrolled, and only
            // the amount that scrollBy reports as used is added to it. For example, with consumed
            // at 10, a value of 25 sends 15. If 12 is used, consumed becomes 22, so a later value
            // of 25 sends only 3.
            14 -> { val consumed = first as Ref.FloatRef; val scroll = second as ScrollState; val value = p1 as Float; val delta = value - consumed.element; val used = scroll.scrollScope.scrollBy(delta); consumed.element += used; return Unit }
            // Kinds 15 to 19 and 21 to 28 likewise pass the two captured values and the composer
            // to a single composable and ignore p2. The final branch, taken for any other kind,
            // sets expanded to false before passing tab and screen to onTabSelected.
            15 -> { val text = first as String; val modifier = second as Modifier; val composer = p1 as Composer; AiChatLabels.label(text, modifier, composer, ComposerOps.updateChangedFlags(1)); return Unit }
            16 -> { val message = first as AiChatUiMessage; val onAction = second as (Any?) -> Any?; val composer = p1 as Composer; MarkdownKt.messageBubble(message, onAction, composer, ComposerOps.updateChangedFlags(1)); return Unit }
            17 -> { val card = first as AiChatAnimeCard; val onClick = second as () -> Any?; val composer = p1 as Composer; MarkdownKt.animeCard(card, onClick, composer, ComposerOps.updateChangedFlags(1)); return Unit }
            18 -> { val poll = first as AnnouncementPoll; val onVote = second as (Any?) -> Any?; val composer = p1 as Composer; AnnouncementComponents.poll(poll, onVote, composer, ComposerOps.updateChangedFlags(1)); return Unit }
            19 -> { val announcements = first as AnnouncementsViewModel; val onClick = second as () -> Any?; val composer = p1 as Composer; AnnouncementComponents.item(announcements, onClick, composer, ComposerOps.updateChangedFlags(1)); return Unit }
            // The icon and its description follow the passwordVisible flag, and the tint follows
            // focused. The icon is sized 20.
            20 -> { val passwordVisible = first as MutableState2<Any?>; val focused = second as State<*>; val composer = p1 as Composer; val changed = p2 as Int; if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) { val icon = if (passwordVisible.getValue() as Boolean) FilledIcons.visibilityOff() else OutlinedIcons.visibility(); val contentDescription = if (passwordVisible.getValue() as Boolean) "Hide password" else "Show password"; val tint = if (focused.getValue() as Boolean) ThemeColors.focused() else ThemeColors.unfocused(); CircularIndicator.icon(icon, contentDescription, BrushesKt.size(ModifierCompanion.instance, 20), tint, composer, 384, 0) } else { composer.skipToGroupEnd() }; return Unit }
            21 -> { val auth = first as AuthViewModel; val onClick = second as () -> Any?; val composer = p1 as Composer; AuthComponents.content(auth, onClick, composer, ComposerOps.updateChangedFlags(1)); return Unit }
            22 -> { val item = first as ChatProfileLibraryItem; val onClick = second as () -> Any?; val composer = p1 as Composer; MessageIcons.libraryItem(item, onClick, composer, ComposerOps.updateChangedFlags(1)); return Unit }
            23 -> { val card = first as ChatAnimeCard; val onClick = second as () -> Any?; val composer = p1 as Composer; ChatComponents.animeCard(card, onClick, composer, ComposerOps.updateChangedFlags(1)); return Unit }
            24 -> { val share = first as ChatExtensionShare; val onClick = second as () -> Any?; val composer = p1 as Composer; ChatComponents.extensionShare(share, onClick, composer, ComposerOps.updateChangedFlags(1)); return Unit }
            25 -> { val state = first as HomeUiState; val onClick = second as () -> Any?; val composer = p1 as Composer; ChatComponents.feedItem(state, onClick, composer, ComposerOps.updateChangedFlags(1)); return Unit }
            26 -> { val message = first as ChatMessage; val onClick = second as () -> Any?; val composer = p1 as Composer; ChatComponents.message(message, onClick, composer, ComposerOps.updateChangedFlags(1)); return Unit }
            27 -> { val s = first as String; val onClick = second as () -> Any?; val composer = p1 as Composer; HomeScreenKt.textAction(s, onClick, composer, ComposerOps.updateChangedFlags(1)); return Unit }
            28 -> { val icon = first as ImageLoader; val onClick = second as () -> Any?; val composer = p1 as Composer; HomeScreenKt.iconAction(icon, onClick, composer, ComposerOps.updateChangedFlags(1)); return Unit }
            else -> { val onTabSelected = first as (Any?, Any?) -> Any?; val expanded = second as MutableState2<Any?>; val tab = p1 as HomeTab; val screen = p2 as ScreenBase; expanded.setValue(false); onTabSelected.invoke(tab, screen); return Unit }
        }
    }
}
