/*
 * Opens the room websocket only when the stored session has a token, and records an error
 * otherwise; it also schedules a room refresh.
 */
package app.chat3

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun HomeViewModel.connectWebsocket(inviteCode: String) {
    val session = sessionStore.currentSession()
    val token = session?.anisurgeToken
    if (token.isNullOrBlank()) {
        _uiState.value = _uiState.value.copy(
            error = "Missing Anisurge session token",
        )
        println("[W2gViewModel] connect skipped: missing Anisurge token")
        return
    }

    println("[W2gViewModel] connecting websocket invite=$inviteCode")

    shouldReconnect = true
    reconnectAttempts = 0

    connectJob = viewModelScope.launch {
        openRoomSocket(inviteCode)
    }
}

suspend fun HomeViewModel.delayAndSyncConnect(inviteCode: String) {
    if (inviteCode.isNotBlank()) {
        // The 250 ms wait happens only for a non-blank invite code, and refreshRoom runs in its
        // own coroutine either way.
        delay(250)
    }
    viewModelScope.launch { refreshRoom() }
}
