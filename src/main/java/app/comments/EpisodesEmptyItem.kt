/*
 * Fills an empty episode list with one gray status line, centered across the parent's full width
 * and 48 dp below the top.
 */
package app.comments

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
internal fun LazyItemScope.EpisodesEmptyItem(state: WatchUiState) {
        Box(
                modifier = Modifier.fillParentMaxWidth().padding(top = 48.dp),
                contentAlignment = Alignment.Center,
        ) {
                // Both a running load and missing episodeData show the loading text. "No episodes
                // found" appears only when neither holds.
                val text = when {
                        state.isLoading -> "Loading episodes..."
                        state.episodeData == null -> "Loading episodes..."
                        else -> "No episodes found"
                }
                Text(text, color = Color.Gray)
        }
}
