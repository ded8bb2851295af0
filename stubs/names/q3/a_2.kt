// Join: q3.a_2 hands on to androidx.compose.ui.text.style.BaselineShift (a = multiplier).
package q3

import androidx.compose.ui.text.style.BaselineShift

typealias a_2 = BaselineShift

val BaselineShift.a: Float get() = multiplier
