package app.comments

import app.player2.PlayerState
import kotlinx.coroutines.delay

class ResumeProgressWaiter(private val viewState: WatchUiState, private val player: PlayerState) {
    suspend fun run() {
        val progress = viewState.savedWatchPosition
        // Saved positions under 1 s are not resumed.
        if (progress < 1.0) return
        // Poll for up to 6 s until the player can take the seek
        var waitedMs = 0
        while (waitedMs < 6000 && !shouldStop(player, progress)) {
            delay(24L)
            waitedMs += 24
        }
        // Skip the seek if the player never became ready in time or is already past 2 s.
        if (!shouldStop(player, progress) || player.getPosition() > 2.0) return
        // The seek stays at least 0.75 s before the end. For example, duration 100 and saved 120
        // seek to 99.25.
        val maxSeek = (player.getDuration() - 0.75).coerceAtLeast(0.0)
        player.setSeekTarget(progress.coerceIn(0.0, maxSeek))
    }

    companion object {
        // Ready once a duration is loaded and the saved position is early or well inside it
        fun shouldStop(player: PlayerState, progress: Double): Boolean {
            val duration = player.getDuration()
            if (duration < 0.25) return false
            // For example, saved 90 with duration 100 keeps waiting, because 100 < 120.
            return progress <= 60.0 || duration >= (progress + 30.0)
        }
    }
}
