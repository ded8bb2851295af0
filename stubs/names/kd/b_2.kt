// R8-merged static holder: kotlin.LazyKt lazy(initializer) (z); androidx.navigation.compose NavHost (b); other members are added by their callers.
package kd

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost

object b_2 {
    @JvmStatic fun <T> z(initializer: () -> T): Lazy<T> = lazy(initializer)

    /** NavHost(navController, startDestination) { builder(this) }; the modifier, alignment, route and transitions pass as null (defaults). */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun b(
        navController: NavHostController, startDestination: String, modifier: Any?, contentAlignment: Any?, route: Any?,
        enterTransition: Any?, exitTransition: Any?, sizeTransform: Any?, builder: (Any?) -> Any?, composer: Composer, changed: Int,
    ) {
        val body: @Composable () -> Unit = {
            // The graph is built once per builder (AppContent keeps the builder in its slot), as NavHost remembers it.
            val graph: NavGraphBuilder.() -> Unit = remember(builder) { { builder(this) } }
            NavHost(navController, startDestination, builder = graph)
        }
        (body as (Composer, Int) -> Unit)(composer, changed and 1)
    }
}
