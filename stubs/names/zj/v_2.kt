// kotlin.collections.EmptyMap (INSTANCE renamed r): emptyMap()
package zj

object v_2 {
    @JvmField val r: Map<Any?, Nothing> = emptyMap()
}
