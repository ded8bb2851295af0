// NavDestination.path (navigation's merged lambdas) -> androidx.navigation.NavDestination.route
package navigation

val androidx.navigation.NavDestination.path: String? get() = route
