package app.comments

import app.chat.AuthTokenSource
import app.settings.updateAnilistEntry
import app.settings.updateMalEntry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/**
 * One tracker push of the episode watched (ProgressUpdateAction launches it: [kind] 0 AniList, 1 MyAnimeList):
 * the anime [id] at [episode] of [total] (the last episode marks it completed), while the tracker's token is
 * stored; the model's syncing flag stands meanwhile, and a refused push leaves the episode to be pushed again.
 */
@Suppress("UNUSED_PARAMETER")
class MediaSyncLambda(
    private val viewModel: WatchViewModel,
    private val source: AuthTokenSource,
    private val id: Int,
    private val episode: Int,
    private val total: Int?,
    completion: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (source.fetchToken(if (kind == 0) "anilist" else "mal") == null) return
        val folder = if (total != null && episode >= total) "COMPLETED" else "WATCHING"
        viewModel.uiState.update { if (kind == 0) it.copy(isSyncingAnilist = true) else it.copy(isSyncingMal = true) }
        val pushed = runCatching {
            if (kind == 0) viewModel.preferences.updateAnilistEntry(id, folder, episode, total, null, null)
            else viewModel.preferences.updateMalEntry(id, folder, episode, total, null, null)
        }
        if (pushed.isFailure) viewModel.trackedEpisode = null
        viewModel.uiState.update { if (kind == 0) it.copy(isSyncingAnilist = false) else it.copy(isSyncingMal = false) }
    }
}
