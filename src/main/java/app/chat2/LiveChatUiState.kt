package app.chat2

import com.gallavex.belvirel.data.models.ChatMemberProfile
import com.gallavex.belvirel.data.models.ChatMessage
import com.gallavex.belvirel.data.models.ChatPinnedMessage

/**
 * UI state for the live chat screen.
 */
data class LiveChatUiState(
    val isLoading: Boolean,
    val needsAuth: Boolean,
    val messages: List<ChatMessage>,
    val draft: String,
    val isSending: Boolean,
    val onlineCount: Int,
    val roomName: String,
    val connectionState: ConnectionState,
    val error: String?,
    val currentUserId: String?,
    val currentUserAvatar: String?,
    val currentUserFrameUrl: String?,
    val currentUserOuterFrameUrl: String?,
    val currentUsername: String?,
    val hasMoreOlder: Boolean,
    val hasMoreNewer: Boolean,
    val isLoadingOlder: Boolean,
    val isLoadingNewer: Boolean,
    val selectedMember: ChatMemberProfile?,
    val animePickerOpen: Boolean,
    val animePickerQuery: String,
    val animePickerResults: List<AnimeSuggestion>,
    val animePickerLoading: Boolean,
    val animePickerError: String?,
    val cooldownSecondsLeft: Int,
    val unreadCount: Int,
    val isCurrentUserStaff: Boolean,
    val canSendChatImages: Boolean,
    val stickers: List<Sticker>,
    val stickerCoins: Int,
    val isPremium: Boolean,
    val isLoadingStickers: Boolean,
    val stickerError: String?,
    val purchasingStickerId: String?,
    val pendingImage: ImagePickerResult?,
    val typingUsers: List<TypingUser>,
    val readReceipts: List<ReadReceipt>,
    val pinnedMessage: ChatPinnedMessage?,
    val dismissedPinId: String?,
    val replyingTo: ChatMessage?,
    val highlightMessageId: String?,
    /** The notice shown while the user is barred from sending; cleared when the cooldown ends. */
    val banBanner: String? = null,
) {
    /** The state a screen opens with: nothing loaded, signed-in view, no picker, draft or reply. */
    constructor(isLoading: Boolean, roomName: String, connectionState: ConnectionState) : this(
        isLoading, false, emptyList(), "", false, 0, roomName, connectionState, null, null, null, null, null, null,
        false, false, false, false, null, false, "", emptyList(), false, null, 0, 0, false, false, emptyList(), 0,
        false, false, null, null, null, emptyList(), emptyList(), null, null, null, null,
    )
}
