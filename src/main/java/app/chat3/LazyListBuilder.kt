/*
 * Fills a lazy list as a LazyListScope builder function: mode 0 shows search results with a
 * loading or empty row first, and any other mode shows server chips keyed by id, with a status row
 * when none exist.
 */
package app.chat3

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items

private class W2gRoomCoroutine(
    private val uiState: HostPickerState,
    private val onItemClick: (String) -> Unit,
    private val mode: Int,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        when (mode) {
            0 -> {
                val state = uiState
                with(scope) {
                    val searchResults = state.results
                    when {
                        // Searching wins over empty, so a search with no results shows only the
                        // loading row.
                        state.isSearching -> item { Loading("Searching...") }
                        searchResults.isEmpty() -> item { Empty("No anime found") }
                    }
                    items(items = searchResults) { searchResult ->
                        AnimeListCard(searchResult = searchResult, onClick = { onItemClick(searchResult.id) })
                    }
                }
            }
            else -> {
                val state = uiState
                with(scope) {
                    val chips = state.servers
                    if (chips.isEmpty()) item { StreamStatusItem() }
                    // Chip ids serve as item keys and must be unique within servers.
                    items(items = chips, key = { it.id }) { chip ->
                        SoftChip("${chip.name} - ${chip.category}", enabled = true)
                    }
                }
            }
        }
    }
}
