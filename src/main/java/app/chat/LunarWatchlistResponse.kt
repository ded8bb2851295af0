/*
 * Holds anime and manga lists as raw JSON elements, empty when absent.
 */
package app.chat

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class LunarWatchlistResponse(
    val anime: List<JsonElement> = emptyList(),
    val manga: List<JsonElement> = emptyList()
)
