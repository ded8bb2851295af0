package app.chat

import kotlinx.serialization.Serializable

/**
 * Body for patching the profile details; both fields are optional.
 */
@Serializable
data class BffPatchProfileDetailsRequest(
    val bio: String? = null,
    val website: String? = null,
)
