package com.gallavex.belvirel.data.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

/**
 * One message of the live chat, with its author's display data as the server stamps it.
 */
@Serializable
data class ChatMessage(
    val id: String = "",
    val userId: String = "",
    val username: String = "",
    val avatarUrl: String? = null,
    val avatarFrameUrl: String? = null,
    val avatarOuterUrl: String? = null,
    val body: String = "",
    val createdAt: String = "",
    val editedAt: String? = null,
    val isBot: Boolean = false,
    val isStaff: Boolean = false,
    val isPremium: Boolean = false,
    val level: Int? = null,
    val userColor: String? = null,
    val nameStyle: ChatNameStyle? = null,
    val replyTo: ChatReplyTo? = null,
    val reactions: List<ChatReaction> = emptyList(),
    val metadata: ChatMessageMetadata = ChatMessageMetadata(),
) {
    /** Premium styling: premium accounts and staff. */
    val effectivePremium: Boolean get() = isPremium || isStaff

    /** The author as the member sheet opens it, before its details load. */
    fun toMemberProfile(): ChatMemberProfile = ChatMemberProfile(
        userId = userId,
        username = username,
        avatarUrl = avatarUrl,
        avatarFrameUrl = avatarFrameUrl,
        avatarOuterUrl = avatarOuterUrl,
        isBot = isBot,
        isStaff = isStaff,
        isPremium = isPremium,
        level = level ?: 1,
    )

    companion object {
        @JvmStatic
        fun messageSerializer(): KSerializer<*> = ListSerializer(ChatReaction.serializer())
    }
}

