/*
 * Holds a stream URL with its ordered request headers and subtitle tracks.
 */
package app.download

internal data class ExtensionDownloadStream(
    val url: String,
    val headers: LinkedHashMap<String, String>,
    val subtitleTracks: ArrayList<DownloadSubtitleTrack>
)
