// ec.g_2 -> androidx.compose.ui.graphics.Brush.Companion (R8's static gradient builders): P = verticalGradient, J = horizontalGradient of colour stops.
package ec

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

object g_2 {
    private fun stops(stops: Array<out Pair<*, *>>): Array<Pair<Float, Color>> =
        stops.map { (it.first as Float) to (it.second as Color) }.toTypedArray()

    /** verticalGradient(vararg colorStops). */
    @JvmStatic fun P(vararg colorStops: Pair<*, *>): Brush = Brush.verticalGradient(*stops(colorStops))

    /** horizontalGradient(vararg colorStops). */
    @JvmStatic fun J(vararg colorStops: Pair<*, *>): Brush = Brush.horizontalGradient(*stops(colorStops))

    /** linearGradient(vararg colorStops, start, end) with the offsets packed (x high, y low; Offset.Infinite as 0x7F8000007F800000). */
    @JvmStatic fun L(colorStops: Array<out Pair<*, *>>, start: Long, end: Long): androidx.compose.ui.graphics.LinearGradient {
        val offset = { p: Long -> androidx.compose.ui.geometry.Offset(Float.fromBits((p ushr 32).toInt()), Float.fromBits(p.toInt())) }
        return Brush.linearGradient(*stops(colorStops), start = offset(start), end = offset(end)) as androidx.compose.ui.graphics.LinearGradient
    }
}
