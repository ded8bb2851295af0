package com.gallavex.belvirel.data.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * A queued change for MAL or AniList, retried until it goes through.
 */
@Serializable
data class TrackerSyncJob(
    val id: String = "",
    val tracker: String = "",
    val mediaId: Int = 0,
    val action: TrackerSyncAction = TrackerSyncAction(),
    val attempts: Int = 0,
    val createdAt: Long = 0L,
) {
    companion object {
        @JvmStatic
        fun jobSerializer(): KSerializer<*> = TrackerSyncAction.serializer()
    }
}
