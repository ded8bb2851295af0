// Join: f3.n0_2 hands on to androidx.compose.ui.text.TextRange (packed long: equals, collapsed, length, max, min).
package f3

import androidx.compose.ui.text.TextRange

typealias n0_2 = TextRange

private fun r(packed: Long) = TextRange((packed shr 32).toInt(), packed.toInt())

fun TextRange.Companion.b(a: Long, b: Long): Boolean = a == b
fun TextRange.Companion.c(packed: Long): Boolean = r(packed).collapsed
fun TextRange.Companion.d(packed: Long): Int = r(packed).length
fun TextRange.Companion.e(packed: Long): Int = r(packed).max
fun TextRange.Companion.f(packed: Long): Int = r(packed).min

/** The packed value of a boxed TextRange: start in the high 32 bits, end in the low. */
val TextRange.a: Long get() = (start.toLong() shl 32) or (end.toLong() and 0xffffffffL)
