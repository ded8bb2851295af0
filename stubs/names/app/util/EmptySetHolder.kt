// kotlin.collections.EmptySet (EMPTY): emptySet()
package app.util

object EmptySetHolder {
    @JvmField val EMPTY: Set<Nothing> = emptySet()
}
