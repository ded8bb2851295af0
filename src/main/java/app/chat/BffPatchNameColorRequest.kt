/*
 * Request body holding an optional name color, which defaults to null.
 */
package app.chat

import kotlinx.serialization.Serializable

@Serializable
data class BffPatchNameColorRequest(
    val nameColor: String? = null,
)
