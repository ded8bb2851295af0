package context

import binding.Property
import binding.ValueDeserializer

/**
 * A deserializer that adapts itself to the property it decodes.
 */
interface ContextualResolver {
    fun createContextual(context: DecodingContext, property: Property?): ValueDeserializer
}
