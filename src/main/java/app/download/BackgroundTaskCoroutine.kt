package app.download

import android.util.Log
import app.cast.DiscordGateway
import app.navigation2.AnimePrefs
import app.selector.SelectorChannel
import app.settings.SettingsNotifier
import dev.jdtech.mpv.MPVLib
import io.ktor.websocket.Frame
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlin.coroutines.Continuation

internal suspend fun collectDownloadTasks() {
    // The collection doesn't complete on its own. It suspends until the coroutine is cancelled.
    CoroutineFlags.downloadTasks.collect(DownloadProgressNotifier)
}

internal suspend fun identifyGateway() {
    try {
        // Does nothing without a session. Identify errors are swallowed.
        DiscordGateway.session?.let { DiscordGateway.identify(it) }
    } catch (e: Exception) {
        // Failures here are ignored
    }
}

internal suspend fun clearPresence() {
    try {
        // Op 3 presence update with an empty activities array clears the shown activity while
        // staying online.
        val clearPayload = buildJsonObject {
            put("op", 3)
            put("d", buildJsonObject {
                put("since", 0)
                put("status", "online")
                put("afk", false)
                putJsonArray("activities") {}
            })
        }
        Log.d("DiscordGW", "Op 3 Clear presence")
        DiscordGateway.session?.send(Frame.Text(clearPayload.toString()))
    } catch (e: Exception) {
        Log.e("DiscordGW", "sendClearPresence error: ${e.message}")
    }
}

internal fun setAid(i: Int) {
    MPVLib.setPropertyInt("aid", i)
}

internal fun setSid(i: Int) {
    MPVLib.setPropertyInt("sid", i)
}

internal fun isPositive(i: Int): Boolean = i > 0

internal suspend fun applyFirstSettings() {
    // Reads only the current first value of startupFlag.
    if (AnimePrefs.settings().startupFlag.first()) {
        SettingsNotifier.trigger()
    }
}

/**
 * Suspends until a value is sent on the channel.
 */
internal suspend fun runSelectorTask(): Any? = SelectorChannel.channel.receive()

/**
 * The background jobs above, launched with a value, a completion (always null at the call sites) and
 * a [kind] that picks the job: 0 collect the download tasks, 1 identify to the Discord gateway,
 * 2 clear the Discord presence, 3 select audio track [value], 4 select subtitle track [value],
 * 6 apply the startup settings. [flag] is passed by the player's calls and read by none of them.
 */
class BackgroundTaskCoroutine @JvmOverloads constructor(
    val value: Int,
    completion: Continuation<*>?,
    val kind: Int,
    val flag: Boolean = false,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> collectDownloadTasks()
            1 -> identifyGateway()
            2 -> clearPresence()
            3 -> setAid(value)
            4 -> setSid(value)
            6 -> applyFirstSettings()
            else -> throw IllegalArgumentException("BackgroundTaskCoroutine: no job for kind $kind")
        }
    }
}
