/*
 * Immutable UI state covering the room list, the joined room, playback, chat, host picking and the
 * sticker catalog. Its defaults describe an empty, disconnected state with nothing loading. All
 * fields are val, so any update needs a new instance, such as one from copy().
 */
package app.chat3

import com.gallavex.belvirel.data.models.W2gPlayerState
import com.gallavex.belvirel.data.models.W2gRoomDetail
import com.gallavex.belvirel.data.models.W2gRoomSummary

data class W2gUiState(
    val rooms: List<W2gRoomSummary> = emptyList(),
    val searchQuery: String = "",
    val isLoadingRooms: Boolean = false,
    val roomDetail: W2gRoomDetail? = null,
    val playerState: W2gPlayerState = W2gPlayerState(),
    val members: List<W2gMember> = emptyList(),
    val chatMessages: List<W2gChatMessage> = emptyList(),
    val isHost: Boolean = false,
    val isConnected: Boolean = false,
    val playbackSource: PlaybackSource? = null,
    val isLoadingPlayback: Boolean = false,
    val hostPicker: HostPickerState = HostPickerState(),
    val error: String? = null,
    val loadingMessage: String? = null,
    val chatSheetOpen: Boolean = false,
    /** Sticker catalog state */
    val stickers: List<StickerCatalogItem> = emptyList(),
    val stickerCoins: Int = 0,
    val isPremium: Boolean = false,
    val isLoadingStickers: Boolean = false,
    val stickerError: String? = null,
    val purchasingStickerId: String? = null,
    val availableServers: List<AvailableServer> = emptyList()
) {
    /** Whether the rooms load (SearchPanelContent reads isLoadingRooms under this name). */
    val isLoading: Boolean get() = isLoadingRooms

    /**
     * Recomputed on every read. A blank query, empty or only whitespace, returns all rooms.
     * Otherwise a room matches when any of its non-null name, invite code, host username or anime
     * title contains the query, ignoring case. For example, the query "ABC" matches the invite
     * code "xabc1".
     */
    val filteredRooms: List<W2gRoomSummary>
        get() = if (searchQuery.isBlank()) rooms else rooms.filter { room ->
            listOfNotNull(room.roomName, room.inviteCode, room.hostUsername, room.animeTitle)
                .any { it.contains(searchQuery, ignoreCase = true) }
        }
}
