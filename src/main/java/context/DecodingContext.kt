package context

import binding.DecodeConfig
import binding.DecodeFeature
import binding.TypeDescriptor
import parser.ErrorCause

/**
 * The state of one decoding run.
 */
open class DecodingContext(@JvmField val config: DecodeConfig) {
    fun constructType(cls: Class<*>?): TypeDescriptor = TypeDescriptor(cls)

    fun isEnabled(feature: DecodeFeature): Boolean = config.isEnabled(feature)

    /** Always throws: the input at the parser's position cannot become a [targetType]. */
    fun reportInputMismatch(targetType: Class<*>?, parser: ErrorCause) {
        throw IllegalArgumentException("Cannot deserialize value of type ${targetType?.name} from ${parser.currentToken()}")
    }
}
