// Join: r3.f hands on to androidx.compose.ui.unit.Dp (boxing, compareTo).
package r3

import androidx.compose.ui.unit.Dp

typealias f = Dp

/** Dp.compareTo of two values. */
fun Dp.Companion.a(a: Float, b: Float): Int = Dp(a).compareTo(Dp(b))

/** Dp.value */
val Dp.r: Float get() = value
