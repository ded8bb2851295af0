package app.watchlist

import app.games.loadWatchlistKeys
import app.schedule.ScheduleViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The schedule model's watchlist load (its init launches it): the body is WatchCoroutine's
 * loadWatchlistKeys, which marks the schedule's entries that are on the list.
 */
class WatchlistSyncCoroutine(
    val viewModel: ScheduleViewModel,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.loadWatchlistKeys()
}
