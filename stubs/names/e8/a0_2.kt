// e8.a0_2 -> androidx.navigation.NavHostController
package e8

typealias a0_2 = androidx.navigation.NavHostController
