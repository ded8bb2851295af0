package typing

import context.DecodingContext
import parser.ErrorCause

/**
 * Decodes a value whose concrete type is written in the input.
 */
interface TypeHandler {
    fun deserializeTyped(parser: ErrorCause, context: DecodingContext): Any?
}
