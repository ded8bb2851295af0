/*
 * Adapts captured values into a single-argument function whose body is picked by caseId. Most
 * cases treat the input as an index: they fetch that element from the list in second and pass it,
 * sometimes with the index, to the lambda held in first. The other cases remove a continuation
 * under a lock, draw a ripple, launch coroutines for announcement and chat replies, merge entries,
 * handle key events for focus and navigation, compute a content-type key for chat messages, toggle
 * episode numbers in a capped selection set, or create subscriptions with sequential ids. Any
 * caseId not matched, including negatives, falls to the same list-item body as cases 26 to 28.
 */
package app.ui3

import app.actions.ActionSink
import app.announcements.AnnouncementsViewModel
import app.chat.SuspendTask
import app.chat2.AppTaskCoroutine
import app.chat2.ChatUiLambdas
import app.chat2.ChatViewModel
import app.chat2.ComposeCallbacks
import app.chat2.LiveChatUiState
import app.codec.ResponseHolder
import app.download.ComposeLambda
import app.entries.Entry
import app.focus.FocusMode
import app.focus.FocusTracker
import app.focus.KeyCodes
import app.home.RowLambda
import app.keys.KeyEventBox
import app.keys.KeyUtils
import app.layout.LambdaFactory
import app.listitems.ListItemLambda
import app.lists.SwitchLambda
import app.merge.Merger
import app.navigation.Navigator
import app.navigation.ResourceHolder
import app.platform.ScopeHolderImpl
import app.snapshot.MutableState2
import app.subscriptions.IdGenerator
import app.subscriptions.RequestKey
import app.subscriptions.Subscription
import app.ui.callbacks.ColorHolder
import app.ui.callbacks.ColorSource
import app.ui.callbacks.drawRipple
import app.ui5.AnimeFunctions
import app.ui5.sourceNames
import com.gallavex.belvirel.data.models.Announcement
import com.gallavex.belvirel.data.models.ChatMessage
import com.gallavex.belvirel.data.models.EpisodeItem
import on.CoroutineLauncher

/**
 * Single-argument function whose body is chosen by [caseId]; [first] and [second] are the captured values.
 */
