/*
 * Fills a lazy list with one row per episode, choosing one of three item-key and renderer setups
 * by mode. Each row is drawn by an OptionItemRenderer that gets the full episode list, the watch
 * state and both the click and dismiss callbacks.
 */
package app.comments

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.chat3.ItemAccessor

class EpisodeListContent3(val episodes: List<WatchEpisode>, val state: WatchUiState, val onEpisodeClick: (WatchEpisode) -> Unit, val onDismiss: () -> Unit, val mode: Int): Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        // Modes 0 and 1 each pick their own setup, and any other mode value, negatives included,
        // falls through to the last branch.
        when (mode) {
            0 -> {
                scope.items(episodes.size, null, ItemAccessor(6, episodes), composableLambdaInstance(802480018, true, OptionItemRenderer(episodes, state, onEpisodeClick, onDismiss, 0)))
            }
            1 -> {
                scope.items(episodes.size, null, ItemAccessor(10, episodes), composableLambdaInstance(802480018, true, OptionItemRenderer(episodes, state, onEpisodeClick, onDismiss, 3)))
            }
            else -> {
                scope.items(episodes.size, null, ItemAccessor(11, episodes), composableLambdaInstance(802480018, true, OptionItemRenderer(episodes, state, onEpisodeClick, onDismiss, 4)))
            }
        }
    }
}
