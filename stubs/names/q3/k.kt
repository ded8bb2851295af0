// Join: q3.k hands on to androidx.compose.ui.text.style.TextAlign (a = value).
package q3

import androidx.compose.ui.text.style.TextAlign

typealias k = TextAlign

val TextAlign.a: Int get() = value

/** For Java callers, which cannot call the value class's box-impl (3 = Center). */
fun box(value: Int): TextAlign? = TextAlign.values().first { it.a == value }
