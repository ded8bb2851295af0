/*
 * Copies fields of WatchUiState into PlayerState setters, one method per aspect: font, seek step,
 * subtitles, speed, scale, audio track and episode navigation. Each method reads the current watch
 * state and overwrites the matching player value. Because of that, calling one again simply
 * re-applies the state. The field-to-setter pairing shown here is the only link between the two
 * objects.
 */
package app.comments

import app.player2.PlayerState

/** Pushes UI-relevant watch state into the [PlayerState] during playback. */
internal class PlayerStateUpdater(
    private val viewModel: PlayerState,
    private val watchState: WatchUiState
) {
    fun updateFontSize() {
        viewModel.setFontSize(watchState.playerEnhancements)
    }

    fun updateSeekStep() {
        viewModel.setSeekStep(watchState.playerUtilities)
    }

    /**
     * This only clears an error and never sets one.
     */
    fun clearErrorWhileLoading() {
        if (watchState.isLoadingVideo) {
            viewModel.setErrorMessage(null)
        }
    }

    fun updateSubtitleList() {
        // The setter gets null, not an empty list, when subtitles are disabled or none exist.
        viewModel.setChapters(
            if (watchState.availableSubtitles.isNotEmpty() && !watchState.subtitlesDisabled) {
                // Subtitles without a URL are dropped. The label falls back from title to
                // resolvedLang to "Subtitle". The flag marks the entry whose URL equals
                // currentSubtitleUrl.
                watchState.availableSubtitles.mapNotNull { subtitle ->
                    subtitle.url?.let { url ->
                        Triple(url, subtitle.title ?: subtitle.resolvedLang ?: "Subtitle", url == watchState.currentSubtitleUrl)
                    }
                }
            } else {
                null
            }
        )
    }

    fun updateSubtitleSelection() {
        // The selection is left untouched while video is loading.
        if (watchState.isLoadingVideo) return
        val currentSubtitleUrl = watchState.currentSubtitleUrl
        // "NONE" means disabled or no subtitles at all. Null means subtitles exist but none is
        // chosen.
        viewModel.setLoadingJob(
            when {
                watchState.subtitlesDisabled -> "NONE"
                currentSubtitleUrl != null -> currentSubtitleUrl
                watchState.availableSubtitles.isNotEmpty() -> null
                else -> "NONE"
            }
        )
        // When currentSubtitleUrl is null, this matches the first subtitle whose URL is also null.
        viewModel.setHoverPosition(
            watchState.availableSubtitles.firstOrNull { it.url == currentSubtitleUrl }
                ?.let { subtitle -> subtitle.title ?: subtitle.resolvedLang }
                ?: "Subtitle"
        )
    }

    fun updateSpeed() {
        // Boost overrides the chosen speed with 2.0 and shows "2x". Otherwise the subtitle text is
        // cleared to null.
        viewModel.setSpeed(if (watchState.isBoostSpeedActive) 2.0 else watchState.playbackSpeed)
        viewModel.setSubtitle(if (watchState.isBoostSpeedActive) "2x" else null)
    }

    fun updateScaleMode() {
        viewModel.setScaleMode(watchState.videoScaleMode)
    }

    fun updateControlsVisibility() {
        // Controls are locked whenever autoPlay is false.
        viewModel.setControlsLocked(!watchState.autoPlay)
    }

    fun updateCacheSize() {
        viewModel.setQuality(watchState.subtitleSize)
    }

    fun updateAudioTrack() {
        // Nothing happens until audio tracks are known.
        if (viewModel.hasSorting.isEmpty()) return
        val lang = watchState.targetLang ?: return
        val preferredTrack = viewModel.hasSorting.firstOrNull { track ->
            val label = track.second.lowercase()
            // "dub" matches "eng", and any other language matches "jpn" or "ja". The first track
            // in list order wins.
            when (lang) {
                "dub" -> label.contains("eng")
                else -> label.contains("jpn") || label.contains("ja")
            }
        }
        preferredTrack?.let { track ->
            val trackIndex = track.first
            // Avoids re-setting an index that is already current.
            if (viewModel.currentAudioTrackIndex != trackIndex) {
                viewModel.setCurrentIndex(trackIndex)
            }
        }
    }

    fun updateEpisodeNavigation() {
        val episodes = watchState.episodeData?.episodes ?: emptyList()
        val currentEpisode = watchState.currentEpisodeNumber
        // Each flag is true if any episode is numbered lower or higher. An empty list makes both
        // false.
        viewModel.playWhenCanceled.value = episodes.any { it.number < currentEpisode }
        viewModel.jumpTo.value = episodes.any { it.number > currentEpisode }
    }
}
