/*
 * Serializable poll payload whose question and options both fall back to defaults when absent.
 */
package com.gallavex.belvirel.data.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.Serializable

@Serializable
data class AnnouncementCreatePoll(
    val question: String? = null,
    val options: List<AnnouncementCreatePollOption> = emptyList()
) {
    companion object {
        /**
         * Returns a list serializer for the options, callable as a static method from Java.
         */
        @JvmStatic
        fun optionsListSerializer(): KSerializer<*> = ListSerializer(AnnouncementCreatePollOption.serializer())
    }
}
