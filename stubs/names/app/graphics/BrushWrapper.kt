// Join: app.graphics.BrushWrapper hands on to androidx.compose.ui.graphics.SolidColor.
package app.graphics

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor

typealias BrushWrapper = SolidColor

/** SolidColor of a packed colour. */
fun BrushWrapper(color: Long): SolidColor = SolidColor(Color(color.toULong()))
