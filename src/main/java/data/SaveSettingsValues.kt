package data

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import app.chat.SettingsRepository
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/**
 * The edit of setServerLabel (ProfileUpdateCoroutine kind 3): [label] becomes the shown name of server [serverId]
 * in the renamed labels that ServerList keeps under "server_labels"; a blank label restores the server's own name.
 */
class SaveSettingsValues(private val label: String, private val serverId: String, private val repository: SettingsRepository) :
    suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        val key = stringPreferencesKey("server_labels")
        val serializer = MapSerializer(String.serializer(), String.serializer())
        val labels = prefs[key]?.let { runCatching { Json.decodeFromString(serializer, it) }.getOrNull() }.orEmpty()
        prefs[key] = Json.encodeToString(serializer, if (label.isBlank()) labels - serverId else labels + (serverId to label.trim()))
    }
}
