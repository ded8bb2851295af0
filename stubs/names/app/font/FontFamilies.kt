// Join: app.font.FontFamilies hands on to androidx.compose.ui.text.font.FontWeight.Companion (the weights passed in the fontWeight slot).
package app.font

import androidx.compose.ui.text.font.FontWeight

/** Headings SemiBold, labels Medium, body Normal, emphasis Bold. */
class FontFamilies private constructor() {
    companion object {
        @JvmField val Default: FontWeight = FontWeight.Normal
        @JvmField val SemiBold: FontWeight = FontWeight.SemiBold
    }
}
