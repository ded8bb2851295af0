package app.chat

import androidx.datastore.preferences.core.MutablePreferences
import kotlin.coroutines.Continuation

/**
 * One boolean setting written inside a DataStore edit, the setting picked by [kind]: 13 notifications on or off,
 * 14 new-episode notifications.
 */
class BooleanPreferenceWrite(
    private val value: Boolean,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        when (kind) {
            13 -> prefs[SettingsRepository.NOTIFICATIONS_ENABLED_KEY] = value
            14 -> prefs[SettingsRepository.NEW_EPISODE_NOTIFICATIONS_KEY] = value
            else -> throw IllegalArgumentException("BooleanPreferenceWrite: no setting for kind $kind")
        }
    }
}
