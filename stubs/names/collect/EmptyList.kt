// kotlin.collections.EmptyList (INSTANCE): emptyList()
package collect

object EmptyList {
    @JvmField val INSTANCE: List<Nothing> = emptyList()
}
