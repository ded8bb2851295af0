package app.chat

import com.gallavex.belvirel.data.models.SessionInfo
import kotlinx.serialization.Serializable

/**
 * A missing sessions field decodes to an empty list instead of failing.
 */
@Serializable
data class SessionsResponse(val sessions: List<SessionInfo> = emptyList())
