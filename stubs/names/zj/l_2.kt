// kotlin.collections.ArraysKt (w = filterNotNull)
package zj

object l_2 {
    @JvmStatic fun <T : Any> w(array: Array<out T?>): List<T> = array.filterNotNull()
}
