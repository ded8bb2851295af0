package app.chat

import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Body of the equipped-items patch: the required "equipped" object of slot to item id.
 */
@Serializable(with = BffPatchEquippedRequestSerializer::class)
data class PatchEquippedRequest(val equipped: JsonObject) {
    /** Built by BffPatchEquippedRequestSerializer; [seen] is 1 when "equipped" was read. */
    constructor(seen: Int, equipped: JsonObject?) : this(
        if (seen and 1 != 0) equipped!!
        else throw MissingFieldException("equipped", "com.gallavex.belvirel.data.services.BffPatchEquippedRequest")
    )
}
