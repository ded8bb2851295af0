// Join: f3.l0_2 hands on to androidx.compose.ui.text.TextLayoutResult (b = multiParagraph; MultiParagraph's g = getOffsetForPosition).
package f3

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.MultiParagraph
import androidx.compose.ui.text.TextLayoutResult

typealias l0_2 = TextLayoutResult

val TextLayoutResult.b: MultiParagraph get() = multiParagraph

fun MultiParagraph.g(position: Offset): Int = getOffsetForPosition(position)
