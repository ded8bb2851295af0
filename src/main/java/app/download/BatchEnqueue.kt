package app.download

import app.navigation2.AnimePrefs
import com.gallavex.belvirel.data.models.asHttpHeaderMap
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

/**
 * One episode of a batch download as `batchDownload` builds it: [sourceIndex] is the anime's AniList id (the task
 * id is it and the episode number), [animeId] the catalog id, [audioLanguage] the anime's shown title (the details
 * screen hands its title here), [hosterName] its folder slug.
 */
class DownloadRequest(
    val sourceIndex: Int,
    val episodeNumber: Int,
    val animeId: String,
    val audioLanguage: String,
    val hosterName: String,
)

/**
 * The batch download's job (launched in [DownloadManager.scope]): queues [requests] on [servers] (the server the
 * batch check found, first) and downloads them three at a time through [queueEpisodes]. [subtitleLangs] and
 * [subtitleMode] are the subtitle choice (English for sub, none for dub) that the task list does not carry.
 */
class EpisodeScrapeCoroutine(
    private val requests: List<DownloadRequest>,
    private val servers: List<String>,
    private val subtitleLangs: List<String>,
    private val subtitleMode: String,
    private val dubbed: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val first = requests.firstOrNull() ?: return
        queueEpisodes(requests, first.animeId, servers, first.audioLanguage, dubbed)
    }
}

/**
 * Starts the downloads of [batch] (children of this scope, so the caller's coroutineScope waits for them): a task
 * without a stream asks the backend for the episode's streams on its server first (the dub ones when it prefers
 * dub); finished tasks are skipped, paused ones only get their stream. [autoStart] false only queues them.
 */
internal fun CoroutineScope.downloadBatch(batch: List<DownloadRequest>, animeId: String, autoStart: Boolean) {
    if (!autoStart) return
    for (ep in batch) {
        val id = "${ep.sourceIndex}_${ep.episodeNumber}"
        val task = DownloadManager.tasksFlow.value.firstOrNull { it.id == id } ?: continue
        if (DownloadManager.isFinished(task.status)) continue
        launch {
            if (task.streamUrl.isNullOrBlank()) {
                val streams = try {
                    AnimePrefs.animeDetailsRepository().fetchBatchStreams(animeId, ep.episodeNumber, task.serverId)
                } catch (e: Exception) {
                    if (e is CancellationException) throw e
                    null
                }
                val stream = (if (task.preferBatchDub) streams?.dub else streams?.sub)?.streams?.firstOrNull { !it.url.isNullOrBlank() }
                DownloadManager.updateTask(id, true) { it.copy(streamUrl = stream?.url, headers = stream?.headers.asHttpHeaderMap()) }
            }
            // A task the user paused while it waited keeps its stream for Resume and stays paused.
            if (DownloadManager.tasksFlow.value.firstOrNull { it.id == id }?.isPaused != true) DownloadManager.resume(id)
            DownloadManager.join(id)
        }
    }
}
