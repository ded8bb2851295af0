// R8 outlines (v1.n_2) of PathBuilder runs: start = PathBuilder().moveTo(x, y), appendArc = lineTo, lineTo, close (the closing edges of the path)
package drawing

import androidx.compose.ui.graphics.vector.PathBuilder

object BuilderUtil {
    @JvmStatic fun start(x: Float, y: Float): PathBuilder = PathBuilder().moveTo(x, y)

    @JvmStatic fun appendArc(path: PathBuilder, x1: Float, y1: Float, x2: Float, y2: Float) = v1.n_2.s(path, x1, y1, x2, y2)
}
