/*
 * Serializable episode record encoded by ExtensionEpisodeSerializer, with number defaulting to 0.0
 * and sortMap empty.
 */
package app.extensions

import kotlinx.serialization.Serializable

@Serializable(with = ExtensionEpisodeSerializer::class)
data class ExtensionEpisode(
    val name: String,
    val url: String,
    val number: Double = 0.0,
    val sortMap: Map<String, String> = emptyMap(),
)
