/*
 * Declares the AuthResult case that carries a SessionInfo payload.
 */
package app.chat

import com.gallavex.belvirel.data.models.SessionInfo

data class Success(val session: SessionInfo) : AuthResult()
