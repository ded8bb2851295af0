// Join: tint.ColorHolder hands on to androidx.compose.foundation.text.selection.TextSelectionColors (color = handleColor as a packed long).
package tint

import androidx.compose.foundation.text.selection.TextSelectionColors

typealias ColorHolder = TextSelectionColors

val TextSelectionColors.color: Long get() = handleColor.value.toLong()
