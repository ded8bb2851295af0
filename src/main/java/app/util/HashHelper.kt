package app.util

/** The steps of a data class hashCode: add the field's hash to the running value, then multiply. */
object HashHelper {
    @JvmStatic
    fun d(acc: Int, multiplier: Int, value: Float): Int = (acc + value.hashCode()) * multiplier

    @JvmStatic
    fun e(value: Int, acc: Int, multiplier: Int): Int = (acc + value) * multiplier

    @JvmStatic
    fun f(acc: Int, multiplier: Int, value: Long): Int = (acc + value.hashCode()) * multiplier
}
