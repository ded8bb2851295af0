package context

/**
 * Creates the container instance a collection deserializer fills.
 */
interface Instantiator {
    fun createUsingDefault(context: DecodingContext): Any?
}
