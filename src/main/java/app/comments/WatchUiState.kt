package app.comments

import app.player2.AniSettings
import app.player2.PlayerSettings
import com.gallavex.belvirel.data.models.ServerInfo
import com.gallavex.belvirel.data.models.SkipData
import com.gallavex.belvirel.data.models.StreamingData
import com.gallavex.belvirel.data.models.SubtitleData
import com.gallavex.belvirel.data.models.WatchInfoResponse

/**
 * What the watch screen shows: the anime and its episodes, the server list, the stream of the
 * current episode with its subtitles, the playback preferences and the one-shot messages. The
 * screen's Java lambdas read the fields directly.
 */
data class WatchUiState(
    @JvmField val isLoading: Boolean = true,
    @JvmField val error: String? = null,
    @JvmField val animeId: String = "",
    @JvmField val episodeData: WatchInfoResponse? = null,
    @JvmField val currentEpisodeNumber: Int = 1,
    @JvmField val servers: List<ServerInfo> = emptyList(),
    @JvmField val currentServer: String? = null,
    /** "sub" or "dub". */
    @JvmField val currentLanguage: String = "sub",
    @JvmField val streamingData: StreamingData? = null,
    /** Episode thumbnails by episode number ("1", "2" ...). */
    @JvmField val episodeThumbnails: Map<String, String> = emptyMap(),
    @JvmField val availableSubtitles: List<SubtitleData> = emptyList(),
    @JvmField val currentSubtitleUrl: String? = null,
    /** Where a server change resumes, and at which speed. */
    @JvmField val pendingResumePosition: Double? = null,
    @JvmField val pendingResumeRate: Double? = null,
    /** The position of the episode to resume at (seconds; 0 plays from the start). */
    @JvmField val savedWatchPosition: Double = 0.0,
    @JvmField val offlinePath: String? = null,
    @JvmField val isFullscreen: Boolean = false,
    @JvmField val isSheetOpen: Boolean = false,
    @JvmField val activeSidePanel: String? = null,
    @JvmField val playbackSpeed: Double = 1.0,
    @JvmField val autoPlay: Boolean = true,
    @JvmField val autoNext: Boolean = true,
    @JvmField val autoSkipIntro: Boolean = false,
    @JvmField val autoSkipOutro: Boolean = false,
    @JvmField val subtitleLanguage: String? = null,
    @JvmField val audioLanguage: String? = null,
    @JvmField val preferredQuality: String? = null,
    @JvmField val skipSeconds: Int = 10,
    /** The share of an episode (percent) after which the trackers are updated. */
    @JvmField val syncPercentage: Int = 80,
    @JvmField val sleepAfterEpisode: Boolean = false,
    @JvmField val sleepTimerDeadlineMs: Long? = null,
    /** The sleep timer chosen (minutes; null = off). */
    @JvmField val sleepTimerMinutes: Int? = null,
    @JvmField val serverInput: String = "",
    @JvmField val isUpdatingWatchlist: Boolean = false,
    @JvmField val isSyncingMal: Boolean = false,
    @JvmField val isSyncingAnilist: Boolean = false,
    @JvmField val rewardMessage: String? = null,
    @JvmField val syncSnackbar: String? = null,
    @JvmField val berriesToast: String? = null,
    /** The AniList id the stream was resolved under (SyvoDex); the report prefers it to the anime's. */
    @JvmField val streamingAnilistId: Int? = null,
    /** The watch prefetch's results (AnimeInfoFetcher.fetchWatch): an AniList id already saved for this watch (the
     * prefetch then publishes nothing), the episode page holding the episode, the anime's full details. */
    @JvmField val savedAnilistId: Int? = null,
    @JvmField val map: Any? = null,
    @JvmField val extra: Any? = null,
    /** A status line (the SyvoDex report's progress). */
    @JvmField val statusMessage: String? = null,
    /** The player's enhancement and utility settings for this watch session. */
    @JvmField val playerEnhancements: AniSettings = AniSettings.DEFAULT,
    @JvmField val playerUtilities: PlayerSettings = PlayerSettings.DEFAULT,
    /** The player's picture fit, its level (the config's subtitleSize slot), the held 2x boost, subtitles off. */
    @JvmField val videoScaleMode: String = "Fit",
    @JvmField val subtitleSize: Int = 100,
    @JvmField val isBoostSpeedActive: Boolean = false,
    @JvmField val subtitlesDisabled: Boolean = false,
    /** The player's cache size in MB (the settings sheet's CacheSizeOptions; 0 is automatic). */
    @JvmField val cacheSizeMb: Int = 0,
    /** The AniSkip intro and outro of the episode, and the one of them the playback position is in ("intro", "outro" or null). */
    @JvmField val introSkip: SkipData? = null,
    @JvmField val outroSkip: SkipData? = null,
    @JvmField val activeSkipSegment: String? = null,
    /**
     * The episode load by address (WatchViewModel.currentEpisodeUrl): the address, whether it streams (not an offline
     * file), the line shown while it loads (its skip segments are introSkip/outroSkip above), the stream's headers and quality addresses,
     * whether it plays, the quality playing, the anime/episode titles and thumbnail, whether it was watched to the end,
     * the title shown for an offline file, the source it plays from and the next episode's address.
     */
    @JvmField val episodeUrl: String? = null,
    @JvmField val isStreaming: Boolean = false,
    @JvmField val loadingMessage: String? = null,
    @JvmField val streamHeaders: Map<String, String> = emptyMap(),
    @JvmField val qualityUrls: Map<String, String> = emptyMap(),
    @JvmField val isPlaying: Boolean = false,
    @JvmField val currentQuality: String? = null,
    @JvmField val title: String? = null,
    @JvmField val episodeTitle: String? = null,
    @JvmField val thumbnailUrl: String? = null,
    @JvmField val isCompleted: Boolean = false,
    @JvmField val displayTitle: String? = null,
    @JvmField val sourceName: String? = null,
    @JvmField val nextEpisodeUrl: String? = null,
) {
    /** The episode as the progress calls name it. */
    val episodeNumber: String get() = currentEpisodeNumber.toString()

    /** The option sheets' names for the quality, the sub/dub choice and the subtitle in use. */
    val selectedQuality: String? get() = preferredQuality
    val selectedAudioType: String get() = currentLanguage
    val selectedSubtitleUrl: String? get() = currentSubtitleUrl

    /** The player's names for the stream loading and the audio wanted ("dub": an English track, "sub"). */
    val isLoadingVideo: Boolean get() = isLoading
    val targetLang: String? get() = currentLanguage

    /** This state with the status line [message] (ReportAction sets it from Java). */
    fun withStatusMessage(message: String?): WatchUiState = copy(statusMessage = message)

    /** The report's status line as the episode toolbar's snackbar shows it. */
    val reportSnackbar: String? get() = statusMessage

    /** The side panel shown beside the player (null: none). */
    val sidePanel: String? get() = activeSidePanel

    /** The current episode's id as the model asks for its servers ("<animeId>-ep-<n>"; blank with no anime). */
    val episodeId: String get() = if (animeId.isBlank()) "" else "$animeId-ep-$currentEpisodeNumber"
}

/** The anime data under the name the watchlist loader uses. */
val WatchUiState.data: WatchInfoResponse? get() = episodeData

fun WatchUiState.copy(data: WatchInfoResponse?): WatchUiState = copy(episodeData = data)

/** The watchlist folder under the loader's name. */
fun WatchInfoResponse.copy(watchlistStatus: String?): WatchInfoResponse = copy(folder = watchlistStatus)

/** The names ActionTask reads: the audio kind, the anime data, the session's enhancements, the sleep timer run out. */
val WatchUiState.category: String? get() = currentLanguage
val WatchUiState.watchInfo: WatchInfoResponse? get() = episodeData
val WatchUiState.settings: AniSettings get() = playerEnhancements
val WatchUiState.sleepTimerExpired: Boolean get() = sleepTimerDeadlineMs?.let { System.currentTimeMillis() >= it } ?: false
