// Join: collections.MapFactory hands on to kotlin.collections.mapOf(vararg pairs).
package collections

object MapFactory {
    @JvmStatic
    fun <K, V> fromPairs(pairs: Array<out Pair<K, V>>): Map<K, V> = mapOf(*pairs)
}
