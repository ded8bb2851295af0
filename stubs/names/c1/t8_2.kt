// Join: c1.t8_2 hands on to androidx.compose.material3.TextKt (b = Text--4IGK_g).
package c1

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import joins.ui.Jvm

object t8_2 {
    private val text by lazy {
        val L = Long::class.java; val I = Int::class.java
        Jvm.method(Jvm.cls("androidx.compose.material3.TextKt"), "Text--4IGK_g", String::class.java, Modifier::class.java, L, L,
            FontStyle::class.java, FontWeight::class.java, FontFamily::class.java, L, TextDecoration::class.java, TextAlign::class.java,
            L, I, Boolean::class.java, I, I, Function1::class.java, TextStyle::class.java, Composer::class.java, I, I, I)
    }

    /** Text(...) without fontStyle and onTextLayout (R8 dropped them; both stay at their defaults, the masks keep the library's bits).
     * Sizes come as the packed TextUnit long (or a boxed TextUnit from Kotlin callers). */
    @JvmStatic fun b(value: String, modifier: Modifier?, color: Long, fontSize: Any, fontWeight: FontWeight?, fontFamily: FontFamily?,
                     letterSpacing: Any, textDecoration: TextDecoration?, textAlign: Any?, lineHeight: Any, overflow: Int,
                     softWrap: Boolean, maxLines: Int, minLines: Int, style: TextStyle?, composer: Composer, changed: Int,
                     changed1: Int, default: Int) {
        Jvm.call(text, null, value, modifier, color, Jvm.packed(fontSize), null, fontWeight, fontFamily, Jvm.packed(letterSpacing), textDecoration,
            textAlign, Jvm.packed(lineHeight), overflow, softWrap, maxLines, minLines, null, style, composer, changed, changed1, default or 0x8010)
    }
}
