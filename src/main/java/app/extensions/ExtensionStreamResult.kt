/*
 * Groups the videos found for one episode of a media item from a source.
 */
package app.extensions

data class ExtensionStreamResult(
    val source: ExtensionSource,
    val media: ExtensionMedia,
    val episode: ExtensionEpisode,
    val videos: List<ExtensionVideo>,
)
