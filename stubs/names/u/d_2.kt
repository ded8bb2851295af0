// Join: u.d_2 hands on to androidx.compose.animation.core.animateDpAsState (a: target in dp, spec, composer, changed, defaults).
package u

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Dp

object d_2 {
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    @JvmStatic fun a(target: Float, spec: AnimationSpec<Dp>, composer: Composer, changed: Int, defaults: Int): State<Dp> {
        val body: @Composable () -> State<Dp> = { animateDpAsState(Dp(target), spec) }
        return (body as (Composer, Int) -> State<Dp>)(composer, 0)
    }
}
