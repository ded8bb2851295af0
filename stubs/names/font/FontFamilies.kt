// Join: font.FontFamilies is R8's merged holder of Compose font weights; each member hands on to an androidx.compose.ui.text.font.FontWeight.
package font

import androidx.compose.ui.text.font.FontWeight

object FontFamilies {
    @JvmField val strong: FontWeight = FontWeight.Bold
    @JvmField val title: FontWeight = FontWeight.Bold
    @JvmField val glyph: FontWeight = FontWeight.Bold
    @JvmField val titleWeight: FontWeight = FontWeight.SemiBold
    @JvmField val linkWeight: FontWeight = FontWeight.Medium
}
