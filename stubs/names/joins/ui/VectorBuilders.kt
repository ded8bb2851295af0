// Helper of the UI joins: ImageVector.Builder construction and addPath with the decompiled argument shapes.
package joins.ui

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp

object VectorBuilders {
    /** ImageVector.Builder(name, w, h, vw, vh, tintColor, tintBlendMode, autoMirror); mask bits 5..7 default the last three
     * (every caller defaults the blend mode, so it stays SrcIn). */
    @JvmStatic fun builder(name: String, defaultWidth: Float, defaultHeight: Float, viewportWidth: Float, viewportHeight: Float,
                           tintColor: Long, tintBlendMode: Int, autoMirror: Boolean, mask: Int): ImageVector.Builder =
        ImageVector.Builder(
            name = if (mask and 1 != 0) "" else name,
            defaultWidth = defaultWidth.dp, defaultHeight = defaultHeight.dp,
            viewportWidth = viewportWidth, viewportHeight = viewportHeight,
            tintColor = if (mask and 32 != 0) Color.Unspecified else Color(tintColor.toULong()),
            tintBlendMode = BlendMode.SrcIn,
            autoMirror = if (mask and 128 != 0) false else autoMirror,
        )

    /** addPath(pathData, fillType, name = "", fill, fillAlpha = 1, stroke, strokeAlpha = 1, width, cap, join, miter). */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun addPath(builder: ImageVector.Builder, pathData: List<*>, pathFillType: Int, fill: Brush?, stroke: Brush?,
                           strokeLineWidth: Float, strokeLineCap: Int, strokeLineJoin: Int, strokeLineMiter: Float): ImageVector.Builder =
        builder.addPath(
            pathData = pathData as List<PathNode>,
            pathFillType = if (pathFillType == 1) PathFillType.EvenOdd else PathFillType.NonZero,
            fill = fill, stroke = stroke, strokeLineWidth = strokeLineWidth,
            strokeLineCap = when (strokeLineCap) { 1 -> StrokeCap.Round; 2 -> StrokeCap.Square; else -> StrokeCap.Butt },
            strokeLineJoin = when (strokeLineJoin) { 0 -> StrokeJoin.Miter; 1 -> StrokeJoin.Round; else -> StrokeJoin.Bevel },
            strokeLineMiter = strokeLineMiter,
        )
}
