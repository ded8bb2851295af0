package settings

import navigation.Navigator

/** The update screen's continue (kind 8): on to [route]; the update screen leaves the back stack, as the splash does. */
class NavigateToRouteAction(@JvmField val kind: Int, @JvmField val navController: Navigator, @JvmField val route: String) : () -> Any? {
    override fun invoke(): Any? {
        navController.navigate(route) { popUpTo("update?next={next}") { inclusive = true } }
        return Unit
    }
}
