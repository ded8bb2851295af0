package app.extensions

import kotlinx.serialization.Serializable

/**
 * Absent fields decode as quality "Auto", no headers and no subtitles.
 */
@Serializable
data class ExtensionVideo(
    val url: String,
    val quality: String = "Auto",
    val headers: Map<String, String> = emptyMap(),
    val subtitles: List<ExtensionSubtitle> = emptyList(),
)
