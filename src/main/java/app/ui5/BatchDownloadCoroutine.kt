/*
 * Starts a batch download for the selected episodes. The episodes are sorted with
 * OrderingLambda(11) and handed to findBatchServer, which reports progress and backup-server
 * retries into statusState. If it yields no streams, an error message is stored and the call
 * returns. Otherwise one DownloadRequest is built per episode, duplicates are removed, an
 * EpisodeScrapeCoroutine is launched on DownloadManager.scope, the status is cleared and onDone
 * runs.
 */
package app.ui5

import app.common.OrderingLambda
import app.download.DownloadManager
import app.download.DownloadRequest
import app.download.EpisodeScrapeCoroutine
import com.gallavex.belvirel.data.models.AnimeDetails
import com.gallavex.belvirel.data.models.EpisodeItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun batchDownload(
    selectedEpisodes: List<EpisodeItem>,
    dubbed: Boolean,
    animeDetails: AnimeDetails,
    sourceId: Int,
    providerName: String,
    onDone: () -> Unit,
    statusState: g1.z0_2<Any?>,
    errorState: g1.z0_2<Any?>,
    audioLabel: String,
    qualityLabel: String,
) {
    // Only the first 1000 episodes in sorted order are kept, so the later take(1000) on the
    // requests can never drop anything further.
    val eps = selectedEpisodes.sortedWith(OrderingLambda(11)).take(1000)
    val audio = if (dubbed) "Dub" else "Sub"
    val anime = animeDetails
    val matchTitle = anime.animeId
    val titles = listOf(anime.title.english, anime.title.romaji, anime.title.native, anime.title.userPreferred)
    val synonymValue = anime.synonyms
    val episodeAvailability = StatusStateLambda(statusState, 8)
    // DownloadStateLambda kind 0 writes a "Trying a backup server" message into statusState when
    // episodes fail; a null result means no usable stream set was found.
    val providerStreams = findBatchServer(
        matchTitle,
        titles,
        synonymValue,
        sourceId,
        eps,
        providerName,
        dubbed,
        episodeAvailability,
        DownloadStateLambda(audio, statusState, 0),
    )
    // On failure onDone is not called, so the caller keeps whatever it shows until the error is
    // handled.
    if (providerStreams == null) {
        errorState.value =
            "Batch check failed for $audio on $providerName and backups. Some selected episodes did not return a usable stream. Try the other audio, fewer episodes, or single download for the failing ones."
        statusState.value = null
        return
    }
    val requests =
        eps.map { ep ->
            DownloadRequest(
                sourceIndex = sourceId,
                episodeNumber = ep.number,
                animeId = animeDetails.id,
                audioLanguage = audioLabel,
                hosterName = qualityLabel,
            )
        }
    // Dubbed batches request no subtitle languages, and subbed batches request English only.
    val enabledSubtitleLangs = if (dubbed) emptyList() else listOf("English")
    val subtitlesForDownload = if (dubbed) "dub" else "sub"
    // The key joins sourceIndex and episode number, and every request shares sourceId, so this
    // removes duplicate episode numbers: two selected items numbered 3 give one request.
    val decoded =
        requests.distinctBy { it.sourceIndex.toString() + "_" + it.episodeNumber }.take(1000)
    // An empty list launches nothing, but the status is still cleared and onDone still runs.
    if (decoded.isNotEmpty()) {
        // launch returns at once, so onDone runs while the downloads are still in progress.
        DownloadManager.scope.launch(
            block = EpisodeScrapeCoroutine(
                decoded,
                providerStreams,
                enabledSubtitleLangs,
                subtitlesForDownload,
                dubbed,
                null,
            ) as suspend CoroutineScope.() -> Unit,
        )
    }
    statusState.value = null
    onDone()
}
