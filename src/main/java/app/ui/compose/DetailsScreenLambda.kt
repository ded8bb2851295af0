package app.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import anime.ui.LocalizedStrings
import app.theme.T
import com.gallavex.belvirel.data.models.AnimeItem
import app.ui5.ScreenContentLambda
import search.SearchUiState
import search.SearchViewModel

/**
 * An R8-merged content lambda of the details and search screens; [kind] picks the case. Written here: case 5, the
 * search results grid (SearchResultsContent): one card a result (ScreenContentLambda 2; [c4] opens its slug), the next page asked
 * for when the last card shows, a spinner while a page loads, and "No results found" with its hint and a clear
 * button ([c0]) when a finished search found nothing. The other cases belong to the parts whose screens build them.
 */
class DetailsScreenLambda(
    val c0: Any?,
    val c1: Any?,
    val c2: Any?,
    val c3: Any?,
    val c4: Any?,
    val kind: Int,
) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            5 -> {
                val grid = p1 as LazyGridScope
                val onClear = c0 as () -> Unit
                val viewModel = c1 as SearchViewModel
                val state = (c2 as State<*>).value as SearchUiState
                val strings = c3 as LocalizedStrings
                val onOpen = c4 as (String) -> Unit
                val results = state.results
                // Each cell is ScreenContentLambda's kind 2 (the result's card; a tap opens its slug).
                val cell = ScreenContentLambda(2, state, onOpen) as (LazyGridItemScope, Int, Composer, Int) -> Any?
                grid.items(results.size, key = { (results[it] as AnimeItem).id }) { index ->
                    cell(this, index, currentComposer, 0)
                    if (index == results.lastIndex) {
                        LaunchedEffect(results.size) {
                            if (state.hasMore && !state.isLoading && !state.isLoadingMore) viewModel.launchSearch(true)
                        }
                    }
                }
                if (state.isLoading || state.isLoadingMore) {
                    grid.item(span = { GridItemSpan(maxLineSpan) }) {
                        Box(Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
                            CircularProgressIndicator(color = T.accent)
                        }
                    }
                } else if (results.isEmpty()) {
                    grid.item(span = { GridItemSpan(maxLineSpan) }) {
                        Column(
                            Modifier.fillMaxWidth().padding(24.dp),
                            verticalArrangement = Arrangement.spacedBy(8.dp),
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            Text(strings.noResults, color = T.text)
                            Text(strings.noResultsHint, color = T.textMuted)
                            TextButton(onClear) { Text(strings.clearSearch, color = T.accent) }
                        }
                    }
                }
            }
            else -> error("DetailsScreenLambda case $kind")
        }
        return Unit
    }
}
