// kotlin.collections.EmptySet (INSTANCE): emptySet()
package collections

object EmptySetHolder {
    @JvmField val INSTANCE: Set<Nothing> = emptySet()
}
