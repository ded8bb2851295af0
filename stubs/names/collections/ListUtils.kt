// kotlin.collections.CollectionsKt first / last
package collections

object ListUtils {
    @JvmStatic fun <T> first(list: List<T>): T = list.first()
    @JvmStatic fun <T> last(list: List<T>): T = list.last()
}
