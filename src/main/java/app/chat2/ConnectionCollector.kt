/*
 * Folds each live event from the room's socket into ChatViewModel's mutableState through atomic
 * update calls, so every change is applied against the latest state. Connected clears the error,
 * while Error and Disconnected mark the socket down. A disconnect also schedules a reconnect in
 * the view model's scope. New messages are persisted before they join the shown list.
 */
package app.chat2

import com.gallavex.belvirel.data.models.ChatLiveEvent
import com.gallavex.belvirel.data.models.ChatReaction
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

/**
 * Applies the room's live events to the chat state: new and deleted messages, reactions, typing,
 * pins, read receipts and the socket's state. A dropped socket reconnects after a short wait.
 */
class ConnectionCollector(private val viewModel: ChatViewModel) : FlowCollector<ChatLiveEvent> {
    override suspend fun emit(value: ChatLiveEvent) {
        val state = viewModel.mutableState
        when (value) {
            ChatLiveEvent.Connected -> state.update { it.copy(connectionState = ConnectionState.Connected, error = null) }
            ChatLiveEvent.Disconnected -> {
                state.update { it.copy(connectionState = ConnectionState.Disconnected) }
                // Cancelling the pending job first keeps only one reconnect wait alive, so
                // repeated disconnects restart the wait instead of stacking attempts.
                viewModel.reconnectJob?.cancel()
                viewModel.reconnectJob = viewModel.viewModelScope.launch { ChatViewModelTask(viewModel).reconnectDebounce() }
            }
            is ChatLiveEvent.Error -> state.update { it.copy(connectionState = ConnectionState.Disconnected, error = value.message) }
            is ChatLiveEvent.Message -> {
                // The message is stored before the state changes, and then merged through
                // mergeMessages rather than appended, so the merge decides ordering and repeats.
                viewModel.persistMessages(listOf(value.message))
                state.update { it.copy(messages = viewModel.mergeMessages(it.messages, listOf(value.message))) }
            }
            is ChatLiveEvent.Delete -> state.update { s ->
                s.copy(
                    messages = s.messages.filterNot { it.id == value.messageId },
                    replyingTo = s.replyingTo?.takeUnless { it.id == value.messageId },
                    pinnedMessage = s.pinnedMessage?.takeUnless { it.messageId == value.messageId },
                )
            }
            is ChatLiveEvent.Reaction -> state.update { s ->
                s.copy(messages = s.messages.map { m ->
                    if (m.id != value.messageId) return@map m
                    // The socket's counts carry no "mine" flag: the user's own flag follows this event
                    // when they reacted, and is kept from before for the other emoji.
                    val mine = m.reactions.filter { it.reactedByMe }.map { it.emoji }.toMutableSet()
                    // Own flags change only when the event names its reactor, that reactor is the
                    // current user and an emoji is given. For example, with mine {❤} and an event
                    // from the current user with emoji 👍 and added true, mine becomes {❤, 👍};
                    // added false or null removes 👍 instead.
                    if (value.reactorUserId != null && value.reactorUserId == s.currentUserId && value.emoji != null) {
                        if (value.added == true) mine += value.emoji else mine -= value.emoji
                    }
                    // Emoji missing from the event's counts drop out, even if mine still holds
                    // them.
                    m.copy(reactions = value.reactions.map { ChatReaction(it.emoji, it.count, it.emoji in mine) })
                })
            }
            is ChatLiveEvent.Typing -> state.update { s -> s.copy(typingUsers = value.users.filter { it.userId != s.currentUserId }) }
            is ChatLiveEvent.ReadReceipt -> state.update { s ->
                s.copy(readReceipts = s.readReceipts.filterNot { it.messageId == value.receipt.messageId && it.readByUserId == value.receipt.readByUserId } + value.receipt)
            }
            is ChatLiveEvent.Pinned -> state.update { it.copy(pinnedMessage = value.pinned) }
        }
    }
}
