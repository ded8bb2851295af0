// R8 outline (v1.n_2.z) of a PathBuilder run: addLineSegments = lineToRelative(dx, dy), lineTo(x, y), close()
package draw

import androidx.compose.ui.graphics.vector.PathBuilder

object BuilderUtil {
    @JvmStatic fun addLineSegments(path: PathBuilder, dx: Float, dy: Float, x: Float, y: Float) = v1.n_2.z(path, dx, dy, x, y)
}
