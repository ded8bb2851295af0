// kotlin.collections.EmptyList (INSTANCE): emptyList()
package collections

object EmptyList {
    @JvmField val INSTANCE: List<Nothing> = emptyList()
}
