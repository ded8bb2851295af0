/*
 * Builds the JSON payload for an episode change and pushes it through the view model's socket
 * client. It first calls refreshRoomDetail with the current room detail, then reads uiState again,
 * so the stream URL and headers come from whatever state that call left behind.
 */
package app.chat3

import com.gallavex.belvirel.data.models.W2gWsEnvelope
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Sends a `change_episode` socket message, with the room's stream URL and headers when known.
 */
private suspend fun sendChangeEpisode(
    viewModel: AnimeDetailsViewModel,
    animeId: String,
    episodeNumber: Int,
    server: String,
    language: String?,
    quality: String?,
    animeTitle: String?,
    animePoster: String?,
    anilistId: Int?,
    malId: Int?
) {
    val state = viewModel.uiState.value
    viewModel.refreshRoomDetail(state.roomDetail)
    // Read the room detail again after the call for the stream URL and headers
    val detail = viewModel.uiState.value.roomDetail

    val client = viewModel.socketClient
    // Without a client, the refresh has still run but nothing is sent.
    if (client != null) {
        val streamUrl = detail?.streamUrl
        val streamHeaders = detail?.streamHeaders
        // Absent values are left out as keys rather than written as JSON null.
        val jsonObj = buildJsonObject {
            put("anime_id", animeId)
            animeTitle?.let { put("anime_title", it) }
            animePoster?.let { put("anime_poster", it) }
            anilistId?.let { put("anilist_id", it) }
            malId?.let { put("mal_id", it) }
            put("episode_number", episodeNumber)
            put("server", server)
            language?.let { put("language", it) }
            quality?.let { put("quality", it) }
            if (streamUrl != null) put("stream_url", streamUrl)
            if (streamHeaders != null) {
                // Headers become a nested object keyed by header name.
                put("stream_headers", buildJsonObject {
                    streamHeaders.forEach { (k, v) -> put(k, v) }
                })
            }
        }
        // Encodes with the client's own Json instance, inside an envelope tagged change_episode.
        client.send(client.json.encodeToString(W2gWsEnvelope.serializer(), W2gWsEnvelope("change_episode", jsonObj)))
    }
}
