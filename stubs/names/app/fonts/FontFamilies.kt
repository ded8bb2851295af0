// Join: app.fonts.FontFamilies hands on to androidx.compose.ui.text.font.FontWeight.Companion (the weights passed in the fontWeight slot) and FontFamily.Default.
package app.fonts

import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

/** Headings SemiBold, labels Medium, body Normal, emphasis Bold. */
class FontFamilies private constructor() {
    companion object {
        @JvmField val HEADING: FontWeight = FontWeight.SemiBold
        @JvmField val bold: FontWeight = FontWeight.Bold
        @JvmField val label: FontWeight = FontWeight.Medium
        @JvmField val regular: FontWeight = FontWeight.Normal
        /** The family of button labels (passed as fontFamily). */
        @JvmField val buttonLabel: FontFamily = FontFamily.Default
        @JvmField val mediumWeight: FontWeight = FontWeight.Medium
    }
}
