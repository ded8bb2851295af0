// Join: fonts.FontFamilies hands on to androidx.compose.ui.text.font.FontWeight.Companion (the weights passed in the fontWeight slot).
package fonts

import androidx.compose.ui.text.font.FontWeight

/** Headings SemiBold, labels Medium, body Normal, emphasis Bold. */
class FontFamilies private constructor() {
    companion object {
        @JvmField val bold: FontWeight = FontWeight.Bold
        @JvmField val defaultFamily: FontWeight = FontWeight.Normal
        @JvmField val heading: FontWeight = FontWeight.SemiBold
        @JvmField val regular: FontWeight = FontWeight.Normal
    }
}
