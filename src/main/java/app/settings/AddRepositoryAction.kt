/*
 * Validates a repository URL entered by the user and either starts loading extensions from it or
 * holds it behind a warning confirmation. Checks run in order: trim, scheme, duplicate, then the
 * warning flag; the first failure sets an error and stops.
 */
package app.settings

import app.snapshot.MutableState2
import app.extensions.ExtensionManager
import app.extensions.ExtensionRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import g1.getValue
import g1.setValue

class AddRepositoryAction(
    private val repositories: List<ExtensionRepository>, private val viewModel: ExtensionManager, private val scope: CoroutineScope,
    private val urlState: MutableState2<String>, private val errorState: MutableState2<String?>, private val pendingUrl: MutableState2<String?>,
    private val showDialog: MutableState2<Boolean?>, private val loadingState: MutableState2<Boolean>, private val onDismiss: () -> Unit) : () -> Unit {
    override fun invoke() { val url = (urlState.getValue()).trim()
        if (!url.startsWith("https://") && !url.startsWith("http://")) { errorState.setValue("Enter a valid HTTP/HTTPS URL"); return }
        // Duplicates are detected by exact string match against the stored URLs.
        if (repositories.any { it.url == url }) { errorState.setValue("Repository already added"); return }
        // Without an accepted warning the URL is parked and the confirmation dialog is shown first
        if (viewModel.repository.repoFlow.value.acceptedWarning == false) { pendingUrl.setValue(url); showDialog.setValue(true) }
        else { loadingState.setValue(true); errorState.setValue(null); scope.launch { viewModel.updateExtensions(url) } } }
}
