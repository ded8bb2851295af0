package app.chat

import kotlinx.serialization.Serializable

/**
 * Answer to revoking one or all other sessions; every key is optional (false, false, 0).
 */
@Serializable(with = RevokeSessionResponseSerializer::class)
data class RevokeSessionResponse(
    val ok: Boolean = false,
    val revokedCurrent: Boolean = false,
    val revoked: Int = 0,
) {
    /** Built by RevokeSessionResponseSerializer, in its argument order; bit n of [seen] marks element n. */
    constructor(seen: Int, revoked: Int, ok: Boolean, revokedCurrent: Boolean) : this(
        if (seen and 1 != 0) ok else false,
        if (seen and 2 != 0) revokedCurrent else false,
        if (seen and 4 != 0) revoked else 0,
    )
}
