package app.chat2

import app.startup.AppStartupState
import app.startup.StartupViewModel
import app.startup.checkForUpdates
import app.startup.verifyUser
import kotlinx.coroutines.CoroutineScope

/**
 * The start-up checks the splash waits for: the user's session ([verifyUser]), then the update check
 * ([checkForUpdates]); the start-up state is then [AppStartupState.Ready].
 */
class AppTaskCoroutine(val viewModel: StartupViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.verifyUser()
        viewModel.checkForUpdates()
        viewModel.finishStartup(AppStartupState.Ready)
    }
}
