/*
 * Holds one saved playback position: anime and episode ids, current time and duration, server,
 * language and savedAtMs. The secondary constructor treats bit i of seen as element i having been
 * decoded and throws MissingFieldException listing each element whose bit is clear; seen 123
 * clears only bit 2, so only currentTime is named.
 */
package app.chat

import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.Serializable

/**
 * Encoding and decoding go through LocalProgressEntrySerializer rather than a generated
 * serializer.
 */
@Serializable(with = LocalProgressEntrySerializer::class)
data class LocalProgressEntry(
    val animeId: String,
    val episodeId: String,
    val currentTime: Double,
    val duration: Double,
    val server: String,
    val language: String,
    val savedAtMs: Long
) {
    /** Built by LocalProgressEntrySerializer; all seven elements are required (mask 127). */
    constructor(
        seen: Int,
        animeId: String?,
        episodeId: String?,
        currentTime: Double,
        duration: Double,
        server: String?,
        language: String?,
        savedAtMs: Long,
    ) : this(
        if (seen and 127 == 127) animeId!!
        else throw MissingFieldException(
            listOf("animeId", "episodeId", "currentTime", "duration", "server", "language", "savedAtMs")
                .filterIndexed { i, _ -> seen and (1 shl i) == 0 },
            "com.gallavex.belvirel.data.services.LocalProgressStore.Entry",
        ),
        episodeId!!, currentTime, duration, server!!, language!!, savedAtMs,
    )
}

/** LocalProgressStore's name for the entry. */
typealias Entry = LocalProgressEntry
