// Join: bo.c_2 hands on to androidx.compose.ui.graphics.vector.PathBuilder (w moveTo, v lineToRelative, u lineTo, o close, a its nodes).
package bo

import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode

/** The decompiled constructor's two arguments are R8's merge tags; the builder is the library's. */
@Suppress("UNUSED_PARAMETER")
class c_2(tag: Int, merged: Boolean) {
    @JvmField val builder = PathBuilder()
    @JvmField val a: List<PathNode> = builder.nodes

    fun w(x: Float, y: Float): c_2 { builder.moveTo(x, y); return this }
    fun v(dx: Float, dy: Float): c_2 { builder.lineToRelative(dx, dy); return this }
    fun u(x: Float, y: Float): c_2 { builder.lineTo(x, y); return this }
    fun o(): c_2 { builder.close(); return this }
}
