// Join: b2.d0_2 hands on to RectangleShapeKt.RectangleShape, ColorKt.Color(long) and GraphicsLayerModifierKt.graphicsLayer.
package b2

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer

object d0_2 {
    @JvmField val b: Shape = RectangleShape

    /** Color(0xAARRGGBB) as its packed long. */
    @JvmStatic fun d(argb: Long): Long = Color(argb).value.toLong()

    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun u(modifier: Modifier, block: Function1<*, *>): Modifier =
        modifier.graphicsLayer(block as GraphicsLayerScope.() -> Unit)
}
