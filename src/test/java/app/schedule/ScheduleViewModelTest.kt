package app.schedule

import android.os.Looper
import app.chat.StandIn
import app.chat.authorize
import app.navigation2.AnimePrefs
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate
import java.time.ZoneId
import java.util.TimeZone

/** The schedule screen's view model against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ScheduleViewModelTest {
    private val standIn = StandIn()
    /**
     * Read once per test instance, before any test changes it.
     */
    private val zone = TimeZone.getDefault()

    @After
    fun close() {
        TimeZone.setDefault(zone)
        standIn.close()
    }

    /**
     * Polls up to 2000 times: each round idles the main looper, returns once loadingForward and
     * playAudio are both false, and otherwise sleeps 10 ms. That gives at least 20 seconds of
     * sleeping. After the last round it returns without failing, and the assertions that follow
     * report the state.
     */
    private fun ScheduleViewModel.settle() {
        repeat(2000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (!state.value.loadingForward && !state.value.playAudio) return
            Thread.sleep(10)
        }
    }

    @Test
    fun weekGroupedByDayInTheDeviceZoneWithWatchlistMarked() {
        // Set before the view model exists, so it reads this zone. Kiritimati is UTC+14, so for
        // much of each UTC day its date is a day ahead, and grouping by UTC dates would put other
        // keys in the map.
        TimeZone.setDefault(TimeZone.getTimeZone("Pacific/Kiritimati"))
        val session = standIn.signUp("rin")
        runBlocking {
            // One entry in "watching" and one in "dropped", so the last assertion can tell the two
            // apart.
            for ((id, folder) in listOf("starlit-harbor" to "watching", "iron-bloom" to "dropped")) {
                standIn.http.post("${standIn.base}/v1/watchlist") {
                    authorize(session)
                    contentType(ContentType.Application.Json)
                    setBody(mapOf("animeId" to id, "folder" to folder))
                }
            }
            AnimePrefs.sessionStore().save(session)
        }
        val vm = ScheduleViewModel(AnimePrefs.scheduleService(), AnimePrefs.watchlistRepository())
        vm.settle()

        val s = vm.state.value
        val today = LocalDate.now(ZoneId.of("Pacific/Kiritimati"))
        assertEquals("Pacific/Kiritimati", s.timeZone)
        // Compared as a list, so the order counts as well: seven ISO date strings, from today
        // through today plus six days.
        assertEquals((0L until 7L).map { today.plusDays(it).toString() }, s.watchProgress.keys.toList())
        // dropped entries do not count as on the watchlist
        assertEquals(setOf("starlit-harbor"), s.subtitleFont)
    }
}
