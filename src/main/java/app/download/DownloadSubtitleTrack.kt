package app.download

import kotlinx.serialization.Serializable

/**
 * Stored as elements of DownloadTask.selectedSubtitleTracks, element 18 of its serializer.
 */
@Serializable
data class DownloadSubtitleTrack(
    val url: String,
    val label: String
)
