// Join: t.v0_2 hands on to androidx.compose.animation.animateColorAsState (a: target as a packed colour, spec, composer, changed, defaults).
package t

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

object v0_2 {
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    @JvmStatic fun a(target: Long, spec: AnimationSpec<Color>, composer: Composer, changed: Int, defaults: Int): State<Color> {
        val body: @Composable () -> State<Color> = { animateColorAsState(Color(target.toULong()), spec) }
        return (body as (Composer, Int) -> State<Color>)(composer, 0)
    }
}
