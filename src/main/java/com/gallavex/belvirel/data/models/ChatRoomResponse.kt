/*
 * Serializable room summary where pinned stays null and onlineCount zero when the payload omits
 * them.
 */
package com.gallavex.belvirel.data.models

import kotlinx.serialization.Serializable

@Serializable
data class ChatRoomResponse(
    val slug: String = "",
    val name: String = "",
    val onlineCount: Int = 0,
    val pinned: ChatPinnedMessage? = null,
)
