/*
 * Carries a poll's options after the user votes, with myOptionId naming the option picked, or null
 * when the answer sends none; the companion gives a serializer for the option list.
 */
package com.gallavex.belvirel.data.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

/**
 * A poll after the user's vote.
 */
@Serializable
data class AnnouncementPollVoteResponse(
    val options: List<AnnouncementPollOption> = emptyList(),
    val myOptionId: String? = null,
) {
    companion object {
        @JvmStatic
        fun optionsSerializer(): KSerializer<*> = ListSerializer(AnnouncementPollOption.serializer())
    }
}
