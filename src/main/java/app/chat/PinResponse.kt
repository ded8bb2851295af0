package app.chat

import com.gallavex.belvirel.data.models.ChatPinnedMessage
import kotlinx.serialization.Serializable

/**
 * The room's pinned message after a pin or unpin; null when nothing is pinned.
 */
@Serializable(with = PinResponseSerializer::class)
data class PinResponse(val pinned: ChatPinnedMessage? = null) {
    /** Built by PinResponseSerializer; [seen] is 1 when "pinned" was read. */
    constructor(seen: Int, pinned: ChatPinnedMessage?) : this(if (seen and 1 != 0) pinned else null)
}
