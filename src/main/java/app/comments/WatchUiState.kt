package app.comments

import com.gallavex.belvirel.data.models.ServerInfo
import com.gallavex.belvirel.data.models.StreamingData
import com.gallavex.belvirel.data.models.SubtitleData
import com.gallavex.belvirel.data.models.WatchInfoResponse

/**
 * What the watch screen shows: the anime and its episodes, the server list, the stream of the
 * current episode with its subtitles, the playback preferences and the one-shot messages.
 */
data class WatchUiState(
    val isLoading: Boolean = true,
    val error: String? = null,
    val animeId: String = "",
    val episodeData: WatchInfoResponse? = null,
    val currentEpisodeNumber: Int = 1,
    val servers: List<ServerInfo> = emptyList(),
    val currentServer: String? = null,
    /** "sub" or "dub". */
    val currentLanguage: String = "sub",
    val streamingData: StreamingData? = null,
    val availableSubtitles: List<SubtitleData> = emptyList(),
    val currentSubtitleUrl: String? = null,
    /** Where a server change resumes, and at which speed. */
    val pendingResumePosition: Double? = null,
    val pendingResumeRate: Double? = null,
    /** The position of the episode to resume at (seconds; 0 plays from the start). */
    val savedWatchPosition: Double = 0.0,
    val offlinePath: String? = null,
    val isFullscreen: Boolean = false,
    val isSheetOpen: Boolean = false,
    val activeSidePanel: String? = null,
    val playbackSpeed: Double = 1.0,
    val autoPlay: Boolean = true,
    val autoNext: Boolean = true,
    val autoSkipIntro: Boolean = false,
    val autoSkipOutro: Boolean = false,
    val subtitleLanguage: String? = null,
    val audioLanguage: String? = null,
    val preferredQuality: String? = null,
    val skipSeconds: Int = 10,
    /** The share of an episode (percent) after which the trackers are updated. */
    val syncPercentage: Int = 80,
    val sleepAfterEpisode: Boolean = false,
    val sleepTimerDeadlineMs: Long? = null,
    val serverInput: String = "",
    val isUpdatingWatchlist: Boolean = false,
    val isSyncingMal: Boolean = false,
    val isSyncingAnilist: Boolean = false,
    val rewardMessage: String? = null,
    val syncSnackbar: String? = null,
    val berriesToast: String? = null,
) {
    /** The episode as the progress calls name it. */
    val episodeNumber: String get() = currentEpisodeNumber.toString()
}
