// Join: k0.e_2 hands on to androidx.compose.foundation.shape.RoundedCornerShapeKt (CircleShape, RoundedCornerShape).
package k0

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

object e_2 {
    @JvmField val a: RoundedCornerShape = CircleShape

    /**
     * An Int is taken as dp here, unlike the library's RoundedCornerShape(Int), which takes
     * percent.
     */
    @JvmStatic fun a(size: Number): RoundedCornerShape = RoundedCornerShape(size.toFloat().dp)

    @JvmStatic fun c(topStart: Number, topEnd: Number, bottomEnd: Number, bottomStart: Number, mask: Int): RoundedCornerShape {
        fun d(bit: Int, v: Number) = if (mask and bit != 0) 0.dp else v.toFloat().dp
        return RoundedCornerShape(d(1, topStart), d(2, topEnd), d(4, bottomEnd), d(8, bottomStart))
    }
}
