// Hands on to kotlin.collections.toMap (stdlib): K = an unmodifiable copy of a map.
package app.json.unsigned

object a_2 {
    @JvmStatic
    fun K(map: Map<*, *>): Map<*, *> = map.toMap()
}
