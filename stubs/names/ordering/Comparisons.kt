// Join: ordering.Comparisons hands on to kotlin.comparisons.compareValues (nulls first).
package ordering

object Comparisons {
    @JvmStatic
    fun <T : Comparable<*>> compareValues(a: T?, b: T?): Int = kotlin.comparisons.compareValues(a, b)
}
