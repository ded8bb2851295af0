// kotlin.collections.CollectionsKt (R8-renamed members; argument order and dropped $default masks follow the call sites)
package zj

object n_2 {
    @JvmStatic fun <T> E(list: Iterable<T>, size: Int): List<List<T>> = list.chunked(size)
    @JvmStatic fun <T> G(list: Iterable<T>): List<T> = list.distinct()
    @JvmStatic fun <T> H(n: Int, list: Iterable<T>): List<T> = list.drop(n)
    @JvmStatic fun <T : Any> J(list: Iterable<T?>): List<T> = list.filterNotNull()
    @JvmStatic fun <T> L(list: List<T>): T = list.first()
    @JvmStatic fun <T> N(list: List<T>): T? = list.firstOrNull()
    /**
     * This stub ignores mask, whereas the stdlib's joinToString$default swaps in defaults for the
     * arguments its set bits mark; here a null prefix or postfix becomes "".
     */
    @JvmStatic fun T(list: Iterable<*>, separator: CharSequence, prefix: CharSequence?, postfix: CharSequence?, transform: ((Any?) -> CharSequence)?, mask: Int): String =
        list.joinToString(separator, prefix ?: "", postfix ?: "", transform = transform)
    @JvmStatic fun <T> V(list: List<T>): T = list.last()
    @JvmStatic fun <T> W(list: List<T>): T? = list.lastOrNull()
    @JvmStatic fun <T : Comparable<T>> X(list: Iterable<T>): T? = list.maxOrNull()
    @JvmStatic fun <T> Z(list: Iterable<T>, element: T): List<T> = list.minus(element)
    @JvmStatic fun <T> c0(list: Collection<T>, elements: Iterable<T>): List<T> = list.plus(elements)
    @JvmStatic fun <T> d0(list: Collection<T>, element: T): List<T> = list.plus(element)
    @JvmStatic fun <T> j0(list: List<T>): T? = list.singleOrNull()
    @JvmStatic fun <T> m0(list: Iterable<T>, comparator: Comparator<in T>): List<T> = list.sortedWith(comparator)
    @JvmStatic fun <T> n0(list: Iterable<T>, n: Int): List<T> = list.take(n)
    @JvmStatic fun <T> t0(list: Iterable<T>): List<T> = list.toList()
    @JvmStatic fun <T> u0(list: Collection<T>): ArrayList<T> = ArrayList(list)
    @JvmStatic fun <T> x0(list: Iterable<T>): Set<T> = list.toSet()
}
