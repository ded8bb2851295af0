// kotlin.collections CollectionsKt under this name: lastPair = lastOrNull()
package app.util

object SetUtils {
    @JvmStatic fun lastPair(list: List<*>): Any? = list.lastOrNull()
}
