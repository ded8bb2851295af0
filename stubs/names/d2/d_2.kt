// Join: d2.d_2 hands on to androidx.compose.ui.graphics.drawscope.DrawScope (d = size, f0 = toPx, r = drawRoundRect).
package d2

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.unit.dp

typealias d_2 = DrawScope

/** The size as one packed long: width in the high 32 bits, height in the low. */
fun DrawScope.d(): Long = (size.width.toRawBits().toLong() shl 32) or (size.height.toRawBits().toLong() and 0xffffffffL)

/** [dp] density-independent pixels in pixels. */
fun DrawScope.f0(dp: Int): Float = dp.dp.toPx()

private fun x(packed: Long) = Float.fromBits((packed shr 32).toInt())
private fun y(packed: Long) = Float.fromBits(packed.toInt())

/** drawRoundRect's $default form: packed colour, offset, size and corner; [mask] bit 1 takes the default offset, bit 4 the default style. */
fun DrawScope.Companion.r(scope: DrawScope, color: Long, topLeft: Long, size: Long, cornerRadius: Long, style: DrawStyle?, mask: Int) =
    scope.drawRoundRect(
        Color(color.toULong()),
        if (mask and 2 != 0) Offset.Zero else Offset(x(topLeft), y(topLeft)),
        Size(x(size), y(size)),
        CornerRadius(x(cornerRadius), y(cornerRadius)),
        if (mask and 16 != 0 || style == null) Fill else style,
    )
