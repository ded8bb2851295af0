// Join: r3.a_2 hands on to androidx.compose.ui.unit.Constraints (its packed long: max/min width and height, copy).
package r3

import androidx.compose.ui.unit.Constraints
import joins.ui.Jvm

object a_2 {
    private fun c(packed: Long): Constraints =
        Jvm.call(Jvm.method(Constraints::class.java, "box-impl", Long::class.java), null, packed) as Constraints

    @JvmStatic fun g(packed: Long): Int = c(packed).maxHeight
    @JvmStatic fun h(packed: Long): Int = c(packed).maxWidth
    @JvmStatic fun i(packed: Long): Int = c(packed).minHeight
    @JvmStatic fun j(packed: Long): Int = c(packed).minWidth

    /** copy(minWidth, maxWidth, minHeight, maxHeight) of a packed Constraints; mask bits keep the old values. */
    @JvmStatic fun a(packed: Long, minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int, mask: Int): Long {
        val old = c(packed)
        val copy = old.copy(if (mask and 1 != 0) old.minWidth else minWidth, if (mask and 2 != 0) old.maxWidth else maxWidth,
            if (mask and 4 != 0) old.minHeight else minHeight, if (mask and 8 != 0) old.maxHeight else maxHeight)
        return Jvm.packed(copy)
    }
}
