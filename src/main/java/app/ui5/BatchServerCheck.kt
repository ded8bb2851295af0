package app.ui5

import app.download.scrapeEpisode
import app.navigation2.AnimePrefs
import com.gallavex.belvirel.data.models.EpisodeItem

/** A status callback of the details screen, picked by [kind]; kind 8 shows the batch check's progress line. */
class StatusStateLambda(private val state: g1.z0_2<Any?>, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        state.value = value
    }
}

/**
 * The batch download's server check: [providerName] first, then the user's other visible servers in order; the
 * first server on which every episode of [eps] has a stream ([scrapeEpisode]) is the one returned (as the list of
 * servers the downloads ask). A server that misses episodes is reported to [onServerFailed] (server, missed
 * episodes) before the next is tried; null when none has them all.
 */
internal suspend fun findBatchServer(
    animeId: String,
    titles: List<String>,
    synonyms: List<String>,
    malId: Int,
    eps: List<EpisodeItem>,
    providerName: String,
    dubbed: Boolean,
    onProgress: (Any?) -> Unit,
    onServerFailed: (Any?, Any?) -> Any?,
): List<String>? {
    val serverList = AnimePrefs.serverList()
    val hidden = serverList.setValues.value
    val servers = (listOf(providerName) + serverList.listValues.value.map { it.id }.filter { it !in hidden }).distinct()
    for (server in servers) {
        onProgress("Checking ${eps.size} episodes on $server...")
        val missed = eps.mapNotNull { scrapeEpisode(it, server, animeId, titles, synonyms, malId, dubbed) }
        if (missed.isEmpty()) return listOf(server)
        onServerFailed(server, missed)
    }
    return null
}
