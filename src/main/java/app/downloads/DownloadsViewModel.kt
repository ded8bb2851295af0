package app.downloads

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat.AnimeDetailsRepository
import app.chat.ConnectionHandle
import app.chat.LibrarySyncService
import app.chat.NotificationService
import app.download.DownloadManager
import app.download.DownloadTask
import com.gallavex.belvirel.data.models.asHttpHeaderMap
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The downloads screen's model: [uiState] is [downloadManager]'s task list; [startDownload] (the
 * watch route's download action) asks [animeRepository] for the episode's streams on a server and
 * queues the one of the wanted language and quality.
 */
class DownloadsViewModel(
    private val libraryRepository: LibrarySyncService,
    private val downloadManager: DownloadManager,
    private val notificationRepository: NotificationService,
    private val userRepository: ConnectionHandle,
    private val animeRepository: AnimeDetailsRepository,
    private val downloadRepository: DownloadManager,
) : ViewModel() {
    val uiState: StateFlow<List<DownloadTask>> = downloadManager.tasks

    /** Reads the saved task list when none is loaded yet (DownloadManager.loadTasks; the manager reads it at its start too). */
    fun refresh() {
        if (downloadManager.tasksFlow.value.isNotEmpty()) return
        viewModelScope.launch { downloadManager.loadTasks() }
    }

    /** The downloads screen's actions on the task [id]: stop it keeping its bytes, start it again, drop it with its file. */
    fun pause(id: String) = downloadManager.pause(id)
    fun resume(id: String) = downloadManager.resume(id)
    fun remove(id: String) {
        viewModelScope.launch { downloadManager.remove(id) }
    }

    /** Queues episode [episode] of [animeId] from [serverId]; [lang] "dub" takes the dub streams. */
    fun startDownload(animeId: String, episode: Int, serverId: String, lang: String?, quality: String?) {
        viewModelScope.launch {
            val streams = try {
                animeRepository.fetchBatchStreams(animeId, episode, serverId)
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                null
            }
            val data = if (lang == "dub") streams?.dub else streams?.sub
            val stream = data?.streams?.firstOrNull { quality == null || it.quality == quality }
                ?: data?.streams?.firstOrNull()
            val details = try { animeRepository.getAnimeDetails(animeId) } catch (e: Exception) {
                if (e is CancellationException) throw e
                null
            }
            downloadManager.enqueue(
                DownloadTask(
                    id = animeId + "_" + episode,
                    animeId = animeId,
                    title = details?.title?.displayTitle ?: animeId,
                    episodeNumber = episode,
                    coverImage = details?.coverImage?.large,
                    headers = stream?.headers.asHttpHeaderMap(),
                    serverId = serverId,
                    audioLang = lang,
                    streamUrl = stream?.url,
                )
            )
        }
    }
}
