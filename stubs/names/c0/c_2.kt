// Join: c0.c_2 hands on to foundation.layout Spacer, BoxWithConstraints, padding, PaddingValues, offset, aspectRatio, windowInsetsPadding.
package c0

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import joins.ui.Jvm

/**
 * Forwards to foundation layout; a set mask bit (1, 2, 4, 8 per dp argument) gives 0.dp, and
 * Spacer always gets changed 0.
 */
object c_2 {
    private fun d(mask: Int, bit: Int, v: Number) = if (mask and bit != 0) 0.dp else v.toFloat().dp

    /** Spacer(modifier): the composer comes first here. */
    @JvmStatic fun h(composer: Composer, modifier: Modifier) {
        Jvm.call(Jvm.method(Jvm.cls("androidx.compose.foundation.layout.SpacerKt"), "Spacer",
            Modifier::class.java, Composer::class.java, Int::class.java), null, modifier, composer, 0)
    }

    /** BoxWithConstraints(modifier, contentAlignment, content); propagateMinConstraints was dropped (false). */
    @JvmStatic fun a(modifier: Modifier?, alignment: Alignment?, content: Function3<*, *, *, *>,
                     composer: Composer, changed: Int, default: Int) {
        val mask = default or 4
        Jvm.call(Jvm.method(Jvm.cls("androidx.compose.foundation.layout.BoxWithConstraintsKt"), "BoxWithConstraints",
            Modifier::class.java, Alignment::class.java, Boolean::class.java, Function3::class.java, Composer::class.java,
            Int::class.java, Int::class.java), null, modifier, alignment, false, content, composer, changed, mask)
    }

    @JvmStatic fun A(modifier: Modifier, all: Number): Modifier = modifier.padding(all.toFloat().dp)
    @JvmStatic fun B(modifier: Modifier, horizontal: Number, vertical: Number): Modifier = modifier.padding(horizontal.toFloat().dp, vertical.toFloat().dp)
    @JvmStatic fun C(modifier: Modifier, horizontal: Number, vertical: Number, mask: Int): Modifier =
        modifier.padding(d(mask, 1, horizontal), d(mask, 2, vertical))
    @JvmStatic fun E(modifier: Modifier, start: Number, top: Number, end: Number, bottom: Number, mask: Int): Modifier =
        modifier.padding(d(mask, 1, start), d(mask, 2, top), d(mask, 4, end), d(mask, 8, bottom))
    @JvmStatic fun z(modifier: Modifier, padding: PaddingValues): Modifier = modifier.padding(padding)

    @JvmStatic fun e(horizontal: Number, vertical: Number, mask: Int): PaddingValues =
        PaddingValues(d(mask, 1, horizontal), d(mask, 2, vertical))
    /**
     * No end argument: end is always 0.dp here, whereas PaddingValues(start, top, end, bottom)
     * takes one.
     */
    @JvmStatic fun g(start: Number, top: Number, bottom: Number, mask: Int): PaddingValues =
        PaddingValues(d(mask, 1, start), d(mask, 2, top), 0.dp, d(mask, 8, bottom))

    @JvmStatic fun j(modifier: Modifier, ratio: Number): Modifier = modifier.aspectRatio(ratio.toFloat())
    @JvmStatic fun r(modifier: Modifier): Modifier = modifier.imePadding()
    @JvmStatic fun K(modifier: Modifier, insets: WindowInsets): Modifier = modifier.windowInsetsPadding(insets)

    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun v(modifier: Modifier, offset: Function1<*, *>): Modifier {
        val block = offset as Function1<Density, Any?>
        // The block may return an IntOffset or its packed long, unlike the library's, which
        // returns IntOffset; other results throw.
        return modifier.offset { block(this).let { if (it is IntOffset) it else IntOffset((it as Number).toLong()) } }
    }
    @JvmStatic fun w(modifier: Modifier, x: Number, y: Number): Modifier = modifier.offset(x.toFloat().dp, y.toFloat().dp)
    @JvmStatic fun x(modifier: Modifier, x: Number, y: Number, mask: Int): Modifier = modifier.offset(d(mask, 1, x), d(mask, 2, y))
}
