package app.announcements

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

/**
 * The announcements view model's suspend bodies; [kind] picks one:
 * 0: clears the toast after 2.4 s;
 * 1: loads the list (drafts included for staff), then marks everything read in a separate launch;
 * 2: marks all announcements read and takes the server's unread count;
 * 3: refreshes the unread count and latest id (kept as they are when the server gives none).
 */
internal class ReachabilityCoroutine(
    val viewModel: AnnouncementsViewModel,
    completion: Continuation<*>?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val vm = viewModel
        when (kind) {
            0 -> {
                delay(2400L)
                vm.state.update { it.copy(toast = null) }
            }
            1 -> {
                // the model outlives a sign-out: another account's list (its drafts, votes, staff tools) goes first
                val account = app.navigation2.AnimePrefs.sessionStore().currentSession()?.token
                if (account != vm.account) vm.state.update { it.copy(announcements = emptyList(), hasMore = false, isStaff = false) }.also { vm.account = account }
                vm.state.update { it.copy(isLoading = true, error = null) }
                vm.announcementService.listAnnouncements(includeDrafts = true)
                    .onSuccess { response ->
                        vm.state.update {
                            it.copy(
                                isLoading = false, announcements = response.announcements,
                                unreadCount = response.unreadCount, hasMore = response.hasMore,
                                isStaff = response.isStaff, error = null,
                            )
                        }
                        vm.viewModelScope.launch(block = ReachabilityCoroutine(vm, null, 2))
                    }
                    .onFailure { t ->
                        vm.state.update { it.copy(isLoading = false, error = t.message ?: "Failed to load announcements") }
                    }
            }
            3 -> {
                vm.state.update { it.copy(isRefreshingStatus = true) }
                val response = vm.announcementService.fetchStatus()
                vm.state.update {
                    it.copy(
                        isRefreshingStatus = false, unreadCount = response?.unreadCount ?: it.unreadCount,
                        latestId = response?.latestId ?: it.latestId,
                    )
                }
            }
            else -> {
                // A failed request leaves the state unchanged.
                vm.announcementService.markAllRead().onSuccess { response ->
                    vm.state.update { s ->
                        s.copy(announcements = s.announcements.map { it.copy(isRead = true) }, unreadCount = response.unreadCount)
                    }
                }
            }
        }
    }
}
