/*
 * Fetches episode thumbnails for an anilist id from a mappings service. It returns them as a map
 * from episode key to image URL. A non-success status, a missing episodes object or any exception
 * gives an empty map.
 */
package app.chat

import app.lambdas.HttpClient
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import io.ktor.http.isSuccess
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

class ThumbnailFetcher(
    val httpClient: HttpClient,
) {
    suspend fun fetchThumbnails(anilistId: Int): Map<String, String> {
        return try {
            val response = httpClient.get(ApiConfig.url("https://api.ani.zip/mappings?anilist_id=$anilistId"))
            if (!response.status.isSuccess()) return emptyMap()

            val body = response.bodyAsText()
            val json = Json.parseToJsonElement(body).jsonObject
            val episodes = json["episodes"]?.jsonObject ?: return emptyMap()

            // Episodes whose image is missing, null or blank are dropped. An episode value that is
            // not an object throws, and the catch then returns an empty map for the whole call.
            episodes.entries.mapNotNull { (episode, element) ->
                val image = element.jsonObject["image"]?.jsonPrimitive?.contentOrNull
                if (image != null && !image.isBlank()) {
                    episode to image
                } else {
                    null
                }
            }.toMap()
        } catch (e: Exception) {
            println("[AniZip] Failed to fetch thumbnails for anilist=$anilistId: ${e.message}")
            emptyMap()
        }
    }
}
