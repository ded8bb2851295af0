// kotlin.collections.CollectionsKt (asSequence, firstOrNull)
package zj

object CollectionsHelper {
    @JvmStatic fun <T> asSequence(items: Iterable<T>): Sequence<T> = items.asSequence()
    @JvmStatic fun <T> firstOrNull(items: List<T>): T? = items.firstOrNull()
}
