package app.animelist

import com.gallavex.belvirel.data.models.AnimeItem

/**
 * The watchlist screen's state: the loaded items with the folder, search and filters they were
 * loaded for, and the paging and error flags. "All lists", "All formats" and "All statuses" mean
 * no filter.
 */
data class HomeUiState(
    val items: List<AnimeItem> = emptyList(),
    val folder: String = "All lists",
    val query: String = "",
    val genres: List<String> = emptyList(),
    val format: String = "All formats",
    val status: String = "All statuses",
    val sortOrder: String = "last_updated",
    val isLoading: Boolean = false,
    val isLoadingMore: Boolean = false,
    val isRefreshing: Boolean = false,
    val error: String? = null,
    val isNetworkError: Boolean = false,
    val total: Int = 0,
    /** The offset the next page starts at. */
    val page: Int = 0,
    val hasMore: Boolean = false,
) {
    /** A load failure, the server's or the connection's (the view model sets one or the other), which the screen shows with Retry. */
    val hasError: Boolean get() = error != null || isNetworkError

    val errorMessage: String? get() = error ?: if (isNetworkError) anime.ui.DefaultAppStrings.noInternetMessage else null
}
