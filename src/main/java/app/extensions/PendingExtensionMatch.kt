package app.extensions

/**
 * Groups the candidate search results, each with its score, for one request and anime title.
 */
data class PendingExtensionMatch(
    @JvmField val requestId: String,
    @JvmField val sourceName: String,
    @JvmField val animeTitle: String,
    @JvmField val candidates: List<Pair<ExtensionMedia, Double>>,
)
