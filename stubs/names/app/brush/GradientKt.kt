// Join: app.brush.GradientKt hands on to ui-graphics' Brush.linearGradient(vararg colorStops) with its default start and end.
package app.brush

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

object GradientKt {
    @JvmStatic fun linearGradient(colorStops: Array<Pair<Float, Color>>): Brush = Brush.linearGradient(*colorStops)
}
