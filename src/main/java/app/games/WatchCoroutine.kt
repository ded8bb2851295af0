/*
 * Runs a coin flip, pages through the full watchlist to build id sets for the schedule screen, and
 * looks up skip segments for an episode. Each function writes only its own view model's state.
 * After waiting, the flip and the skip lookup both check that a newer call has not taken over
 * before they write.
 */
package app.games

import app.comments.WatchViewModel
import app.comments.aniskipRepository
import app.comments.checkSkipSegments
import app.comments.playbackPosition
import app.comments.resolveMalId
import app.schedule.ScheduleViewModel
import com.gallavex.belvirel.data.models.WatchlistEntry
import com.gallavex.belvirel.data.models.WatchlistResponse
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import java.util.Locale

internal suspend fun GameViewModel.playCoinFlip(bet: Int, side: String) {
    // On failure the error is shown and the function returns before any state change or status
    // reload.
    val created = repository.flipCoin(bet, side).getOrElse { t ->
        showError(t.message)
        return
    }
    updateState(
        currentState().copy(
            status = currentState().status?.copy(
                coins = created.coins
            ),
            error = null,
            coinFlip = created
        )
    )
    // Give the flip animation time to finish before showing the result
    delay(1_400L)
    // The message is set only if no other flip replaced coinFlip during the delay, while
    // loadGameStatus(true) runs either way.
    if (currentState().coinFlip == created) {
        updateState(
            currentState().copy(
                message = if (created.won) {
                    "Won ${created.payout} Berries"
                } else {
                    "Lost $bet Berries"
                }
            )
        )
    }
    loadGameStatus(true)
}

internal suspend fun ScheduleViewModel.loadWatchlistKeys() {
    // playAudio stays true while pages are fetched and is reset to false on success or on any
    // Exception.
    mutableState.update { state ->
        state.copy(playAudio = true)
    }
    try {
        val folderResponses = mutableListOf<WatchlistEntry>()
        var currentOffset = 0
        // Pages hold up to 100 entries; with total 230, offsets run 0, 100, 200 and stop at 230,
        // or earlier on an empty page or a null reply.
        var fetchedResponse: WatchlistResponse? = watchlistService.getWatchlist(100, currentOffset)
        while (fetchedResponse != null) {
            folderResponses += fetchedResponse.entries
            currentOffset += fetchedResponse.entries.size
            if (fetchedResponse.entries.isEmpty() || currentOffset >= fetchedResponse.total) break
            fetchedResponse = watchlistService.getWatchlist(100, currentOffset)
        }
        // Entries whose displayFolder is DROPPED in any letter case are left out of all three
        // sets.
        val visibleEntries = folderResponses
            .toList()
            .filterNot { it.displayFolder.equals("DROPPED", ignoreCase = true) }
        // Ids that are blank after trimming are skipped and the rest are lowercased with
        // Locale.ROOT; the other two sets drop null ids.
        mutableState.update { state ->
            state.copy(
                playAudio = false,
                subtitleFont = visibleEntries.mapNotNull { entry ->
                    entry.effectiveAnimeId.trim().lowercase(Locale.ROOT).takeUnless { it.isBlank() }
                }.toSet(),
                subtitleCornerRadius = visibleEntries.mapNotNull { it.anime.anilistId }.toSet(),
                subtitleBottomPadding = visibleEntries.mapNotNull { it.anime.malId }.toSet()
            )
        }
    } catch (t: Exception) {
        mutableState.update { state ->
            state.copy(playAudio = false)
        }
    }
}

internal suspend fun WatchViewModel.lookupSkipTimes(
    malId: Int?,
    anilistId: Int?,
    episode: Int,
    duration: Double?,
    requestId: Int
) {
    val resolvedMalId = resolveMalId(malId, anilistId)
    println(
        "[WatchVM] Aniskip lookup malIn=$malId anilist=$anilistId resolvedMal=$resolvedMalId" +
            " ep=$episode len=${duration ?: 1440.0}"
    )
    val skipTimes = aniskipRepository.getSkipTimes(resolvedMalId, episode, duration ?: 1440.0)
    // Ignore results that belong to an older lookup
    if (requestId == skipRequestId) {
        val intro = skipTimes.intro
        val outro = skipTimes.outro
        if (intro != null || outro != null) {
            _uiState.update { state ->
                val newIntro = intro ?: state.introSkip ?: state.streamingData?.intro
                val newOutro = outro ?: state.outroSkip ?: state.streamingData?.outro
                state.copy(
                    streamingData = state.streamingData?.copy(
                        intro = newIntro,
                        outro = newOutro
                    ),
                    introSkip = newIntro,
                    outroSkip = newOutro
                )
            }
            val position = playbackPosition
            // Segments are checked at once only when playbackPosition is at least 60.0.
            if (position >= 60.0) {
                checkSkipSegments(position)
            }
        }
    }
}
