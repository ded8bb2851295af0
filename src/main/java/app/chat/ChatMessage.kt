/*
 * Holds one chat message, its author's details, and an optional sticker.
 */
package app.chat

import com.gallavex.belvirel.data.models.StickerMessage

data class ChatMessage(
    val id: String,
    val userId: String,
    val username: String?,
    val avatarUrl: String?,
    val body: String,
    val sticker: StickerMessage? = null,
    val createdAt: String,
) : ApiResult()
