package app.download

import app.extensions.ExtensionUtils
import app.navigation2.AnimePrefs
import com.gallavex.belvirel.data.models.BatchScrapeStreamData
import com.gallavex.belvirel.data.models.EpisodeItem
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.update

/**
 * True only when at least one stream has a non-blank url. Null data or a null stream list gives
 * false.
 */
private fun BatchScrapeStreamData?.hasStreamUrl(): Boolean =
    this?.streams?.any { !it.url.isNullOrBlank() } == true

internal suspend fun queueEpisodes(
    episodes: List<DownloadRequest>,
    animeId: String,
    requestedServers: List<String>,
    animeTitle: String,
    isDub: Boolean
) {
    // Task id is sourceIndex and episodeNumber, e.g. "12_3". Finished tasks are dropped, missing or
    // failed ones get a fresh Queued task, and any other existing task is kept as is.
    val tasks = episodes.mapNotNull { ep ->
        val taskId = "${ep.sourceIndex}_${ep.episodeNumber}"
        val existing = CoroutineFlags.downloadTasks.value.find { it.id == taskId }
        when {
            existing != null && CoroutineFlags.isFinished(existing.status) -> null
            existing == null || existing.status.contains("Failed") ->
                DownloadTask(id = taskId, animeId = animeId, title = animeTitle, episodeNumber = ep.episodeNumber,
                    status = "Queued", anilistId = ep.sourceIndex, serverId = requestedServers.firstOrNull(), preferBatchDub = isDub,
                    audioLang = if (isDub) "dub" else "sub")
            else -> existing
        }
    }
    // Only tasks not already in the list are added and persisted; a fresh task replaces the old one
    // with the same id, so no id is added twice.
    val newTasks = tasks.filter { t -> CoroutineFlags.downloadTasks.value.none { it === t } }
    if (newTasks.isNotEmpty()) {
        CoroutineFlags.downloadTasks.update { list -> list.filterNot { old -> newTasks.any { it.id == old.id } } + newTasks }
        CoroutineFlags.persist()
    }
    // Episodes go three per batch. coroutineScope waits for a batch's children before the next
    // batch starts.
    episodes.chunked(3).forEach { batch -> coroutineScope { downloadBatch(batch, animeId, true) } }
}

internal suspend fun scrapeEpisode(
    episode: EpisodeItem,
    query: String,
    animeId: String,
    titleVariations: List<String>,
    genericNames: List<String>,
    malId: Int,
    isDub: Boolean
): EpisodeItem? {
    val epNum = episode.number
    // Any Throwable other than cancellation, including errors, counts as no stream found.
    val success = try {
        if (ExtensionUtils.findExtension(query) != null) {
            AnimePrefs.extensionManager().resolveStreams(
                animeId,
                titleVariations.filter { it.isNotBlank() },
                epNum,
                query,
                genericNames.filter { it.isNotBlank() },
                null,
                null
            ).videos.isNotEmpty()
        } else {
            val details = AnimePrefs.animeDetailsRepository().batchScrape(malId, epNum, query, null)
            details?.sub.hasStreamUrl() || details?.dub.hasStreamUrl()
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) { false }
    // Null means a stream was found, so a non-null result marks an episode still without one.
    return if (success) null else episode
}
