/*
 * Three independent suspend helpers. fetchFrames runs FrameCache.loadBytes under a mutex the
 * caller passes in. refreshHome starts three async loads in the given scope, awaits all of them,
 * and merges the results into the HomeViewModel state. updateWatchStatusFromDetails works out the
 * ids and the episode cap, then hands them to tracker.updateProgress.
 */
package app.chat

import app.comments.WatchUiState
import app.comments.WatchViewModel
import app.home.HomeSuspendLambda
import app.home.HomeViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

/**
 * Calls are serialized only among callers that share the same Mutex, and withLock releases it even
 * if loadBytes throws.
 */
suspend fun fetchFrames(mutex: Mutex, baseUrl: String, videoUrl: String): ByteArray? {
    return mutex.withLock {
        FrameCache.loadBytes(baseUrl, videoUrl)
    }
}

suspend fun refreshHome(viewModel: HomeViewModel, scope: CoroutineScope) {
    // Load the sections concurrently
    val trendingMoviesDeferred = scope.async(block = HomeSuspendLambda(viewModel, null, 6))

    // Current season and year; December belongs to the next year's winter
    val now = Clock.System.now().toLocalDateTime(TimeZone.UTC)
    val season = when (now.monthNumber) {
        12, 1, 2 -> "WINTER"
        3, 4, 5 -> "SPRING"
        6, 7, 8 -> "SUMMER"
        else -> "FALL"
    }
    // For example, month 12 of year Y gives WINTER with Y+1, and month 1 of Y+1 gives the same
    // pair.
    val year = if (now.monthNumber == 12) now.year + 1 else now.year
    val trendingTvDeferred = scope.async(block = VideoSource(viewModel, season, year, null, 6))
    val candidatesDeferred = scope.async(block = HomeSuspendLambda(viewModel, null, 5))
    // All three deferreds start before the first await, so the loads overlap, and an exception
    // from any of them is rethrown at its await.
    val trendingMovies = trendingMoviesDeferred.await()
    val trendingTv = trendingTvDeferred.await()
    val candidates = candidatesDeferred.await()
    // Items without a popularity value are treated as popular
    val list = candidates.filter { (it.popularity ?: Int.MAX_VALUE) < 50000 }
    // The list keeps the filter's order, and with fewer than 20 matches every match is kept.
    val unpopular = list.take(20)
    // If a result is empty, that section keeps its previous value instead of being cleared.
    viewModel.state.update { oldState ->
        oldState.copy(
            trendingMovies = if (trendingMovies.isNotEmpty()) trendingMovies else oldState.trendingMovies,
            trendingTv = if (trendingTv.isNotEmpty()) trendingTv else oldState.trendingTv,
            unpopular = if (unpopular.isNotEmpty()) unpopular else oldState.unpopular
        )
    }
}

suspend fun updateWatchStatusFromDetails(
    anilistId: Int?,
    malId: Int?,
    viewModel: WatchViewModel,
    episodeCount: Int?,
    tracker: WatchlistTracker,
    episode: Int
) {
    var resolvedAnilistId = anilistId
    var resolvedMalId = malId
    // Look the ids up from the anime details only when neither was given
    if (resolvedAnilistId == null && resolvedMalId == null) {
        val details = viewModel.repository.fetchAnimeDetails(viewModel.animeId, false)
        val detailsAnilistId = details?.anilistId
        // A missing id or one that is zero or negative becomes null. If the caller gave only one
        // id, no lookup is done and the other id stays null.
        resolvedAnilistId = if (detailsAnilistId != null && detailsAnilistId > 0) detailsAnilistId else null
        val detailsMalId = details?.malId
        resolvedMalId = if (detailsMalId != null && detailsMalId > 0) detailsMalId else null
    }
    // An explicit episodeCount wins; otherwise the count comes from the current UI state and is
    // null when there is no episode data.
    val maxEp = episodeCount ?: (viewModel.uiState.value as WatchUiState).episodeData?.anime?.epCount
    tracker.updateProgress(resolvedMalId, resolvedAnilistId, episode, maxEp)
}
