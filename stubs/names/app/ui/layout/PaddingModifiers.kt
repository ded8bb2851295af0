// Join: app.ui.layout.PaddingModifiers hands on to foundation.layout padding, Spacer, aspectRatio, BoxWithConstraints (and background by colour).
package app.ui.layout

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** The many names of one padding shape share one member each: (all), (horizontal, vertical[, mask]), (start, top, end, bottom, mask). */
object PaddingModifiers {
    /**
     * Each set bit in mask stands for an argument left at its default, which is 0.dp for padding,
     * as in foundation. Bits 1 and 2 are horizontal and vertical, and bits 1, 2, 4 and 8 are
     * start, top, end and bottom. For example, h 8, v 4 with mask 2 gives 8.dp horizontal and 0.dp
     * vertical.
     */
    private fun d(mask: Int, bit: Int, v: Number) = if (mask and bit != 0) 0.dp else v.toFloat().dp
    private fun all(m: Modifier, v: Number) = m.padding(v.toFloat().dp)
    private fun hv(m: Modifier, h: Number, v: Number, mask: Int) = m.padding(d(mask, 1, h), d(mask, 2, v))
    private fun sides(m: Modifier, s: Number, t: Number, e: Number, b: Number, mask: Int) =
        m.padding(d(mask, 1, s), d(mask, 2, t), d(mask, 4, e), d(mask, 8, b))

    @JvmStatic fun padding(m: Modifier, all: Number): Modifier = all(m, all)
    @JvmStatic fun paddingAll(m: Modifier, all: Number): Modifier = all(m, all)
    @JvmStatic fun padding(m: Modifier, h: Number, v: Number): Modifier = hv(m, h, v, 0)
    @JvmStatic fun paddingSymmetric(m: Modifier, h: Number, v: Number): Modifier = hv(m, h, v, 0)
    @JvmStatic fun symmetricPadding(m: Modifier, h: Number, v: Number): Modifier = hv(m, h, v, 0)
    @JvmStatic fun paddingModifier(m: Modifier, h: Number, v: Number): Modifier = hv(m, h, v, 0)
    @JvmStatic fun paddingWithInset(m: Modifier, h: Number, v: Number): Modifier = hv(m, h, v, 0)
    @JvmStatic fun padding(m: Modifier, h: Number, v: Number, mask: Int): Modifier = hv(m, h, v, mask)
    @JvmStatic fun paddingSymmetric(m: Modifier, h: Number, v: Number, mask: Int): Modifier = hv(m, h, v, mask)
    @JvmStatic fun paddingDefault(m: Modifier, h: Number, v: Number, mask: Int): Modifier = hv(m, h, v, mask)
    @JvmStatic fun paddingDefaults(m: Modifier, h: Number, v: Number, mask: Int): Modifier = hv(m, h, v, mask)
    @JvmStatic fun paddingModifierDefault(m: Modifier, h: Number, v: Number, mask: Int): Modifier = hv(m, h, v, mask)
    @JvmStatic fun symmetricPaddingWithDefaults(m: Modifier, h: Number, v: Number, mask: Int): Modifier = hv(m, h, v, mask)
    @JvmStatic fun padding(m: Modifier, s: Number, t: Number, e: Number, b: Number, mask: Int): Modifier = sides(m, s, t, e, b, mask)
    @JvmStatic fun paddingDefaults(m: Modifier, s: Number, t: Number, e: Number, b: Number, mask: Int): Modifier = sides(m, s, t, e, b, mask)
    @JvmStatic fun paddingWithDefaults(m: Modifier, s: Number, t: Number, e: Number, b: Number, mask: Int): Modifier = sides(m, s, t, e, b, mask)
    @JvmStatic fun paddingEdges(m: Modifier, s: Number, t: Number, e: Number, b: Number, mask: Int): Modifier = sides(m, s, t, e, b, mask)
    @JvmStatic fun paddingSidesDefaults(m: Modifier, s: Number, t: Number, e: Number, b: Number, mask: Int): Modifier = sides(m, s, t, e, b, mask)

    @JvmStatic fun aspectRatio(m: Modifier, ratio: Number): Modifier = m.aspectRatio(ratio.toFloat())
    /**
     * The long is read as the packed value of the Color value class, not as an ARGB number as
     * Color(Long) would read it.
     */
    @JvmStatic fun background(m: Modifier, color: Long): Modifier = m.background(Color(color.toULong()))

    /** Spacer(modifier): the composer comes first here. */
    @JvmStatic fun spacer(composer: Composer, modifier: Modifier) = c0.c_2.h(composer, modifier)
    @JvmStatic fun Spacer(composer: Composer, modifier: Modifier) = c0.c_2.h(composer, modifier)
    @JvmStatic fun emit(composer: Composer, modifier: Modifier) = c0.c_2.h(composer, modifier)

    @JvmStatic fun BoxWithConstraints(modifier: Modifier?, alignment: Alignment?, content: Function3<*, *, *, *>,
                                      composer: Composer, changed: Int, default: Int) =
        c0.c_2.a(modifier, alignment, content, composer, changed, default)
}
