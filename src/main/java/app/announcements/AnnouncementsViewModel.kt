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

    fun clearToast() = state.update { it.copy(toast = null) }

    fun openComposer() = state.update { it.copy(composer = AnnouncementComposerState(open = true)) }

    fun dismissComposer() = state.update { it.copy(composer = AnnouncementComposerState()) }

    fun updateComposer(transform: (AnnouncementComposerState) -> AnnouncementComposerState) =
        state.update { it.copy(composer = transform(it.composer)) }

    /** A poll has at most six options. */
    fun addPollOption() = updateComposer { c -> if (c.pollOptions.size < 6) c.copy(pollOptions = c.pollOptions + "") else c }

    fun removePollOption(index: Int) = updateComposer { c -> c.copy(pollOptions = c.pollOptions.filterIndexed { i, _ -> i != index }) }

    fun updatePollOption(index: Int, text: String) =
        updateComposer { c -> c.copy(pollOptions = c.pollOptions.mapIndexed { i, o -> if (i == index) text else o }) }

    /**
     * Publishes the composer's announcement (or saves it as a draft); blank poll options are
     * dropped, and a poll is sent only with a question or options. On success the composer
     * closes and the list reloads; a failure shows the server's message.
     */
    fun saveAnnouncement() {
        val c = state.value.composer
        val options = c.pollOptions.map { it.trim() }.filter { it.isNotEmpty() }
        val poll = if (c.pollQuestion.isBlank() && options.isEmpty()) null
            else AnnouncementCreatePoll(c.pollQuestion.trim().ifBlank { null }, options.map { AnnouncementCreatePollOption(text = it) })
        val request = AnnouncementCreateRequest(
            title = c.title.trim(), body = c.body, status = if (c.publishNow) "published" else "draft",
            pinned = c.pinned, imageUrl = c.imageUrl.ifBlank { null }, videoUrl = c.videoUrl.ifBlank { null }, poll = poll,
        )
        state.update { it.copy(saving = true, composer = it.composer.copy(saving = true, error = "")) }
        viewModelScope.launch {
            announcementService.createAnnouncement(request)
                .onSuccess {
                    state.update { it.copy(saving = false, composer = AnnouncementComposerState()) }
                    reload()
                }
                .onFailure { t ->
                    state.update { it.copy(saving = false, toast = t.message, composer = it.composer.copy(saving = false, error = t.message ?: "")) }
                }
        }
    }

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
