// Join: q3.m_2 hands on to androidx.compose.ui.text.style.TextDirection (a = value); the saver after TextAlign's.
package q3

import androidx.compose.ui.text.style.TextDirection

typealias m_2 = TextDirection

val TextDirection.a: Int get() = value
