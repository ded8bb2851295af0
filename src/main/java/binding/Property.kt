package binding

import format.FormatSettings
import format.NullHandling

/**
 * A property being decoded: its name, type, null handling of its content and format settings.
 */
class Property(
    @JvmField val name: String,
    @JvmField val declaringClass: Class<*>?,
    private val type: TypeDescriptor,
    private val metadata: Metadata = Metadata(NullHandling.DEFAULT),
    @JvmField val format: FormatSettings? = null,
) {
    class Metadata(@JvmField val contentNulls: NullHandling)

    fun metadata(): Metadata = metadata

    fun getType(): TypeDescriptor = type

    /** The declaring class and the property name, as in "Anime#titles". */
    fun fullName(): String = declaringClass?.let { "${it.simpleName}#$name" } ?: name
}
