// kotlin.collections.CollectionsKt__IterablesKt (r = collectionSizeOrDefault)
package zj

object o_2 {
    @JvmStatic fun r(list: Iterable<*>, default: Int): Int = if (list is Collection<*>) list.size else default
}
