/*
 * Groups a source, a media item, an episode list and a mapped title into one value.
 */
package app.extensions

data class ExtensionPrefetchResult(
    val source: ExtensionSource,
    val media: ExtensionMedia,
    val episodes: List<ExtensionEpisode>,
    val mappedTitle: String
)
