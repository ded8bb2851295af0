// Join: font.FontFamilies hands on to androidx.compose.ui.text.font.FontWeight.Companion (the weights passed in the fontWeight slot).
package font

import androidx.compose.ui.text.font.FontWeight

/** Headings SemiBold, labels Medium, body Normal, emphasis Bold. */
class FontFamilies private constructor() {
    companion object {
        @JvmField val glyph: FontWeight = FontWeight.Bold
        @JvmField val strong: FontWeight = FontWeight.Bold
        @JvmField val title: FontWeight = FontWeight.SemiBold
        @JvmField val linkWeight: FontWeight = FontWeight.Medium
        @JvmField val titleWeight: FontWeight = FontWeight.SemiBold
    }
}
