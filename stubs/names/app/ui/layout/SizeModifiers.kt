// Join: app.ui.layout.SizeModifiers hands on to androidx.compose.foundation.layout.SizeKt (size, width, height, fillMax*, *In).
package app.ui.layout

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object SizeModifiers {
    /**
     * A set bit gives Dp.Unspecified, which is the default of heightIn, widthIn and sizeIn. Bit 1
     * is the minimum or minWidth, and bit 2 is the maximum or minHeight.
     */
    private fun d(mask: Int, bit: Int, v: Number) = if (mask and bit != 0) Dp.Unspecified else v.toFloat().dp

    @JvmStatic fun size(modifier: Modifier, size: Number): Modifier = modifier.size(size.toFloat().dp)
    @JvmStatic fun width(modifier: Modifier, width: Number): Modifier = modifier.width(width.toFloat().dp)
    @JvmStatic fun height(modifier: Modifier, height: Number): Modifier = modifier.height(height.toFloat().dp)
    @JvmStatic fun fillMaxWidth(modifier: Modifier, fraction: Number): Modifier = modifier.fillMaxWidth(fraction.toFloat())
    @JvmStatic fun fillMaxWidth(modifier: Modifier): Modifier = modifier.fillMaxWidth()
    @JvmStatic fun fillWidth(modifier: Modifier, fraction: Number): Modifier = modifier.fillMaxWidth(fraction.toFloat())
    @JvmStatic fun fillFraction(modifier: Modifier, fraction: Number): Modifier = modifier.fillMaxWidth(fraction.toFloat())
    @JvmStatic fun fill(modifier: Modifier, fraction: Number): Modifier = modifier.fillMaxWidth(fraction.toFloat())
    @JvmStatic fun fillMaxSize(modifier: Modifier, fraction: Number): Modifier = modifier.fillMaxSize(fraction.toFloat())
    @JvmStatic fun fillMaxHeight(modifier: Modifier, fraction: Number): Modifier = modifier.fillMaxHeight(fraction.toFloat())
    @JvmStatic fun heightIn(modifier: Modifier, min: Number, max: Number, mask: Int): Modifier =
        modifier.heightIn(d(mask, 1, min), d(mask, 2, max))
    @JvmStatic fun widthIn(modifier: Modifier, min: Number, max: Number, mask: Int): Modifier =
        modifier.widthIn(d(mask, 1, min), d(mask, 2, max))
    /**
     * Only the two minimums are taken. maxWidth and maxHeight stay at Dp.Unspecified, so the size
     * is bounded from below only.
     */
    @JvmStatic @JvmName("sizeIn\$default") fun sizeInDefault(modifier: Modifier, minWidth: Number, minHeight: Number, mask: Int): Modifier =
        modifier.sizeIn(d(mask, 1, minWidth), d(mask, 2, minHeight))
    @JvmStatic fun scaled(modifier: Modifier, scale: Float): Modifier = modifier.scale(scale)
}
