package resolve

import binding.TypeDescriptor
import context.DecodingContext
import context.NullProvider

/**
 * Null handling of a container's content: [skipper] marks nulls to leave out; any other instance
 * fails on a null, naming the property and content type.
 */
class NullValueHandler(@JvmField val name: Any?, @JvmField val type: TypeDescriptor?) : NullProvider {
    override fun getNullValue(context: DecodingContext): Any? {
        if (this === skipper) return null
        throw IllegalArgumentException("Invalid null value for content of ${name ?: "[any property]"} (type $type)")
    }

    companion object {
        @JvmField
        val skipper = NullValueHandler(null, null)
    }
}
