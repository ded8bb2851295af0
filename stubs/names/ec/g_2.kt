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
}
