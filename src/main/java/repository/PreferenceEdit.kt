package repository

import androidx.datastore.preferences.core.MutablePreferences
import app.chat.SettingsRepository

/**
 * A DataStore edit block (R8-merged; [kind] picks the preference). Kind 4: the backup domain's URL
 * (CoroutineAction case 3), removed when [value] is null.
 */
class PreferenceEdit(
    val value: String?,
    val kind: Int,
    completion: kotlin.coroutines.Continuation<*>?,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        when (kind) {
            4 -> if (value == null) prefs.remove(SettingsRepository.CUSTOM_SERVER_KEY) else prefs[SettingsRepository.CUSTOM_SERVER_KEY] = value
        }
    }
}
