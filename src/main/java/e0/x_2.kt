package e0

import app.ui5.AnimeDetailViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlin.coroutines.Continuation

/**
 * An R8-merged launch body; [kind] 4 is the details view model's loadAnilistData: the openings and
 * endings of the anime with AniList id [anilistId] become the state's anilistEntries (none when the
 * request fails), with isLoadingAnilist set meanwhile.
 */
class x_2(
    private val owner: Any,
    private val anilistId: Int,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = owner as AnimeDetailViewModel
        viewModel.mutableUiState.update { it.copy(isLoadingAnilist = true) }
        val themes = viewModel.infoService.fetchThemes(anilistId)?.themes ?: emptyList()
        // The answer for an anime left meanwhile (another one opened) is dropped.
        viewModel.mutableUiState.update { if (it.details?.anilistId != anilistId) it else it.copy(isLoadingAnilist = false, anilistEntries = themes) }
    }
}
