/*
 * Handles one vertical drag step. It turns the drag distance into a fraction of the pointer area's
 * height and adds 1.5 times that to a shared volume or brightness level, depending on the
 * isVolumeMode flag. The levels live in Ref holders shared with the drag-start handler built next
 * to this adjuster, so each step builds on the one before it. The new level goes to the music
 * stream or to the activity window, and it is also shown as a whole percentage through
 * PlayerState.showMessage. Both kinds run the same steps.
 */
package app.player2

import android.media.AudioManager
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import app.cast.BrightnessReader
import kotlin.jvm.internal.Ref

/**
 * kind only selects the branch. isVolumeMode, volumeValue and brightnessValue are shared holders
 * that this class both reads and writes. pointerScope supplies the height that drag distances are
 * measured against.
 */
class GestureAdjuster(
    private val kind: Int,
    private val brightnessReader: BrightnessReader,
    private val playerState: PlayerState,
    private val isVolumeMode: Ref.BooleanRef,
    private val volumeValue: Ref.DoubleRef,
    private val brightnessValue: Ref.DoubleRef,
    private val pointerScope: PointerInputScope,
) : (PointerInputChange, Float) -> Unit {
    override fun invoke(change: PointerInputChange, dragAmount: Float) {
        when (kind) {
            0 -> {
                // Consuming the change marks it as used, so other pointer handlers in the same
                // area see it as already taken.
                change.consume()

                // Standard video mapping: Dragging UP increases value, DOWN decreases it
                val delta = -(dragAmount / pointerScope.size.height)

                // Worked example: the area is 1000 px tall and the drag is -200 px (upward). delta
                // = 0.2 and the step is 0.3, so a level of 0.5 becomes 0.8. A level of 0.9 would
                // clamp to 1.0.
                if (isVolumeMode.element) {
                    // Apply to Volume
                    val newVol = (volumeValue.element + delta * 1.5).coerceIn(0.0, 1.0)
                    volumeValue.element = newVol

                    val audioManager = brightnessReader.audioManager
                    val maxVol = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
                    // toInt truncates, so with a maximum of 15, a level of 0.8 gives 12 and a
                    // level of 0.99 gives 14. Only a level of exactly 1.0 reaches the maximum.
                    val targetVolInt = (newVol.toFloat() * maxVol).toInt()
                    // Flags of 0 set the volume without asking the system to show its own volume
                    // UI.
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, targetVolInt, 0)

                    // The percentage is truncated, for example 0.805 shows as 80%.
                    playerState.showMessage("Volume: ${(newVol * 100).toInt()}%")
                } else {
                    // Apply to Brightness (window brightness kept at 0.01 or more so the screen never goes completely black)
                    val newBright = (brightnessValue.element + delta * 1.5).coerceIn(0.0, 1.0)
                    // The stored level is clamped to 0..1, and only the window value gets the 0.01
                    // floor. The stored level can therefore reach 0.0 while the screen stays lit.
                    brightnessValue.element = newBright
                    val brightness = newBright.toFloat()
                    val activity = brightnessReader.activity
                    // With no activity the window is left unchanged, but the stored level and the
                    // message still update.
                    if (activity != null) {
                        val window = activity.window
                        val attributes = window.attributes
                        attributes.screenBrightness = brightness.coerceIn(0.01f, 1.0f)
                        // Assigning the attributes back to the window is what applies the changed
                        // brightness to it.
                        window.attributes = attributes
                    }
                    playerState.showMessage("Brightness: ${(newBright * 100).toInt()}%")
                }
            } // when(0)

            else -> {
                change.consume()

                // Dragging UP (negative dragAmount) means increase. Divide by the height to normalize the percentage.
                val delta = -(dragAmount / pointerScope.size.height)

                // Worked example for a downward drag: +100 px on a 500 px area gives delta -0.2
                // and a step of -0.3, so a level of 0.2 clamps to 0.0.
                if (isVolumeMode.element) {
                    // Apply to Volume
                    val newVol = (volumeValue.element + delta * 1.5).coerceIn(0.0, 1.0) // 1.5 makes it slightly faster
                    volumeValue.element = newVol

                    val audioManager = brightnessReader.audioManager
                    val maxVol = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
                    val targetVolInt = (newVol.toFloat() * maxVol).toInt()
                    // The stream volume is written on every drag event, not only when the drag
                    // ends.
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, targetVolInt, 0)

                    playerState.showMessage("Volume: ${(newVol * 100).toInt()}%")

                } else {
                    // Apply to Brightness (window brightness kept at 0.01 or more so the screen never goes completely black)
                    val newBright = (brightnessValue.element + delta * 1.5).coerceIn(0.0, 1.0)
                    brightnessValue.element = newBright
                    val brightness = newBright.toFloat()
                    val activity = brightnessReader.activity
                    // A null activity skips only the window write. The level and message below
                    // still change.
                    if (activity != null) {
                        val window = activity.window
                        val attributes = window.attributes
                        attributes.screenBrightness = brightness.coerceIn(0.01f, 1.0f)
                        window.attributes = attributes
                    }
                    playerState.showMessage("Brightness: ${(newBright * 100).toInt()}%")
                }
            }
        } // when
    } // invoke
}
