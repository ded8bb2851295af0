package com.gallavex.belvirel.data.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

/**
 * The messages around one message, for jumping to it.
 */
@Serializable
data class ChatMessageContextResponse(
    val messages: List<ChatMessage> = emptyList(),
) {
    companion object {
        @JvmStatic
        fun messagesSerializer(): KSerializer<*> = ListSerializer(ChatMessage.serializer())
    }
}
