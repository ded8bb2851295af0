/*
 * Maps an integer kind to one settings action on the view model, so a single Function0 class can
 * serve many buttons. Direct calls run synchronously. The other kinds launch coroutines in
 * viewModelScope, which are cancelled when the view model is cleared. The Job from launch is not
 * kept, so callers cannot wait on or cancel a launched action.
 */
package app.settings

import androidx.lifecycle.viewModelScope
import app.chat.LibrarySyncCoroutine
import app.chat.SyncDirection
import app.player2.AniSettings
import app.player2.PlayerSettings
import kotlinx.coroutines.launch

/**
 * kind is fixed at construction, so each adapter instance always performs the same action.
 */
internal class SettingsActionAdapter(private val viewModel: SettingsViewModel, val kind: Int) : Function0<Unit> {

    // Each kind runs one settings action of the view model.
    override operator fun invoke() {
        when (kind) {
            0 -> viewModel.setPlayerEnhancements(AniSettings.DEFAULT)
            1 -> viewModel.setPlayerUtilities(PlayerSettings.DEFAULT)
            2 -> viewModel.openProfileAccount()
            // The third argument picks the refresh variant, and kinds 3, 4, 5 and the other
            // refresh kinds differ only in that number.
            3 -> viewModel.viewModelScope.launch(block = AccountRefreshCoroutine(viewModel, null, 23))
            4 -> viewModel.viewModelScope.launch(block = AccountRefreshCoroutine(viewModel, null, 10))
            5 -> viewModel.viewModelScope.launch(block = AccountRefreshCoroutine(viewModel, null, 6))
            6 -> viewModel.importLibrary(false)
            7 -> viewModel.importLibrary(true)
            // Kinds 8, 9, 19 and 20 pass an explicit context to launch, and the rest use the
            // scope's default.
            8 -> viewModel.viewModelScope.launch(on.n0_2.a, block = SyncWatchlistCoroutine(viewModel, null, 1))
            9 -> viewModel.viewModelScope.launch(on.n0_2.a, block = SyncWatchlistCoroutine(viewModel, null, 0))
            10 -> viewModel.loadShop()
            11 -> viewModel.viewModelScope.launch(block = AccountRefreshCoroutine(viewModel, null, 11))
            12 -> viewModel.viewModelScope.launch(block = AccountRefreshCoroutine(viewModel, null, 8))
            13 -> viewModel.loadUserProfile()
            14 -> viewModel.viewModelScope.launch(block = AccountRefreshCoroutine(viewModel, null, 25))
            // Kinds 15 and 17 share LibrarySyncCoroutine and differ only in direction and in the
            // success and failure messages it receives.
            15 -> viewModel.viewModelScope.launch(block = LibrarySyncCoroutine(viewModel, SyncDirection.Import, "Imported ReAnime library into StreamHaven.", "ReAnime import failed.", null, 28))
            16 -> viewModel.loadMoreShop()
            17 -> viewModel.viewModelScope.launch(block = LibrarySyncCoroutine(viewModel, SyncDirection.Export, "Exported StreamHaven library to ReAnime.", "ReAnime export failed.", null, 28))
            18 -> viewModel.viewModelScope.launch(block = AccountRefreshCoroutine(viewModel, null, 9))
            19 -> viewModel.viewModelScope.launch(on.n0_2.a, block = LunarImportJob(viewModel, null))
            20 -> viewModel.viewModelScope.launch(on.n0_2.a, block = LunarAnimeExporter(viewModel, null))
            21 -> viewModel.viewModelScope.launch(block = AccountRefreshCoroutine(viewModel, null, 7))
            22 -> viewModel.startDiscordLogin()
            23 -> viewModel.dismissDiscordLogin()
            24 -> viewModel.loadStorageInfo()
            25 -> viewModel.viewModelScope.launch(block = AccountActionsCoroutine(viewModel, null, 0))
            26 -> viewModel.viewModelScope.launch(block = AccountRefreshCoroutine(viewModel, null, 21))
            27 -> viewModel.viewModelScope.launch(block = SaveNotificationPrefsJob(viewModel, null))
            // Any kind not matched above, such as 29 or -1, falls through to revoking other auth
            // sessions.
            28 -> viewModel.loadAuthSessions()
            else -> viewModel.revokeOtherAuthSessions()
        }
    }
}
