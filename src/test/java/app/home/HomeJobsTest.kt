package app.home

import android.os.Looper
import app.chat.ApiConfig
import app.chat.LocalProgressEntry
import app.chat.LocalProgressStore
import app.navigation2.AnimePrefs
import app.settings.SettingsViewModel
import backend.Backend
import com.gallavex.belvirel.data.models.RowId
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The home screen's view model as the service graph builds it, against the backend stand-in (J29, J30, J32, J38, J40). */
@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {
    private val server = ApiConfig.server
    private val url = Backend.start().also { ApiConfig.server = it }
    private val catalog = Backend.state(url).catalog.anime

    @After
    fun stop() {
        Backend.stop(url)
        ApiConfig.server = server
    }

    private fun viewModel() = HomeViewModel(
        AnimePrefs.homeService(), AnimePrefs.sessionRepository(), AnimePrefs.watchlistRepository(), AnimePrefs.sessionStore(),
        AnimePrefs.librarySyncService(), AnimePrefs.settingsRepository(), AnimePrefs.animeSearchService(),
    )

    /** Runs the main looper (the view model's dispatcher) until [done] holds. */
    private fun until(done: () -> Boolean) {
        repeat(750) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        fail("timed out")
    }

    private fun signIn(name: String) = runBlocking {
        AnimePrefs.sessionRepository().register(name, "$name@example.com", "correct-horse")
        AnimePrefs.sessionRepository().checkSession()
    }

    @Test
    fun homeFeedLoadsTrending() { // J29
        val vm = viewModel()
        until { !vm.uiState.value.isLoading && vm.uiState.value.trending.isNotEmpty() }
        assertEquals(catalog.maxByOrNull { it.score }!!.id, vm.uiState.value.trending.first().id)
    }

    @Test
    fun continueWatchingRowRecommendsAndRemovesWithTheServer() { // J30, J32
        signIn("rin_h")
        val show = catalog.first()
        runBlocking {
            for (ep in listOf("ep-1", "ep-2")) AnimePrefs.animeRepository().fetchEpisodeSource(show.id, null, null, ep, 300.0, 1440.0, null, "sub")
        }
        val vm = viewModel()
        until { vm.uiState.value.continueWatchingItems.isNotEmpty() && vm.uiState.value.recommendations.isNotEmpty() }
        // one row per show: the latest episode
        assertEquals(listOf(show.id to 2), vm.uiState.value.continueWatchingItems.map { it.animeId to it.displayEpisode })

        vm.removeContinueWatchingItem(vm.uiState.value.continueWatchingItems.single())
        until {
            synchronized(Backend.state(url)) { Backend.state(url).findUser("rin_h")!!.progress.size == 1 } &&
                vm.uiState.value.continueWatchingItems.none { it.displayEpisode == 2 }
        }
    }

    @Test
    fun offlineProgressIsPushedOnceSignedIn() { // J40
        signIn("kaito_m")
        val show = catalog.first()
        LocalProgressStore.save(listOf(LocalProgressEntry(show.id, "ep-3", 700.0, 1440.0, "default", "sub", 1L)))
        val vm = viewModel()
        until { LocalProgressStore.loadAll().isEmpty() && vm.uiState.value.continueWatchingItems.isNotEmpty() }
        val saved = synchronized(Backend.state(url)) { Backend.state(url).findUser("kaito_m")!!.progress.values.single() }
        assertEquals(3 to 700.0, saved.episodeNumber to saved.position)
    }

    @Test
    fun homeLayoutEditsAreSavedAndHomeFollows() { // J38, as the home layout settings screen edits it
        val settings = SettingsViewModel()
        val home = viewModel()
        var layout = settings.state.value.homeLayout
        val second = layout.rows[1].id
        layout = settings.moveRowUp(layout, second)
        layout = settings.toggleRow(layout, RowId.HIDDEN_GEMS, false)
        until { home.uiState.value.layoutConfig == layout }
        assertEquals(second, home.uiState.value.layoutConfig.rows.first().id)
        assertFalse(home.uiState.value.layoutConfig.rows.single { it.id == RowId.HIDDEN_GEMS }.visible)
    }
}
