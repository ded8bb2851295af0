package com.gallavex.belvirel.data.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * The rows of the home screen the layout editor can order and hide. [storageId] is the id the
 * saved layout JSON uses.
 */
@Serializable
enum class RowId(val storageId: String) {
    CONTINUE_WATCHING("continue_watching"),
    LATEST_EPISODES("latest_episodes"),
    TRENDING_WEEK("trending_week"),
    NEW_SEASONS("new_seasons"),
    NEW_ON_APP("new_on_app"),
    RECOMMENDED("recommended"),
    UPCOMING("upcoming"),
    HIDDEN_GEMS("hidden_gems");

    companion object {
        /** The row with this stored id, or null for an id this version does not know. */
        fun fromStorageId(id: String): RowId? = entries.firstOrNull { it.storageId == id }

        @JvmStatic
        fun rowIdSerializer(): KSerializer<*> = serializer()
    }
}
