/*
 * run sleeps, samples mpv's time-pos twice 1.2 s apart together with the video parameters, and
 * reloads the same path with hwdec=no from the later position when time advanced but no video was
 * reported; autoHwdecState is both the guard and the one-shot marker.
 */
package app.player2

import androidx.compose.runtime.MutableState
import dev.jdtech.mpv.MPVLib
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

// Reloads the file with software decoding when playback advances but no video output appears.
class VideoOutputWatchdog(
    private val autoHwdecState: MutableState<Boolean>,
    private val player: PlayerState,
    private val expectedPath: String
) {
    public suspend fun run(scope: CoroutineScope) {
        delay(3500L)
        // Returning when the flag is already true limits the retry to once per state.
        if (!scope.isActive || autoHwdecState.value) return

        val path = runCatching { MPVLib.getPropertyString("path") }.getOrNull()
        // Skips if another file was loaded in the meantime or the path read failed.
        if (path != expectedPath) return

        val initialPosition = runCatching { MPVLib.getPropertyDouble("time-pos") }.getOrNull() ?: 0.0
        delay(1200L)

        var updatedPosition = runCatching { MPVLib.getPropertyDouble("time-pos") }.getOrNull() ?: initialPosition
        val height = runCatching { MPVLib.getPropertyInt("video-params/h") }.getOrNull() ?: 0
        val aspect = runCatching { MPVLib.getPropertyDouble("video-params/aspect") }.getOrNull() ?: 0.0
        val configured = runCatching { MPVLib.getPropertyString("vo-configured") }.getOrNull()

        // For example, 10.0 then 10.8 counts as flowing and 10.0 then 10.4 does not; a failed
        // second read reuses 10.0 and never counts.
        val audioFlowing = updatedPosition > initialPosition + 0.5
        val videoMissing = height <= 0 && aspect <= 0.0 && configured != "yes"

        if (audioFlowing && videoMissing) {
            autoHwdecState.value = true
            val playerPosition = player.currentPosition()
            // Takes the larger of the sampled and player positions, then clamps negative values to
            // 0.
            if (updatedPosition < playerPosition) {
                updatedPosition = playerPosition
            }
            val resumePosition = if (updatedPosition < 0.0) 0.0 else updatedPosition
            println("[VideoPlayerSurface] Video output missing while audio advances; retrying with hwdec=no")
            MPVLib.command(arrayOf("stop"))
            MPVLib.setOptionString("hwdec", "no")
            MPVLib.setOptionString("vf", "format=yuv420p")
            MPVLib.setOptionString("start", resumePosition.toString())
            MPVLib.command(arrayOf("loadfile", expectedPath))
        }
    }
}
