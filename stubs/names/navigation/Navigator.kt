// navigation.Navigator -> androidx.navigation.NavHostController, with the members the merged navigation lambdas
// (NavActions) read under other names: navigateTo = navigate(route, builder); routeBranch = the controller itself (its
// back stack, navigator provider and current entry); hasMultipleDownloads.set(enabled) = enableOnBackPressed(enabled);
// isReady = a graph's entry is on the back stack (NavController keeps its own flag private).
package navigation

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.NavigatorProvider

typealias Navigator = NavHostController

fun NavHostController.navigateTo(route: String, builder: (NavOptionsBuilder) -> Unit) = navigate(route) { builder(this) }

val NavHostController.routeBranch: NavHostController get() = this

val NavHostController.backStack: List<NavBackStackEntry> get() = currentBackStack.value

val NavHostController.provider: NavigatorProvider get() = navigatorProvider

fun NavHostController.currentRoute(): NavBackStackEntry? = currentBackStackEntry

val NavHostController.isReady: Boolean get() = currentBackStack.value.isNotEmpty()

val NavHostController.hasMultipleDownloads: BackCallbackSwitch get() = BackCallbackSwitch(this)

/** The controller's back-press callback switch. */
class BackCallbackSwitch(private val controller: NavHostController) {
    fun set(enabled: Boolean) = controller.enableOnBackPressed(enabled)
}
