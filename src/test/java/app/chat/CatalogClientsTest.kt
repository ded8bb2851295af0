package app.chat

import androidx.datastore.preferences.core.edit
import backend.Backend
import com.gallavex.belvirel.data.models.SessionInfo
import com.gallavex.belvirel.data.models.SkipData
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Home, latest-aired, skip-time and analytics clients against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class CatalogClientsTest {
    private val standIn = StandIn()

    @After
    fun close() = standIn.close()

    /**
     * Posts 300 s watched of a 1440 s episode, authorized with the given session.
     */
    private fun watch(session: SessionInfo, anime: String, episode: Int) = runBlocking {
        standIn.http.post("${standIn.base}/watch/progress") {
            authorize(session)
            contentType(ContentType.Application.Json)
            setBody(buildJsonObject { put("animeId", anime); put("episodeNumber", episode); put("progress", 300.0); put("duration", 1440.0) })
        }
    }

    @Test
    fun continueWatchingKeepsTheLatestEpisodePerShowAndDeletes() = runBlocking {
        val session = standIn.signUp("mika")
        watch(session, "starlit-harbor", 2)
        watch(session, "starlit-harbor", 3)
        val home = HomeService(standIn.store(session), standIn.http)

        // The raw page holds both episodes of the show, while fetchContinueWatching reduces them
        // to the latest one, episode 3.
        assertEquals(2, home.fetchContinueWatchingPage(10)!!.data.size)
        val rows = home.fetchContinueWatching(10)
        assertEquals(listOf("starlit-harbor" to 3), rows.map { it.animeId to it.displayEpisode })

        // Deleting episode 3's row by its episodeId leaves episode 2 as the show's latest.
        assertTrue(home.deleteContinueWatching("starlit-harbor", rows[0].episodeId))
        assertEquals(listOf(2), home.fetchContinueWatching(10).map { it.displayEpisode })
        // signed out: nothing is sent
        assertNull(HomeService(standIn.store(null), standIn.http).fetchContinueWatchingPage(10))
    }

    @Test
    fun analyticsPingsAtMostOnceADay() = runBlocking {
        // Settings backed by fresh in-memory storage, so no earlier ping time exists.
        val settings = SettingsRepository(standIn.memory())
        val pinger = AnalyticsPinger(standIn.http, settings)
        val installs = Backend.state(standIn.base).installs
        // The first ping goes out and records LAST_PING_TIME.
        pinger.pingAnalytics()
        assertEquals(1, installs.size)
        // another install id within the day: not sent; a day later: sent
        settings.dataStore.edit { it[SettingsRepository.DEVICE_ID_KEY] = "second" }
        pinger.pingAnalytics()
        assertEquals(1, installs.size)
        // Moves the last ping back by 86_400_001 ms, one millisecond more than a day. If it was L,
        // it becomes L − 86_400_001, so now minus the stored time exceeds 86_400_000 and the next
        // ping is due.
        settings.dataStore.edit { it[SettingsRepository.LAST_PING_TIME] = it[SettingsRepository.LAST_PING_TIME]!! - 86_400_001L }
        pinger.pingAnalytics()
        assertEquals(2, installs.size)
    }

    @Test
    fun latestAiredPagesByLimit() = runBlocking {
        val page = LatestAiredService(standIn.store(null), standIn.http).fetchLatestAired(2, "sub", null)!!
        assertEquals(2, page.latestAired.size)
        assertTrue(page.hasMore)
    }

    @Test
    fun skipTimesFollowRelationRules() = runBlocking {
        val skip = SkipApi(standIn.http, MediaRepository(standIn.memory()))
        val second = skip.getSkipTimes(80001, 2, 1440.0)
        assertEquals(IntroOutroSkip(SkipData(72.0, 162.0), SkipData(1320.0, 1410.0)), second)
        // episode 14 counted on from the first season is the next entry's episode 2; an unknown show has none
        Backend.state(standIn.base).skipRules[80002] = listOf(buildJsonObject {
            putJsonObject("from") { put("start", 13) }; putJsonObject("to") { put("malId", 80001) }
        })
        assertEquals(second, skip.getSkipTimes(80002, 14, 1440.0))
        // An id with no data and no rule gives two nulls, not a failure.
        assertEquals(IntroOutroSkip(null, null), skip.getSkipTimes(1, 1, 1440.0))
    }
}
