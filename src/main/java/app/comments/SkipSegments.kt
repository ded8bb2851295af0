package app.comments

import app.chat.SkipApi
import kotlinx.coroutines.flow.update

/** The AniSkip service and the player's last reported position under the names the skip-time lookup uses. */
val WatchViewModel.aniskipRepository: SkipApi get() = skipTimesRepository
val WatchViewModel.playbackPosition: Double get() = position

/** The MAL id AniSkip is asked under: [malId] when known, else the loaded anime's when it is the AniList entry [anilistId]. */
fun WatchViewModel.resolveMalId(malId: Int?, anilistId: Int?): Int? =
    malId?.takeIf { it > 0 } ?: uiState.value.episodeData?.takeIf { anilistId != null && it.anilistId == anilistId }?.malId

/** Marks the skip segment [position] (seconds) is in: "intro", "outro" or none. */
fun WatchViewModel.checkSkipSegments(position: Double) = uiState.update { state ->
    fun inside(start: Double?, end: Double?) = start != null && end != null && position >= start && position < end
    state.copy(activeSkipSegment = when {
        inside(state.introSkip?.start, state.introSkip?.end) -> "intro"
        inside(state.outroSkip?.start, state.outroSkip?.end) -> "outro"
        else -> null
    })
}
