package app.announcements

import app.chat.AnnouncementApi
import app.chat.ChatService
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

internal class AnnouncementsViewModel(
    val announcementService: AnnouncementApi,
    val chatService: ChatService
) : ViewModel() {
    /**
     * Starts idle and empty, with no error or toast and a default composer.
     */
    val state = MutableStateFlow(AnnouncementsUiState(
        isLoading = false, isRefreshingStatus = false, announcements = emptyList(), unreadCount = 0,
        latestId = null, hasMore = false, isStaff = false, error = null, toast = null,
        composer = AnnouncementComposerState(), saving = false
    ))
    /**
     * Read-only view for observers. Writes go through state, for example the compare-and-set loop
     * in AnnouncementsFunctionRef.
     */
    val uiState: StateFlow<AnnouncementsUiState> = state.asStateFlow()

    fun reload() {
        val old = state.value
        val oldLoading = old.isLoading
        // Returns at once. The load runs in viewModelScope and stops if the view model is cleared.
        viewModelScope.launch(block = ReachabilityCoroutine(this, null, 1))
    }
}
