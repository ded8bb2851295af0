/*
 * Pairs a stream URL with its request headers and subtitle tracks.
 */
package app.chat3

data class W2gPlaybackSource(
    val url: String,
    val headers: Map<String, String>,
    val subtitles: List<WatchSubtitle>,
)
