// Join: b2.h0_2 hands on to androidx.compose.ui.graphics.LinearGradient.
package b2

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.LinearGradient
import androidx.compose.ui.graphics.TileMode

typealias h0_2 = androidx.compose.ui.graphics.LinearGradient

/** LinearGradient(colors, stops, start, end, tileMode) with the offsets packed (x high, y low) and the tile mode as its int; Java calls it as H0_2Kt.h0_2. */
fun h0_2(colors: List<Color>, stops: List<Float>?, start: Long, end: Long, tileMode: Int): LinearGradient {
    val offset = { p: Long -> Offset(Float.fromBits((p ushr 32).toInt()), Float.fromBits(p.toInt())) }
    val mode = listOf(TileMode.Clamp, TileMode.Repeated, TileMode.Mirror, TileMode.Decal)[tileMode]
    return (if (stops == null) Brush.linearGradient(colors, offset(start), offset(end), mode)
    else Brush.linearGradient(*stops.zip(colors).toTypedArray(), start = offset(start), end = offset(end), tileMode = mode)) as LinearGradient
}
