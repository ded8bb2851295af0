/*
 * Navigates to "info/<animeId>" using the id's string form. routeIndex 0 and 4 pass
 * NavOptionCallbacks(13) and NavOptionCallbacks(15); every other index uses default options.
 */
package app.navigation2

import androidx.navigation.NavHostController
import app.routing.NavOptionCallbacks

class InfoRouteHandler(
    private val navigator: NavHostController,
    private val routeIndex: Int
) : Function1<Any, Unit> {
    override fun invoke(animeId: Any) {
        val route = "info/$animeId"
        when (routeIndex) {
            0 -> navigator.navigate(route, NavOptionCallbacks(13))
            1 -> navigator.navigate(route)
            2 -> navigator.navigate(route)
            3 -> navigator.navigate(route)
            4 -> navigator.navigate(route, NavOptionCallbacks(15))
            5 -> navigator.navigate(route)
            else -> navigator.navigate(route)
        }
    }
}
