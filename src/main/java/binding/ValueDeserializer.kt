package binding

import context.DecodingContext
import parser.ErrorCause
import typing.TypeHandler

/**
 * Decodes one value from a parser positioned at its first token.
 */
abstract class ValueDeserializer {
    abstract fun deserialize(parser: ErrorCause, context: DecodingContext): Any?

    /** Decodes into an existing value; by default the existing value is ignored. */
    open fun deserializeAndMerge(parser: ErrorCause, context: DecodingContext, intoValue: Any?): Any? =
        deserialize(parser, context)

    /** Decodes a value that carries its own type information. */
    open fun deserializeWithType(parser: ErrorCause, context: DecodingContext, typeHandler: TypeHandler): Any? =
        typeHandler.deserializeTyped(parser, context)

    /** 0: the empty value is always null, 1: it is the same each time, 2: it is built per instance. */
    open fun getEmptyAccessPattern(): Int = 1

    open fun getEmptyValue(context: DecodingContext): Any? = null

    /** Same codes as getEmptyAccessPattern, for the value given to a JSON null. */
    open fun getNullAccessPattern(): Int = 0

    /** Whether this deserializer can merge into an existing value; null when it does not know. */
    open fun supportsUpdate(config: DecodeConfig): Boolean? = null
}
