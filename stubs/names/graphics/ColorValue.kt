// Join: graphics.ColorValue hands on to androidx.compose.ui.graphics.Color: ColorValue(packed) boxes a packed colour, the constants are Color's packed values, withAlpha = Color.copy(alpha).
package graphics

import androidx.compose.ui.graphics.Color

fun ColorValue(packed: Long): Color = Color(packed.toULong())

object ColorValue {
    @JvmField val TRANSPARENT: Long = Color.Transparent.value.toLong()
    @JvmField val BLACK: Long = Color.Black.value.toLong()
    @JvmField val WHITE: Long = Color.White.value.toLong()
    @JvmField val unspecified: Long = Color.Unspecified.value.toLong()

    @JvmStatic fun withAlpha(alpha: Float, color: Long): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()
}
