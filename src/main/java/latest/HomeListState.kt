package latest

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.navigation2.AnimePrefs
import com.gallavex.belvirel.data.models.AnimeItem

/**
 * What the root hands the "latest" route (AppContent's field beside the announcements model): the most recently
 * aired episodes from LatestAiredService, newest first, which LatestScreen lists.
 */
class HomeListState {
    var items by mutableStateOf<List<AnimeItem>>(emptyList())
        private set
    var loading by mutableStateOf(false)
        private set

    /** Fetches the first page; a failed fetch (null) leaves the list empty. */
    suspend fun load(limit: Int = 20) {
        loading = true
        items = AnimePrefs.latestAiredService().fetchLatestAired(limit, null, null)?.latestAired.orEmpty()
        loading = false
    }
}
