/*
 * Immutable snapshot of the search screen, holding results, paging counters, the keyword, each
 * filter choice with null meaning unset, and an offline flag; updates replace it with copy.
 */
package search

data class SearchUiState(
    val results: List<Any>,
    val isLoading: Boolean,
    val isLoadingMore: Boolean,
    val currentOffset: Int,
    val total: Int,
    val hasMore: Boolean,
    val keyword: String,
    val selectedGenres: List<Any>,
    val selectedSeason: String?,
    val selectedYear: String?,
    val selectedType: String?,
    val selectedStatus: String?,
    val selectedSort: String?,
    val selectedCountry: String?,
    val isOffline: Boolean,
)
