// kotlin.collections.CollectionsKt listOfNotNull (w)
package zj

object l_2 {
    @JvmStatic fun <T : Any> w(vararg elements: T?): List<T> = listOfNotNull(*elements)
}
