// R8-merged holder: kotlin.ranges.RangesKt coerceIn (f, g, h), Guava Futures.getDone (x, on a completed future) and kotlin.LazyKt getValue (D, the property delegate read)
package yb

object d_2 {
    @JvmStatic fun f(value: Double, min: Double, max: Double): Double = value.coerceIn(min, max)
    @JvmStatic fun g(value: Float, min: Float, max: Float): Float = value.coerceIn(min, max)
    @JvmStatic fun h(value: Int, min: Int, max: Int): Int = value.coerceIn(min, max)
    // Futures.getDone: the callers only pass futures that have completed
    @JvmStatic fun <V> x(future: java.util.concurrent.Future<V>): V = future.get()
    // Lazy.getValue(thisRef, property) with thisRef dropped at the call site: the lazy value
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic fun D(lazy: Lazy<*>, property: kotlin.reflect.KProperty<*>?): Any? = lazy.value
}
