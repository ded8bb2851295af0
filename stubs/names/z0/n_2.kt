// Join: z0.n_2 hands on to kotlin.collections CollectionsKt (arrayListOf, buildList, listOf, lastIndex, throwIndexOverflow) and two material icons R8 merged in.
package z0

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.ui.graphics.vector.ImageVector

object n_2 {
    @JvmStatic fun a(elements: Array<*>): ArrayList<Any?> = arrayListOf(*elements)

    /** build(builder) of buildList: the read-only list of what was added. */
    @JvmStatic fun c(builder: MutableList<*>): List<Any?> = builder.toList()

    /** createListBuilder() of buildList. */
    @JvmStatic fun d(): MutableList<Any?> = ArrayList()

    /** lastIndex */
    @JvmStatic fun f(list: List<*>): Int = list.lastIndex

    /** The "less" chevron shown while a section is open. */
    @JvmStatic fun g(): ImageVector = Icons.Filled.KeyboardArrowUp

    /** The reset (refresh) icon. */
    @JvmStatic fun h(): ImageVector = Icons.Filled.Refresh

    @JvmStatic fun j(element: Any?): List<Any?> = listOf(element)

    @JvmStatic fun k(elements: Array<*>): List<Any?> = listOf(*elements)
    /** listOf(vararg) as Kotlin callers write it, with the elements one by one. */
    @JvmStatic fun k(first: Any?, second: Any?, vararg rest: Any?): List<Any?> = listOf(first, second, *rest)

    @JvmStatic fun q(): Nothing = throw ArithmeticException("Index overflow has happened.")
}
