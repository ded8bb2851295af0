// g1.z0_2 -> androidx.compose.runtime.MutableState; setValue() hands on to its value property.
package g1

import androidx.compose.runtime.MutableState

typealias z0_2<T> = MutableState<T>

fun <T> MutableState<T>.setValue(value: T) {
    this.value = value
}
