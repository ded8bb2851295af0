// Join: app.text.font.FontFamilies hands on to androidx.compose.ui.text.font.FontWeight.Companion (the weights passed in the fontWeight slot).
package app.text.font

import androidx.compose.ui.text.font.FontWeight

/** Headings SemiBold, labels Medium, body Normal, emphasis Bold. */
class FontFamilies private constructor() {
    companion object {
        @JvmField val titleWeight: FontWeight = FontWeight.SemiBold
    }
}
