package app.cast

import app.chat.StandIn
import backend.Backend
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import androidx.compose.runtime.mutableStateOf
import app.comments.WatchUiState
import app.ui3.DiscordPresenceJob
import com.gallavex.belvirel.data.models.EpisodeItem
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.first
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DiscordPresenceTest {
    /**
     * Polls check every 20 ms and fails with "timed out" after 10 s. Frames arrive on another
     * thread, so assertions wait for them instead of reading the list at once.
     */
    private fun waitFor(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!check()) { assertTrue("timed out", System.currentTimeMillis() < end); Thread.sleep(20) }
    }

    /**
     * Reads the array under d.activities and throws if d is missing, so call it only on a presence
     * frame.
     */
    private fun activities(frame: JsonObject) = frame["d"]!!.jsonObject["activities"] as JsonArray

    /** Identify with the token, the held presence sent once enabled and ready, cleared again when disabled. */
    @Test
    fun presenceGoesOverTheGatewayAndIsCleared() = StandIn().use { standIn ->
        val frames = Backend.state(standIn.base).discordFrames
        // The order matters: the token and pendingUpdate are set before configure(true), so the
        // held presence has to go out after identify without being set again.
        DiscordGateway.authenticate("user-token")
        DiscordGateway.pendingUpdate = DiscordPresence("Frieren", "Episode 3 - Start", 1_000L, null, "Playing")
        DiscordGateway.configure(true)
        // Frame 0 is expected to be identify, carrying the token, and frame 1 the presence.
        waitFor { frames.size >= 2 }
        assertEquals("user-token", frames[0]["d"]!!.jsonObject["token"]!!.jsonPrimitive.content)
        val activity = activities(frames[1]).single().jsonObject
        assertEquals("Episode 3 - Start", activity["details"]!!.jsonPrimitive.content)
        // The start timestamp is the 1_000L passed third to DiscordPresence, compared as the text
        // "1000".
        assertEquals("1000", activity["timestamps"]!!.jsonObject["start"]!!.jsonPrimitive.content)

        DiscordGateway.configure(false)
        // Clearing shows up as an op 3 frame with an empty activities array; any is used because
        // other frames may come in between.
        waitFor { frames.any { it["op"]!!.jsonPrimitive.content == "3" && activities(it).isEmpty() } }
        DiscordGateway.logout()
    }

    /**
     * A player that is playing at 90 s into a 1440 s episode. The config arguments are positional
     * and only fill the constructor.
     */
    private fun player() = app.player2.PlayerState(app.player2.VideoPlayerConfig("", false, false, true, true,
        false, "auto", 0.0, null, true, 1.0, 100, null, app.player2.AniSettings.DEFAULT, app.player2.PlayerSettings.DEFAULT, "", 1)).apply {
        setPlaying(true)
        setPosition(90.0)
        this.duration.value = 1440.0
    }

    /**
     * From the player: the playing episode reaches the gateway once the Discord tab has the token and its Rich
     * Presence switch on (the settings model as MainContentLambda builds it); with no token, nothing is sent.
     */
    @Test
    fun playingEpisodeIsShownOnlyWithAToken() = StandIn().use { standIn ->
        val frames = Backend.state(standIn.base).discordFrames
        // Episode 3 titled "Start", with currentEpisodeNumber 3, is expected to become the details
        // text "Episode 3 - Start".
        val job = DiscordPresenceJob(player(), EpisodeItem(number = 3, titles = listOf("Start")), WatchUiState(currentEpisodeNumber = 3),
            mutableStateOf(true))
        // Clears the token and any held presence left over from an earlier test, so the no-token
        // case starts empty.
        DiscordGateway.logout()
        DiscordGateway.pendingUpdate = null
        val settings = app.settings.SettingsViewModel()
        settings.setDiscordPresence(true)
        // Idles the main looper on each poll so the view model's write on Main can run, and waits
        // until discordEnabledFlow reads true.
        waitFor { shadowOf(Looper.getMainLooper()).idle(); runBlocking { settings.settingsRepository.discordEnabledFlow.first() } }
        runBlocking { job.run("Frieren") }
        // An absence cannot be waited for, so a fixed 500 ms grace period stands in before
        // checking that nothing was sent or held.
        Thread.sleep(500)
        assertTrue(frames.isEmpty())
        assertNull(DiscordGateway.pendingUpdate)

        settings.saveDiscordToken("user-token")
        // Saving the token alone has to bring the gateway to ready and configured; the looper is
        // idled on each poll for the view model's work.
        waitFor { shadowOf(Looper.getMainLooper()).idle(); DiscordGateway.ready && DiscordGateway.configured }
        runBlocking { job.run("Frieren") }
        waitFor { frames.any { it["op"]!!.jsonPrimitive.content == "3" } }
        val activity = activities(frames.last { it["op"]!!.jsonPrimitive.content == "3" }).single().jsonObject
        assertEquals("Episode 3 - Start", activity["details"]!!.jsonPrimitive.content)
        assertEquals("Playing", activity["state"]!!.jsonPrimitive.content)
        // the anime's name, and the timer from the episode's start (90 s played)
        assertEquals("Frieren" to true, activity["name"]!!.jsonPrimitive.content to
            ((activity["timestamps"]!!.jsonObject["start"]?.jsonPrimitive?.content?.toLong() ?: 0L) in 1L..System.currentTimeMillis() - 90_000))
        DiscordGateway.logout()
    }
}
