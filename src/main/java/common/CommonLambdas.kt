/*
 * Acts as a Compose restart lambda: invoked with a composer, it calls the composable chosen by
 * kind again, with the arguments it captured.
 */
package common

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.home.HomeScreen
import app.home.NavTab
import dev.chrisbanes.haze.HazeState

/** The restart lambdas of the shared composables; [kind] picks the composable (4: the home bottom bar). */
class CommonLambdas(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val changed: Int,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, force: Int) {
        // Only kind 4 is handled; any other kind throws IllegalStateException through error. The
        // captured changed flags get their lowest bit set before being passed on through g1.t_2.L.
        when (kind) {
            4 -> HomeScreen.BottomNavBar(first as NavTab, second as ok.k, third as HazeState, fourth as Modifier, composer,
                g1.t_2.L(changed or 1))
            else -> error("CommonLambdas: no case $kind")
        }
    }
}
