package com.gallavex.belvirel.data.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

/**
 * The airing schedule by day; empty when it cannot be loaded.
 */
@Serializable
data class ScheduleApiResponse(
    val timezone: String? = null,
    val schedule: List<ScheduleDay> = emptyList(),
) {
    companion object {
        @JvmStatic
        fun scheduleSerializer(): KSerializer<*> = ListSerializer(ScheduleDay.serializer())
    }
}
