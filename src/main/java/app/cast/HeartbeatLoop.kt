/*
 * Runs one suspending job chosen by kind. Kind 0 sends Discord Op 1 heartbeats through
 * DiscordGateway's session every delayMillis until the scope ends or a send fails. Kind 1 waits
 * delayMillis and then resumes payload's continuation with an exception. The other kinds pass
 * delayMillis to payload.r.b or animate the payload Animatable to an Offset.
 */
package app.cast

import androidx.compose.animation.core.Animatable
import androidx.compose.ui.geometry.Offset
import io.ktor.websocket.Frame
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlin.coroutines.resumeWithException
import o2.t
import u3.b
import u3.r

class HeartbeatLoop(val kind: Int, val delayMillis: Long = 0, val payload: Any? = null) {
    suspend fun run(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                // Sends an Op 1 heartbeat every interval until the scope ends or sending fails.
                while (scope.isActive) {
                    // The delay comes first, so the first heartbeat goes out one interval after
                    // start, not at once.
                    delay(delayMillis)
                    try {
                        val payload = buildJsonObject {
                            put("op", 1)
                            // d carries DiscordGateway's last sequence, or JSON null before one is
                            // known.
                            put("d", DiscordGateway.sequence?.let { JsonPrimitive(it) } ?: JsonNull)
                        }
                        android.util.Log.d("DiscordGW", "Op 1 Heartbeat seq=${DiscordGateway.sequence}")
                        // With no session the send is skipped and the loop keeps running.
                        DiscordGateway.session?.send(Frame.Text(payload.toString()))
                    } catch (e: Exception) {
                        android.util.Log.e("DiscordGW", "Heartbeat error: ${e.message}")
                        // Any send failure ends the loop for good; nothing here restarts it.
                        break
                    }
                }
            }
            1 -> {
                // If delayMillis is below 8, the first delay is negative and returns at once; for
                // example, 5 gives delay(-3) then delay(8), 8 ms in total.
                val delayMs = delayMillis
                // The last 8 ms are waited for in a separate delay.
                delay(delayMs - 8)
                delay(8)
                (payload as o2.l0_2).t?.resumeWithException(o2.n_2(delayMs))
            }
            2 -> {
                (payload as u3.h).r.b(delayMillis)
            }
            else -> {
                (payload as Animatable<Offset, *>).animateTo(Offset(delayMillis), w0.d0_2.d)
            }
        }
    }
}
