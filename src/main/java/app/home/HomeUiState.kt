package app.home

import com.gallavex.belvirel.data.models.AnimeItem
import com.gallavex.belvirel.data.models.ContinueWatchingItem
import com.gallavex.belvirel.data.models.LayoutConfig
import com.gallavex.belvirel.data.models.UserProfile

/**
 * What the home screen shows: load flags, the eight layout rows (see RowId) and the signed-in
 * profile. The Java screen code reads the rows as fields, in RowId order.
 */
data class HomeUiState(
    @JvmField val isLoading: Boolean,
    @JvmField val isRefreshing: Boolean,
    @JvmField val isNetworkError: Boolean,
    @JvmField val error: String?,
    @JvmField val continueWatchingItems: List<ContinueWatchingItem>,
    @JvmField val latestEpisodes: List<AnimeItem>,
    @JvmField val trending: List<AnimeItem>,
    @JvmField val newSeasons: List<AnimeItem>,
    @JvmField val newOnSite: List<AnimeItem>,
    @JvmField val recommendations: List<AnimeItem>,
    @JvmField val upcoming: List<AnimeItem>,
    @JvmField val hiddenGems: List<AnimeItem>,
    /** Continue watching as fetched, before dedupe; removal and rollback work on this list. */
    @JvmField val _rawContinueWatching: List<ContinueWatchingItem>,
    @JvmField val layoutConfig: LayoutConfig,
    @JvmField val isLoggedIn: Boolean,
    @JvmField val userProfile: UserProfile?,
) {
    // Rows by RowId position (1 = continue watching ... 8 = hidden gems).
    @JvmField val featuredItems: List<AnimeItem> = latestEpisodes
    @JvmField val thirdRowItems: List<AnimeItem> = trending
    @JvmField val fourthRowItems: List<AnimeItem> = newSeasons
    @JvmField val fifthRowItems: List<AnimeItem> = newOnSite
    @JvmField val sixthRowItems: List<AnimeItem> = recommendations
    @JvmField val seventhRowItems: List<AnimeItem> = upcoming
    @JvmField val eighthRowItems: List<AnimeItem> = hiddenGems
    @JvmField val layout: LayoutConfig = layoutConfig
    // The second and third rows (latest episodes, trending), as the neo design's rows read them.
    val secondaryItems: List<AnimeItem> get() = latestEpisodes
    val tertiaryItems: List<AnimeItem> get() = trending

    val latest: List<AnimeItem> get() = latestEpisodes
    val available: List<AnimeItem> get() = latestEpisodes
    val items: List<AnimeItem> get() = newSeasons
    val recommended: List<AnimeItem> get() = recommendations
    val continueWatching: List<ContinueWatchingItem> get() = continueWatchingItems
    val profile: UserProfile? get() = userProfile
    val user: UserProfile? get() = userProfile
    val hasError: Boolean get() = error != null
    val errorMessage: String? get() = error
    /** The notice shown in place of an empty feed: the no-internet message after a network failure. */
    @JvmField val notice: String? = if (isNetworkError) anime.ui.DefaultAppStrings.noInternetMessage else null
}
