// g1.n1_2 -> androidx.compose.runtime.CompositionLocalMap
package g1

typealias n1_2 = androidx.compose.runtime.CompositionLocalMap
