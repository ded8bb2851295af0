package app.extensions

import kotlinx.serialization.Serializable

/** A single search result from an extension. */
@Serializable
data class ExtensionMedia(
    val title: String,
    val url: String,
    val thumbnailUrl: String? = null,
    val description: String? = null,
)
