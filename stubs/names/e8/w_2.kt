// Join: e8.w_2 hands on to androidx.navigation.NavGraph.
package e8

typealias w_2 = androidx.navigation.NavGraph
