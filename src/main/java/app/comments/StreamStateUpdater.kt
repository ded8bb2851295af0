/*
 * Shows one-time WatchUiState messages as snackbars, then clears them in the view model.
 */
package app.comments

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State
import kotlinx.coroutines.flow.update

class StreamStateUpdater(
    private val state: State<WatchUiState>,
    private val snackbarHostState: SnackbarHostState,
    private val viewModel: WatchViewModel
) {
    /**
     * showSnackbar suspends until the snackbar is dismissed, so the message is cleared only
     * afterwards. Cancellation while it is showing leaves the message set.
     */
    suspend fun updateSyncSnackbar() {
        state.value.syncSnackbar?.let { msg ->
            snackbarHostState.showSnackbar(msg)
            // MutableStateFlow.update retries until its compare-and-set succeeds, keeping other
            // fields changed concurrently.
            viewModel.uiState.update { it.copy(syncSnackbar = null) }
        }
    }

    suspend fun updateBerriesToast() {
        state.value.berriesToast?.let { msg ->
            snackbarHostState.showSnackbar(msg)
            viewModel.uiState.update { it.copy(berriesToast = null) }
        }
    }
}
