package app.chat

import kotlinx.serialization.Serializable
import oo.JsonObject

/**
 * profileExtra is an untyped JsonObject, so its keys and values go unchecked here.
 */
@Serializable
data class BffPatchProfileExtraRequest(
    val profileExtra: JsonObject
)
