package app.chat2

import androidx.lifecycle.viewModelScope
import app.compose.CoroutineAction
import com.gallavex.belvirel.data.models.ChatPinnedMessage
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The pinned bar's three actions (ChatComposables kind 0): 0 marks the pinned message in the list, 1 unpins it
 * (staff), 2 hides the bar until another message is pinned.
 */
class PinnedMessageAction(
    val viewModel: ChatViewModel,
    val pinned: ChatPinnedMessage,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> viewModel.mutableState.update { it.copy(highlightMessageId = pinned.messageId) }
            1 -> viewModel.viewModelScope.launch(block = CoroutineAction(viewModel, pinned.messageId, false, null, 4))
            else -> viewModel.mutableState.update { it.copy(dismissedPinId = pinned.messageId) }
        }
    }
}
