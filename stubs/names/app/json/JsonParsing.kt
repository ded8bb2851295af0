// Hands on to kotlinx.serialization.json.Json.parseToJsonElement on the default Json instance.
package app.json

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

object JsonParsing {
    @JvmStatic
    fun parse(text: String): JsonElement = Json.parseToJsonElement(text)
}
