// kotlin.collections.CollectionsKt addAll(MutableCollection, Iterable)
package zj

object SetUtils {
    @JvmStatic fun <T> addAll(target: MutableCollection<in T>, elements: Iterable<T>): Boolean = target.addAll(elements)
}
