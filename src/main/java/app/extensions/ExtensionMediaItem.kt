package app.extensions

/** A search hit read by reflection from a CloudStream plugin's result object (getName/getTitle, getUrl ...). */
data class ExtensionMediaItem(
    val name: String,
    val url: String,
    val posterUrl: String? = null,
    val type: String? = null,
)
