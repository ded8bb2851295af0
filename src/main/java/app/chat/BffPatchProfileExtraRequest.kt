/*
 * Request body holding a JSON object sent as profileExtra.
 */
package app.chat

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class BffPatchProfileExtraRequest(
    val profileExtra: JsonObject
)
