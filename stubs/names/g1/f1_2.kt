// g1.f1_2 -> androidx.compose.runtime.MutableIntState; g() is IntState.intValue.
package g1

import androidx.compose.runtime.IntState

typealias f1_2 = androidx.compose.runtime.MutableIntState

fun IntState.g(): Int = intValue
