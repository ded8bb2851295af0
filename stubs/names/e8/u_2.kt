// Join: e8.u_2 hands on to androidx.navigation.NavDestination (t = parent).
package e8

import androidx.navigation.NavDestination
import androidx.navigation.NavGraph

typealias u_2 = NavDestination

val NavDestination.t: NavGraph? get() = parent
