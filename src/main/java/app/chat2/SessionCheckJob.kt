/*
 * Checks the session with the auth service and updates the view model to match. A valid result
 * applies the user profile, clears needsAuth, starts polling if it is not already running and
 * loads history. Any other result sets needsAuth.
 */
package app.chat2

import androidx.lifecycle.viewModelScope
import com.gallavex.belvirel.data.models.SessionCheckResult
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SessionCheckJob(
    private val viewModel: ChatViewModel,
) {
    suspend fun run() {
        val state = viewModel.mutableState
        val result = viewModel.authService.check()

        when (result) {
            is SessionCheckResult.Valid -> {
                viewModel.applyUserProfile(result.user)
                state.update { it.copy(needsAuth = false) }
                // A null or finished sendJob counts as inactive, so repeated checks do not start a
                // second polling loop.
                if (viewModel.sendJob?.isActive != true) {
                    viewModel.sendJob = viewModel.viewModelScope.launch {
                        viewModel.startPollingIfNeeded()
                    }
                }
                // History loading runs right after polling is launched and does not wait for it.
                viewModel.loadInitialHistory()
            }

            else -> {
                state.update { it.copy(needsAuth = true) }
            }
        }
    }
}
