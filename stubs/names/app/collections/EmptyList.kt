// kotlin.collections.EmptyList (INSTANCE): emptyList()
package app.collections

object EmptyList {
    @JvmField val INSTANCE: List<Nothing> = emptyList()
}
