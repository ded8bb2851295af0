/*
 * Carries a W2gPlayerState as one case of ApiResult.
 */
package app.chat

import com.gallavex.belvirel.data.models.W2gPlayerState

internal data class PlayerState(
    val state: W2gPlayerState
) : ApiResult()
