// ih.e_2 -> dev.chrisbanes.haze.HazeChildKt/HazeEffectNodeKt: e(modifier, state, style) = Modifier.hazeEffect(state, style).
package ih

import androidx.compose.ui.Modifier
import dev.chrisbanes.haze.HazeState
import dev.chrisbanes.haze.HazeStyle
import dev.chrisbanes.haze.hazeEffect

object e_2 {
    @JvmStatic fun e(modifier: Modifier, state: HazeState, style: HazeStyle): Modifier = modifier.hazeEffect(state, style)
}
