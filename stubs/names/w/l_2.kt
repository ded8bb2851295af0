// Join: w.l_2 hands on to foundation BorderStroke, Image, background, border, clickable, focusGroup, focusable, rememberScrollState, verticalScroll.
package w

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Indication
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import joins.ui.Jvm

object l_2 {
    private fun color(v: Long) = Color(v.toULong())

    @JvmStatic fun a(width: Number, color: Long): BorderStroke = BorderStroke(width.toFloat().dp, color(color))

    /** Image(painter, contentDescription, modifier, alignment, contentScale, alpha, colorFilter, composer, changed, default). */
    @JvmStatic fun c(painter: Painter, contentDescription: String?, modifier: Modifier?, alignment: Alignment?, contentScale: ContentScale?,
                     alpha: Float, composer: Composer, changed: Int, default: Int) {
        // No color filter can reach the image: this passes null and sets mask bit 64 to mark it
        // defaulted, while the library's Image accepts a colorFilter.
        Jvm.call(Jvm.method(Jvm.cls("androidx.compose.foundation.ImageKt"), "Image", Painter::class.java, String::class.java,
            Modifier::class.java, Alignment::class.java, ContentScale::class.java, Float::class.java, ColorFilter::class.java,
            Composer::class.java, Int::class.java, Int::class.java),
            null, painter, contentDescription, modifier, alignment, contentScale, alpha, null, composer, changed, default or 64)
    }

    /** background(brush, shape); a defaulted shape (mask 2) is RectangleShape. */
    @JvmStatic fun f(modifier: Modifier, brush: Brush, shape: Shape?, mask: Int): Modifier =
        modifier.background(brush, if (mask and 2 != 0 || shape == null) RectangleShape else shape)

    @JvmStatic fun g(modifier: Modifier, color: Long, shape: Shape): Modifier = modifier.background(color(color), shape)
    @JvmStatic fun g(modifier: Modifier, brush: Brush, shape: Shape): Modifier = modifier.background(brush, shape)

    @JvmStatic fun i(modifier: Modifier, width: Number, color: Long, shape: Shape): Modifier =
        modifier.border(width.toFloat().dp, color(color), shape)

    /**
     * The role is always null here, while the library's clickable accepts one; mask bits 4 and 8
     * give enabled and onClickLabel the library defaults, true and null.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun k(modifier: Modifier, interactionSource: MutableInteractionSource?, indication: Indication?, enabled: Boolean,
                     onClickLabel: String?, onClick: Function0<*>, mask: Int): Modifier =
        modifier.clickable(interactionSource = interactionSource, indication = indication,
            enabled = if (mask and 4 != 0) true else enabled, onClickLabel = if (mask and 8 != 0) null else onClickLabel,
            role = null, onClick = onClick as () -> Unit)

    /**
     * As in k, the role is fixed at null; mask bits 1 and 2 default enabled to true and
     * onClickLabel to null.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun l(modifier: Modifier, enabled: Boolean, onClickLabel: String?, onClick: Function0<*>, mask: Int): Modifier =
        modifier.clickable(enabled = if (mask and 1 != 0) true else enabled,
            onClickLabel = if (mask and 2 != 0) null else onClickLabel, role = null, onClick = onClick as () -> Unit)

    @JvmStatic fun o(modifier: Modifier): Modifier = modifier.focusGroup()

    @JvmStatic fun p(modifier: Modifier, enabled: Boolean, interactionSource: MutableInteractionSource?): Modifier =
        modifier.focusable(enabled, interactionSource)

    /** rememberScrollState(0) */
    @JvmStatic fun s(composer: Composer): ScrollState =
        Jvm.call(Jvm.method(Jvm.cls("androidx.compose.foundation.ScrollKt"), "rememberScrollState", Int::class.java,
            Composer::class.java, Int::class.java, Int::class.java), null, 0, composer, 0, 1) as ScrollState

    /**
     * Fling behavior and reverse scrolling cannot be passed, so the library defaults always apply.
     */
    @JvmStatic fun t(modifier: Modifier, state: ScrollState, enabled: Boolean): Modifier = modifier.verticalScroll(state, enabled)
}
