package app.coroutines

import app.announcements.AnnouncementsUiState
import app.announcements.AnnouncementsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlin.coroutines.Continuation

/**
 * The announcements' next page: [limit] announcements published before [cursor], added under the ones [current] shows
 * (drafts only for staff, as the first page asks for them).
 */
internal class LoadMoreCoroutine(
    val limit: Int,
    completion: Continuation<*>?,
    val viewModel: AnnouncementsViewModel,
    val current: AnnouncementsUiState,
    val cursor: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val state = viewModel.state
        state.update { it.copy(isLoading = true, error = null) }
        viewModel.announcementService.listAnnouncements(limit, cursor, current.isStaff)
            .onSuccess { page ->
                // the cursor is the last publishedAt shown, so drafts listed under it come again: each card once
                state.update { it.copy(isLoading = false, announcements = (it.announcements + page.announcements).distinctBy { a -> a.id }, hasMore = page.hasMore) }
            }
            .onFailure { t -> state.update { it.copy(isLoading = false, error = t.message ?: "Failed to load announcements") } }
    }
}
