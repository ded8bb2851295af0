/*
 * Pairs a stream URL with a headers map as a value-compared data class.
 */
package app.comments

data class WatchDownloadStream(
    val url: String,
    val headers: Map<*, *>,
)
