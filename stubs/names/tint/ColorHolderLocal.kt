// Join: tint.ColorHolderLocal hands on to androidx.compose.foundation.text.selection.TextSelectionColorsKt.LocalTextSelectionColors.
package tint

import androidx.compose.foundation.text.selection.LocalTextSelectionColors

object ColorHolderLocal {
    @JvmField val local = LocalTextSelectionColors
}
