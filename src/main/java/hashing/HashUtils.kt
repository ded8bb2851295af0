package hashing

/**
 * Steps of a generated hashCode: each field's hash is added to the running value, which is then
 * multiplied by the next factor.
 */
object HashUtils {
    /** Adds [value]'s hash (1231 for true, 1237 for false) to [hash] and multiplies by [factor]. */
    @JvmStatic fun mixBoolean(hash: Int, factor: Int, value: Boolean): Int = (hash + value.hashCode()) * factor
}
