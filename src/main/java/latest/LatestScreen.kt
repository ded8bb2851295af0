/*
 * Lists the titles of a HomeListState, loading its first page when the list is empty and showing a
 * centered spinner while that load runs with nothing to show; tapping a title calls onOpen with
 * its anime.
 */
package latest

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import anime.ui.displayTitle
import app.theme.ThemeTokens
import com.gallavex.belvirel.data.models.AnimeItem

/** The latest-episodes screen ("latest", home's "See all" of the latest row): the latest-aired list; a row opens [onOpen]. */
@Composable
fun LatestScreen(state: HomeListState, onOpen: (AnimeItem) -> Unit) {
    // Keyed on the state object, so it runs once per state, and it skips the fetch when items are
    // already there.
    LaunchedEffect(state) { if (state.items.isEmpty()) state.load() }
    if (state.loading && state.items.isEmpty()) {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
        // Returning early keeps the list out until items arrive; a failed load ends with loading
        // false and no items, so only the header shows.
        return
    }
    LazyColumn(Modifier.fillMaxSize()) {
        item { Text("Latest Releases", color = ThemeTokens.textPrimary(), modifier = Modifier.padding(16.dp)) }
        items(state.items) { anime ->
            Text(anime.displayTitle(), color = ThemeTokens.textPrimary(),
                modifier = Modifier.fillMaxWidth().clickable { onOpen(anime) }.padding(horizontal = 16.dp, vertical = 12.dp))
        }
    }
}
