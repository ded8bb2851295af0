// g1.y1_2 -> androidx.compose.runtime.Recomposer
package g1

typealias y1_2 = androidx.compose.runtime.Recomposer
