// g1.v1_2 -> androidx.compose.runtime.Recomposer.State
package g1

typealias v1_2 = androidx.compose.runtime.Recomposer.State
