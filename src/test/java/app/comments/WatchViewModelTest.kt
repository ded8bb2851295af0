package app.comments

import android.os.Looper
import app.chat.ApiConfig
import app.chat.XpService
import app.navigation2.AnimePrefs
import backend.Backend
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The watch screen's model as the service graph builds it, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class WatchViewModelTest {
    private lateinit var url: String
    private val server = ApiConfig.server
    private lateinit var vm: WatchViewModel

    @Before
    fun start() {
        url = Backend.start()
        ApiConfig.server = url
        vm = WatchViewModel(AnimePrefs.animeRepository(), AnimePrefs.watchlistRepository(), null, AnimePrefs.settingsRepository(),
            AnimePrefs.sessionStore(), AnimePrefs.userRepository(), AnimePrefs.httpClient(), null, null, null, null,
            XpService(AnimePrefs.sessionStore(), AnimePrefs.httpClient()))
    }

    @After
    fun stop() {
        Backend.stop(url)
        ApiConfig.server = server
    }

    private fun await(what: String, done: (WatchUiState) -> Boolean) {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done(vm.uiState.value)) return
            Thread.sleep(10)
        }
        throw AssertionError("$what: ${vm.uiState.value}")
    }

    /** J48, J49: an episode opens on the first active server; dub and a failed server reload the stream. */
    @Test
    fun playsAnEpisodeAndFallsBackToTheNextServer() {
        vm.load("starlit-harbor", 2)
        await("stream") { !it.isLoading && it.streamingData != null }
        var s = vm.uiState.value
        assertEquals("hd-1", s.currentServer)
        assertTrue(s.streamingData!!.sources.single().url!!.endsWith("/starlit-harbor/2/sub/video.mp4"))
        assertTrue(s.currentSubtitleUrl!!.endsWith("/subs/en.vtt"))

        vm.selectLanguage("dub")
        await("dub") { !it.isLoading && it.streamingData!!.sources.single().url!!.contains("/dub/") }
        vm.retryWithNextServer(312.0)
        await("next server") { !it.isLoading && it.currentServer == "hd-2" }
        s = vm.uiState.value
        assertEquals(312.0, s.pendingResumePosition!!, 0.0)
        assertTrue(s.error == null && s.streamingData!!.sources.isNotEmpty())
    }

    /** J54: the position played is saved on the backend for the signed-in user. */
    @Test
    fun savesTheWatchProgress() {
        runBlocking { AnimePrefs.sessionRepository().register("mika_w", "mika@example.com", "correct-horse") }
        vm.load("quiet-kitchen", 3)
        await("episodes") { !it.isLoading && it.episodeData != null }
        vm.saveProgress(600.0, 1440.0)
        val state = Backend.state(url)
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            val saved = synchronized(state) { state.findUser("mika_w")!!.progress.values.singleOrNull() }
            if (saved != null) {
                assertEquals(3, saved.episodeNumber)
                assertEquals(600.0, saved.position, 0.0)
                return
            }
            Thread.sleep(10)
        }
        throw AssertionError("progress not saved")
    }
}
