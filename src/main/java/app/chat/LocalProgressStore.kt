/*
 * Keeps progress entries as one JSON array in local_progress.json under the app files directory.
 * loadAll indexes the decoded list by key, save rewrites the whole file, and remove loads, deletes
 * and saves; read and write errors are printed and swallowed.
 */
package app.chat

import app.download.MediaHelper
import app.cast.StorageHelper
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import okio.buffer

object LocalProgressStore {
    private val FILE_PATH = MediaHelper.appFilesDirPath() + "/local_progress.json"
    private val json = Json { ignoreUnknownKeys = true }

    /**
     * Lowercasing makes the key case-insensitive: ("ABC", "Ep1") and ("abc", "EP1") both give
     * "abc|ep1".
     */
    fun key(animeId: String, episodeId: String): String =
        "${animeId.lowercase()}|${episodeId.lowercase()}"

    fun loadAll(): Map<String, Entry> {
        return try {
            if (!StorageHelper.pathExists(FILE_PATH)) return emptyMap()
            // If two entries share a key, associateBy keeps the later one.
            StorageHelper.openForRead(FILE_PATH).buffer().use { it.readUtf8() }
                .let { json.decodeFromString(ListSerializer(Entry.serializer()), it) }
                .associateBy { key(it.animeId, it.episodeId) }
        } catch (e: Exception) {
            println("[LocalProgressStore] load error: ${e.message}")
            emptyMap()
        }
    }

    fun save(list: List<Entry>) {
        try {
            val encoded = json.encodeToString(ListSerializer(Entry.serializer()), list)
            StorageHelper.writeBytes(encoded.encodeToByteArray(), FILE_PATH)
        } catch (e: Exception) {
            println("[LocalProgressStore] write error: ${e.message}")
        }
    }

    fun remove(animeId: String, episodeId: String) {
        val list = loadAll().toMutableMap()
        // Returns without writing when no entry has that key; a failed load also ends here,
        // because it yields an empty map.
        if (list.remove(key(animeId, episodeId)) == null) return
        save(list.values.toList())
    }
}
