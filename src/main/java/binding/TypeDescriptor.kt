package binding

/**
 * A type to decode: its raw class and, for containers, the type of its content.
 */
open class TypeDescriptor(
    @JvmField val rawClass: Class<*>?,
    private val content: TypeDescriptor? = null,
) {
    fun contentType(): TypeDescriptor? = content

    override fun toString(): String = rawClass?.name ?: "?"
}
