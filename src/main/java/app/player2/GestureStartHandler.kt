package app.player2

import android.media.AudioManager
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import app.cast.BrightnessReader
import kotlin.jvm.internal.Ref

/**
 * The start of a vertical drag on the player (GestureHandler): the right half adjusts the volume, the left half the
 * brightness; the drag starts from the stream's volume and the screen's brightness as they are now, in the refs
 * GestureAdjuster steps. Both kinds do the same.
 */
class GestureStartHandler(
    private val kind: Int,
    private val brightnessReader: BrightnessReader,
    private val playerState: PlayerState,
    private val isVolumeMode: Ref.BooleanRef,
    private val volumeValue: Ref.DoubleRef,
    private val brightnessValue: Ref.DoubleRef,
    private val pointerScope: PointerInputScope,
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        isVolumeMode.element = offset.x > pointerScope.size.width / 2f
        val audioManager = brightnessReader.audioManager
        val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        if (maxVolume > 0) volumeValue.element = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC).toDouble() / maxVolume
        brightnessValue.element = brightnessReader.brightness.toDouble()
        playerState.dragging.value = true
    }
}
