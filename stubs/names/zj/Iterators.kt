// kotlin.collections.EmptyIterator (EMPTY), reached through emptyList().iterator()
package zj

object Iterators {
    @JvmField val EMPTY: Iterator<Nothing> = emptyList<Nothing>().iterator()
}
