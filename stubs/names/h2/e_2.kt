// Join: h2.e_2 hands on to androidx.compose.ui.graphics.vector.ImageVector.Builder (constructor, addPath, build).
package h2

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.vector.ImageVector
import joins.ui.VectorBuilders

/** Holds the library's ImageVector.Builder; the callers build it with the decompiled constructor masks. */
class e_2(name: String, defaultWidth: Float, defaultHeight: Float, viewportWidth: Float, viewportHeight: Float, tintColor: Long,
          tintBlendMode: Int, autoMirror: Boolean, mask: Int) {
    @JvmField val builder: ImageVector.Builder =
        VectorBuilders.builder(name, defaultWidth, defaultHeight, viewportWidth, viewportHeight, tintColor, tintBlendMode, autoMirror, mask)

    /** build() */
    fun e(): ImageVector = builder.build()

    companion object {
        /** addPath(pathData, fillType, fill, stroke, strokeLineWidth, strokeLineCap, strokeLineJoin, strokeLineMiter). */
        @JvmStatic fun d(builder: e_2, pathData: List<*>, pathFillType: Int, fill: Brush?, stroke: Brush?, strokeLineWidth: Float,
                         strokeLineCap: Int, strokeLineJoin: Int, strokeLineMiter: Float, mask: Int): ImageVector.Builder =
            VectorBuilders.addPath(builder.builder, pathData, pathFillType, fill, stroke, strokeLineWidth, strokeLineCap,
                strokeLineJoin, strokeLineMiter)
    }
}
