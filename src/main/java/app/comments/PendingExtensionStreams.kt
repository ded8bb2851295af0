/*
 * Holds the videos found for a named source, plus a loading flag defaulting to false.
 */
package app.comments

data class PendingExtensionStreams(
    val sourceName: String,
    val videos: List<FormatInfo>,
    val isLoading: Boolean = false,
)
