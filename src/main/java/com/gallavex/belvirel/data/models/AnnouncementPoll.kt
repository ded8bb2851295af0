/*
 * Serializable poll model holding a question, its options with vote counts, and an optional
 * selected option id.
 */
package com.gallavex.belvirel.data.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.Serializable

@Serializable
data class AnnouncementPoll(
    val question: String = "",
    val options: List<AnnouncementPollOption> = emptyList(),
    val myOptionId: String? = null
) {
    companion object {
        /**
         * Exposed as a static for Java callers; builds a list serializer for poll options.
         */
        @JvmStatic
        fun optionsSerializer(): KSerializer<*> = ListSerializer(AnnouncementPollOption.serializer())
    }
}
