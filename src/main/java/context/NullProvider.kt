package context

/**
 * Gives the value that a JSON null in a container's content stands for.
 */
interface NullProvider {
    fun getNullValue(context: DecodingContext): Any?
}
