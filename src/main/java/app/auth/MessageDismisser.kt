package app.auth

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState

/**
 * Shows the pending error message (kind 0) or info message (other kinds) in the
 * snackbar, then clears it from the view model's state.
 */
class MessageDismisser(
    private val uiState: MutableState<AuthUiState>,
    private val authRepository: SnackbarHostState,
    private val viewModel: AuthViewModel,
    private val kind: Int,
) {
    suspend fun dismiss() {
        when (kind) {
            0 -> {
                // With no message pending, nothing is shown and the state is left as it is.
                val msg = uiState.value.errorMessage ?: return
                authRepository.showSnackbar(msg)
                // The copy is taken from viewModel.uiState after showSnackbar returns, so fields
                // changed while the snackbar was up are kept.
                viewModel.uiState.value = viewModel.uiState.value.copy(errorMessage = null)
            }
            else -> {
                val msg = uiState.value.infoMessage ?: return
                authRepository.showSnackbar(msg)
                viewModel.uiState.value = viewModel.uiState.value.copy(infoMessage = null)
            }
        }
    }
}
