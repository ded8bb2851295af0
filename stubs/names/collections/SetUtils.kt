// Join: collections.SetUtils hands on to kotlin.collections.CollectionsKt (firstOrNull of a List).
package collections

object SetUtils {
    @JvmStatic fun <T> firstOrNull(list: List<T>): T? = list.firstOrNull()
}
