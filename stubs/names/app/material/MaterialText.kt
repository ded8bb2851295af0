// Join: app.material.MaterialText hands on to androidx.compose.material3.TextKt's Text (through app.compose.Text).
package app.material

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration

object MaterialText {
    @JvmStatic fun text(value: String, modifier: Modifier?, color: Long, fontSize: Any, fontWeight: FontWeight?, fontFamily: FontFamily?,
                        letterSpacing: Any, textDecoration: TextDecoration?, textAlign: Any?, lineHeight: Any, overflow: Int,
                        softWrap: Boolean, maxLines: Int, minLines: Int, style: TextStyle?, composer: Composer, changed: Int,
                        changed1: Int, default: Int) =
        app.compose.Text.Text(value, modifier, color, fontSize, fontWeight, fontFamily, letterSpacing, textDecoration, textAlign, lineHeight,
            overflow, softWrap, maxLines, minLines, style, composer, changed, changed1, default)
}
