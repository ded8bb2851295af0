package app.ui5

import com.gallavex.belvirel.data.models.AnimeDetails
import com.gallavex.belvirel.data.models.EpisodeItem
import com.gallavex.belvirel.data.models.FranchiseEntry
import com.gallavex.belvirel.data.models.RecommendationItem

/**
 * The anime details screen's state. Every update replaces the whole state through copy().
 * [selectedEpisodeRange] is the episode range picked in the list ("0" = the first range);
 * [isLoadingMedia] covers the franchise walk. [episodeProgress] maps an episode number to the watch progress saved for it; [status],
 * [mappedTitle] and [sourceName] tell how the anime maps to an installed extension source.
 */
data class AnimeInfoUiState(
    val isLoading: Boolean = true,
    val error: String? = null,
    @JvmField val details: AnimeDetails? = null,
    val selectedEpisodeRange: String = "0",
    val isLoadingEpisodes: Boolean = false,
    val episodes: List<EpisodeItem> = emptyList(),
    val isInWatchlist: Boolean = false,
    val recommendations: List<RecommendationItem> = emptyList(),
    val recommendationsLoading: Boolean = false,
    val isLoadingMedia: Boolean = false,
    val watchlistFolder: String? = null,
    val episodeProgress: Map<Int, EpisodeProgress> = emptyMap(),
    val isLoadingAnilist: Boolean = false,
    val anilistEntries: List<Any> = emptyList(),
    val isLoadingThemes: Boolean = false,
    val franchiseEntries: List<FranchiseEntry> = emptyList(),
    val status: ExtensionState = ExtensionState.Idle,
    val mappedTitle: String? = null,
    val sourceName: String? = null,
    @JvmField val anisurgeId: String? = null,
)
