package app.settings

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The account steps of ProfileUpdateCoroutine.kt as the settings hubs launch them (AnnouncementsFunctionRef 8, 11:
 * connectReanime; 10, 13: setServerLabel): `ProfileUpdateCoroutine(viewModel, first, second, null, kind)`, the kinds
 * in the file's order: 0 [connectReAnime], 1 [disableTwoFactor], 2 [runProfileUpdate], 3 [updateWatchScreen].
 */
fun ProfileUpdateCoroutine(viewModel: SettingsViewModel, first: String, second: String, completion: Continuation<*>?, kind: Int): suspend CoroutineScope.() -> Unit =
    {
        when (kind) {
            0 -> viewModel.connectReAnime(first, second)
            1 -> viewModel.disableTwoFactor(first, second)
            2 -> viewModel.runProfileUpdate(first, second)
            else -> viewModel.updateWatchScreen(first, second)
        }
    }
