/*
 * A serializable link from an anime id and a source id to media, with a confidence value.
 */
package app.extensions

import kotlinx.serialization.Serializable

@Serializable
data class ExtensionMapping(
    val animeId: String,
    val sourceId: String,
    val media: ExtensionMedia,
    val confidence: Double,
)
