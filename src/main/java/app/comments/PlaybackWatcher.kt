/*
 * Runs two suspending routines over a shared PlayerState and WatchUiState, with results going to
 * the PlaybackReporter. One waits out a stored sleep-timer deadline, then locks the controls and
 * records a stop. The other polls every five seconds and records progress. Both derive the
 * duration the same way and label the audio "dub" or "sub" from the current track.
 */
package app.comments

import app.player2.PlayerState
import kotlinx.coroutines.delay
import kotlinx.datetime.Clock

/** Runs the sleep timer and the periodic progress reports during playback. */
internal class PlaybackWatcher(
    private val viewModel: PlayerState,
    private val reporter: PlaybackReporter,
    private val watchState: WatchUiState
) {
    /** Waits out the sleep timer, then records the position and clears the timer. */
    suspend fun runSleepTimer() {
        // With no deadline stored, nothing happens.
        val deadlineMs = watchState.sleepTimerDeadlineMs ?: return
        val remainingMs = deadlineMs - Clock.System.now().toEpochMilliseconds()
        // A deadline already in the past skips the wait and finishes at once.
        if (remainingMs > 0L) {
            delay(remainingMs)
        }
        viewModel.setControlsLocked(true)
        val audioKind = audioKind()
        val rawPosition = viewModel.hasCompletionTimestamp
        // When hasCompletionOnEnded is not positive, the duration becomes position plus 120
        // seconds. For example, position 300 gives 420.
        val duration = viewModel.hasCompletionOnEnded.takeIf { it > 0.0 } ?: (rawPosition + 120.0)
        reporter.recordStop(rawPosition, duration, audioKind)
        // Clearing the deadline makes a later call return at the first line.
        reporter.setSleepTimerDeadline(null)
        viewModel.setSubtitle("Sleep timer finished")
    }

    /** Reports progress every five seconds while playback is active. */
    suspend fun watchPlayback() {
        // The loop only starts when hasCompletionDelay is true and hasDraggingUnmuteJob is false.
        if (!viewModel.hasCompletionDelay || viewModel.hasDraggingUnmuteJob) return

        // The first report comes no sooner than five seconds after starting.
        delay(5000L)
        while (true) {
            val rawPosition = viewModel.hasCompletionTimestamp
            // Positions under five seconds are not reported.
            if (rawPosition >= 5.0) reportProgress()
            // Both conditions are rechecked after each report, and the loop ends as soon as either
            // one fails.
            if (!viewModel.hasCompletionDelay || viewModel.hasDraggingUnmuteJob) break
            delay(5000L)
        }
    }

    private fun reportProgress() {
        val rawPosition = viewModel.hasCompletionTimestamp
        val audioKind = audioKind()
        val duration = viewModel.hasCompletionOnEnded.takeIf { it > 0.0 } ?: (rawPosition + 120.0)
        // For example, 600 of 1200 seconds gives 50.
        val percent = if (duration > 0.0) (rawPosition / duration) * 100.0 else 0.0
        reporter.recordProgress(rawPosition, duration, audioKind)
        // Sync runs on every report at or above the threshold, not just once.
        if (percent >= watchState.syncPercentage) {
            val episodeData = watchState.episodeData
            reporter.syncTracking(
                anilistId = episodeData?.anime?.anilistId ?: episodeData?.anilistId,
                malId = episodeData?.anime?.malId ?: episodeData?.malId,
                episodeCount = episodeData?.anime?.epCount
            )
        }
    }

    private fun audioKind(): String {
        // No track matching currentAudioTrackIndex gives an empty label, which yields "sub".
        val currentTrack = viewModel.hasSorting.firstOrNull {
            it.first == viewModel.currentAudioTrackIndex
        }?.second?.lowercase().orEmpty()
        // This is a substring test, so any label containing "eng" counts as dub.
        return if (currentTrack.contains("eng")) "dub" else "sub"
    }
}
