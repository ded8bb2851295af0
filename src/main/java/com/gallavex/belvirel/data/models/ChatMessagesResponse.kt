/*
 * Decodes one page of live-chat messages; hasMore, false when absent, tells whether another page
 * can be asked for; the companion serializes the message list.
 */
package com.gallavex.belvirel.data.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

/**
 * A page of live-chat messages.
 */
@Serializable
data class ChatMessagesResponse(
    val messages: List<ChatMessage> = emptyList(),
    val hasMore: Boolean = false,
) {
    companion object {
        @JvmStatic
        fun chatMessageListSerializer(): KSerializer<*> = ListSerializer(ChatMessage.serializer())
    }
}
