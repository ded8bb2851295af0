// Join: f3.o0_2 hands on to androidx.compose.ui.text.TextStyle: the R8-trimmed constructor (o0_2(...)) and copy$default (a) as the call sites pass them
package f3

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

typealias o0_2 = TextStyle

/** A TextUnit from its packed form (unit type in bits 32-39: 1 = sp, 2 = em; the float in the low 32 bits). */
internal fun textUnitOf(packed: Long): TextUnit = when (packed and 0xFF00000000L) {
    0x100000000L -> Float.fromBits(packed.toInt()).sp
    0x200000000L -> Float.fromBits(packed.toInt()).em
    else -> TextUnit.Unspecified
}

/**
 * TextStyle(color, fontSize, fontWeight, ..., shadow, ..., lineHeight) with R8's trimmed argument list. The mask bits are
 * the library constructor's: 0 color, 1 fontSize, 2 fontWeight, 13 shadow, 17 lineHeight; the other slots (a3, a4, a5, a7)
 * are left at their defaults by every call site.
 */
@Suppress("UNUSED_PARAMETER")
fun o0_2(color: Long, fontSize: Long, fontWeight: FontWeight?, a3: Any?, a4: Any?, a5: Long, shadow: Shadow?, a7: Int, lineHeight: Long, mask: Int): TextStyle =
    TextStyle(
        color = if (mask and 1 != 0) Color.Unspecified else Color(color.toULong()),
        fontSize = if (mask and 2 != 0) TextUnit.Unspecified else textUnitOf(fontSize),
        fontWeight = if (mask and 4 != 0) null else fontWeight,
        shadow = if (mask and 8192 != 0) null else shadow,
        lineHeight = if (mask and 131072 != 0) TextUnit.Unspecified else textUnitOf(lineHeight),
    )

/** TextStyle.copy$default as called: mask bits 0 color, 1 fontSize, 2 fontWeight; the other slots stay as they are. */
@Suppress("UNUSED_PARAMETER")
fun TextStyle.Companion.a(style: TextStyle, color: Long, fontSize: Long, fontWeight: FontWeight?, a4: Any?, a5: Long, a6: Long, a7: Any?, mask: Int): TextStyle =
    style.copy(
        color = if (mask and 1 != 0) style.color else Color(color.toULong()),
        fontSize = if (mask and 2 != 0) style.fontSize else textUnitOf(fontSize),
        fontWeight = if (mask and 4 != 0) style.fontWeight else fontWeight,
    )
