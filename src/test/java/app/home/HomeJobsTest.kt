/*
 * Tests the home view model and the home services it uses against a StandIn backend. Most tests
 * register an account, then seed its watch history on the server. They do this either by fetching
 * episode sources or by writing Progress entries straight into the backend state, under a lock on
 * that state. The until helper then pumps the main looper until uiState shows the expected rows.
 * Some tests build the model on an HTTP client with a plugin that parks one request or response on
 * a CompletableDeferred. This makes an answer land after a sign-out, an account switch or a
 * removal, and the test then checks that the stale answer changes nothing.
 */
package app.home

import android.os.Looper
import app.chat.ApiConfig
import app.chat.ContinueWatchingPager
import app.chat.TokenRepository
import app.chat.LocalProgressEntry
import app.chat.LocalProgressStore
import app.chat.StandIn
import app.navigation2.AnimePrefs
import app.settings.SettingsViewModel
import backend.Backend
import backend.Progress
import com.gallavex.belvirel.data.models.AnimeItem
import java.time.Instant
import kotlinx.coroutines.coroutineScope
import com.gallavex.belvirel.data.models.RowId
import com.gallavex.belvirel.data.models.toAnimeItem
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The home screen's view model as the service graph builds it, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {
    private val standIn = StandIn()
    private val url = standIn.base
    private val catalog = Backend.state(url).catalog.anime

    @After
    fun stop() = standIn.close()

    /**
     * Every dependency comes from the shared AnimePrefs graph. Tests that need a held client build
     * the model inline and swap in only the HomeService.
     */
    private fun viewModel() = HomeViewModel(
        AnimePrefs.homeService(), AnimePrefs.sessionRepository(), AnimePrefs.watchlistRepository(), AnimePrefs.sessionStore(),
        AnimePrefs.librarySyncService(), AnimePrefs.settingsRepository(), AnimePrefs.animeSearchService(),
    )

    /** Runs the main looper (the view model's dispatcher) until [done] holds. */
    private fun until(done: () -> Boolean) {
        // Up to 6000 rounds with a 20 ms sleep: the test fails only after about two minutes. The
        // looper is idled before each check, so a condition already met costs no sleep.
        repeat(6000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        fail("timed out")
    }

    /**
     * Registration and the session check both run through offMain, before any view model is built
     * in the tests that call this.
     */
    private fun signIn(name: String) = app.chat.offMain {
        AnimePrefs.sessionRepository().register(name, "$name@example.com", "correct-horse")
        AnimePrefs.sessionRepository().checkSession()
    }

    @Test
    fun homeFeedLoadsTrending() {
        val vm = viewModel()
        until { !vm.uiState.value.isLoading && vm.uiState.value.trending.isNotEmpty() && vm.uiState.value.latestEpisodes.isNotEmpty() }
        // maxByOrNull keeps the first of equal scores, so the trending row must put that entry
        // first.
        assertEquals(catalog.maxByOrNull { it.score }!!.id, vm.uiState.value.trending.first().id)
    }

    @Test
    fun continueWatchingRowRecommendsAndRemovesWithTheServer() {
        signIn("rin_h")
        val show = catalog.first()
        // The timestamps are 600+ep seconds in the future. This makes catalog[1]'s episode 20, at
        // now+620 s, newer than the two episodes fetched next, and its row is expected to show 20.
        synchronized(Backend.state(url)) { // another show's 20 episodes, watched later: the page still has both shows
            for (ep in 1..20) Backend.state(url).findUser("rin_h")!!.progress["${catalog[1].id}/ep-$ep"] =
                Progress(catalog[1].id, "ep-$ep", ep, 300.0, 1440.0, null, "sub", Instant.now().plusSeconds(600L + ep))
        }
        runBlocking {
            // Fetching a source with a position of 300 of 1440 seconds records that episode on the
            // server. Episodes ep-1 and ep-2 give 22 entries in all.
            for (ep in listOf("ep-1", "ep-2")) AnimePrefs.animeRepository().fetchEpisodeSource(show.id, null, null, ep, 300.0, 1440.0, null, "sub")
        }
        val vm = viewModel()
        until { vm.uiState.value.continueWatchingItems.isNotEmpty() && vm.uiState.value.recommendations.isNotEmpty() }
        // one row per show: the latest episode
        assertEquals(setOf(show.id to 2, catalog[1].id to 20), vm.uiState.value.continueWatchingItems.map { it.animeId to it.displayEpisode }.toSet())

        vm.removeContinueWatchingItem(vm.uiState.value.continueWatchingItems.single { it.animeId == show.id })
        until {
            // The count goes from 22 to 21: the removal deletes one entry, and no row may still
            // show episode 2.
            synchronized(Backend.state(url)) { Backend.state(url).findUser("rin_h")!!.progress.size == 21 } &&
                vm.uiState.value.continueWatchingItems.none { it.displayEpisode == 2 }
        }
    }

    @Test
    fun anAccountWithNoHistoryGetsNoRecommendationsOfTheLastOne() { // after a sign-out
        signIn("aoi_s")
        runBlocking { AnimePrefs.animeRepository().fetchEpisodeSource(catalog.first().id, null, null, "ep-1", 300.0, 1440.0, null, "sub") }
        val vm = viewModel()
        until { vm.uiState.value.recommendations.isNotEmpty() }
        // Signing out goes through the view model's own account repository. ren_k has no history,
        // so any recommendation left afterwards would be aoi_s's.
        app.chat.offMain { vm.accountRepository.signOut() }
        signIn("ren_k")
        until { vm.uiState.value.continueWatchingItems.isEmpty() }
        // One more idle lets any queued recommendation update run before the assertion.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<AnimeItem>(), vm.uiState.value.recommendations)
    }

    @Test
    fun theRecommendationsOfTheAccountBeforeComingLateStayOffTheNextOnes() { // after an account switch
        // signUp hands back kai_b's session. Saving it into the session store later switches
        // accounts without a login call.
        val next = standIn.signUp("kai_b") // an account that watched another show
        synchronized(Backend.state(url)) {
            Backend.state(url).findUser("kai_b")!!.progress["${catalog[1].id}/ep-1"] = Progress(catalog[1].id, "ep-1", 1, 300.0, 1440.0, null, "sub", Instant.now())
        }
        signIn("yui_a")
        runBlocking { AnimePrefs.animeRepository().fetchEpisodeSource(catalog[0].id, null, null, "ep-1", 300.0, 1440.0, null, "sub") }
        // The plugin holds only the first request whose last path segment is recommendations,
        // which is yui_a's. compareAndSet lets every later one through.
        val asked = java.util.concurrent.atomic.AtomicBoolean() // the first recommendations asked for are held until released
        val release = kotlinx.coroutines.CompletableDeferred<Unit>()
        val client = app.chat.AppHttpClient.create().config {
            install(io.ktor.client.plugins.api.createClientPlugin("hold") {
                onRequest { request, _ -> if (request.url.pathSegments.lastOrNull() == "recommendations" && asked.compareAndSet(false, true)) release.await() }
            })
        }
        val vm = HomeViewModel(app.chat.HomeService(AnimePrefs.sessionStore(), client), AnimePrefs.sessionRepository(), AnimePrefs.watchlistRepository(),
            AnimePrefs.sessionStore(), AnimePrefs.librarySyncService(), AnimePrefs.settingsRepository(), AnimePrefs.animeSearchService())
        until { asked.get() }
        // The account is switched while yui_a's request is still held: sign out, store kai_b's
        // session, then check the session.
        app.chat.offMain { vm.accountRepository.signOut(); AnimePrefs.sessionStore().save(next); AnimePrefs.sessionRepository().checkSession() }
        // The expected list is fetched through the unheld AnimePrefs HomeService, for kai_b's only
        // show.
        val own = runBlocking { AnimePrefs.homeService().fetchRecommendations(catalog[1].id) }!!.recommendations.map { it.toAnimeItem().id }
        until { vm.uiState.value.recommendations.map { it.id } == own } // the next account's, from its own history
        release.complete(Unit) // the first account's recommendations come now
        // 100 rounds of idling and a 10 ms sleep give the released answer time to reach the model.
        // The assertion then shows it did not replace kai_b's list.
        repeat(100) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        assertEquals(own, vm.uiState.value.recommendations.map { it.id })
    }

    @Test
    fun offlineProgressIsPushedOnceSignedIn() {
        signIn("kaito_m")
        val show = catalog.first()
        // The entry is stored locally before the model exists, so the model's own startup has to
        // push it.
        LocalProgressStore.save(listOf(LocalProgressEntry(show.id, "ep-3", 700.0, 1440.0, "default", "sub", 1L)))
        val vm = viewModel()
        until { LocalProgressStore.loadAll().isEmpty() && vm.uiState.value.continueWatchingItems.isNotEmpty() }
        val saved = synchronized(Backend.state(url)) { Backend.state(url).findUser("kaito_m")!!.progress.values.single() }
        // single() proves the push created exactly one server entry. Its episode number 3 matches
        // the ep-3 id, and 700.0 is the local position.
        assertEquals(3 to 700.0, saved.episodeNumber to saved.position)
    }

    @Test
    fun homeLayoutEditsAreSavedAndHomeFollows() { // as the home layout settings screen edits it
        // The settings model and the home model are separate objects. The home model can only see
        // an edit once it is saved through the settings side.
        val settings = SettingsViewModel()
        val home = viewModel()
        var layout = settings.state.value.homeLayout
        val second = layout.rows[1].id
        // Each edit returns a new layout that feeds the next one. Moving row 1 up makes it the
        // first row, and the toggle hides HIDDEN_GEMS.
        layout = settings.moveRowUp(layout, second)
        layout = settings.toggleRow(layout, RowId.HIDDEN_GEMS, false)
        until { home.uiState.value.layoutConfig == layout }
        assertEquals(second, home.uiState.value.layoutConfig.rows.first().id)
        assertFalse(home.uiState.value.layoutConfig.rows.single { it.id == RowId.HIDDEN_GEMS }.visible)
        settings.resetHomeLayout() // Reset: the home goes back to the default rows
        until { home.uiState.value.layoutConfig == com.gallavex.belvirel.data.models.LayoutConfig.DEFAULT }
    }

    @Test
    fun removalTheServerRefusesIsRolledBack() { // error path
        signIn("mio_t")
        val show = catalog.first()
        runBlocking { AnimePrefs.animeRepository().fetchEpisodeSource(show.id, null, null, "ep-1", 300.0, 1440.0, null, "sub") }
        val vm = viewModel()
        // the home load is over (its rows come after its continue-watching fetch): a fetch that fails reads as an empty
        // list, and one taken before the removal would land after the rollback, which puts back the same list
        until { vm.uiState.value.continueWatchingItems.isNotEmpty() && vm.uiState.value.hiddenGems.isNotEmpty() }
        // the server is out of reach (a closed port: a stopped server may still answer on a kept-alive connection):
        // the DELETE fails
        ApiConfig.server = "http://127.0.0.1:" + java.net.ServerSocket(0).use { it.localPort }
        // ServerSocket(0) takes a free port, and use closes it, so the DELETE hits a closed port
        // and is refused.
        vm.removeContinueWatchingItem(vm.uiState.value.continueWatchingItems.single())
        // The row is dropped at once, before the looper runs. The until below waits for the failed
        // DELETE to put it back.
        assertTrue(vm.uiState.value.continueWatchingItems.isEmpty())
        until { vm.uiState.value.continueWatchingItems.isNotEmpty() }
        assertEquals(show.id, vm.uiState.value.continueWatchingItems.single().animeId)
    }

    @Test
    fun aRefusedRemovalPutsBackOnlyItsOwnEntry() { // a second removal made while the first is refused stays removed
        signIn("yui_r")
        val (first, second) = catalog.take(2)
        runBlocking { for (show in listOf(first, second)) AnimePrefs.animeRepository().fetchEpisodeSource(show.id, null, null, "ep-1", 300.0, 1440.0, null, "sub") }
        val vm = viewModel()
        until { vm.uiState.value.continueWatchingItems.size == 2 && vm.uiState.value.hiddenGems.isNotEmpty() }
        // the first entry was removed elsewhere meanwhile: its DELETE is refused (404)
        synchronized(Backend.state(url)) { Backend.state(url).findUser("yui_r")!!.progress.keys.removeIf { it.startsWith(first.id + "/") } }
        // Both removals are made back to back, so the second is still pending while the first's
        // 404 comes back.
        vm.removeContinueWatchingItem(vm.uiState.value.continueWatchingItems.single { it.animeId == first.id })
        vm.removeContinueWatchingItem(vm.uiState.value.continueWatchingItems.single { it.animeId == second.id })
        // An empty server history means the second DELETE went through. A non-empty list means the
        // first was rolled back. Only the first show may be back.
        until {
            synchronized(Backend.state(url)) { Backend.state(url).findUser("yui_r")!!.progress.isEmpty() } &&
                vm.uiState.value.continueWatchingItems.isNotEmpty()
        }
        assertEquals(listOf(first.id), vm.uiState.value.continueWatchingItems.map { it.animeId })
    }

    @Test
    fun anEntryRemovedWhileTheOfflineSyncRefreshesStaysRemoved() { // with the offline progress sync: the sync's refresh, answered before the removal, lands after it
        signIn("sae_k")
        val (first, second) = catalog.take(2)
        runBlocking { AnimePrefs.animeRepository().fetchEpisodeSource(first.id, null, null, "ep-1", 300.0, 1440.0, null, "sub") }
        // The hold flag starts false, so the model's opening loads pass. getAndSet(false) parks
        // just the first continue-watching response after the flag is set, and clears the flag as
        // a signal for the until below.
        val hold = java.util.concurrent.atomic.AtomicBoolean()
        val release = kotlinx.coroutines.CompletableDeferred<Unit>()
        val client = app.chat.AppHttpClient.create().config {
            install(io.ktor.client.plugins.api.createClientPlugin("hold") {
                onResponse { response -> if (response.call.request.url.encodedPath.endsWith("/watch/continue") && hold.getAndSet(false)) release.await() }
            })
        }
        val vm = HomeViewModel(
            app.chat.HomeService(AnimePrefs.sessionStore(), client), AnimePrefs.sessionRepository(), AnimePrefs.watchlistRepository(),
            AnimePrefs.sessionStore(), AnimePrefs.librarySyncService(), AnimePrefs.settingsRepository(), AnimePrefs.animeSearchService(),
        )
        until { vm.uiState.value.continueWatchingItems.size == 1 && vm.uiState.value.hiddenGems.isNotEmpty() }
        // Saving a local entry for the second show gives the sync something to push before it
        // refreshes.
        LocalProgressStore.save(listOf(LocalProgressEntry(second.id, "ep-1", 300.0, 1440.0, "default", "sub", 1L)))
        hold.set(true) // the sync's refresh is held once the server has answered it
        // The sync runs in the view model's own scope, as the model would run it itself.
        vm.scope.launch { vm.syncOfflineProgress() }
        until { LocalProgressStore.loadAll().isEmpty() && !hold.get() }
        vm.removeContinueWatchingItem(vm.uiState.value.continueWatchingItems.single())
        // The wait ends once the first show's entries are gone from the server. Only then is the
        // stale refresh released.
        until { synchronized(Backend.state(url)) { Backend.state(url).findUser("sae_k")!!.progress.keys.none { it.startsWith(first.id + "/") } } }
        release.complete(Unit)
        repeat(100) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        assertTrue(vm.uiState.value.continueWatchingItems.none { it.animeId == first.id })
    }

    @Test
    fun fullHistoryPagesThroughEveryEntry() { // 230 entries, pages of 100
        signIn("sora_k")
        val show = catalog.first()
        synchronized(Backend.state(url)) {
            val progress = Backend.state(url).findUser("sora_k")!!.progress
            // 230 distinct episode ids for one show. At 100 per page this spans three pages of
            // 100, 100 and 30.
            for (ep in 1..230) progress["${show.id}/ep-$ep"] = Progress(show.id, "ep-$ep", ep, 60.0, 1440.0, null, "sub", Instant.now())
        }
        val history = runBlocking { coroutineScope { ContinueWatchingPager(TokenRepository(AnimePrefs.homeService())).fetchAll(this) } }
        // Counting distinct ids shows that no page was skipped. It does not show that no page was
        // repeated.
        assertEquals(230, history.map { it.episodeId }.toSet().size)
    }

    @Test
    fun topFinishedAndGenreRowsLoad() {
        val vm = viewModel()
        fun ids(rows: Any?) = (rows as List<*>).map { (it as AnimeItem).id }
        // sortedByDescending keeps catalog order among equal scores. The first coroutine is
        // expected to return exactly this top 40 of FINISHED shows.
        val finished = catalog.filter { it.status == "FINISHED" }.sortedByDescending { it.score }.take(40).map { it.id }
        assertEquals(finished, ids(runBlocking { FetchCoroutine(vm, 0)() }))
        val week = runBlocking { AnimePrefs.homeService().fetchTopAnime("week", 20) }!!.data.map { it.id } // the weekly top, not all time's
        assertEquals(week, ids(runBlocking { FetchCoroutine(vm, 1)() }))
        val genre = catalog.first().genres.first()
        val inGenre = catalog.filter { a -> a.genres.any { it.equals(genre, true) } }.map { it.id }.toSet()
        // The genre page only has to be non-empty and lie inside the genre. The genre is matched
        // ignoring case, and the page's size and order are not checked.
        val page = ids(runBlocking { SearchByGenreCoroutine(vm, genre, 0)() })
        assertTrue(page.isNotEmpty() && inGenre.containsAll(page))
    }
}
