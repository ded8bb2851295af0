package app.ui5

import com.gallavex.belvirel.data.models.AnimeDetails
import com.gallavex.belvirel.data.models.EpisodeItem

/**
 * The anime details screen's state. Every update replaces the whole state through copy().
 * [episodeProgress] maps an episode number to the watch progress saved for it; [status],
 * [mappedTitle] and [sourceName] tell how the anime maps to an installed extension source.
 */
data class AnimeInfoUiState(
    val isLoading: Boolean = true,
    val error: String? = null,
    val details: AnimeDetails? = null,
    val anisurgeId: String = "0",
    val isLoadingEpisodes: Boolean = false,
    val episodes: List<EpisodeItem> = emptyList(),
    val isInWatchlist: Boolean = false,
    val recommendations: List<Any> = emptyList(),
    val isLoadingRecommendations: Boolean = false,
    val isLoadingFranchise: Boolean = false,
    val watchlistFolder: String? = null,
    val episodeProgress: Map<Int, EpisodeProgress> = emptyMap(),
    val isLoadingAnilist: Boolean = false,
    val anilistEntries: List<Any> = emptyList(),
    val isLoadingThemes: Boolean = false,
    val franchise: List<Any> = emptyList(),
    val status: ExtensionState = ExtensionState.Idle,
    val mappedTitle: String? = null,
    val sourceName: String? = null,
)
