package app.extensions

/**
 * Groups the candidate sources for one request and anime title.
 */
data class PendingExtensionMatch(
    val requestId: String,
    val sourceName: String,
    val animeTitle: String,
    val candidates: List<ExtensionSource>,
)
