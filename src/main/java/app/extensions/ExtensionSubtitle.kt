package app.extensions

import kotlinx.serialization.Serializable

/**
 * Uses SubtitleSerializer, so field changes must be mirrored there.
 */
@Serializable(with = SubtitleSerializer::class)
data class ExtensionSubtitle(
    val url: String,
    val label: String = "Default",
    val language: String? = null
)
