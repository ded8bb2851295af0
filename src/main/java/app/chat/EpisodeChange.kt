/*
 * Carries one episode selection as an ApiResult: the anime's ids and metadata, the episode number
 * and server, and optional stream details.
 */
package app.chat

data class EpisodeChange(
    val animeId: String,
    val animeTitle: String?,
    val animePoster: String?,
    val anilistId: Int?,
    val malId: Int?,
    val episodeNumber: Int,
    val server: String,
    val language: String?,
    val quality: String?,
    val streamUrl: String?,
    val streamHeaders: Map<String, String>? = null,
) : ApiResult()
