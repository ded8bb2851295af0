// v1.n_2 -> R8 outlines: short runs of androidx.compose.runtime.Composer / Updater, PathBuilder, DrawContext, MutableInteractionSource and string-building calls lifted out of many methods.
package v1

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawContext
import androidx.compose.ui.graphics.vector.PathBuilder

@Suppress("UNCHECKED_CAST")
object n_2 {
    /** Updater.init(hash, setHash) on c1, then Updater.reconcile(assertion) on c2. */
    @JvmStatic fun o(hash: Int, c1: Composer, setHash: Function2<*, *, *>, c2: Composer, assertion: Function1<*, *>) {
        g1.t_2.y(c1, hash, setHash)
        g1.t_2.D(c2, assertion)
    }

    /** Three end(isNode) calls: true closes a node, false a replace group. */
    @JvmStatic fun t(c: Composer, a: Boolean, b: Boolean, d: Boolean) {
        end(c, a)
        end(c, b)
        end(c, d)
    }

    private fun end(c: Composer, isNode: Boolean) = if (isNode) c.endNode() else c.endReplaceGroup()

    /** A new MutableInteractionSource, stored in the remembered slot and returned. */
    @JvmStatic fun b(c: Composer): MutableInteractionSource {
        val source = MutableInteractionSource()
        c.updateRememberedValue(source)
        return source
    }

    /** lineTo(x1, y1); lineTo(x2, y2); close() */
    @JvmStatic fun s(path: PathBuilder, x1: Float, y1: Float, x2: Float, y2: Float) {
        path.lineTo(x1, y1)
        path.lineTo(x2, y2)
        path.close()
    }

    /** lineToRelative(dx, dy); lineTo(x, y); close() */
    @JvmStatic fun z(path: PathBuilder, dx: Float, dy: Float, x: Float, y: Float) {
        path.lineToRelative(dx, dy)
        path.lineTo(x, y)
        path.close()
    }

    /** A new PathBuilder: moveTo(x1, y1); lineTo(x2, y2). */
    @JvmStatic fun d(x1: Float, y1: Float, x2: Float, y2: Float): PathBuilder {
        val path = PathBuilder()
        path.moveTo(x1, y1)
        path.lineTo(x2, y2)
        return path
    }

    /** The finally of withTransform: restore the canvas and put back the saved size. */
    @JvmStatic fun q(context: DrawContext, size: Long) {
        context.canvas.restore()
        context.size = Size(size)
    }

    /** The throw at the first element of a collection that can hold none. */
    @JvmStatic fun f(iterator: Iterator<*>): Throwable {
        iterator.next()
        return ClassCastException()
    }

    @JvmStatic fun y(a: String?, b: Any?): String = a + b

    @JvmStatic fun h(a: String?, b: Any?): String = a + b

    @JvmStatic fun i(a: Any?, b: String?, c: Any?): String = a.toString() + b + c

    /** append(a); append(s1); append(b); append(s2) */
    @JvmStatic fun v(builder: StringBuilder, a: Int, s1: String?, b: Int, s2: String?) {
        builder.append(a)
        builder.append(s1)
        builder.append(b)
        builder.append(s2)
    }

    /** z over the path builder join bo.c_2. */
    @JvmStatic fun z(path: bo.c_2, dx: Float, dy: Float, x: Float, y: Float) = z(path.builder, dx, dy, x, y)
}
