package app.chat2

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import com.gallavex.belvirel.data.models.Sticker
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock

class ChatLambdaHandler(
    private val viewModel: ChatViewModel,
    private val isSending: MutableState<Boolean>,
) {
    operator fun invoke(event: DisposableEffectScope): DisposableEffectResult {
        isSending.value = false
        viewModel.isActive = true
        val state = viewModel.mutableState
        // Entering the chat clears the unread counter
        if (state.value.unreadCount != 0) {
            state.update { it.copy(unreadCount = 0) }
        }
        viewModel.olderMessagesJob?.cancel()
        viewModel.olderMessagesJob = null
        viewModel.viewModelScope.launch { resetChatBadge() }
        // Authenticated connect only when pending, not awaiting auth and not blocked; any other
        // case connects as guest.
        if (viewModel.hasPending && !state.value.needsAuth && state.value.blockReason == null) {
            viewModel.viewModelScope.launch { viewModel.authenticateAndConnect() }
        } else {
            viewModel.viewModelScope.launch { viewModel.connectAsGuest() }
        }
        // Leaving the composition runs onChatLeft.
        return event.onDispose { viewModel.onChatLeft() }
    }
}

class ChatLambdaHandlerTask(
    private val viewModel: ChatViewModel,
    private val isSending: MutableState<Boolean>,
) {
    operator fun invoke(sticker: Sticker) {
        isSending.value = false
        val state = viewModel.mutableState
        // A send already in progress drops this tap.
        if (state.value.isSending) return
        // Enforce a five second gap between sends
        if (!viewModel.cooldownExempt) {
            val elapsed = Clock.System.now().toEpochMilliseconds() - viewModel.lastSentAt
            if (elapsed < 5000L) {
                val remaining = 5000L - elapsed
                // Rounds up, so the shown count is never 0. For example, 1800 ms since the last
                // send leaves 3200 ms, shown as 4s.
                val seconds = (remaining / 1000).toInt() + 1
                state.update {
                    it.copy(
                        error = "Wait ${seconds}s before sending again",
                        cooldownSecondsLeft = seconds,
                    )
                }
                viewModel.startTimer(remaining)
                return
            }
        }
        // Surrounding whitespace is removed from the draft before sending.
        val contentToSend = state.value.draft.trim().toString()
        viewModel.viewModelScope.launch { viewModel.sendSticker(contentToSend, sticker) }
    }
}
