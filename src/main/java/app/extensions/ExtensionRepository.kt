package app.extensions

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * name may be absent; url and engine are required when decoding.
 */
@Serializable(with = ExtensionRepositorySerializer::class)
data class ExtensionRepository(
    val url: String,
    val engine: ExtensionEngine,
    val name: String? = null,
) {
    /** Built by ExtensionRepositorySerializer; bit 4 of [seen] tells whether name was read. */
    constructor(seen: Int, url: String?, engine: ExtensionEngine?, name: String?) : this(
        url!!,
        engine!!,
        if (seen and 4 != 0) name else null,
    )

    companion object {
        /** The element serializers by descriptor index (only the engine one is read). */
        val childSerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { ExtensionEngine.serializer() },
            null,
        )
    }
}
