/*
 * Pushes each watchlist entry's episode progress to MyAnimeList or AniList and reports the outcome
 * through the view model's uiState and the ColorHolder progress dialog. Each sync sets its own
 * syncing flag and clears message and error first. It keeps only entries with a positive tracker
 * ID and pushes them in concurrent groups of three inside the receiver scope, updating the dialog
 * after each group. The final summary goes into message on full success and into error otherwise,
 * and the finally block hides the dialog however the try block is left.
 */
package app.settings

import app.cast.ColorHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.update

// Pushes watchlist episode progress to MyAnimeList, three entries at a time.
internal suspend fun CoroutineScope.runMalSync(viewModel: SettingsViewModel) {
    // Clearing message and error up front stops a previous run's result from showing while this
    // one runs.
    viewModel.uiState.update { it.copy(syncingMal = true, message = null, error = null) }
    try {
                // The token is checked only when MAL is connected; when it is not, the sync goes
                // ahead without a token check.
                if (viewModel.settingsRepository.isMalConnected()) {
                    if (!viewModel.authTokenSource.isTokenValid()) {
                        viewModel.uiState.update {
                            it.copy(
                                syncingMal = false,
                                error = "MAL session expired — reconnect MAL in Tracking.",
                            )
                        }
                        // Returning inside try still runs the finally block, so hideProgress is
                        // called even though no dialog was shown yet.
                        return
                    }
                }

                val entries = viewModel.loadWatchlistEntries()
                // A null or zero ID counts as missing. For example, with 5 entries of which 2 have
                // a null malId, targets has 3 and skipped is 2.
                val targets = entries.filter { (it.anime.malId ?: 0) > 0 }
                val skipped = entries.size - targets.size
                // maxOf(1, …) keeps the dialog's max above zero when there are no targets, so it
                // reads "0 / 1".
                ColorHolder.showProgress(
                    title = "Syncing to MyAnimeList",
                    message = "Pushing episode progress for ${targets.size} entries.\n0 / ${maxOf(1, targets.size)}",
                    progress = 0,
                    max = maxOf(1, targets.size),
                )
                var successCount = 0
                var processed = 0
                // Each group's pushes run concurrently, and awaitAll finishes before the next
                // group starts, so at most three pushes are in flight. With 7 targets the groups
                // are 3, 3 and 1, and progress reads 3, 6, then 7. An exception from any push
                // comes out of awaitAll and skips to the catch.
                targets.chunked(3).forEach { chunk ->
                    val parallelResults = chunk.map { entry ->
                        async {
                            viewModel.pushMalProgress(entry)
                        }
                    }.awaitAll()
                    // Each push yields a Boolean, and only true results count as successes.
                    successCount += parallelResults.count { it }
                    processed += chunk.size
                    // The title shown belongs to the first entry of the group that just finished,
                    // not the next one.
                    val activeTitle = chunk.firstOrNull()?.anime?.displayTitle ?: "Working"
                    ColorHolder.showProgress(
                        title = "Syncing to MyAnimeList",
                        message = "$activeTitle\n$processed / ${targets.size}",
                        progress = processed,
                        max = targets.size,
                    )
                }
                // With no targets the loop never ran, so skipped equals the whole watchlist size.
                if (targets.isEmpty()) {
                    val warning = "No eligible MAL item to sync (missing MAL IDs on watchlist entries: $skipped)."
                    viewModel.uiState.update { it.copy(syncingMal = false, message = null, error = warning) }
                } else {
                    // For example, 7 targets with 5 successes gives 2 failures, so the "finished"
                    // text goes into error instead of message.
                    val failures = targets.size - successCount
                    val summary = if (failures > 0) {
                        "MAL sync finished: $successCount/${targets.size} succeeded."
                    } else {
                        "MAL sync complete: $successCount/${targets.size} succeeded."
                    }
                    viewModel.uiState.update {
                        it.copy(
                            syncingMal = false,
                            message = if (failures > 0) null else summary,
                            error = if (failures > 0) summary else null,
                        )
                    }
                }
            } catch (error: Exception) {
                viewModel.uiState.update {
                    // A null exception message falls back to "Unknown error".
                    it.copy(syncingMal = false, error = "MAL sync failed: ${error.message ?: "Unknown error"}")
                }
            } finally {
                ColorHolder.hideProgress()
            }
}

// Pushes watchlist episode progress to AniList, three entries at a time.
internal suspend fun CoroutineScope.runAniListSync(viewModel: SettingsViewModel) {
    // Unlike the MAL path, there is no token check before loading entries.
    viewModel.uiState.update { it.copy(syncingAniList = true, message = null, error = null) }
    try {
                val entries = viewModel.loadWatchlistEntries()
                // An AniList ID that is null or not positive leaves the entry out, the same way as
                // the MAL filter.
                val targets = entries.filter { (it.anime.anilistId ?: 0) > 0 }
                val skipped = entries.size - targets.size
                ColorHolder.showProgress(
                    title = "Syncing to AniList",
                    message = "Pushing episode progress for ${targets.size} entries.\n0 / ${maxOf(1, targets.size)}",
                    progress = 0,
                    max = maxOf(1, targets.size),
                )
                var successCount = 0
                var processed = 0
                // Uses the same three-at-a-time grouping and awaitAll behaviour as the MAL loop.
                targets.chunked(3).forEach { chunk ->
                    val parallelResults = chunk.map { entry ->
                        async {
                            viewModel.pushAniListProgress(entry)
                        }
                    }.awaitAll()
                    successCount += parallelResults.count { it }
                    processed += chunk.size
                    val activeTitle = chunk.firstOrNull()?.anime?.displayTitle ?: "Working"
                    ColorHolder.showProgress(
                        title = "Syncing to AniList",
                        message = "$activeTitle\n$processed / ${targets.size}",
                        progress = processed,
                        max = targets.size,
                    )
                }
                if (targets.isEmpty()) {
                    val warning = "No eligible AniList item to sync (missing AniList IDs on watchlist entries: $skipped)."
                    viewModel.uiState.update { it.copy(syncingAniList = false, message = null, error = warning) }
                } else {
                    val failures = targets.size - successCount
                    val summary =
                        if (failures > 0) {
                            "AniList sync finished: $successCount/${targets.size} succeeded."
                        } else {
                            "AniList sync complete: $successCount/${targets.size} succeeded."
                        }
                    viewModel.uiState.update {
                        it.copy(
                            syncingAniList = false,
                            message = if (failures > 0) null else summary,
                            error = if (failures > 0) summary else null,
                        )
                    }
                }
            } catch (error: Exception) {
                viewModel.uiState.update {
                    it.copy(syncingAniList = false, error = "AniList sync failed: ${error.message ?: "Unknown error"}")
                }
            } finally {
                ColorHolder.hideProgress()
            }
}

/**
 * The tracker rows' "Sync" as SettingsActionAdapter 8 and 9 launch it (ChatPanelContent's row order: MAL, then
 * AniList): kind 1 pushes to MyAnimeList, any other kind to AniList.
 */
internal class SyncWatchlistCoroutine(
    private val viewModel: SettingsViewModel,
    completion: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Only kind equal to 1 selects MAL, and every other value, including unexpected ones, runs the
     * AniList sync.
     */
    override suspend fun invoke(scope: CoroutineScope) = if (kind == 1) scope.runMalSync(viewModel) else scope.runAniListSync(viewModel)
}
