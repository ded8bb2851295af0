/*
 * Suspending room helpers on the view model: syncing playback from the current room detail,
 * polling the room, and loading the sticker catalog into UI state.
 */
package app.chat3

import app.chat.ShopRepository
import kotlinx.coroutines.delay

suspend fun HomeViewModel.syncRoomDetail() {
    syncPlayback(uiState.value.roomDetail)
}

// Refreshes the room right away, then every 15 seconds until cancelled.
suspend fun HomeViewModel.pollRoomUntilCancelled() {
    refreshRoom()
    while (true) {
        delay(15_000)
        refreshRoom()
    }
}

suspend fun HomeViewModel.loadStickers() {
    // Sets loading and clears the old error before the request, so both outcomes end with
    // isLoadingStickers false.
    _uiState.value = _uiState.value.copy(isLoadingStickers = true, stickerError = null)
    // On failure, a fixed message is used when the error carries none, and the previous stickers
    // and coins stay in state.
    shopApi.me()
        .onSuccess { response ->
            _uiState.value = _uiState.value.copy(
                isLoadingStickers = false,
                stickers = response.catalog.map(ShopRepository::toItem),
                stickerCoins = response.coins,
                isPremium = response.isPremium,
                stickerError = null,
            )
        }
        .onFailure { error ->
            _uiState.value = _uiState.value.copy(
                isLoadingStickers = false,
                stickerError = error.message ?: "Failed to load stickers",
            )
        }
}
