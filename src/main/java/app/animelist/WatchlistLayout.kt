package app.animelist

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.List
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ThemeTokens as ColorTokens
import app.ui3.AnimeCard
import com.gallavex.belvirel.data.models.AnimeItem

/**
 * The library screen's body as AnimeListScreen calls it inside its BoxWithConstraints (the decompiled grid branch
 * of ResponsiveContent.kt; the grid's content is LibraryGridContent): the folder tabs, the search field
 * and the filter row, then the error view (only while no items are loaded) or the grid. The grid shows the whole
 * list under "ALL" and one folder's section with its count otherwise, a placeholder on a first load, a trailing
 * indicator while reloading and an empty note; scrolling to its end loads the next page. At least 800dp wide the
 * tabs share the row and the filters stay open; below 600dp the grid has three columns, else 160dp cells.
 */
@Composable
fun ResponsiveContent(
    maxWidth: Dp,
    folder: String,
    viewModel: WatchlistViewModel,
    uiState: HomeUiState,
    showSearch: Boolean,
    onAnimeClick: (AnimeItem) -> Unit,
    watching: List<AnimeItem>,
    paused: List<AnimeItem>,
    planning: List<AnimeItem>,
    dropped: List<AnimeItem>,
    completed: List<AnimeItem>,
    searchQuery: String,
    onSearchQueryChange: (String) -> Unit,
    isFilteringOrSearching: Boolean,
    onFilteringOrSearchingChange: (Boolean) -> Unit,
) {
    val wide = maxWidth >= 800.dp
    val compact = maxWidth < 600.dp
    Column(Modifier.fillMaxSize().background(ColorTokens.background(), RectangleShape)) {
        Row(
            Modifier.fillMaxWidth().padding(start = if (wide) 18.dp else 8.dp, end = 8.dp, top = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // "ALL" selects "All"; any other tab key is the folder itself. The tab ends the search/filter mode.
            StatusChipRow(folder, wide, { tab ->
                onFilteringOrSearchingChange(false)
                viewModel.selectFolder(if (tab.key == "ALL") "All" else tab.key)
            }, Modifier.weight(1f))
            IconButton(onClick = { onFilteringOrSearchingChange(!isFilteringOrSearching) }) {
                Icon(if (isFilteringOrSearching) Icons.Default.Close else Icons.Default.Search, contentDescription = "Search")
            }
        }
        if (showSearch || isFilteringOrSearching) {
            OutlinedTextField(
                value = searchQuery,
                onValueChange = onSearchQueryChange,
                modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 8.dp),
                placeholder = { Text("Search list", fontSize = 14.sp) },
                singleLine = true,
            )
        }
        if (wide) {
            WatchlistFilters(viewModel, uiState, Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 8.dp))
        }
        if (uiState.hasError && uiState.items.isEmpty()) {
            Column(
                Modifier.fillMaxSize().padding(40.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(uiState.errorMessage ?: "", color = ColorTokens.text, fontSize = 15.sp)
                TextButton(onClick = { viewModel.refreshWatchlist() }) { Text("Retry") }
            }
            return@Column
        }
        val gridState = rememberLazyGridState()
        // Within the last four cells of what is loaded.
        val scrolledToEnd by remember {
            derivedStateOf {
                val info = gridState.layoutInfo
                info.totalItemsCount > 0 && (info.visibleItemsInfo.lastOrNull()?.index ?: 0) >= info.totalItemsCount - 4
            }
        }
        LaunchedEffect(scrolledToEnd) {
            if (scrolledToEnd) viewModel.loadMore()
        }
        val fullSpan: (androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope.() -> GridItemSpan) = { GridItemSpan(maxLineSpan) }
        val uiStateHolder = remember { mutableStateOf(uiState) }.apply { value = uiState }
        val expandTitles = remember { mutableStateOf(false) }
        // A composable lambda of a composable scope is held as the runtime's ComposableLambda, the header's type.
        val filtersHeader: @Composable (Modifier) -> Unit = { modifier ->
            WatchlistFilters(viewModel, uiState, modifier.fillMaxWidth().padding(vertical = 8.dp))
        }
        LazyVerticalGrid(
            columns = if (compact) GridCells.Fixed(3) else GridCells.Adaptive(160.dp),
            modifier = Modifier.fillMaxSize(),
            state = gridState,
            contentPadding = PaddingValues(24.dp, 8.dp, 24.dp, if (wide) 24.dp else 156.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // The first commit's grid content: its header (the filters of a narrow layout, while filtering), the
            // placeholder of a first load, the folder's section and items, the trailing indicator or the empty note.
            // Its cards are told to expand their titles by a flag state no file shows; the screen's cards never did.
            LibraryGridContent(
                wide || !isFilteringOrSearching, folder, ArrayList(watching), ArrayList(paused), ArrayList(planning),
                ArrayList(dropped), ArrayList(completed), filtersHeader as androidx.compose.runtime.internal.ComposableLambda, uiStateHolder,
                { slug: String -> uiStateHolder.value.items.firstOrNull { it.activeSlug == slug }?.let(onAnimeClick) },
                expandTitles,
            )(this)
            if (uiState.isLoadingMore && !uiState.isRefreshing && !uiState.isLoading) {
                item(span = fullSpan) {
                    Box(Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
                }
            }
        }
    }
}

/** The format, status and sort choices of the library (the view model keeps "All formats"/"All statuses" for none). */
@Composable
private fun WatchlistFilters(viewModel: WatchlistViewModel, uiState: HomeUiState, modifier: Modifier) {
    val sorts = linkedMapOf("Recently Updated" to "last_updated", "Recently Added" to "added", "Title" to "title", "Score" to "score")
    Row(modifier, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        OptionSelector(
            "Format", uiState.format.takeIf { it != "All formats" }, "All formats",
            listOf("TV", "TV_SHORT", "MOVIE", "SPECIAL", "OVA", "ONA", "MUSIC"),
            { viewModel.setFilters(format = it) }, Icons.Default.List, Modifier.weight(1f),
            onClear = { viewModel.setFilters(format = "All formats") },
        )
        OptionSelector(
            "Status", uiState.status.takeIf { it != "All statuses" }, "All statuses",
            listOf("FINISHED", "RELEASING", "NOT_YET_RELEASED", "CANCELLED", "HIATUS"),
            { viewModel.setFilters(status = it) }, Icons.Default.Star, Modifier.weight(1f),
            onClear = { viewModel.setFilters(status = "All statuses") },
        )
        OptionSelector(
            "Sorting", sorts.entries.firstOrNull { it.value == uiState.sortOrder && it.value != "last_updated" }?.key,
            "Recently Updated", sorts.keys.toList(),
            { viewModel.setFilters(sort = sorts[it]) }, Icons.Default.List, Modifier.weight(1f),
            onClear = { viewModel.setFilters(sort = "last_updated") },
        )
    }
}
