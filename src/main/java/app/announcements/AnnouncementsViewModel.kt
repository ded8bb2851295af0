package app.announcements

import app.chat.AnnouncementApi
import app.chat.ChatService
import app.cast.HomeUiState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.update
import app.ui.callbacks.CallbackDispatcher
import com.gallavex.belvirel.data.models.AnnouncementCreatePoll
import com.gallavex.belvirel.data.models.AnnouncementCreatePollOption
import com.gallavex.belvirel.data.models.AnnouncementCreateRequest
import com.gallavex.belvirel.data.models.AnnouncementPollOption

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

    /** The session token of the account whose list the state holds (a reload drops another's). */
    var account: String? = null

    fun reload() {
        val old = state.value
        val oldLoading = old.isLoading
        // Returns at once. The load runs in viewModelScope and stops if the view model is cleared.
        viewModelScope.launch(block = ReachabilityCoroutine(this, null, 1))
    }

    /** Loads the list again each time the screen opens. */
    fun refresh() = reload()

    /** Votes for [option] in [announcement]'s poll; the poll takes the server's counts and choice. */
    fun vote(announcement: Announcement, option: AnnouncementPollOption) {
        viewModelScope.launch {
            announcementService.votePoll(announcement.id, option.id)
                .onSuccess { r ->
                    state.update { s ->
                        s.copy(announcements = s.announcements.map { a ->
                            // The reply carries ids and counts only; each option keeps its text.
                            if (a.id != announcement.id) a else a.copy(poll = a.poll?.copy(myOptionId = r.myOptionId, options = a.poll.options.map { o ->
                                o.copy(votes = r.options.firstOrNull { it.id == o.id }?.votes ?: o.votes)
                            }))
                        })
                    }
                }
                .onFailure { t -> state.update { it.copy(toast = t.message) } }
        }
    }

    /** Upvotes [announcement] (the server takes a second vote back); the card takes the server's count. */
    fun upvote(announcement: Announcement) {
        viewModelScope.launch {
            announcementService.voteAnnouncement(announcement.id)
                .onSuccess { r -> state.update { s -> s.copy(announcements = s.announcements.map { a -> if (a.id != announcement.id) a else a.copy(upvoted = r.upvoted, upvoteCount = r.upvoteCount) }) } }
                .onFailure { t -> state.update { it.copy(toast = t.message) } }
        }
    }

    fun clearToast() = state.update { it.copy(toast = null) }

    /** The screen's composer actions are CallbackDispatcher's kinds, the references the first commit compiled. */
    private fun dispatch(name: String, kind: Int) =
        CallbackDispatcher(0, this, AnnouncementsViewModel::class.java, name, "$name()V", 0, kind).invoke()

    /** The next page: the announcements published before the last one shown (LoadMoreCoroutine). */
    fun loadMore() = dispatch("loadMore", 2)

    fun openComposer() = dispatch("openComposer", 1)

    fun dismissComposer() = dispatch("dismissComposer", 3)

    fun updateComposer(transform: (AnnouncementComposerState) -> AnnouncementComposerState) =
        state.update { it.copy(composer = transform(it.composer)) }

    /** A poll has at most six options. */
    fun addPollOption() = dispatch("addPollOption", 4)

    fun removePollOption(index: Int) = updateComposer { c -> c.copy(pollOptions = c.pollOptions.filterIndexed { i, _ -> i != index }) }

    fun updatePollOption(index: Int, text: String) =
        updateComposer { c -> c.copy(pollOptions = c.pollOptions.mapIndexed { i, o -> if (i == index) text else o }) }

    /**
     * Publishes the composer's announcement (or saves it as a draft) once its title and body are filled in and its
     * media links are web addresses; blank poll options are dropped (SubmitCoroutine).
     */
    fun saveAnnouncement() = dispatch("saveAnnouncement", 5)

    /** Opens the composer filled with [announcement] (the card's edit action). */
    fun editAnnouncement(announcement: Announcement) = state.update {
        it.copy(composer = AnnouncementComposerState(
            open = true, title = announcement.title, body = announcement.content,
            imageUrl = announcement.media?.imageUrl ?: "", videoUrl = announcement.media?.videoUrl ?: "",
            pinned = announcement.pinned, pollQuestion = announcement.poll?.question ?: "",
            pollOptions = announcement.poll?.options?.map { o -> o.text } ?: emptyList(), editId = announcement.id,
        ))
    }

    /** Uploads the picked [image]; its address becomes the composer's image. */
    fun uploadImage(image: HomeUiState) {
        updateComposer { it.copy(uploadingImage = true) }
        viewModelScope.launch {
            chatService.uploadImage(image)
                .onSuccess { a -> updateComposer { it.copy(uploadingImage = false, imageUrl = a.url) } }
                .onFailure { t -> updateComposer { it.copy(uploadingImage = false, error = t.message ?: "") } }
        }
    }
}
