/*
 * Builds a Rich Presence payload from the player, episode and watch state, then hands it to the
 * shared DiscordGateway. It returns early when playback is off or the title is blank, and it drops
 * the update when the gateway is unconfigured or unauthenticated. Otherwise it stores the payload
 * as the gateway's pending update and launches the send on the gateway's scope once the gateway is
 * ready.
 */
package app.ui3

import android.util.Log
import androidx.compose.runtime.MutableState
import app.cast.DiscordGateway
import app.cast.DiscordPresence
import app.comments.WatchUiState
import app.player2.PlayerState
import com.gallavex.belvirel.data.models.EpisodeItem
import java.time.Instant
import kotlinx.coroutines.launch

/**
 * Pushes a Discord Rich Presence update for the current playback state.
 */
internal class DiscordPresenceJob(
    private val playerState: PlayerState,
    private val episodeItem: EpisodeItem?,
    private val watchState: WatchUiState,
    private val playing: MutableState<Boolean>
) {
    suspend fun run(animeTitle: String?) {
        if (!playing.value) return

        val title = animeTitle?.takeIf { it.isNotBlank() } ?: return

        val episodeName = episodeItem
            ?.titles
            ?.firstOrNull()
            ?.takeIf { it.isNotBlank() }

        val details = buildString {
            append(if (!playerState.isBuffering && playerState.isPlaying) "Episode" else "Paused")
            append(" ${watchState.episodeNumber}")
            if (episodeName != null) append(" - $episodeName")
        }

        val nowMs = Instant.now().toEpochMilli()
        // Positions are truncated to whole seconds before converting to milliseconds.
        val positionMs = playerState.currentPositionSeconds.coerceAtLeast(0.0).toLong() * 1_000L
        val durationMs = playerState.durationSeconds.coerceAtLeast(0.0).toLong() * 1_000L
        val isPlaying = playerState.isPlaying && !playerState.isBuffering

        // Start is backdated by the position, so 90 s in gives now minus 90000; it is omitted when
        // paused or at position zero.
        val startMs = if (isPlaying && positionMs > 0L) nowMs - positionMs else null
        // End adds the remaining time to now, so a 1440 s duration at 90 s gives now plus 1350000.
        val endMs = if (isPlaying && durationMs > positionMs) durationMs - positionMs + nowMs else null
        val stateLabel = if (isPlaying) "Playing" else "Paused"

        val presence = DiscordPresence(
            title = title,
            details = details,
            startMs = startMs,
            endMs = endMs,
            stateLabel = stateLabel
        )
        val enabled = DiscordGateway.configured
        if (!enabled || !DiscordGateway.authenticated) {
            Log.d("DiscordGW", "update() skipped — enabled=$enabled authenticated=${DiscordGateway.authenticated}")
            return
        }
        // Stored before the readiness check, so a gateway that is not yet ready still holds the
        // latest payload.
        DiscordGateway.pendingUpdate = presence
        if (!DiscordGateway.ready) {
            Log.d("DiscordGW", "update() queued — gateway not ready yet")
            return
        }
        DiscordGateway.scope.launch { DiscordGateway.sendPresence(presence) }
    }
}
