// navigation.RouteInflater -> androidx.navigation.NavInflater
package navigation

typealias RouteInflater = androidx.navigation.NavInflater
