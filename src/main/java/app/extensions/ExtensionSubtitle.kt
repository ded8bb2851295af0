package app.extensions

import kotlinx.serialization.Serializable

/**
 * Uses ExtensionSubtitleSerializer, so field changes must be mirrored there.
 */
@Serializable(with = ExtensionSubtitleSerializer::class)
data class ExtensionSubtitle(
    val url: String,
    val label: String = "Default",
    val language: String? = null
)
