// Join: c0.j2_2 hands on to androidx.compose.foundation.layout.SizeKt (size, width, height, fillMax*, *In).
package c0

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.requiredSizeIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object j2_2 {
    /**
     * A set mask bit drops the passed number and gives Dp.Unspecified, the library's default for
     * an omitted size in defaultMinSize, heightIn, widthIn and requiredSizeIn; e.g. mask 2 keeps
     * the first size, drops the second.
     */
    private fun d(mask: Int, bit: Int, v: Number) = if (mask and bit != 0) Dp.Unspecified else v.toFloat().dp

    @JvmStatic fun b(modifier: Modifier, minWidth: Number, minHeight: Number, mask: Int): Modifier =
        modifier.defaultMinSize(d(mask, 1, minWidth), d(mask, 2, minHeight))
    @JvmStatic fun c(modifier: Modifier, fraction: Number): Modifier = modifier.fillMaxHeight(fraction.toFloat())
    @JvmStatic fun e(modifier: Modifier, fraction: Number): Modifier = modifier.fillMaxSize(fraction.toFloat())
    @JvmStatic fun g(modifier: Modifier, fraction: Number): Modifier = modifier.fillMaxWidth(fraction.toFloat())
    @JvmStatic fun i(modifier: Modifier, height: Number): Modifier = modifier.height(height.toFloat().dp)
    @JvmStatic fun k(modifier: Modifier, min: Number, max: Number, mask: Int): Modifier =
        modifier.heightIn(d(mask, 1, min), d(mask, 2, max))
    @JvmStatic fun j(modifier: Modifier, min: Number, max: Number): Modifier = modifier.heightIn(min.toFloat().dp, max.toFloat().dp)
    @JvmStatic fun n(modifier: Modifier, minWidth: Number, minHeight: Number, maxWidth: Number, maxHeight: Number, mask: Int): Modifier =
        modifier.requiredSizeIn(d(mask, 1, minWidth), d(mask, 2, minHeight), d(mask, 4, maxWidth), d(mask, 8, maxHeight))
    @JvmStatic fun o(modifier: Modifier, size: Number): Modifier = modifier.size(size.toFloat().dp)
    @JvmStatic fun s(modifier: Modifier, width: Number): Modifier = modifier.width(width.toFloat().dp)
    @JvmStatic fun t(modifier: Modifier, min: Number, max: Number, mask: Int): Modifier =
        modifier.widthIn(d(mask, 1, min), d(mask, 2, max))
}
