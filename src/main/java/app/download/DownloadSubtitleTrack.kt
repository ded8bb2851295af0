package app.download

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Stored as elements of DownloadTask.selectedSubtitleTracks, element 18 of its serializer.
 */
@Serializable
data class DownloadSubtitleTrack(
    val url: String,
    val label: String
) {
    /** The constructor DownloadSubtitleTrackSerializer builds with: [seen] bit 1 for url, bit 2 for label; both are required. */
    @OptIn(InternalSerializationApi::class)
    constructor(seen: Int, url: String?, label: String?) : this(url ?: "", label ?: "") {
        if (seen and 3 != 3) throwMissingFieldException(seen, 3, DownloadSubtitleTrackSerializer.descriptor)
    }
}
