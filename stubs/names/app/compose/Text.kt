// Join: app.compose.Text hands on to androidx.compose.material3.TextKt (Text--4IGK_g, through c1.t8_2).
package app.compose

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration

/** Every name here is the one R8-trimmed Text (fontStyle and onTextLayout dropped). */
object Text {
    @JvmStatic fun Text(value: String, modifier: Modifier?, color: Long, fontSize: Any, fontWeight: FontWeight?, fontFamily: FontFamily?,
                        letterSpacing: Any, textDecoration: TextDecoration?, textAlign: Any?, lineHeight: Any, overflow: Int,
                        softWrap: Boolean, maxLines: Int, minLines: Int, style: TextStyle?, composer: Composer, changed: Int,
                        changed1: Int, default: Int) =
        c1.t8_2.b(value, modifier, color, fontSize, fontWeight, fontFamily, letterSpacing, textDecoration, textAlign, lineHeight, overflow,
            softWrap, maxLines, minLines, style, composer, changed, changed1, default)

    /**
     * text, render, draw, show, showText and invoke each pass all nineteen arguments unchanged to
     * Text above, so every name ends in the same c1.t8_2.b call; invoke lets the object itself be
     * called like the function.
     */
    @JvmStatic fun text(value: String, modifier: Modifier?, color: Long, fontSize: Any, fontWeight: FontWeight?, fontFamily: FontFamily?,
                        letterSpacing: Any, textDecoration: TextDecoration?, textAlign: Any?, lineHeight: Any, overflow: Int,
                        softWrap: Boolean, maxLines: Int, minLines: Int, style: TextStyle?, composer: Composer, changed: Int,
                        changed1: Int, default: Int) =
        Text(value, modifier, color, fontSize, fontWeight, fontFamily, letterSpacing, textDecoration, textAlign, lineHeight, overflow,
            softWrap, maxLines, minLines, style, composer, changed, changed1, default)

    @JvmStatic fun render(value: String, modifier: Modifier?, color: Long, fontSize: Any, fontWeight: FontWeight?, fontFamily: FontFamily?,
                          letterSpacing: Any, textDecoration: TextDecoration?, textAlign: Any?, lineHeight: Any, overflow: Int,
                          softWrap: Boolean, maxLines: Int, minLines: Int, style: TextStyle?, composer: Composer, changed: Int,
                          changed1: Int, default: Int) =
        Text(value, modifier, color, fontSize, fontWeight, fontFamily, letterSpacing, textDecoration, textAlign, lineHeight, overflow,
            softWrap, maxLines, minLines, style, composer, changed, changed1, default)

    @JvmStatic fun draw(value: String, modifier: Modifier?, color: Long, fontSize: Any, fontWeight: FontWeight?, fontFamily: FontFamily?,
                        letterSpacing: Any, textDecoration: TextDecoration?, textAlign: Any?, lineHeight: Any, overflow: Int,
                        softWrap: Boolean, maxLines: Int, minLines: Int, style: TextStyle?, composer: Composer, changed: Int,
                        changed1: Int, default: Int) =
        Text(value, modifier, color, fontSize, fontWeight, fontFamily, letterSpacing, textDecoration, textAlign, lineHeight, overflow,
            softWrap, maxLines, minLines, style, composer, changed, changed1, default)

    @JvmStatic fun show(value: String, modifier: Modifier?, color: Long, fontSize: Any, fontWeight: FontWeight?, fontFamily: FontFamily?,
                        letterSpacing: Any, textDecoration: TextDecoration?, textAlign: Any?, lineHeight: Any, overflow: Int,
                        softWrap: Boolean, maxLines: Int, minLines: Int, style: TextStyle?, composer: Composer, changed: Int,
                        changed1: Int, default: Int) =
        Text(value, modifier, color, fontSize, fontWeight, fontFamily, letterSpacing, textDecoration, textAlign, lineHeight, overflow,
            softWrap, maxLines, minLines, style, composer, changed, changed1, default)

    @JvmStatic fun showText(value: String, modifier: Modifier?, color: Long, fontSize: Any, fontWeight: FontWeight?, fontFamily: FontFamily?,
                            letterSpacing: Any, textDecoration: TextDecoration?, textAlign: Any?, lineHeight: Any, overflow: Int,
                            softWrap: Boolean, maxLines: Int, minLines: Int, style: TextStyle?, composer: Composer, changed: Int,
                            changed1: Int, default: Int) =
        Text(value, modifier, color, fontSize, fontWeight, fontFamily, letterSpacing, textDecoration, textAlign, lineHeight, overflow,
            softWrap, maxLines, minLines, style, composer, changed, changed1, default)

    @JvmStatic operator fun invoke(value: String, modifier: Modifier?, color: Long, fontSize: Any, fontWeight: FontWeight?,
                                   fontFamily: FontFamily?, letterSpacing: Any, textDecoration: TextDecoration?, textAlign: Any?,
                                   lineHeight: Any, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: TextStyle?,
                                   composer: Composer, changed: Int, changed1: Int, default: Int) =
        Text(value, modifier, color, fontSize, fontWeight, fontFamily, letterSpacing, textDecoration, textAlign, lineHeight, overflow,
            softWrap, maxLines, minLines, style, composer, changed, changed1, default)
}
