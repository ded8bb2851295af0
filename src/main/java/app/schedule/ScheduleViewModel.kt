/*
 * Keeps schedule screen state in a MutableStateFlow of NoticeState. As soon as it is constructed,
 * it launches two coroutines on a main-dispatcher scope. setRefreshing rewrites only the
 * playbackMode field of the current state.
 */
package app.schedule

import app.chat.ScheduleLoadCoroutine
import app.chat.ScheduleService
import app.chat.WatchlistRepository
import app.watchlist.WatchlistSyncCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ScheduleViewModel(
    val scheduleService: ScheduleService,
    val watchlistService: WatchlistRepository,
) {
    /**
     * The SupervisorJob keeps a failure in one launched coroutine from cancelling the other or the
     * scope itself.
     */
    @JvmField val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * loadingForward starts true, so ScheduleContent in mode 0 shows its refreshing item until
     * something sets it false.
     */
    val mutableState = MutableStateFlow(
        NoticeState(
            loadingForward = true,
            watchProgress = emptyMap(),
            timeZone = "UTC",
            errorCount = null,
            playAudio = false,
            playbackMode = false,
            sortMode = false,
            subtitleFont = emptySet(),
            subtitleCornerRadius = emptySet(),
            subtitleBottomPadding = emptySet(),
        ),
    )
    /**
     * This is the same object as mutableState, not a read-only view, so writes through either name
     * change the same flow.
     */
    val state: MutableStateFlow<NoticeState> = mutableState

    init {
        scope.launch(block = ScheduleLoadCoroutine(this, null, 17))
        scope.launch(block = WatchlistSyncCoroutine(this, null))
    }

    fun setRefreshing(refreshing: Boolean) {
        // update reapplies the copy if another writer changed the value in between, so concurrent
        // changes to other fields are not lost.
        mutableState.update { current -> current.copy(playbackMode = refreshing) }
    }
}
