// g1.q1_2 -> androidx.compose.runtime.ProvidedValue
package g1

typealias q1_2<T> = androidx.compose.runtime.ProvidedValue<T>
