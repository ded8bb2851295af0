// g1.f1_2 -> androidx.compose.runtime.MutableIntState; g() reads and i(v) sets its intValue.
package g1

import androidx.compose.runtime.IntState

typealias f1_2 = androidx.compose.runtime.MutableIntState

fun IntState.g(): Int = intValue

fun androidx.compose.runtime.MutableIntState.i(value: Int) {
    intValue = value
}
