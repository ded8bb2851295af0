// Join: draw.Alignment2 hands on to androidx.compose.ui.draw.DrawModifierKt (drawWith = drawWithCache).
package draw

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.draw.drawWithCache

object Alignment2 {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun drawWith(modifier: Modifier, onBuildDrawCache: Function1<*, *>?): Modifier =
        modifier.drawWithCache(onBuildDrawCache as CacheDrawScope.() -> DrawResult)
}
