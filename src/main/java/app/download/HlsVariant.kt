package app.download

/** One stream of an HLS master playlist: its quality label ("1080p", a NAME, or "?") and its absolute URL. */
data class HlsVariant(val quality: String, val url: String)
