/*
 * Serializable reaction event for one message, whose optional fields decode to null when absent.
 */
package com.gallavex.belvirel.data.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.Serializable

@Serializable
data class ChatReactionWs(
    val type: String = "",
    val messageId: String = "",
    val reactions: List<ChatReactionCount> = emptyList(),
    val emoji: String? = null,
    val added: Boolean? = null,
    val reactorUserId: String? = null
) {
    companion object {
        /**
         * Exposes a serializer for lists of ChatReactionCount as a static method for Java callers.
         */
        @JvmStatic
        fun reactionsSerializer(): KSerializer<*> = ListSerializer(ChatReactionCount.serializer())
    }
}
