package app.chat

import app.navigation2.AnimePrefs
import app.settings.SettingsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/** The settings hubs name the same job SyncCoroutine. */
typealias SyncCoroutine = LibrarySyncCoroutine

/**
 * The ReAnime row's Import / Export (importLibraryFromReanime, exportLibraryToReanime): a forced library sync in
 * [direction] (Import pulls the ReAnime library in, Export pushes this one out) through [LibrarySyncService];
 * [successMessage] or [failureMessage] shows when it ends. [kind] is the R8 lambda kind the hubs pass (28).
 */
class LibrarySyncCoroutine(
    private val viewModel: SettingsViewModel,
    private val direction: SyncDirection,
    private val successMessage: String,
    private val failureMessage: String,
    completion: Any?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val import = direction == SyncDirection.Import
        viewModel.uiState.update {
            if (import) it.copy(error = null, message = null, isImportingReanime = true)
            else it.copy(error = null, message = null, isExportingReanime = true)
        }
        val ok = AnimePrefs.librarySyncService().sync(force = true, direction = direction)
        viewModel.uiState.update {
            val done = if (import) it.copy(isImportingReanime = false) else it.copy(isExportingReanime = false)
            if (ok) done.copy(message = successMessage) else done.copy(error = failureMessage)
        }
    }
}
