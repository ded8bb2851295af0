package app.chat

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/**
 * The two id maps GameCoroutine.syncMaps keeps in the preferences (one each way), stored as JSON
 * objects keyed by the id as text.
 */
object EpisodeRepository {
    val forwardKey: Preferences.Key<String> = stringPreferencesKey("id_map_forward")
    val backwardKey: Preferences.Key<String> = stringPreferencesKey("id_map_backward")
    val json = Json { ignoreUnknownKeys = true }

    /** The map stored as [text]; empty when nothing (or no valid map) is stored. */
    fun parseMap(text: String?): Map<Int, Int> {
        if (text.isNullOrBlank()) return emptyMap()
        return runCatching {
            json.decodeFromString(MapSerializer(String.serializer(), Int.serializer()), text)
                .mapNotNull { (k, v) -> k.toIntOrNull()?.let { it to v } }.toMap()
        }.getOrDefault(emptyMap())
    }
}
