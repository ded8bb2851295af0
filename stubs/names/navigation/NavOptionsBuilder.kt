// navigation.NavOptionsBuilder hands on to androidx.navigation.NavOptionsBuilder
package navigation

typealias NavOptionsBuilder = androidx.navigation.NavOptionsBuilder
