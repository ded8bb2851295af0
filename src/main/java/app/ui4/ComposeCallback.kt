/*
 * Packs several unrelated one-argument callbacks into one Function12 class. The kind value selects
 * the branch, while four untyped captured values and a flag supply that branch's context; invoke
 * casts them and p1 to the types the branch expects. A mismatch between kind and the captured
 * types shows up only at invoke time, as a ClassCastException. Kind 0 raises two t_2 flags and
 * then navigates, kind 1 toggles the visibility of player controls and records timing, and kind 2
 * and all other kinds add items to a LazyBuilder. Every branch returns Unit.
 */
package app.ui4

import app.animelist.ListIndexInvoker
import app.compose.ButtonColors
import app.config.ConfigHolder
import com.gallavex.belvirel.data.models.UserProfile
import app.datetime.TimePoint
import app.geometry.DurationValue
import app.handlers.EntryHandler
import app.lazylayout.LazyBuilder
import app.player2.PlayerState
import app.player2.PlayerUtils
import app.profile.ProfileHeaderContent
import app.settings.ShopItemComposable
import app.snapshot.RankEntry
import app.time.TimeHelpers
import app.ui.compose2.RowItemContent
import app.ui3.MultiCaseFunction
import app.util.IntHolder
import kotlin.jvm.internal.t_2
import navigation.DownloadItem
import ok.Function12

class ComposeCallback(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val flag: Boolean,
) : kotlin.jvm.functions.Function1<Any?, Any?> {
    /**
     * Player constructor: fixes kind to 1, stores showControls in flag and keeps the three
     * RankEntry values in their given order.
     */
    constructor(
        state: PlayerState,
        showControls: Boolean,
        onPlayPause: RankEntry<*>,
        lastInteractionTime: RankEntry<*>,
        animateControls: RankEntry<*>,
    ) : this(kind = 1, first = state, second = onPlayPause, third = lastInteractionTime, fourth = animateControls, flag = showControls)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val showControls = first as t_2
                val showEpisodesListSheet = second as t_2
                val onDismiss = third as ChatTokenPart
                val onSave = fourth as EntryHandler
                val animeTheme = p1 as DownloadItem
                // Both flags are set before navigate runs, so they already read true during
                // navigation.
                showControls.r = true
                showEpisodesListSheet.r = true
                onDismiss.navigate(animeTheme, flag, onSave)
            }
            1 -> {
                val playerState = first as PlayerState
                val onPlayPause = second as RankEntry<Any?>
                val lastInteractionTime = third as RankEntry<Any?>
                val animateControls = fourth as RankEntry<Any?>
                val offset = p1 as DurationValue
                // The current time in epoch milliseconds, used only to schedule animateControls
                // 400 ms ahead.
                val nowMillis = TimePoint(TimeHelpers.currentInstant("instant(...)")).toEpochMillis()
                // In fullscreen, and also when flag is false, onPlayPause is toggled; outside
                // fullscreen with flag set, it is forced to true. For example, if readFlag gives
                // false, the value becomes true and the timestamp is marked; if it gives true, the
                // value becomes false and animateControls is set to now plus 400, so 1000 becomes
                // 1400.
                if (playerState.isFullscreen) {
                    onPlayPause.value = !PlayerUtils.readFlag(onPlayPause)
                    // The cast holds because a Boolean was written on the line just above.
                    if (onPlayPause.value as Boolean) {
                        PlayerUtils.markTimestamp(lastInteractionTime, onPlayPause, false)
                    } else {
                        animateControls.value = nowMillis + 400L
                    }
                } else if (flag) {
                    PlayerUtils.writeFlag(onPlayPause, true)
                    PlayerUtils.markTimestamp(lastInteractionTime, onPlayPause, false)
                } else {
                    onPlayPause.value = !PlayerUtils.readFlag(onPlayPause)
                    if (onPlayPause.value as Boolean) {
                        PlayerUtils.markTimestamp(lastInteractionTime, onPlayPause, false)
                    } else {
                        animateControls.value = nowMillis + 400L
                    }
                }
                return Unit
            }
            2 -> {
                val emptyMessage = first as List<*>
                val onItemClick = second as String
                val onImageClick = third as UserProfile
                val onDeleteClick = fourth as Function12
                val movies = p1 as LazyBuilder
                val shopItemComposable =
                    ProfileHeaderContent(onItemClick, onImageClick, flag, onDeleteClick)
                // The header item is added first, under the key "none", ahead of the rows added by
                // items() below.
                LazyBuilder.item(movies, "none", ButtonColors(-371329998, shopItemComposable, true), 2)
                val keyHolder = IntHolder(10)
                // Adds one row per list element. Keys come from MultiCaseFunction and content
                // types from ListIndexInvoker, both built over the same list, and the rows are
                // rendered by ShopItemComposable.
                val noNetwork = emptyMessage.size
                val keyFactory = MultiCaseFunction(27, keyHolder, emptyMessage)
                val typeFactory = ListIndexInvoker(27, emptyMessage)
                val itemContent = ShopItemComposable(
                    emptyMessage,
                    onItemClick,
                    onImageClick,
                    flag,
                    onDeleteClick,
                )
                movies.items(
                    noNetwork,
                    keyFactory,
                    typeFactory,
                    ButtonColors(802480018, itemContent, true),
                )
            }
            else -> {
                val listState = first as List<*>
                val episodeChildRange = second as ConfigHolder
                val adapterState = third as ConfigHolder
                val appTheme = fourth as Function12
                val scope = p1 as LazyBuilder
                // The list size is passed as the row count, so an empty list gives a count of
                // zero. Each row is rendered by RowItemContent, which receives the whole list
                // together with both ConfigHolders.
                val total = listState.size
                val content = RowItemContent(
                    listState,
                    episodeChildRange,
                    adapterState,
                    flag,
                    appTheme,
                )
                LazyBuilder.itemsWithCount(scope, total, ButtonColors(-1976568476, content, true))
            }
        }
        return Unit
    }
}
