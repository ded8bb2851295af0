// g1.d0_2 -> androidx.compose.runtime.ProvidableCompositionLocal
package g1

typealias d0_2<T> = androidx.compose.runtime.ProvidableCompositionLocal<T>
