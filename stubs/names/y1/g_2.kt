// Join: y1.g_2 hands on to ui.draw alpha, clip, drawBehind and shadow.
package y1

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.DefaultShadowColor
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

object g_2 {
    @JvmStatic fun a(modifier: Modifier, alpha: Float): Modifier = modifier.alpha(alpha)

    @JvmStatic fun c(modifier: Modifier, shape: Shape): Modifier = modifier.clip(shape)

    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun f(modifier: Modifier, block: Function1<*, *>): Modifier = modifier.drawBehind(block as DrawScope.() -> Unit)

    /** shadow(elevation, shape, clip = elevation > 0, ambientColor, spotColor); mask bits follow the library positions. */
    @JvmStatic fun k(modifier: Modifier, elevation: Number, shape: Shape?, ambientColor: Long, spotColor: Long, mask: Int): Modifier {
        val e = elevation.toFloat().dp
        val s = if (mask and 2 != 0 || shape == null) RectangleShape else shape
        // The clip argument is not accepted, so it always takes its default of elevation above
        // zero.
        return modifier.shadow(e, s, e > 0.dp,
            if (mask and 8 != 0) DefaultShadowColor else Color(ambientColor.toULong()),
            if (mask and 16 != 0) DefaultShadowColor else Color(spotColor.toULong()))
    }
}
