package app.chat

import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.Serializable

/**
 * Encodes as one required "username" key; decoding fails if it is absent.
 */
@Serializable
data class BffPatchMeRequest(
    val username: String
) {
    /** Built by BffPatchMeRequestSerializer; [seen] is 1 when "username" was read. */
    constructor(seen: Int, username: String?) : this(
        if (seen and 1 != 0) username!!
        else throw MissingFieldException("username", "com.example.belvirel.data.services.BffPatchMeRequest")
    )
}
