package app.tasks

import app.cast.DiscordGateway
import app.cast.PresenceUpdate
import kotlinx.coroutines.CoroutineScope

/** Sends [update] to the Discord gateway (kind 8, the only one the gateway launches). */
class PresenceTask(val update: PresenceUpdate, val kind: Int) {
    suspend fun run(scope: CoroutineScope) {
        when (kind) {
            8 -> DiscordGateway.sendPresence(update)
            else -> throw IllegalArgumentException("PresenceTask: no job for kind $kind")
        }
    }
}
