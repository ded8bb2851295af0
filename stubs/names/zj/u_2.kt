// kotlin.collections.EmptyList (INSTANCE renamed r): emptyList()
package zj

object u_2 {
    @JvmField val r: List<Nothing> = emptyList()
}
