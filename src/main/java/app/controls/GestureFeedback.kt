/*
 * Turns a vertical drag into whole volume steps on the music stream. Every 40 pixels of drag is
 * one step, and the remainder carries over between calls.
 */
package app.controls

import android.content.Context
import android.media.AudioManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

/** A vertical drag over the player: dragging up raises the media volume, dragging down lowers it. */
class GestureFeedback(private val audio: AudioManager?) {
    /**
     * Pixels not yet turned into a step, positive for an upward drag.
     */
    private var pending = 0f

    fun onDrag(dragAmount: Float) {
        val manager = audio ?: return
        // Screen y grows downward, so an upward drag adds. For example, dragAmount -100 gives 100,
        // then 2 steps with 20 left over.
        pending -= dragAmount
        val steps = (pending / STEP_PX).toInt()
        if (steps == 0) return
        pending -= steps * STEP_PX
        val max = manager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        val volume = (manager.getStreamVolume(AudioManager.STREAM_MUSIC) + steps).coerceIn(0, max)
        // The volume is clamped to the stream's range, and flag 0 shows no system volume panel.
        manager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0)
    }

    private companion object {
        const val STEP_PX = 40f
    }
}

@Composable
fun rememberGestureFeedback(): GestureFeedback {
    val context = LocalContext.current
    // A missing audio service gives null, and onDrag then does nothing.
    return remember(context) { GestureFeedback(context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager) }
}
