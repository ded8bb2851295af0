/*
 * Checks the stored session for the chat view model, stopping polling and showing Connecting
 * first, then either loads the room and messages or marks that sign-in is needed.
 */
package app.chat2

import com.gallavex.belvirel.data.models.SessionCheckResult
import kotlinx.coroutines.flow.update

class SessionCheckRunner(private val viewModel: ChatViewModel) {

    suspend fun runCheck() {
        // The poll is cancelled before the check so it is not running alongside it.
        viewModel.pollJob?.cancel()
        viewModel.mutableState.update {
            it.copy(
                connectionState = ConnectionState.Connecting,
                error = null
            )
        }

        val authService = viewModel.authService
        when (val result = authService.checkSession()) {
            is SessionCheckResult.Valid -> {
                viewModel.applyUserProfile(result.user)
                viewModel.mutableState.update { it.copy(needsAuth = false) }
                viewModel.loadRoomAndMessages()
                viewModel.restartLoad()
            }
            else -> {
                // Every result other than Valid ends here, with the error still cleared from the
                // start.
                viewModel.mutableState.update { it.copy(needsAuth = true, connectionState = ConnectionState.Disconnected) }
            }
        }
    }
}
