// Join: app.ui.text.FontFamilies hands on to androidx.compose.ui.text.font.FontWeight.Companion (the weights passed in the fontWeight slot).
package app.ui.text

import androidx.compose.ui.text.font.FontWeight

/** Headings SemiBold, labels Medium, body Normal, emphasis Bold. */
class FontFamilies private constructor() {
    companion object {
        @JvmField val bold: FontWeight = FontWeight.Bold
        @JvmField val medium: FontWeight = FontWeight.Medium
        @JvmField val semiBold: FontWeight = FontWeight.SemiBold
    }
}
