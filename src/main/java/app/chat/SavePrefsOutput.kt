package app.chat

import androidx.datastore.preferences.core.MutablePreferences
import kotlin.coroutines.Continuation

/**
 * A settings-store edit block (R8-merged; [kind] picks the switch it writes). Kind 0 is the app lock
 * (SettingsViewModel.applyAppLock); the keys of the other kinds (5, 10, 15-18) are named in no file.
 */
class SavePrefsOutput(
    val enabled: Boolean,
    completion: Continuation<*>?,
    val kind: Int,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        when (kind) {
            0 -> prefs[SettingsRepository.APP_LOCK_KEY] = enabled
        }
    }
}
