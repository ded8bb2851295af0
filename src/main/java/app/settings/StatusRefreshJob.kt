/*
 * Takes the current first value of three repository flows and writes them together into the UI
 * state.
 */
package app.settings

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

class StatusRefreshJob(
    private val viewModel: SettingsViewModel
) {

    suspend operator fun invoke() {

        val repo = viewModel.layoutRepository

        val hasUpdates = repo.repoStatusFlow.first()
        val hasErrors = repo.statusFlow.first()
        val status = repo.statusFlow2.first()

        // Copying inside update leaves every other UI state field as it was.
        viewModel.uiState.update {
            it.copy(
                hasUpdates = hasUpdates,
                hasErrors = hasErrors,
                stepIndex = status
            )
        }
    }
}
