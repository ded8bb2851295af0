// g1.b2_2 -> androidx.compose.runtime.RememberObserver
package g1

typealias b2_2 = androidx.compose.runtime.RememberObserver
