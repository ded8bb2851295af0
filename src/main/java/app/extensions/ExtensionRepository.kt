package app.extensions

import kotlinx.serialization.Serializable

/**
 * name may be absent; url and engine are required when decoding.
 */
@Serializable
data class ExtensionRepository(
    val url: String,
    val engine: ExtensionEngine,
    val name: String? = null,
)
