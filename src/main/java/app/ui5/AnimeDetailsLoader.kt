/*
 * Fills one part of the view model's shared details state for a given anime. Kind 0 gathers every
 * page of episodes, and any other kind fetches recommendations. Each load first raises its loading
 * flag. It then stores the result and clears the flag, or only clears the flag when the fetch
 * returns null. All writes go through update, a compare-and-set loop that drops the write when the
 * state has moved to another anime.
 */
package app.ui5

import com.gallavex.belvirel.data.models.EpisodeListResponse
import com.gallavex.belvirel.data.models.RecommendationsResponse
import kotlinx.coroutines.flow.MutableStateFlow

/** Loads the episode list (kind 0) or the recommendations (other kinds) into the details UI state. */
class AnimeDetailsLoader(
    private val viewModel: AnimeDetailViewModel,
    private val animeId: String,
    private val kind: Int
) {
    suspend fun load() {
        when (kind) {
            0 -> loadEpisodes()
            else -> loadRecommendations()
        }
    }

    /**
     * Paging example: the first page has 50 episodes with total 120. The loop then fetches offset
     * 50 to reach 100, and offset 100 to reach 120, where 120 < 120 fails and it stops. A null
     * total counts as 0, so no further pages are fetched. A null or empty later page stops early
     * and keeps what was gathered.
     */
    private suspend fun loadEpisodes() {
        update { state -> state.copy(isLoadingEpisodes = true) }
        var pages: EpisodeListResponse? = viewModel.infoService.fetchEpisodes(animeId)
        // An anime with more episodes than one page holds (the answer's total) gets the later pages too.
        while (pages != null && pages.episodes.isNotEmpty() && pages.episodes.size < (pages.total ?: 0)) {
            val next = viewModel.infoService.fetchEpisodes(animeId, offset = pages.episodes.size)
            if (next == null || next.episodes.isEmpty()) break
            pages = pages.copy(episodes = pages.episodes + next.episodes)
        }
        // The result is null only when the first fetch returned null. Even then the flag is still
        // cleared, so the loading state never sticks.
        val result: EpisodeListResponse? = pages
        if (result != null) {
            update { state -> state.copy(episodes = result.episodes, isLoadingEpisodes = false) }
        } else {
            update { state -> state.copy(isLoadingEpisodes = false) }
        }
    }

    private suspend fun loadRecommendations() {
        update { state -> state.copy(recommendationsLoading = true) }
        val result: RecommendationsResponse? = viewModel.homeService.fetchRecommendations(animeId)
        if (result != null) {
            update { state -> state.copy(recommendations = result.recommendations, recommendationsLoading = false) }
        } else {
            update { state -> state.copy(recommendationsLoading = false) }
        }
    }

    /**
     * If another writer changes the value between the read and compareAndSet, the set fails and
     * transform runs again on the fresh value, so concurrent updates are not lost. Because of
     * this, transform can run more than once per call.
     */
    private fun update(transform: (DetailsUiState) -> DetailsUiState) {
        val state: MutableStateFlow<DetailsUiState> = viewModel.mutableUiState
        while (true) {
            val current = state.value
            // An answer for an anime left meanwhile (another one opened, DetailsLoadTask) is dropped.
            if (isAnotherAnime(current.details, animeId)) return
            val updated = transform(current)
            if (state.compareAndSet(current, updated)) {
                return
            }
        }
    }
}
