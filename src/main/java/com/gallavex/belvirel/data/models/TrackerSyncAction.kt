/*
 * A type string names the change; status, progress and score are optional and stay null when not
 * sent.
 */
package com.gallavex.belvirel.data.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer

/**
 * What a tracker sync job does to an entry.
 */
@Serializable
data class TrackerSyncAction(
    val type: String = "",
    val status: String? = null,
    val progress: Int? = null,
    val score: Double? = null,
) {
    companion object {
        /**
         * Returns the plain String serializer.
         */
        @JvmStatic
        fun createSerializer(): KSerializer<*> = String.serializer()
    }
}
