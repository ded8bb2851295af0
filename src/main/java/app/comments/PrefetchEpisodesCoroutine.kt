/*
 * Snapshots the cache's values into a list and prefetches frames for them on Dispatchers.Default,
 * off the main thread.
 */
package app.comments

import app.chat.FrameCache
import kotlinx.coroutines.Dispatchers

suspend fun prefetchEpisodes(episodeCache: LinkedHashMap<Int, Pair<String, String?>>) {
    kotlinx.coroutines.withContext(Dispatchers.Default) {
        FrameCache.prefetchFrames(episodeCache.values.toList(), 3)
    }
}
