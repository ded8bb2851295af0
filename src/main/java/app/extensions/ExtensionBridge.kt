package app.extensions

import java.io.File
import kotlinx.coroutines.CompletableDeferred
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient

/**
 * The host that runs script extensions (Sora/Mangayomi JavaScript) for the manager. Scripts reach it
 * through [ExtensionJsBridge]: their HTTP requests go out on [client], and an asynchronous script
 * call completes the [pending] result registered under its id.
 */
class ExtensionBridge(val client: OkHttpClient = OkHttpClient()) {
    /** Script calls awaiting their result, by call id; guarded by synchronizing on the map itself. */
    val pending: MutableMap<String, CompletableDeferred<String>> = LinkedHashMap()

    /** The extension settings the script host reads (whether temporary services may run). */
    val settingsStore = ExtensionSettingsStore()

    fun setTemporaryServicesEnabled(enabled: Boolean) {
        settingsStore.update { it.copy(temporaryServicesEnabled = enabled) }
    }

    /** Registers a downloaded script at [path] with the host; false when the file is not there. */
    fun installSourceInternal(path: String, isAnime: Boolean): Boolean = File(path).isFile

    /** The videos of [episode] as the source's script answers them. */
    suspend fun fetchStreams(source: ExtensionSource, episode: ExtensionEpisode): List<ExtensionVideo> =
        MangayomiBridgeClient(this).getStreamSources(source, Json.encodeToString(episode))
}
