/*
 * Provides one function object whose behaviour depends on which secondary constructor built it.
 * Branch 0 handles a notification-permission result and starts any pending download. Branch 1
 * fills a lazy list with the rooms header, room rows and footer. Branch 2 turns a reply draft into
 * a new Comment and returns an updated CommentUiModel. Branch 3 lays out a header, a filter bar,
 * and then either result rows or comment-feed rows. The nine untyped fields are reused as slots,
 * and invoke casts them back according to branch.
 */
package app.ui5

import app.chat3.ComposeKeys
import app.chat3.ContentTypeLambda
import app.chat3.HomeViewModel
import app.comments.CommentFeedState
import app.comments.CommentItemContent
import app.comments.CommentUiModel
import app.download.FilterBarLambda
import app.episodes.ResultItemContent
import app.home.RoomItemContent
import app.keys.ItemKeyLambda
import app.lazy.IndexedKeyLambda
import app.panels.SectionHeaderLambda
import com.gallavex.belvirel.data.models.Comment
import com.gallavex.belvirel.data.models.Sticker
import kotlinx.coroutines.CoroutineScope

/**
 * The same field holds a different type in each branch. invoke casts each field to what its branch
 * expects, so a field set with a mismatched value fails with a ClassCastException.
 */
class DownloadDialogLambda private constructor(
    val branch: Int,
    val screenState: Any?,
    val primaryState: Any?,
    val secondaryState: Any?,
    val tertiaryState: Any?,
    val quaternaryState: Any?,
    val coroutineScope: Any?,
    val uiActions: Any?,
    val onSelect: Any?,
) : (Any?) -> Any? {

    /**
     * Builds branch 0. The argument passed to invoke must be the Boolean permission result.
     */
    constructor(
        primaryState: g1.z0_2<Any?>,
        secondaryState: g1.z0_2<Any?>,
        onSelect: (String, List<String>, String?, Boolean, Map<*, *>?, String?, Boolean, List<*>?) -> Unit,
        tertiaryState: g1.z0_2<Any?>,
        quaternaryState: g1.z0_2<Any?>,
        screenState: g1.w2<*>,
        coroutineScope: g1.z0_2<Any?>,
        uiActions: g1.z0_2<Any?>,
    ) : this(
        0, screenState, primaryState, secondaryState, tertiaryState, quaternaryState, coroutineScope, uiActions,
        onSelect,
    )

    /**
     * Builds branch 1. The argument passed to invoke must be a LazyListScope.
     */
    constructor(
        screenState: g1.w2<*>,
        coroutineScope: CoroutineScope,
        uiActions: HomeViewModel,
        onSelect: Function2<*, *, *>,
        primaryState: g1.z0_2<Any?>,
        secondaryState: g1.z0_2<Any?>,
        tertiaryState: g1.z0_2<Any?>,
        quaternaryState: g1.z0_2<Any?>,
    ) : this(
        1, screenState, primaryState, secondaryState, tertiaryState, quaternaryState, coroutineScope, uiActions,
        onSelect,
    )

    /**
     * Builds branch 2. Here screenState carries the optional Sticker, and onSelect carries the
     * thread whose draft supplies the reply text.
     */
    constructor(
        primaryState: String,
        secondaryState: String,
        tertiaryState: String,
        quaternaryState: String,
        coroutineScope: String,
        uiActions: String,
        onSelect: CommentUiModel,
        screenState: Sticker?,
    ) : this(
        2, screenState, primaryState, secondaryState, tertiaryState, quaternaryState, coroutineScope, uiActions,
        onSelect,
    )

    /**
     * Builds branch 3, which invoke reaches through its else case. The argument passed to invoke
     * must be a LazyListScope.
     */
    constructor(
        secondaryState: List<*>,
        tertiaryState: CommentFeedState,
        quaternaryState: Function1<*, *>,
        primaryState: g1.z0_2<Any?>,
        coroutineScope: Int?,
        uiActions: Function1<*, *>,
        onSelect: Function1<*, *>,
        screenState: Function0<*>,
    ) : this(
        3, screenState, primaryState, secondaryState, tertiaryState, quaternaryState, coroutineScope, uiActions,
        onSelect,
    )

    override fun invoke(arg: Any?): Any? = when (branch) {
        0 -> {
            val permissionPromptState = primaryState as g1.z0_2<Any?>
            val pendingDownload = secondaryState as g1.z0_2<Any?>
            val startDownload =
                onSelect as (String, List<String>, String?, Boolean, Map<*, *>?, String?, Boolean, List<*>?) -> Unit
            val subtitleSelection = tertiaryState as g1.z0_2<Any?>
            val selectedServer = quaternaryState as g1.w2<*>
            val selectedStream = screenState as g1.w2<*>
            val audioState = coroutineScope as g1.w2<*>
            val subtitleState = uiActions as g1.z0_2<Any?>
            val granted = arg as Boolean
            // The prompt flag is reset and the result is only logged. The pending download below
            // starts whether granted is true or false.
            permissionPromptState.value = false
            println("[DownloadDialog] notification permission result: granted=$granted")
            // The pending value is a (server, headers) pair. When it is null there is nothing to
            // start and the callback only hides the prompt.
            val pending = pendingDownload.value as Pair<*, *>?
            if (pending != null) {
                // The fourth argument is always true. The seventh is true only when the audio
                // state holds exactly "dub", so null or "sub" both pass false.
                val server = pending.first as String
                val headers = pending.second as Map<*, *>?
                startDownload(
                    server,
                    (subtitleSelection.value as Set<String>).toList(),
                    selectedServer.value as String?,
                    true,
                    headers,
                    selectedStream.value as String?,
                    (audioState.value as String?) == "dub",
                    selectedSubtitleLanguages(subtitleState, subtitleSelection),
                )
                // The pending value is cleared after starting, so a later permission result cannot
                // start the same download twice.
                pendingDownload.value = null
            }
            Unit
        }

        1 -> {
            val rooms = screenState as g1.w2<*>
            val scope = coroutineScope as CoroutineScope
            val viewModel = uiActions as HomeViewModel
            val onRoomAction = onSelect as Function2<*, *, *>
            val firstState = primaryState as g1.z0_2<Any?>
            val secondState = secondaryState as g1.z0_2<Any?>
            val thirdState = tertiaryState as g1.z0_2<Any?>
            val fourthState = quaternaryState as g1.z0_2<Any?>
            val items = arg as androidx.compose.foundation.lazy.LazyListScope
            // ComposeKeys.roomsHeader is passed first, the room rows come next, and roomsFooter is
            // passed last, which fixes their order in the list.
            e0.i_2.p(items, null, ComposeKeys.roomsHeader, 3)
            // The room list is read from the state value when the lambda runs, not when it was
            // built.
            val list = (rooms.value as HomeViewModel.State).rooms()
            val keySelector = ItemKeyLambda(28)
            val size = list.size
            // Each row's key comes from applying ItemKeyLambda(28) to the item at that index.
            // ContentTypeLambda(4) supplies the content type from the same list.
            val key = IndexedKeyLambda(8, keySelector, list)
            val contentType = ContentTypeLambda(4, list)
            val content =
                RoomItemContent(list, scope, viewModel, onRoomAction, firstState, secondState, thirdState, fourthState)
            items.q(size, key, contentType, o1.e_2(802480018, content, true))
            e0.i_2.p(items, null, ComposeKeys.roomsFooter, 3)
            Unit
        }

        2 -> {
            val commentId = primaryState as String
            val animeId = secondaryState as String
            val userId = tertiaryState as String
            val userName = quaternaryState as String
            val userAvatar = coroutineScope as String
            val createdAt = uiActions as String
            val thread = onSelect as CommentUiModel
            val sticker = screenState as Sticker?
            val current = arg as CommentUiModel
            val replies = current.replies
            // The reply text and spoiler flag come from thread, which may be a different object
            // from current. A new reply always starts with zero likes and zero dislikes.
            val comment = Comment(
                id = commentId,
                animeId = animeId,
                userId = userId,
                username = userName,
                userAvatar = userAvatar,
                createdAt = createdAt,
                content = thread.replyDraft,
                sticker = sticker?.toMessage(),
                isSpoiler = thread.replySpoiler,
                likes = 0,
                dislikes = 0,
            )
            // Append the new reply locally and reset the reply composer
            current.copy(
                repliesExpanded = true,
                showStickerPicker = false,
                replyDraft = "",
                replySpoiler = false,
                isReplying = false,
                replies = replies + CommentUiModel(comment),
            )
        }

        else -> {
            // Branch 3 passes the header first and the filter bar second, before any rows.
            val results = secondaryState as List<*>
            val feed = tertiaryState as CommentFeedState
            val headerAction = quaternaryState as Function1<*, *>
            val queryState = primaryState as g1.z0_2<Any?>
            val selectedIndex = coroutineScope as Int?
            val resultAction = uiActions as Function1<*, *>
            val commentAction = onSelect as Function1<*, *>
            val closeAction = screenState as Function0<*>
            val items = arg as androidx.compose.foundation.lazy.LazyListScope
            val header = SectionHeaderLambda(feed, headerAction, queryState, 15)
            e0.i_2.p(items, null, o1.e_2(-704484577, header, true), 3)
            val bar = FilterBarLambda(results, selectedIndex, feed, resultAction, commentAction, closeAction, 8)
            e0.i_2.p(items, null, o1.e_2(711597846, bar, true), 3)
            // A non-empty result list replaces the comment feed entirely. Only when results is
            // empty are the feed's items shown. Neither path gives rows a key, which differs from
            // the room list.
            if (results.isNotEmpty()) {
                val size = results.size
                val contentType = ContentTypeLambda(12, results)
                val content = ResultItemContent(results, selectedIndex, resultAction, closeAction, 1)
                items.q(size, null, contentType, o1.e_2(802480018, content, true))
            } else {
                val feedItems = feed.items
                val size = feedItems.size
                val contentType = ContentTypeLambda(13, feedItems)
                val content = CommentItemContent(feedItems, feed, commentAction, closeAction, 5)
                items.q(size, null, contentType, o1.e_2(802480018, content, true))
            }
            Unit
        }
    }
}
