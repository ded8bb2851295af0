/*
 * Models each kind of live chat update as one sealed type, so a when over ChatLiveEvent can cover
 * every case without an else branch.
 */
package com.gallavex.belvirel.data.models

sealed class ChatLiveEvent {
    data class Message(val message: ChatMessage) : ChatLiveEvent()

    data class Delete(
        val messageId: String
    ) : ChatLiveEvent()

    data class Pinned(
        val pinned: ChatPinnedMessage?
    ) : ChatLiveEvent()

    /**
     * Only messageId and reactions are required; the other fields default to null.
     */
    data class Reaction(
        val messageId: String,
        val reactions: List<ChatReactionCount>,
        val emoji: String? = null,
        val added: Boolean? = null,
        val reactorUserId: String? = null
    ) : ChatLiveEvent()

    data class Typing(
        val users: List<ChatTypingUser>
    ) : ChatLiveEvent()

    data class ReadReceipt(
        val receipt: ChatReadReceipt
    ) : ChatLiveEvent()

    data object Connected : ChatLiveEvent()

    data object Disconnected : ChatLiveEvent()

    data class Error(val message: String) : ChatLiveEvent()
}
