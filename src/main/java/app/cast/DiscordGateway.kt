/*
 * Singleton holding the state of one Discord gateway connection. authenticate stores a token and
 * launches GatewayTask on the shared IO scope, identify sends the Op 2 payload with that token,
 * and sendPresence sends Op 3 activity updates over the current session. configure ties the
 * enabled flag to authentication: it restarts the gateway task, runs BackgroundTask when disabled,
 * and replays a pending presence. logout clears the token, session and flags and cancels both
 * jobs, so later sends do nothing until authenticate runs again.
 */
package app.cast

import app.common.BackgroundTask
import app.tasks.GatewayTask
import app.tasks.PresenceTask
import io.ktor.websocket.Frame
import io.ktor.websocket.WebSocketSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.putJsonArray

object DiscordGateway {
    /**
     * SupervisorJob keeps one failed launch from cancelling the other coroutines on this scope.
     */
    @JvmField
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    var session: WebSocketSession? = null
    var heartbeatJob: Job? = null
    var identifyJob: Job? = null
    var token: String? = null
    /**
     * Last sequence number, sent as d in each heartbeat; while null, the heartbeat sends JSON
     * null.
     */
    var sequence: Int? = null
    var sessionId: String? = null
    var configured: Boolean = false
    var authenticated: Boolean = false
    /**
     * authenticate and logout reset this to false, and configure only replays a presence while it
     * is true.
     */
    @JvmField
    var ready: Boolean = false

    /**
     * Presence that configure sends again when the gateway is both configured and ready.
     */
    var pendingUpdate: PresenceUpdate? = null
    val json = Json(builderAction = f3.e0_2(13))

    fun authenticate(token: String) {
        // A blank token is ignored and leaves the existing state unchanged.
        if (token.isBlank()) return
        android.util.Log.d("DiscordGW", "authenticate() token.length=${token.length}")
        this.token = token
        authenticated = true
        ready = false
        // The earlier job is cancelled first, so re-authenticating replaces the gateway task
        // instead of adding a second one.
        heartbeatJob?.cancel()
        heartbeatJob = scope.launch {
            GatewayTask(2).run(this)
        }
    }

    fun configure(enabled: Boolean) {
        android.util.Log.d("DiscordGW", "configure(enabled=$enabled) authenticated=$authenticated")
        // configured can only be true after authenticate; for example, configure(true) before any
        // token leaves it false and takes the disabled branch.
        configured = enabled && authenticated
        if (!configured) {
            scope.launch {
                BackgroundTask(2, 2).run(this)
            }
        } else if (authenticated && heartbeatJob?.isActive != true) {
            // A new gateway task starts only when none is running, so enabling twice does not
            // launch a second one.
            heartbeatJob?.cancel()
            heartbeatJob = scope.launch {
                GatewayTask(2).run(this)
            }
        }
        // If the gateway is already ready, the stored presence goes out at once and does not wait
        // for the next update.
        if (configured && ready) {
            val update = pendingUpdate
            if (update != null) {
                scope.launch {
                    PresenceTask(update, 8).run(this)
                }
            }
        }
    }

    val listener = ExtensionBundle()

    fun logout() {
        android.util.Log.d("DiscordGW", "logout()")
        // With the token and session cleared, identify returns early and sendPresence sends
        // nothing until a new authenticate.
        configured = false
        authenticated = false
        ready = false
        token = null
        sessionId = null
        sequence = null
        identifyJob?.cancel()
        identifyJob = null
        heartbeatJob?.cancel()
        heartbeatJob = null
        session = null
    }

    suspend fun identify(session: WebSocketSession) {
        // Without a stored token, no Identify frame is sent.
        val token = this.token ?: return
        android.util.Log.d("DiscordGW", "Op 2 Identify sending...")
        val op2 = buildJsonObject {
            put("op", 2)
            put("d", buildJsonObject {
                put("token", token)
                putJsonObject("properties", f3.e0_2(11))
                putJsonObject("presence", f3.e0_2(12))
            })
        }
        session.send(Frame.Text(op2.toString()))
    }

    /** [configure] under the name the settings' Java coroutine calls. */
    @JvmStatic
    fun configure2(enabled: Boolean) = configure(enabled)

    fun setEnabled(enabled: Boolean) = configure(enabled)

    /** True once the gateway has answered READY on the open session. */
    val isConnected: Boolean get() = ready

    /** Op 3 presence update showing [presence] as the one "Watching" activity; errors are logged. */
    suspend fun sendPresence(presence: PresenceUpdate) {
        try {
            val payload = buildJsonObject {
                put("op", 3)
                put("d", buildJsonObject {
                    put("since", 0)
                    put("status", "online")
                    put("afk", false)
                    putJsonArray("activities") {
                        addJsonObject {
                            put("name", presence.title)
                            put("type", 3)
                            put("details", presence.details)
                            put("state", presence.stateLabel)
                            putJsonObject("timestamps") {
                                // start and end are written only when set, so a presence without
                                // times sends an empty timestamps object.
                                presence.startMs?.let { put("start", it) }
                                presence.endMs?.let { put("end", it) }
                            }
                        }
                    }
                })
            }
            android.util.Log.d("DiscordGW", "Op 3 Presence update")
            // With no open session, the payload is built but not sent.
            session?.send(Frame.Text(payload.toString()))
        } catch (e: Exception) {
            android.util.Log.e("DiscordGW", "sendPresence error: ${e.message}")
        }
    }
}
