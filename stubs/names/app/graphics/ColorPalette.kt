// Join: app.graphics.ColorPalette hands on to androidx.compose.ui.graphics ColorKt.Color, RectangleShape and Color constants.
package app.graphics

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DeleteSweep
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector

object ColorPalette {
    private fun v(c: Color) = c.value.toLong()

    /** Color(0xAARRGGBB) as its packed long. */
    @JvmStatic fun fromArgb(argb: Long): Long = v(Color(argb))
    @JvmStatic fun color(argb: Long): Long = fromArgb(argb)
    @JvmStatic fun fromArgbInt(argb: Int): Long = v(Color(argb))
    @JvmStatic fun fromInt(argb: Int): Long = fromArgbInt(argb)
    @JvmStatic fun copyAlpha(alpha: Float, color: Long): Long = v(Color(color.toULong()).copy(alpha = alpha))

    @JvmField val RECTANGLE: Shape = RectangleShape
    @JvmField val rectangle: Shape = RectangleShape
    @JvmField val defaultShape: Shape = RectangleShape
    @JvmField val white: Long = v(Color.White)
    @JvmField val transparent: Long = v(Color.Transparent)

    @JvmStatic val deleteSweepIcon: ImageVector get() = Icons.Filled.DeleteSweep
}