class MultiCaseFunction(
    val caseId: Int,
    val first: Any?,
    val second: Any?,
) : Function1<Any?, Any?> {

    /**
     * Builds case 14; note that the state goes into first and the list into second, the reverse of
     * the parameter order.
     */
    constructor(list: List<*>, state: MutableState2<Any?>) : this(
        14,
        state,
        list
    )

    /**
     * The input's type depends on the case. A mismatched type throws ClassCastException, and an
     * index outside the list throws IndexOutOfBoundsException.
     */
    override fun invoke(input: Any?): Any? {
        when (caseId) {
            0 -> {
                val index = (input as Number).toInt()
                return (first as SwitchLambda).invoke((second as List<*>)[index])
            }

            1 -> {
                // The throwable itself is not used; the continuation in second is removed from the
                // list while holding response.lock, so other code that locks the same object sees
                // the list before or after the removal.
                val throwable = input as Throwable
                val response = first as ResponseHolder
                synchronized(response.lock) {
                    (response.continuations as ArrayList<Any?>).remove(second as on.l_2)
                }
                return Unit
            }

            2 -> {
                val index = (input as Number).toInt()
                return (first as LambdaFactory).invoke((second as List<*>)[index])
            }

            3 -> {
                val scope = input as d2.d_2
                drawRipple(
                    scope,
                    first as ColorHolder,
                    (second as ColorSource).value,
                    0L,
                    scope.d()
                )
                return Unit
            }

            4 -> {
                val content = input as String
                val viewModel = first as AnnouncementsViewModel
                val announcementId = (second as Announcement).id
                // The content is launched without a blank check, unlike the chat reply in case 12;
                // the coroutine is SuspendTask case 22 with the announcement id.
                CoroutineLauncher.launch(
                    androidx.lifecycle.p0_2.h(viewModel),
                    null,
                    SuspendTask(
                        22, null,
                        viewModel, content, announcementId
                    ),
                    3
                )
                return Unit
            }

            5 -> {
                val index = (input as Number).toInt()
                return (first as LambdaFactory).invoke((second as List<*>)[index])
            }

            6 -> {
                val entry = input as Entry
                (first as Merger).merge(second as Entry, entry)
                return Unit
            }

            7 -> {
                val event = (input as KeyEventBox).event
                var result = 0
                val tracker = first as FocusTracker
                // Returns true only when the tracker is in Selection mode, the key code matches
                // and the action equals 1; only then is submit(null) called.
                if (tracker.currentMode() == FocusMode.Selection && event.keyCode == 4) {
                    result =
                        if (KeyUtils.actionOf(event) == 1) {
                            (second as ActionSink).submit(null)
                            1
                        } else {
                            0
                        }
                }
                return result != 0
            }

            8 -> {
                val event = (input as KeyEventBox).event
                var result = 0
                val navigator = first as ResourceHolder
                val device = event.device
                // Only events from a device that supports the given source qualify. A virtual
                // device qualifies only with that exact event source. The action must equal 2, and
                // one source value is excluded.
                if (device != null && device.supportsSource(513) && (!device.isVirtual || event.source == 33554433) && KeyUtils.actionOf(
                        event
                    ) == 2 && event.source != 257
                ) {
                    // The first matching key code wins. Each of the first four dispatches a
                    // direction to the navigator and reports its result, and the last cancels the
                    // focus tracker's scope holder and always counts as handled.
                    if (KeyCodes.matches(19, event)) {
                        result =
                            if ((navigator as Navigator).dispatch(
                                    5,
                                    true
                                )
                            ) 1 else 0
                    } else if (KeyCodes.matches(20, event)) {
                        result =
                            if ((navigator as Navigator).dispatch(
                                    6,
                                    true
                                )
                            ) 1 else 0
                    } else if (KeyCodes.matches(21, event)) {
                        result =
                            if ((navigator as Navigator).dispatch(
                                    3,
                                    true
                                )
                            ) 1 else 0
                    } else if (KeyCodes.matches(22, event)) {
                        result =
                            if ((navigator as Navigator).dispatch(
                                    4,
                                    true
                                )
                            ) 1 else 0
                    } else if (KeyCodes.matches(23, event)) {
                        ((second as FocusTracker).scopeHolder as ScopeHolderImpl?)?.cancel()
                        result = 1
                    }
                }
                return result != 0
            }

            9 -> {
                val index = (input as Number).toInt()
                return (first as app.serial.SwitchLambda).invoke((second as List<*>)[index])
            }

            10 -> {
                val index = (input as Number).toInt()
                (first as app.serial.SwitchLambda).invoke((second as List<*>)[index])
                // The lambda's result is discarded; every index gets the same key.
                return "watchlist-grid-row"
            }

            11 -> {
                val index = (input as Number).toInt()
                return (first as app.serial.SwitchLambda).invoke((second as List<*>)[index])
            }

            12 -> {
                val message = input as String
                val viewModel = first as ChatViewModel
                val messageId = (second as ChatMessage).id
                // Any blank id, blank message or needsAuth state skips the launch, and Unit is
                // returned either way.
                if (!messageId.isBlank() &&
                    !message.isBlank() &&
                    !(viewModel.mutableState.value as LiveChatUiState).needsAuth
                ) {
                    CoroutineLauncher.launch(
                        androidx.lifecycle.p0_2.h(viewModel),
                        null,
                        AppTaskCoroutine(viewModel, messageId, message, null, 1),
                        3
                    )
                }
                return Unit
            }

            13 -> {
                val index = (input as Number).toInt()
                return (first as ChatUiLambdas).invoke(index, (second as List<*>)[index])
            }

            14 -> {
                // Content-type key: 8 = other user, +1 = avatar decoration, +2 = sticker, +4 = image
                val index = (input as Number).toInt()
                val message = (second as List<*>)[index] as ChatMessage
                val currentUserId = ((first as MutableState2<Any?>).value as LiveChatUiState).currentUserId
                // Example: another user's message with a frame URL and a sticker gives 8 + 1 + 2 =
                // 11, while the user's own image-only message gives 4; keys range from 0 to 15.
                var score = 0
                if (message.userId != currentUserId) {
                    score = 8
                }
                val frameUrl = message.avatarFrameUrl
                // The outer URL is checked only when the frame URL is missing or blank, so the
                // avatar bit is added at most once.
                if (frameUrl == null || frameUrl.isBlank()) {
                    val outerUrl = message.avatarOuterUrl
                    if (outerUrl != null && !outerUrl.isBlank()) {
                        score += 1
                    }
                } else {
                    score += 1
                }
                if (message.metadata.sticker != null) {
                    score += 2
                }
                if (message.metadata.image != null) {
                    score += 4
                }
                return score
            }

            15 -> {
                val index = (input as Number).toInt()
                return (first as ComposeCallbacks).invoke((second as ArrayList<*>)[index])
            }

            16 -> {
                val index = (input as Number).toInt()
                return (first as RowLambda).invoke(index, (second as java.util.ArrayList<*>)[index])
            }

            17 -> {
                val index = (input as Number).toInt()
                return (first as ComposeCallbacks).invoke((second as java.util.List<*>)[index])
            }

            18 -> {
                val index = (input as Number).toInt()
                return (first as ComposeCallbacks).invoke((second as java.util.List<*>)[index])
            }

            19 -> {
                val index = (input as Number).toInt()
                return (first as ComposeCallbacks).invoke((second as java.util.List<*>)[index])
            }

            20 -> {
                val selected = input as Boolean
                val episode = first as EpisodeItem
                val state = second as MutableState2<Any?>
                // Selecting adds the episode number only while the set holds fewer than 1000
                // entries, so at 999 an add reaches 1000 and later adds leave it unchanged.
                // Deselecting removes the number, and each branch writes a new set into the state.
                state.value = if (selected) {
                    val filteredEpisodes = sourceNames
                    if ((state.value as Set<*>).size < 1000) (state.value as Set<Any?>) + episode.number
                    else state.value as Set<*>
                } else {
                    val filteredEpisodes = sourceNames
                    (state.value as Set<Any?>) - episode.number
                }
                return Unit
            }

            21 -> {
                val index = (input as Number).toInt()
                return (first as ComposeCallbacks).invoke((second as java.util.List<*>)[index])
            }

            22 -> {
                val score = (input as Number).toInt()
                return (first as ComposeCallbacks).invoke((second as java.util.List<*>)[score])
            }

            23 -> {
                val serverIndex = (input as Number).toInt()
                return (first as ComposeLambda).invoke(
                    serverIndex,
                    (second as java.util.List<*>)[serverIndex]
                )
            }

            24 -> {
                val filteredAnimeList = (input as Number).toInt()
                return (first as AnimeFunctions)
                    .invoke((second as List<*>)[filteredAnimeList])
            }

            25 -> {
                val request = input as RequestKey
                // Hands out the next id under the shared lock
                val nextId: Long
                // Reading and incrementing under IdGenerator.lock gives concurrent callers
                // distinct, increasing ids.
                synchronized(IdGenerator.lock) {
                    nextId = IdGenerator.nextId
                    IdGenerator.nextId = 1 + nextId
                }
                // first and second become the subscription's two callbacks, in that order.
                return Subscription(
                    nextId,
                    request,
                    first as (Any?) -> Unit,
                    second as (Any?) -> Unit
                )
            }

            26 -> {
                val index = (input as Number).toInt()
                return (first as ListItemLambda).invoke((second as List<*>)[index])
            }

            27 -> {
                val index = (input as Number).toInt()
                return (first as ListItemLambda).invoke((second as List<*>)[index])
            }

            28 -> {
                val index = (input as Number).toInt()
                return (first as ListItemLambda).invoke((second as List<*>)[index])
            }

            else -> {
                // Any caseId above 28 or below 0 reaches this body, which behaves like cases 26 to
                // 28.
                val index = (input as Number).toInt()
                return (first as ListItemLambda).invoke((second as List<*>)[index])
            }
        }
    }
}
