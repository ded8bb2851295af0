// Join: text.FontFamilies hands on to androidx.compose.ui.text.font.FontWeight.Companion (the weights passed in the fontWeight slot).
package text

import androidx.compose.ui.text.font.FontWeight

/** Headings SemiBold, labels Medium, body Normal, emphasis Bold. */
class FontFamilies private constructor() {
    companion object {
        @JvmField val BOLD: FontWeight = FontWeight.Bold
        @JvmField val Default: FontWeight = FontWeight.Normal
        @JvmField val heading: FontWeight = FontWeight.SemiBold
    }
}
