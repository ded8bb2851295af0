/*
 * Reports playback through animeRepository().fetchEpisodeSource and checks it is refused while
 * signed out and while the backend is unreachable. After the server address is restored and
 * checkSession returns Valid, the same report succeeds. The backend then holds one entry for
 * episode 2 at 600 s.
 */
package app.chat

import app.navigation2.AnimePrefs
import backend.Backend
import com.gallavex.belvirel.data.models.SessionCheckResult
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Progress the player could not report (signed out, backend unreachable) is refused, so the
 * offline copy stays; once the session checks valid again the same report goes through.
 */
@RunWith(RobolectricTestRunner::class)
class OfflineProgressTest {
    private val standIn = StandIn()
    private val url = standIn.base

    @After
    fun close() = standIn.close()

    @Test
    fun progressGoesThroughWhenTheSessionReturns() = runBlocking {
        val anime = AnimePrefs.animeRepository()
        val animeId = Backend.state(url).catalog.anime.first().id
        // Reports ep-2 at 600 s of 1440 s on "sub"; null means refused.
        suspend fun report() = anime.fetchEpisodeSource(animeId, null, null, "ep-2", 600.0, 1440.0, null, "sub")

        assertNull(report())
        val sessions = AnimePrefs.sessionRepository()
        sessions.register("yuki_o", "yuki@example.com", "correct-horse")

        // An address the test expects nothing to answer, so the report must fail while the session
        // exists.
        ApiConfig.server = "http://127.0.0.1:9"
        assertNull(report())

        ApiConfig.server = url
        // The session check has to pass before the same report goes through.
        assertTrue(sessions.checkSession() is SessionCheckResult.Valid)
        assertNotNull(report())
        val state = Backend.state(url)
        // single() requires exactly one stored entry, so the refused attempts stored nothing.
        val saved = synchronized(state) { state.findUser("yuki_o")!!.progress.values.single() }
        assertEquals(2, saved.episodeNumber)
        assertEquals(600.0, saved.position, 0.0)
    }
}
