// Join: q3.l_2 hands on to androidx.compose.ui.text.style.TextDecoration (a = mask).
package q3

import androidx.compose.ui.text.style.TextDecoration

typealias l_2 = TextDecoration

val TextDecoration.a: Int get() = mask
