package app.cast

import app.chat.StandIn
import backend.Backend
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DiscordPresenceTest {
    private fun waitFor(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!check()) { assertTrue("timed out", System.currentTimeMillis() < end); Thread.sleep(20) }
    }

    private fun activities(frame: JsonObject) = frame["d"]!!.jsonObject["activities"] as JsonArray

    /** Identify with the token, the held presence sent once enabled and ready, cleared again when disabled. */
    @Test
    fun presenceGoesOverTheGatewayAndIsCleared() = StandIn().use { standIn ->
        val frames = Backend.state(standIn.base).discordFrames
        DiscordGateway.authenticate("user-token")
        DiscordGateway.pendingUpdate = DiscordPresence("Frieren", "Episode 3 - Start", 1_000L, null, "Playing")
        DiscordGateway.configure(true)
        waitFor { frames.size >= 2 }
        assertEquals("user-token", frames[0]["d"]!!.jsonObject["token"]!!.jsonPrimitive.content)
        val activity = activities(frames[1]).single().jsonObject
        assertEquals("Episode 3 - Start", activity["details"]!!.jsonPrimitive.content)
        assertEquals("1000", activity["timestamps"]!!.jsonObject["start"]!!.jsonPrimitive.content)

        DiscordGateway.configure(false)
        waitFor { frames.any { it["op"]!!.jsonPrimitive.content == "3" && activities(it).isEmpty() } }
        DiscordGateway.logout()
    }
}
