package app.ui5

import com.gallavex.belvirel.data.models.AnimeDetails
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlin.coroutines.Continuation

/** The details view model under the name the details loaders (AnimeInfoCoroutine) use. */
typealias AnimeDetailsViewModel = AnimeDetailViewModel

/** The details state under the name AnimeDetailsLoader uses. */
typealias DetailsUiState = AnimeInfoUiState

/** The state flow under the name FranchiseLoader uses. */
val AnimeDetailViewModel.state get() = mutableUiState

/** One related title's details, as the franchise walk fetches them (null when the request fails). */
suspend fun AnimeDetailViewModel.fetchDetails(animeId: String): AnimeDetails? = infoService.getAnimeDetails(animeId)

/** Reloads the saved watch progress of the anime on screen; nothing while no anime is set. */
suspend fun AnimeDetailViewModel.refreshAnimeInfo() {
    val id = animeId ?: return
    refreshWatchProgress(this, id, mutableUiState.value.details)
}

/** The episode list of [animeId] (AnimeDetailsLoader kind 0). */
suspend fun loadAnimeDetailsStream(viewModel: AnimeDetailViewModel, animeId: String) = AnimeDetailsLoader(viewModel, animeId, 0).load()

/** The recommendations for the loaded anime (AnimeDetailsLoader kind 1). */
suspend fun loadRecommendations(viewModel: AnimeDetailViewModel, details: AnimeDetails) =
    AnimeDetailsLoader(viewModel, details.animeId.ifBlank { details.id }, 1).load()

/** The franchise (related seasons, films ...) of the loaded anime. */
suspend fun loadFranchise(viewModel: AnimeDetailViewModel, details: AnimeDetails) = FranchiseLoader(viewModel, details).load()

/** Whether [details] (those on screen) are another anime's than [animeId], by any of its ids; none held is not. */
internal fun isAnotherAnime(details: AnimeDetails?, animeId: String) =
    details != null && animeId !in listOf(details.id, details.animeId, details.anilistId?.toString())

/**
 * loadAnimeDetails: loads [animeId]'s details, watchlist folder and follow-ups (loadAnimeInfo).
 * [details] are the ones on screen when the load started (null on the first load).
 */
class DetailsLoadTask(
    private val viewModel: AnimeDetailViewModel,
    private val animeId: String,
    private val details: AnimeDetails?,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The one details model of the app opens another anime (a recommendation, a franchise entry): the openings and
        // endings on screen are the last one's, and loadAnilistData keeps loaded ones (and loads none while the last
        // one's are still loading), so they go before this one loads; so do its details (the screen shows them while any
        // are held: a failed load would show the last anime's) and its recommendations (a failed recommendations fetch
        // keeps those held).
        if (isAnotherAnime(details, animeId)) {
            viewModel.mutableUiState.update {
                it.copy(anilistEntries = emptyList(), isLoadingAnilist = false, details = null, recommendations = emptyList())
            }
        }
        loadAnimeInfo(viewModel, animeId)
    }
}

/** loadMoreEpisodes: kind 0 loads the episode list, any other kind the recommendations. */
class EpisodesLoadTask(
    private val viewModel: AnimeDetailViewModel,
    private val animeId: String,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = AnimeDetailsLoader(viewModel, animeId, kind).load()
}
