// kotlin.collections.ArraysKt toList
package zj

object ArrayUtils {
    @JvmStatic fun <T> toList(array: Array<out T>): List<T> = array.toList()
}
