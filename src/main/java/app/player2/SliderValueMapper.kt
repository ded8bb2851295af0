/*
 * Turns a pointer change into a slider value by dividing the pointer's x by the input area's width
 * and scaling by maxValue, then writes the clamped result into valueState; mode 0 and every other
 * mode run identical code.
 */
package app.player2

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.PointerInputChange
import app.ranges.RangeUtils
import androidx.compose.runtime.MutableState

// Maps the horizontal pointer position to a value clamped to [0, maxValue].
class SliderValueMapper(
    private val maxValue: Double,
    private val playerInfo: PointerInputScope,
    private val valueState: MutableState<Float>,
    private val mode: Int
) : Function2<PointerInputChange, Offset, Unit> {
    override fun invoke(change: PointerInputChange, unused: Offset): Unit {
        return when (mode) {
            0 -> {
                // A maxValue of 0 or less leaves valueState unchanged.
                if (maxValue <= 0.0) Unit else {
                    // The high 32 bits of the position hold the x float and those of size hold the
                    // int width: x 150 over width 300 with maxValue 120 gives 60, while x -20
                    // clamps to 0.
                    val valueFraction = Float.fromBits(change.position.packedValue.shr(32).toInt()) / (playerInfo as PointerInputScope).size.packedValue.shr(32).toInt()
                    valueState.value = RangeUtils.clamp((valueFraction * maxValue).toFloat(), 0.0f, maxValue.toFloat())
                    Unit
                }
            }
            else -> {
                if (maxValue <= 0.0) Unit else {
                    val valueFraction = Float.fromBits(change.position.packedValue.shr(32).toInt()) / (playerInfo as PointerInputScope).size.packedValue.shr(32).toInt()
                    valueState.value = RangeUtils.clamp((valueFraction * maxValue).toFloat(), 0.0f, maxValue.toFloat())
                    Unit
                }
            }
        }
    }
}
