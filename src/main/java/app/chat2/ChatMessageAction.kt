/*
 * Turns a gesture on a chat message into view-model work, with kind choosing the gesture. Kind 0
 * opens the sender's profile, kind 1 starts a reply, and kind 2 or any other value launches a
 * coroutine that gets the message id. The branches read and write ownerViewModel's shared
 * mutableState and profileJob.
 */
package app.chat2

import androidx.lifecycle.viewModelScope
import app.compose.CoroutineAction
import app.tasks.ChatLaunchBlock
import com.gallavex.belvirel.data.models.ChatMessage
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Holds the message and its view model so the action can be handed over as a plain no-argument
 * callback. The kind is fixed when the action is built.
 */
class ChatMessageAction(
    val ownerViewModel: ChatViewModel,
    val message: ChatMessage,
    val kind: Int,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                val profile = message
                    .toMemberProfile()
                    .copy(isProcessionMember = true)
                // Cancels any earlier profile job before the new one is launched and stored. The
                // next call can then cancel that stored job in turn.
                ownerViewModel.profileJob?.cancel()
                ownerViewModel.mutableState.update { it.copy(selectedMember = profile) }
                ownerViewModel.profileJob =
                    ownerViewModel.viewModelScope.launch(block = ChatLaunchBlock(ownerViewModel, profile, null, 5))
            }

            1 -> ownerViewModel.mutableState.let { setState ->
                val messageId = message.id
                // A message with a blank id cannot be replied to, so the state is left as it was.
                if (messageId.isBlank()) return@let

                // Bot messages and blank usernames give null, which means no @mention is added.
                val replyTargetUsername = message.username
                    .trim()
                    .takeUnless { it.isBlank() || message.isBot }

                val draftValue = setState.value.draft
                // With username "ana" and an empty draft, the result is "@ana ". A draft that
                // already contains "@ana" is kept as it is.
                val draftWithReplyPrefix = when {
                    replyTargetUsername == null -> draftValue
                    draftValue.contains("@$replyTargetUsername") -> draftValue
                    else -> "@" + replyTargetUsername + " "
                }
                // The blank check runs on the draft read inside update, so a non-blank draft is
                // never replaced. The error is cleared and replyingTo is set even when no mention
                // is added.
                setState.update {
                    it.copy(
                        draft = if (it.draft.isBlank() && replyTargetUsername != null) draftWithReplyPrefix else it.draft,
                        error = null,
                        replyingTo = message
                    )
                }
            }

            // Kind 2 and every unmatched kind differ only in the block they launch, and both pass
            // just the message id.
            2 -> {
                val messageId = message.id
                ownerViewModel.viewModelScope.launch(block = ChatMessageBlock(ownerViewModel, messageId, null, 0))
            }

            else -> {
                val messageId = message.id
                ownerViewModel.viewModelScope.launch(block = CoroutineAction(ownerViewModel, messageId, true, null, 4))
            }
        }
    }
}
