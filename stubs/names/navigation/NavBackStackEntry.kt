// navigation.NavBackStackEntry -> androidx.navigation.NavBackStackEntry
package navigation

typealias NavBackStackEntry = androidx.navigation.NavBackStackEntry
