// kotlin.collections.SetsKt plus / minus (element first, as the callers pass it) and setOf(element) (singleton)
package app.util

object FilterSets {
    @JvmStatic fun <T> plus(element: T, set: Set<T>): Set<T> = set.plus(element)
    @JvmStatic fun <T> minus(element: T, set: Set<T>): Set<T> = set.minus(element)
    @JvmStatic fun <T> singleton(element: T): Set<T> = setOf(element)
}
