package app.extensions

/** A video link read by reflection from a plugin's link object (getUrl, getQuality, getHeaders). */
data class ExtensionVideoSource(
    val url: String,
    val quality: String = "Auto",
    val headers: Map<String, String> = emptyMap(),
)
