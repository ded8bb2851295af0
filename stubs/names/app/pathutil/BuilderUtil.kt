// R8 outlines (v1.n_2) of androidx.compose.ui.graphics.vector.PathBuilder runs: startAt = PathBuilder().moveTo, startWithLine = moveTo + lineTo, closeWithLines = lineTo, lineTo, close; closeWithRelativeLine = lineToRelative, lineTo, close
package app.pathutil

import androidx.compose.ui.graphics.vector.PathBuilder

object BuilderUtil {
    @JvmStatic fun startAt(x: Float, y: Float): PathBuilder = PathBuilder().moveTo(x, y)

    @JvmStatic fun startWithLine(x1: Float, y1: Float, x2: Float, y2: Float): PathBuilder = v1.n_2.d(x1, y1, x2, y2)

    @JvmStatic fun closeWithLines(path: PathBuilder, x1: Float, y1: Float, x2: Float, y2: Float) = v1.n_2.s(path, x1, y1, x2, y2)

    @JvmStatic fun closeWithRelativeLine(path: PathBuilder, dx: Float, dy: Float, x: Float, y: Float) = v1.n_2.z(path, dx, dy, x, y)
}
