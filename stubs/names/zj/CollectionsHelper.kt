// kotlin.collections.CollectionsKt (asSequence, firstOrNull)
package zj

object CollectionsHelper {
    /** asSequence; the result keeps the iterable it reads as [IterableSequence.source]. */
    @JvmStatic fun <T> asSequence(items: Iterable<T>): IterableSequence<T> = IterableSequence(items)
    @JvmStatic fun <T> firstOrNull(items: List<T>): T? = items.firstOrNull()

    class IterableSequence<T>(@JvmField val source: Iterable<T>) : Sequence<T> by source.asSequence()
}
