/*
 * Fetches thumbnails for an anime by AniList id, returning an empty map when no id is known or the
 * fetch fails.
 */
package app.comments

import com.gallavex.belvirel.data.models.WatchInfoResponse

class ThumbnailLoader(
    private val anilistId: Int?,
    private val response: WatchInfoResponse,
    private val viewModel: WatchViewModel,
    private val slug: String,
) {
    suspend fun load(): Map<String, String> {
        // A passed id wins even if not positive; the response id counts only above zero, so 0
        // gives null.
        val id = anilistId ?: response.anilistId?.takeIf { it > 0 }
        println("[WatchVM] Thumbnails: anilistId=$id for anime=${viewModel.animeTitle} (slug=$slug)")
        if (id == null) return emptyMap()
        // A thrown exception becomes null, which orEmpty turns into an empty map.
        val map = runCatching { viewModel.thumbnailFetcher.fetchThumbnails(id) }.getOrNull().orEmpty()
        println("[WatchVM] Thumbnails: got ${map.size} entries for anilist=$id")
        return map
    }
}
