// Join: b2.w0_2 hands on to androidx.compose.ui.graphics.SolidColor.
package b2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor

typealias w0_2 = SolidColor

/** SolidColor of a packed colour. */
fun w0_2(color: Long): SolidColor = SolidColor(Color(color.toULong()))
