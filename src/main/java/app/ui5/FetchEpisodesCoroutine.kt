/*
 * Scrapes all episodes concurrently in the caller's scope, one async task per episode, and returns
 * the non-null results flattened in episode order.
 */
package app.ui5

import app.download.scrapeEpisode
import com.gallavex.belvirel.data.models.EpisodeItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal class FetchEpisodesCoroutine(
    private val episodes: List<EpisodeItem>,
    private val animeTitle: String,
    private val sourceName: String,
    private val sourceList: List<Any?>,
    private val fallbackList: List<Any?>,
    private val quality: Int,
    private val hideLoaded: Boolean,
) {
    suspend fun invoke(scope: CoroutineScope): List<Any?> {
        val deferreds = episodes.map { episode ->
            scope.async {
                // The source lists are cast unchecked to string lists, and listOfNotNull drops a
                // null scrape so that episode adds nothing.
                @Suppress("UNCHECKED_CAST")
                listOfNotNull(scrapeEpisode(episode, animeTitle, sourceName, sourceList as List<String>, fallbackList as List<String>, quality, hideLoaded))
            }
        }
        // awaitAll keeps input order and throws if any task fails.
        return deferreds.awaitAll().flatten()
    }
}
