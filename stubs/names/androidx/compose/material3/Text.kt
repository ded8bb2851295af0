// Join: androidx.compose.material3.Text in its compiled form (composer and change words passed, fontStyle and onTextLayout
// dropped by R8), as Kotlin lambda bodies call it with a Compose Color; hands on to c1.t8_2.b (TextKt.Text--4IGK_g).
// Called with named arguments and a packed Long colour (w_2.b/w_2.f), it hands on to Text with that Color.
@file:JvmName("TextComposerForm")
package androidx.compose.material3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit

fun Text(value: String, modifier: Modifier?, color: Color, fontSize: Any, fontWeight: FontWeight?, fontFamily: FontFamily?,
         letterSpacing: Any, textDecoration: TextDecoration?, textAlign: Any?, lineHeight: Any, overflow: Int, softWrap: Boolean,
         maxLines: Int, minLines: Int, style: TextStyle?, composer: Composer, changed: Int, changed1: Int, default: Int) =
    c1.t8_2.b(value, modifier, color.value.toLong(), fontSize, fontWeight, fontFamily, letterSpacing, textDecoration, textAlign,
        lineHeight, overflow, softWrap, maxLines, minLines, style, composer, changed, changed1, default)

@Composable
fun Text(text: String, color: Long, fontSize: TextUnit = TextUnit.Unspecified, fontWeight: FontWeight? = null, maxLines: Int = Int.MAX_VALUE) =
    Text(text, color = Color(color.toULong()), fontSize = fontSize, fontWeight = fontWeight, maxLines = maxLines)
