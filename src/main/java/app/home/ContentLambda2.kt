/*
 * Shows the continue-watching list of the home screen from a snapshot state holding AnimeState, in
 * two passes selected by mode. Mode 0 treats its scope as PaddingValues, fills the area inside
 * BoxWithConstraints, and calls a fresh mode-1 instance with the constraints scope. Mode 1 picks a
 * layout from the available width and shows a progress spinner, an empty message, or a lazy grid
 * whose cells come from GridItemsLambda.
 */
package app.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import components.GridItemsLambda
import app.snapshot.w2
import theme.Accent
import theme.TextMuted
import u1.c_2
import util.dedupeContinueWatching

class ContentLambda2(
    private val owner: HomeViewModel,
    private val onRetry: Function<Unit>,
    private val query: String,
    private val state: w2<AnimeState>,
    private val mode: Int,
) {
    @Composable
    operator fun invoke(scope: Any) {
        // Any nonzero mode casts the scope to BoxWithConstraintsScope, so it must only be reached
        // through the BoxWithConstraints call below.
        if (mode != 0) {
            val maxWidth = (scope as BoxWithConstraintsScope).maxWidth
            // Below 800.dp there is one column. Wider screens use adaptive columns of at least
            // 280.dp: at 1000.dp, minus 48.dp of padding and with 18.dp gaps, three columns fit.
            val compact = maxWidth < 800.dp
            val columns = if (compact) GridCells.Fixed(1) else GridCells.Adaptive(280.dp)
            val horizontal = if (compact) 16.dp else 24.dp
            // This vertical gap is also passed as the horizontal gap between grid cells.
            val vertical = if (compact) 14.dp else 18.dp
            val homeState = state.value
            val list = dedupeContinueWatching(homeState.continueWatching)
            val loading = homeState.isLoading
            // The spinner appears only when nothing is loaded yet. A reload that already has items
            // keeps the grid on screen.
            if (loading && homeState.continueWatching.isEmpty()) {
                Box(Modifier.fillMaxSize(), contentAlignment = c_2.v) {
                    CircularProgressIndicator(color = Accent)
                }
            } else if (list.isEmpty()) {
                Box(Modifier.fillMaxSize(), contentAlignment = c_2.v) {
                    Text("Nothing to continue yet", color = TextMuted, fontSize = 15.sp)
                }
            } else {
                // The grid content is rebuilt only when the list, view model, retry callback or
                // query changes. The 7 is the mode passed to GridItemsLambda.
                val content = remember(list, owner, onRetry, query) {
                    GridItemsLambda(list, owner, onRetry, query, 7)
                }
                LazyVerticalGrid(
                    columns = columns,
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(horizontal, 10.dp, horizontal, 100.dp),
                    verticalArrangement = Arrangement.spacedBy(vertical),
                    horizontalArrangement = Arrangement.spacedBy(vertical),
                    content = content,
                )
            }
        } else {
            // Mode 0 casts its scope to PaddingValues and applies it before measuring, so the
            // nested pass sees the constraints after padding.
            BoxWithConstraints(Modifier.fillMaxSize().padding(scope as PaddingValues)) {
                ContentLambda2(owner, onRetry, query, state, 1)(this)
            }
        }
    }
}
