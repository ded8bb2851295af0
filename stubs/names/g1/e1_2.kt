// g1.e1_2 -> androidx.compose.runtime.MutableFloatState; g() is FloatState.floatValue.
package g1

import androidx.compose.runtime.FloatState

typealias e1_2 = androidx.compose.runtime.MutableFloatState

fun FloatState.g(): Float = floatValue
