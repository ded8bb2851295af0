// Join: app.collections.MapFactory hands on to kotlin.collections.MapsKt.mapOf(pair).
package app.collections

object MapFactory {
    @JvmStatic fun <K, V> mapOfPair(pair: Pair<K, V>): Map<K, V> = mapOf(pair)
}
