/*
 * Holds one chat message: sender details, text body, optional sticker and creation time string.
 */
package app.chat3

import com.gallavex.belvirel.data.models.StickerMessage

data class W2gChatMessage(
    val id: String,
    val userId: String,
    val username: String?,
    val avatarUrl: String?,
    val body: String,
    val sticker: StickerMessage?,
    val createdAt: String
)
