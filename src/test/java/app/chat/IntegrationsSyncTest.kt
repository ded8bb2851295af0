package app.chat

import app.navigation2.AnimePrefs
import backend.Backend
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Tracker tokens stored on the device and the account's integrations on the backend follow each other. */
@RunWith(RobolectricTestRunner::class)
class IntegrationsSyncTest {
    private val standIn = StandIn()
    private val url = standIn.base
    /**
     * Getters, so each use fetches the current instance from AnimePrefs.
     */
    private val settings get() = AnimePrefs.settingsRepository()
    private val sync get() = AnimePrefs.integrationsSync()

    @After
    fun close() = standIn.close()

    /**
     * Reads under the state's own lock; the write further down takes the same lock.
     */
    private fun serverSide() = Backend.state(url).let { s -> synchronized(s) { s.findUser("sora_t")!!.integrations } }

    @Test
    fun localTokensArePushedAndServerTokensRestored() = runBlocking {
        // signed out: nothing is sent
        settings.setAnilistToken("al-token", 3600)
        // Returns false with no session.
        assertFalse(sync.pushLocalIntegrations())

        AnimePrefs.sessionRepository().register("sora_t", "sora@example.com", "correct-horse")
        settings.setAnilistToken("al-token", 3600)
        settings.setMalTokens("mal-token", "mal-refresh", System.currentTimeMillis() + 60_000)
        assertTrue(sync.pushLocalIntegrations())
        // The values are JSON elements, so toString keeps the quotes.
        assertEquals("\"al-token\"", serverSide()["anilistAccessToken"].toString())
        assertEquals("\"mal-refresh\"", serverSide()["malRefreshToken"].toString())

        // another device linked LunarAnime: restoring brings it here
        val state = Backend.state(url)
        synchronized(state) {
            val user = state.findUser("sora_t")!!
            // Written directly into the backend to act as another device's upload.
            user.integrations = user.integrations + mapOf("lunarAccessToken" to "lunar-token", "lunarUsername" to "sora")
        }
        assertTrue(sync.restoreIntegrations())
        assertEquals("lunar-token", settings.lunarAccessToken())
        assertEquals("sora", settings.lunarUsername())
        assertEquals("al-token", settings.anilistAccessToken())

        // the server lost AniList while the device still has it: the device's tokens are pushed back
        assertTrue(sync.clearAnilist())
        assertEquals(null, serverSide()["anilistAccessToken"])
        assertTrue(sync.restoreIntegrations())
        assertEquals("al-token", settings.anilistAccessToken())
        // Restoring returns true and puts the device's token back on the server.
        assertEquals("\"al-token\"", serverSide()["anilistAccessToken"].toString())
    }
}
