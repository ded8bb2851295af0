package app.comments

import com.gallavex.belvirel.data.models.EpisodeItem
import androidx.compose.runtime.MutableState
import e0.f

class MarkWatchedCoroutine(private val item: WatchUiState, private val episodes: List<EpisodeItem>, private val loader: e0.y_2, private val watchedState: MutableState<Boolean>) {

    // Scrolls the list to the current episode once, then sets the flag
    suspend fun markWatched() {
        if (!watchedState.value) {
            val index = episodes.indexOfFirst { it.number == item.currentEpisodeNumber }
            // When the current episode is missing from the list, nothing is loaded.
            if (index >= 0) {
                loader.f(index + 1)
            }
            // Set even without a match, so later calls on either method do nothing.
            watchedState.value = true
        }
    }

    // Same as markWatched, but only while the episodes side panel is open
    suspend fun markWatchedForEpisodesPanel() {
        // Shares watchedState with markWatched, so whichever runs first wins.
        if (item.activeSidePanel == "episodes" && !watchedState.value) {
            val index = episodes.indexOfFirst { it.number == item.currentEpisodeNumber }
            if (index >= 0) {
                loader.f(index + 1)
            }
            watchedState.value = true
        }
    }
}
