// g1.w2 -> androidx.compose.runtime.State; getValue() hands on to its value property.
package g1

import androidx.compose.runtime.State

typealias w2<T> = State<T>

fun <T> State<T>.getValue(): T = value
