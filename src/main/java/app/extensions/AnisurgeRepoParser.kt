package app.extensions

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull

/** Reads an Anisurge repository index (schemaVersion, name, engine, homepage, extensions[]). */
object AnisurgeRepoParser {
    /** Unknown keys are ignored and loosely formatted indexes are accepted. */
    val json = Json { ignoreUnknownKeys = true; isLenient = true }

    /** The string value under [key]; null when absent, JSON null or not a primitive. */
    fun getString(obj: JsonObject, key: String): String? = (obj[key] as? JsonPrimitive)?.contentOrNull

    /** The integer value under [key] (a quoted number counts); null when absent or not an integer. */
    fun getInt(obj: JsonObject, key: String): Int? = (obj[key] as? JsonPrimitive)?.intOrNull
}
