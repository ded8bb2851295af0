/*
 * Runs one home refresh against the view model's shared uiState. It first marks loading, then
 * starts the session check and the home data load concurrently in the caller's scope. It also
 * fires the schedule load on the view model's own scope without awaiting it. Home data is applied
 * first, and continue watching loads only for a valid session, while exceptions from either await
 * go to handleError.
 */
package app.home

import com.gallavex.belvirel.data.models.SessionCheckResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class HomeRefreshContinuation2(
    private val viewModel: HomeViewModel,
    private val forceRefresh: Boolean
) {
    suspend fun invoke(coroutineScope: CoroutineScope) {
        val scope = viewModel.scope
        // The flags are reset before any work, so dataLoaded stays false until home data arrives.
        viewModel.uiState.update { state ->
            state.copy(
                isLoading = true,
                dataLoaded = false,
                errorCode = null
            )
        }
        try {
            val sessionCheck = coroutineScope.async {
                viewModel.sessionCheck()
            }
            val homeDataLoad = coroutineScope.async {
                viewModel.loadHomeData(forceRefresh)
            }
            // This job is not awaited, and failures inside it do not reach the catch below.
            scope.launch {
                viewModel.loadSchedule()
            }
            // Home data is awaited before the session result, so content can show before the user
            // is known.
            val homeData = homeDataLoad.await()
            if (homeData != null) {
                viewModel.uiState.update { state ->
                    state.copy(
                        isLoading = false,
                        dataLoaded = true,
                        available = homeData.latestAired,
                        latestReleases = homeData.newOnSite,
                        newcomers = homeData.upcoming,
                        errorCode = null
                    )
                }
            } else {
                // Null data only clears loading, leaving dataLoaded false and earlier lists in
                // place.
                viewModel.uiState.update { state ->
                    state.copy(
                        isLoading = false
                    )
                }
            }
            val processHitArgs = sessionCheck.await()
            if (processHitArgs is SessionCheckResult.Valid) {
                viewModel.uiState.update { state ->
                    state.copy(
                        user = processHitArgs.user
                    )
                }
                // A forced refresh runs the refresh in the background, otherwise the load is
                // awaited here.
                if (forceRefresh) {
                    scope.launch {
                        viewModel.refreshContinueWatching()
                    }
                } else {
                    viewModel.loadContinueWatching()
                }
            }
        } catch (e: Exception) {
            viewModel.handleError(e)
        }
    }
}
