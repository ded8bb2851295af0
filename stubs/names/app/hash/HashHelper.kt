// R8 outline of a data class hashCode step: combineHash(acc, multiplier, value) = (acc + value.hashCode()) * multiplier
package app.hash

object HashHelper {
    @JvmStatic fun combineHash(acc: Int, multiplier: Int, value: Any): Int = (acc + value.hashCode()) * multiplier
}
