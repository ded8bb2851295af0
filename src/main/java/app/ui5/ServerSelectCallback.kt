/*
 * Enqueues one episode download through DownloadManager. The source index, episode and dub flag
 * are fixed at construction. Title, id and folder name are read from the current
 * AnimeDetailUiState at call time.
 */
package app.ui5

import app.download.DownloadManager
import com.gallavex.belvirel.data.models.EpisodeItem

class ServerSelectCallback(
    val sourceIndex: Int,
    val episode: EpisodeItem,
    val isDubbed: Boolean,
    val animeState: g1.z0_2<Any?>,
    val dubState: g1.z0_2<Any?>,
) : (String, List<String>, String?, Boolean, Map<*, *>?, String?, Boolean, List<*>?) -> Unit {
    override fun invoke(
        server: String,
        subtitleLabels: List<String>,
        streamUrl: String?,
        m3u8FetchCookie: Boolean,
        m3u8DownloadUrls: Map<*, *>?,
        downloadHeaders: String?,
        usePerEpisodeAudioMap: Boolean,
        selectedAudio: List<*>?,
    ) {
        // animeDetails must be non-null when this runs, or !! throws. The title variant follows
        // the current dubState value.
        val title = (animeState.value as AnimeDetailUiState).animeDetails!!
            .title
            .displayTitle(dubState.value as Boolean)
        val animeId = (animeState.value as AnimeDetailUiState).animeDetails!!.id
        val episodeNumber = episode.number
        val folderName = downloadFolderName((animeState.value as AnimeDetailUiState).animeDetails!!)
        // isDubbed comes from construction and is passed separately from the usePerEpisodeAudioMap
        // argument.
        DownloadManager.enqueueEpisode(
            animeId,
            sourceIndex,
            episodeNumber,
            title,
            folderName,
            server,
            subtitleLabels,
            streamUrl,
            m3u8FetchCookie,
            m3u8DownloadUrls,
            downloadHeaders,
            usePerEpisodeAudioMap,
            isDubbed,
            selectedAudio,
        )
    }
}
