/*
 * Groups the schedule entries under one date and weekday name; a day without an anime key decodes
 * with an empty list.
 */
package com.gallavex.belvirel.data.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

/**
 * The anime airing on one day.
 */
@Serializable
data class ScheduleDay(
    val date: String = "",
    val day: String = "",
    val anime: List<ScheduleAnime> = emptyList(),
) {
    companion object {
        /**
         * Static for Java callers.
         */
        @JvmStatic
        fun scheduleAnimeSerializer(): KSerializer<*> = ListSerializer(ScheduleAnime.serializer())
    }
}
