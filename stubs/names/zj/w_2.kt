// kotlin.collections.EmptySet (INSTANCE renamed r): emptySet()
package zj

object w_2 {
    @JvmField val r: Set<Nothing> = emptySet()
}
