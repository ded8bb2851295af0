package app.comments

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.gallavex.belvirel.data.models.SkipData

/**
 * The watch screen's shared helpers (R8 merged them into one holder; the screen's composables
 * that also live here wait outside the build).
 */
object EpisodeListBar {
    /** The position a state holds (seconds), not below zero. */
    @JvmStatic
    fun clampSkip(state: androidx.compose.runtime.MutableState<*>): Double = ((state.value as? Number)?.toDouble() ?: 0.0).coerceAtLeast(0.0)

    /** A flag state's value (the settings sheet's toggles). */
    @JvmStatic
    fun readBoolean(state: androidx.compose.runtime.MutableState<*>): Boolean = state.value as Boolean

    /**
     * Where the skip button jumps: the end of the intro or outro range that [position] lies in
     * (an outro without an end runs to [duration]); null outside both.
     */
    @JvmStatic
    fun computeSkipTarget(intro: SkipData?, outro: SkipData?, position: Double, duration: Double): Double? {
        for ((range, fallbackEnd) in listOf(intro to null, outro to duration)) {
            val start = range?.start ?: continue
            val end = range.end ?: fallbackEnd ?: continue
            if (position >= start && position < end) return end
        }
        return null
    }

    /**
     * The watch screen under the holder's name, in the route's argument order (its restart lambda
     * `ComposableSeekLambda` replays it with one changed word): hands on to [WatchScreen].
     */
    @JvmStatic
    fun PlayerScreen(
        animeId: String, episodeNumber: Int, server: String?, lang: String?, offlinePath: String?, offlineTitle: String?,
        resumeAt: Double?, standaloneTitle: String?, viewModel: WatchViewModel, isPremium: Boolean,
        onEpisodeAction: () -> Unit, onBack: () -> Unit, composer: Composer, changed: Int,
    ) {
        val screen: @Composable () -> Unit = {
            WatchScreen(animeId, episodeNumber, server, lang, offlinePath, offlineTitle, resumeAt, standaloneTitle,
                viewModel, isPremium, onEpisodeAction, onBack)
        }
        @Suppress("UNCHECKED_CAST")
        (screen as (Composer, Int) -> Unit).invoke(composer, changed)
    }

    /**
     * Starts the download of the watch screen's current episode (the download sheet's button, once the
     * permissions are there): the episode's [stream] with its headers, the subtitles whose labels are in
     * [selectedSubtitles], saved under the anime's [title] with [audioLanguage]; then [onDone] closes the
     * sheet. No file shows what [canDownload] decides; every caller hands true.
     */
    @JvmStatic
    fun playEpisode(
        stream: WatchDownloadStream, state: WatchUiState, title: String, audioLanguage: String, canDownload: Boolean,
        onDone: () -> Unit, selectedSubtitles: androidx.compose.runtime.MutableState<Set<String>>,
    ) {
        val labels = selectedSubtitles.value
        val tracks = state.availableSubtitles.filter { it.label in labels && !it.url.isNullOrBlank() }
            .map { app.download.DownloadSubtitleTrack(it.url!!, it.label!!) }
        app.download.DownloadManager.enqueue(
            app.download.DownloadTask(
                id = state.animeId + "_" + state.currentEpisodeNumber, animeId = state.animeId, title = title,
                episodeNumber = state.currentEpisodeNumber, coverImage = state.episodeData?.coverImage?.large,
                headers = stream.headers.entries.associate { (k, v) -> k.toString() to v.toString() },
                serverId = state.currentServer, selectedSubtitleLabels = labels.toList(), selectedSubtitleTracks = tracks,
                audioLang = audioLanguage, streamUrl = stream.url,
            )
        )
        onDone()
    }

    /** The extension-match picker's dismiss button label on the watch screen (ResultsContent 2, ClearCacheAction cancels the pick). */
    @JvmField
    val buttonContent = androidx.compose.runtime.internal.composableLambdaInstance(1325806214, false, app.ui5.CancelLabel)

}
