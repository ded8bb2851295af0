// navigation.RouteGraph -> androidx.navigation.NavGraph
package navigation

typealias RouteGraph = androidx.navigation.NavGraph
