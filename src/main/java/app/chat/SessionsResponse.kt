package app.chat

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

/**
 * A missing sessions field decodes to an empty list instead of failing.
 */
@Serializable
data class SessionsResponse(val sessions: List<AuthDeviceSession> = emptyList()) {
    /** Built by SessionsResponseSerializer; [seen] is 1 when "sessions" was read. */
    @Suppress("UNCHECKED_CAST")
    constructor(seen: Int, sessions: List<Any?>?) :
        this(if (seen and 1 != 0) sessions as List<AuthDeviceSession> else emptyList())

    companion object {
        /** The element serializers by descriptor index. */
        val childSerializers: Array<Lazy<KSerializer<*>>> = arrayOf(lazy { ListSerializer(AuthDeviceSession.serializer()) })
    }
}
