// e8.j_2 -> androidx.navigation.NavBackStackEntry (s = destination; a destination's s.e = its route)
package e8

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination

typealias j_2 = NavBackStackEntry

val NavBackStackEntry.s: NavDestination get() = destination
val NavDestination.s: NavDestination get() = this
val NavDestination.e: String? get() = route
