package app.chat2

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import mapping.toSticker

/**
 * Background coroutine bodies run for [ChatViewModel].
 */
class ChatViewModelTask(
    private val viewModel: ChatViewModel,
) {
    // Collects auth state changes for as long as the scope lives
    suspend fun forwardAuthAfterSessionValid(): Nothing =
        viewModel.authService.appState.collect(AuthStateCollector(viewModel))

    // Collects events of the global chat channel
    suspend fun collectChatEvents() {
        viewModel.chatService.observeChannel("global").collect(ConnectionCollector(viewModel))
    }

    // Loads the sticker catalogue together with coins and premium status
    suspend fun fetchShopCatalog() {
        val state = viewModel.mutableState
        // Old errors are cleared and loading is shown before the request starts.
        state.update { it.copy(isLoadingStickers = true, stickerError = null) }
        viewModel.shopRepository.fetchShopMe().fold(
            onSuccess = { response ->
                state.update {
                    it.copy(
                        stickers = response.catalog.map { item -> item.toSticker() },
                        stickerCoins = response.coins,
                        isPremium = response.isPremium,
                        isLoadingStickers = false,
                        stickerError = null,
                    )
                }
            },
            onFailure = { throwable ->
                state.update {
                    it.copy(
                        isLoadingStickers = false,
                        stickerError = throwable.message ?: "Failed to load stickers",
                    )
                }
            },
        )
    }

    // Sends typing_stop once no typing happened for two seconds
    suspend fun stopTypingAfterDelay() {
        // The flag is read after the two-second wait, so typing_stop goes out only if typing is
        // still marked then, and the flag is cleared before sending.
        delay(2000L)
        if (viewModel.isTyping) {
            viewModel.isTyping = false
            viewModel.sendRaw("{\"type\":\"typing_stop\"}")
        }
    }

    // Debounce timer before reconnecting WebSocket
    suspend fun reconnectDebounce() {
        delay(1500L)
        val state = viewModel.mutableState
        // Checked after the delay, so changes made during the wait count: no reconnect once the
        // chat is inactive, auth is needed, or a connection is already up.
        if (viewModel.isActive &&
            !state.value.needsAuth &&
            state.value.connectionState != ConnectionStatus.Connected
        ) {
            state.update { it.copy(connectionState = ConnectionStatus.Connecting, error = null) }
            viewModel.connect()
        }
    }

    // Collects events of the global chat channel with the second collector
    suspend fun resumeChatEvents() {
        viewModel.chatService.observeChannel("global").collect(ChannelEventCollector(viewModel))
    }

    // Initial message history fetch
    suspend fun loadSnapshotMessages() {
        // A null response leaves stored messages untouched.
        viewModel.chatService.fetchMessages(beforeId = null)?.let { response ->
            viewModel.persistMessages(response.messages)
        }
    }
}
