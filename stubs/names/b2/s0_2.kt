// Join: b2.s0_2 hands on to androidx.compose.ui.graphics.Shadow (its constructor with the colour and offset packed).
package b2

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow

typealias s0_2 = Shadow

/** Shadow(color, offset, blurRadius); Java calls it as S0_2Kt.s0_2. */
fun s0_2(color: Long, offset: Long, blurRadius: Float): Shadow =
    Shadow(Color(color.toULong()), Offset(Float.fromBits((offset ushr 32).toInt()), Float.fromBits(offset.toInt())), blurRadius)
