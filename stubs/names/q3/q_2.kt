// Join: q3.q_2 hands on to androidx.compose.ui.text.style.TextIndent (a = firstLine, b = restLine).
package q3

import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.unit.TextUnit

typealias q_2 = TextIndent

val TextIndent.a: TextUnit get() = firstLine
val TextIndent.b: TextUnit get() = restLine
