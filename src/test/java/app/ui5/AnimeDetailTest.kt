/*
 * Exercises AnimeDetailViewModel, built from AnimePrefs services, against a StandIn backend,
 * mostly checking that answers for an anime opened earlier never land on the one opened after it.
 * Several tests give one service an HTTP client from AppHttpClient.create().config with a Ktor
 * client plugin whose onRequest hook holds, cuts or rewrites a chosen request. Each test sets
 * animeId before calling loadAnimeDetails and then waits through settle, which idles the
 * Robolectric main looper between short sleeps until a condition on uiState holds. Held answers
 * are released only after the next anime has settled, and the looper is then idled for about a
 * second before asserting.
 */
package app.ui5

import android.os.Looper
import app.chat.StandIn
import app.chat.installStandInScript
import app.navigation2.AnimePrefs
import com.gallavex.belvirel.data.models.AnimeThemeItem
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The details screen's view model with the services AnimePrefs hands out, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class AnimeDetailTest {
    /**
     * JUnit makes a new instance per test method, so each test gets its own StandIn, which close()
     * shuts after the test.
     */
    private val standIn = StandIn()

    @After
    fun close() = standIn.close()

    /**
     * Builds the view model from the shared AnimePrefs services and starts a load; animeId is set
     * first because the load is started right after it.
     */
    private fun details(animeId: String): AnimeDetailViewModel {
        val vm = AnimeDetailViewModel(AnimePrefs.homeService(), AnimePrefs.animeDetailsRepository(), AnimePrefs.settingsRepository(),
            AnimePrefs.watchlistRepository(), AnimePrefs.extensionManager())
        vm.animeId = animeId
        vm.loadAnimeDetails()
        return vm
    }

    /**
     * Polls up to 2000 rounds, idling the main looper and sleeping 10 ms each, so a condition gets
     * about 20 seconds plus idle time. It returns on the first round where until holds; otherwise
     * the final assertTrue fails with the state's toString as its message, showing how far loading
     * got.
     */
    private fun AnimeDetailViewModel.settle(until: (AnimeInfoUiState) -> Boolean) {
        repeat(2000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until(uiState.value)) return
            Thread.sleep(10)
        }
        assertTrue(uiState.value.toString(), until(uiState.value))
    }

    @Test
    fun detailsEpisodesAndRecommendations() {
        // A session is saved for a newly signed-up user so the view model's requests are made as
        // "mio", whose progress is written below.
        app.chat.offMain { AnimePrefs.sessionStore().save(standIn.signUp("mio")) }
        val backendState = backend.Backend.state(standIn.base)
        // episodes 1 and 2 watched: each has its mark, not only the last one watched
        synchronized(backendState) {
            for (ep in 1..2) backendState.findUser("mio")!!.progress["starlit-harbor/ep-$ep"] =
                backend.Progress("starlit-harbor", "ep-$ep", ep, 300.0, 1440.0, null, "sub", java.time.Instant.now().plusSeconds(ep.toLong()))
        }
        val vm = details("starlit-harbor")
        // Waiting on all four parts matters because episodes, recommendations and progress fill in
        // separately; checking only isLoading could catch empty lists.
        vm.settle { !it.isLoading && it.episodes.isNotEmpty() && it.recommendations.isNotEmpty() && it.episodeProgress.isNotEmpty() }
        val s = vm.uiState.value
        assertEquals("starlit-harbor", s.details!!.id)
        assertEquals(null, s.error)
        assertFalse(s.isInWatchlist)
        // The anime itself must not appear among its own recommendations.
        assertTrue(s.recommendations.none { it.id == "starlit-harbor" })
        // Both episode numbers carry a mark, not just the one watched last.
        assertEquals(setOf(1, 2), s.episodeProgress.keys)
    }

    @Test
    fun aRecommendationOpenedWhoseRecommendationsFailShowsNoneOfTheLastAnimes() {
        // The plugin reads cut on each request, so once it is set every later request through this
        // client throws IOException. Only HomeService gets this client, so details still load
        // while recommendations fail.
        var cut = false // the recommendations' host out of reach from then on
        val client = app.chat.AppHttpClient.create().config {
            install(io.ktor.client.plugins.api.createClientPlugin("cut") { onRequest { _, _ -> if (cut) throw java.io.IOException("out of reach") } })
        }
        val vm = AnimeDetailViewModel(app.chat.HomeService(AnimePrefs.sessionStore(), client), AnimePrefs.animeDetailsRepository(),
            AnimePrefs.settingsRepository(), AnimePrefs.watchlistRepository(), AnimePrefs.extensionManager())
        vm.animeId = "starlit-harbor"
        vm.loadAnimeDetails()
        // The first load succeeds and leaves non-empty recommendations: these are what must not
        // carry over to iron-bloom.
        vm.settle { !it.isLoading && it.recommendations.isNotEmpty() }
        cut = true
        vm.animeId = "iron-bloom"
        vm.loadAnimeDetails()
        // recommendationsLoading clearing means iron-bloom's failed recommendations request has
        // finished.
        vm.settle { !it.isLoading && it.details?.id == "iron-bloom" && !it.recommendationsLoading }
        // The failed fetch leaves an empty list instead of starlit-harbor's recommendations.
        assertEquals(emptyList<Any>(), vm.uiState.value.recommendations)
    }

    /** A client that holds the first request whose path ends in [segment] until [release]; [asked] once it came. */
    private class Held(segment: String) {
        /**
         * The held request's onRequest suspends on await until the test completes this deferred.
         */
        val release = kotlinx.coroutines.CompletableDeferred<Unit>()
        /**
         * Volatile because the plugin sets it on the request's thread while settle reads it on the
         * test thread. Because it is checked first, only the first matching request is held and
         * later ones pass straight through.
         */
        @Volatile var asked = false
        val client = app.chat.AppHttpClient.create().config {
            install(io.ktor.client.plugins.api.createClientPlugin("hold") {
                // Only the last path segment is compared: a URL ending in /episodes matches
                // "episodes", but one ending in /episodes/2 does not.
                onRequest { request, _ -> if (!asked && request.url.pathSegments.lastOrNull() == segment) { asked = true; release.await() } }
            })
        }
    }

    /** Opens starlit-harbor until its request [held] holds came, then [next] until it has loaded. */
    private fun AnimeDetailViewModel.openAnotherWhileHeld(held: Held, next: String) {
        animeId = "starlit-harbor"
        loadAnimeDetails()
        // Waiting for held.asked ensures the held request has been sent and is still pending when
        // the next load starts.
        settle { !it.isLoading && it.details != null && held.asked }
        animeId = next
        loadAnimeDetails()
        // The next anime's own episodes have settled before the caller releases the held request.
        settle { !it.isLoading && it.details?.id == next && !it.isLoadingEpisodes }
    }

    @Test
    fun theDetailsOfTheAnimeBeforeComingLateStayOffTheNextOne() {
        // The held segment is the anime id, so the details request for starlit-harbor waits.
        val held = Held("starlit-harbor") // the first anime's details are held
        val vm = AnimeDetailViewModel(AnimePrefs.homeService(), app.chat.AnimeDetailsRepository(held.client, AnimePrefs.sessionStore()),
            AnimePrefs.settingsRepository(), AnimePrefs.watchlistRepository(), AnimePrefs.extensionManager())
        vm.openTheNextWhileTheFirstIsHeld(held)
        // starlit-harbor's details arrive after paper-dragon's, yet the state keeps paper-dragon.
        assertEquals("paper-dragon", vm.uiState.value.details?.id)
    }

    /** Opens starlit-harbor, whose [held] answer waits, then paper-dragon (back, and another card opened meanwhile); the held answer comes last. */
    private fun AnimeDetailViewModel.openTheNextWhileTheFirstIsHeld(held: Held) {
        animeId = "starlit-harbor"
        loadAnimeDetails()
        // Only held.asked is awaited: starlit-harbor's load is still in flight when paper-dragon
        // is opened.
        settle { held.asked }
        animeId = "paper-dragon"
        loadAnimeDetails()
        settle { !it.isLoading && it.details?.id == "paper-dragon" }
        // Release comes after paper-dragon has fully loaded, so the stale answer is the last one
        // to arrive.
        held.release.complete(Unit)
        // About a second of idling and sleeping gives the late answer time to be processed before
        // the caller asserts.
        repeat(100) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
    }

    @Test
    fun theDetailsOfTheAnimeBeforeWhoseWatchlistComesLateStayOffTheNextOne() {
        app.chat.offMain { AnimePrefs.sessionStore().save(standIn.signUp("ren")) }
        // Only the WatchlistRepository gets the holding client, so the details themselves come
        // through while the watchlist request waits for the signed-in user.
        val held = Held("watchlist") // the first anime's watchlist lookup is held
        val vm = AnimeDetailViewModel(AnimePrefs.homeService(), AnimePrefs.animeDetailsRepository(), AnimePrefs.settingsRepository(),
            app.chat.WatchlistRepository(AnimePrefs.sessionStore(), held.client), AnimePrefs.extensionManager())
        vm.openTheNextWhileTheFirstIsHeld(held)
        assertEquals("paper-dragon", vm.uiState.value.details?.id)
    }

    @Test
    fun theEpisodesOfTheAnimeBeforeComingLateStayOffTheNextOne() {
        val held = Held("episodes") // the first episode list asked for is held
        val vm = AnimeDetailViewModel(AnimePrefs.homeService(), app.chat.AnimeDetailsRepository(held.client, AnimePrefs.sessionStore()),
            AnimePrefs.settingsRepository(), AnimePrefs.watchlistRepository(), AnimePrefs.extensionManager())
        vm.openAnotherWhileHeld(held, "paper-dragon") // a recommendation tapped meanwhile
        // own is paper-dragon's list taken before release; the list after the late answer must be
        // identical.
        val own = vm.uiState.value.episodes.map { it.number }
        held.release.complete(Unit) // the first anime's list comes now
        repeat(100) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        assertEquals(own, vm.uiState.value.episodes.map { it.number })
    }

    @Test
    fun theWatchedMarksOfTheAnimeBeforeComingLateStayOffTheNextOne() {
        app.chat.offMain { AnimePrefs.sessionStore().save(standIn.signUp("rin")) }
        val s = backend.Backend.state(standIn.base)
        // rin has progress only on starlit-harbor episode 1, and the held "continue" request goes
        // through HomeService's client.
        synchronized(s) { s.findUser("rin")!!.progress["starlit-harbor/1"] = backend.Progress("starlit-harbor", "1", 1, 300.0, 1440.0, null, "sub", java.time.Instant.now()) }
        val held = Held("continue") // the first watch progress asked for is held
        val vm = AnimeDetailViewModel(app.chat.HomeService(AnimePrefs.sessionStore(), held.client), AnimePrefs.animeDetailsRepository(),
            AnimePrefs.settingsRepository(), AnimePrefs.watchlistRepository(), AnimePrefs.extensionManager())
        vm.openAnotherWhileHeld(held, "iron-bloom") // a recommendation tapped meanwhile
        held.release.complete(Unit) // the first anime's progress comes now
        repeat(100) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        // iron-bloom has no progress for rin, so any key here could only have come from
        // starlit-harbor's late answer.
        assertEquals(emptySet<Int>(), vm.uiState.value.episodeProgress.keys)
    }

    @Test
    fun theFranchiseOfTheAnimeBeforeComingLateStaysOffTheNextOne() {
        // Loading tidal-knights fetches winter-choir as part of its franchise, so holding that
        // request leaves the walk unfinished when iron-bloom opens.
        val held = Held("winter-choir") // tidal-knights' side story, fetched by its franchise walk, is held
        val vm = AnimeDetailViewModel(AnimePrefs.homeService(), app.chat.AnimeDetailsRepository(held.client, AnimePrefs.sessionStore()),
            AnimePrefs.settingsRepository(), AnimePrefs.watchlistRepository(), AnimePrefs.extensionManager())
        vm.animeId = "tidal-knights"
        vm.loadAnimeDetails()
        vm.settle { it.details != null && held.asked }
        vm.animeId = "iron-bloom" // a recommendation tapped meanwhile
        vm.loadAnimeDetails()
        // isLoadingMedia clearing means iron-bloom's own franchise entries are in place before the
        // release.
        vm.settle { it.details?.id == "iron-bloom" && !it.isLoadingMedia }
        held.release.complete(Unit) // the first anime's franchise is complete now
        repeat(100) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        // Only iron-bloom itself is listed; nothing from tidal-knights' late franchise walk is
        // added.
        assertEquals(listOf("iron-bloom"), vm.uiState.value.franchiseEntries.map { it.animeId })
    }

    @Test
    fun anAnimeWithMoreEpisodesThanAPageListsThemAll() {
        // The plugin rewrites the limit parameter of every episodes request to 10, so
        // tidal-knights' 24 episodes take three pages (10, 10 and 4).
        val asked = java.util.concurrent.atomic.AtomicBoolean() // a catalog whose pages hold 10 episodes: tidal-knights' 24 take three
        val client = app.chat.AppHttpClient.create().config {
            install(io.ktor.client.plugins.api.createClientPlugin("pages") {
                onRequest { request, _ -> if (request.url.pathSegments.lastOrNull() == "episodes") { asked.set(true); request.url.parameters["limit"] = "10" } }
            })
        }
        val vm = AnimeDetailViewModel(AnimePrefs.homeService(), app.chat.AnimeDetailsRepository(client, AnimePrefs.sessionStore()),
            AnimePrefs.settingsRepository(), AnimePrefs.watchlistRepository(), AnimePrefs.extensionManager())
        vm.animeId = "tidal-knights"
        vm.loadAnimeDetails()
        // asked makes sure the rewritten request was actually made before the list is checked.
        vm.settle { it.details != null && asked.get() && !it.isLoadingEpisodes }
        // All 24 episodes are listed in order, which needs every page, not just the first 10.
        assertEquals((1..24).toList(), vm.uiState.value.episodes.map { it.number })
    }

    @Test
    fun moveToAFolderFromTheDetails() {
        app.chat.offMain { AnimePrefs.sessionStore().save(standIn.signUp("nao")) }
        val vm = details("iron-bloom")
        vm.settle { !it.isLoading && it.details != null }
        // The folder is passed in lower case here.
        vm.moveToFolder("watching")
        vm.settle { it.watchlistFolder == "watching" }
        assertTrue(vm.uiState.value.isInWatchlist)
        // the stand-in keeps it: a fresh load finds it in the folder
        val again = details("iron-bloom")
        again.settle { !it.isLoading && it.details != null }
        // It is compared upper-cased because the folder read back on a fresh load may differ in
        // case from "watching".
        assertEquals("WATCHING", again.uiState.value.watchlistFolder?.uppercase())
        // the menu's Remove takes it off the list (as the watch screen's move does)
        again.moveToFolder("Remove")
        again.settle { !it.isInWatchlist }
        assertEquals(null, again.uiState.value.watchlistFolder)
        // The entry is checked directly in the backend's state for nao, not only in the view
        // model.
        assertEquals(null, backend.Backend.state(standIn.base).findUser("nao")!!.watchlist["iron-bloom"]) // and the stand-in's list
    }

    @Test
    fun aFolderMoveAnsweredAfterAnotherAnimeOpenedStaysOffIt() {
        app.chat.offMain { AnimePrefs.sessionStore().save(standIn.signUp("nao")) }
        // Every POST waits on this deferred, so the folder move is held while reads go through.
        val release = kotlinx.coroutines.CompletableDeferred<Unit>() // the move's answer is held
        val client = app.chat.AppHttpClient.create().config {
            install(io.ktor.client.plugins.api.createClientPlugin("hold") {
                onRequest { request, _ -> if (request.method == io.ktor.http.HttpMethod.Post) release.await() }
            })
        }
        val vm = AnimeDetailViewModel(AnimePrefs.homeService(), AnimePrefs.animeDetailsRepository(), AnimePrefs.settingsRepository(),
            app.chat.WatchlistRepository(AnimePrefs.sessionStore(), client), AnimePrefs.extensionManager())
        vm.animeId = "iron-bloom"
        vm.loadAnimeDetails()
        vm.settle { !it.isLoading && it.details != null }
        // The move is started for iron-bloom before paper-dragon is opened.
        vm.moveToFolder("WATCHING")
        vm.animeId = "paper-dragon" // a recommendation opened meanwhile
        vm.loadAnimeDetails()
        vm.settle { !it.isLoading && it.details?.id == "paper-dragon" }
        release.complete(Unit) // iron-bloom's move goes through now
        repeat(100) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        // Although iron-bloom's move succeeds after release, paper-dragon shows no folder and is
        // not marked as in the watchlist.
        assertEquals(null, vm.uiState.value.watchlistFolder)
        assertFalse(vm.uiState.value.isInWatchlist)
    }

    @Test
    fun openingsAndEndingsByAniListId() {
        val vm = details("starlit-harbor")
        vm.settle { !it.isLoading && it.details != null }
        // The themes are loaded by a separate call, made only after the details have settled.
        vm.loadAnilistData()
        vm.settle { !it.isLoadingAnilist && it.anilistEntries.isNotEmpty() }
        val themes = vm.uiState.value.anilistEntries.map { it as AnimeThemeItem }
        assertEquals(listOf("OP1", "ED1"), themes.map { it.displayType })
        assertTrue(themes.all { it.playableUrl != null })
        // the app's one details model opens a recommendation next (the screen asks for its themes once its details are in)
        vm.animeId = "iron-bloom"
        vm.loadAnimeDetails()
        vm.settle { !it.isLoading && it.details?.id == "iron-bloom" }
        vm.loadAnilistData()
        vm.settle { !it.isLoadingAnilist && it.anilistEntries.isNotEmpty() }
        assertEquals("Iron Bloom Opening", (vm.uiState.value.anilistEntries.first() as AnimeThemeItem).songTitle)
    }

    @Test
    fun anotherAnimeOpenedWhileTheOpeningsLoadGetsItsOwn() {
        val vm = details("starlit-harbor")
        vm.settle { !it.isLoading && it.details != null }
        // ServerSocket(0) binds a free port. The accepted connection is never answered, so the
        // theme request hangs until the socket is closed.
        java.net.ServerSocket(0).use { held ->
            val request = java.util.concurrent.CompletableFuture.supplyAsync { held.accept() }
            // ApiConfig.server is global, so it points at the silent socket only for the first
            // theme load and is set back to standIn.base right after.
            app.chat.ApiConfig.server = "http://127.0.0.1:" + held.localPort
            vm.loadAnilistData() // its answer held
            // Waits up to 500 rounds for the connection to be accepted, so the request is known to
            // be pending.
            repeat(500) { if (!request.isDone) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }
            app.chat.ApiConfig.server = standIn.base
            vm.animeId = "iron-bloom" // a recommendation tapped meanwhile
            vm.loadAnimeDetails()
            vm.settle { !it.isLoading && it.details?.id == "iron-bloom" }
            vm.loadAnilistData()
            repeat(100) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
            // Closing the accepted socket makes starlit-harbor's theme request fail only after
            // iron-bloom's themes have been asked for.
            request.get().close() // the first anime's openings fail only now
            repeat(100) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        }
        // The late failure must neither clear nor replace iron-bloom's two themes.
        vm.settle { !it.isLoadingAnilist }
        assertEquals(listOf("Iron Bloom Opening", "Iron Bloom Ending"), vm.uiState.value.anilistEntries.map { (it as AnimeThemeItem).songTitle })
    }

    @Test
    fun unknownAnimeShowsTheLoadError() {
        // opened on the app's one details model after another anime: the screen shows the error, not the last details
        val vm = details("starlit-harbor")
        vm.settle { !it.isLoading && it.details != null }
        // An id the backend does not know.
        vm.animeId = "no-such-show"
        vm.loadAnimeDetails()
        vm.settle { it.error != null }
        assertEquals("Failed to load anime details.", vm.uiState.value.error)
        // The details are cleared, so starlit-harbor's details do not stay on screen under the
        // error.
        assertEquals(null, vm.uiState.value.details)
    }

    @Test
    fun theAnimeIsMatchedToAnInstalledSource() {
        // runtime = false installs the script but not the runtime, so the first view model has
        // nothing to run it with.
        val script = installStandInScript(runtime = false)
        // without the runtime no source is tried
        val idle = details("starlit-harbor")
        idle.settle { !it.isLoading && it.details != null }
        // Idle means no source match was attempted.
        assertEquals(ExtensionState.Idle, idle.uiState.value.status)
        app.chat.offMain { AnimePrefs.extensionManager().installRuntime() }
        val vm = details("starlit-harbor")
        vm.settle { it.status == ExtensionState.Mapped }
        // The mapped source is named by the same key ExtensionUtils.getSourceKey gives for the
        // installed script.
        assertEquals(app.extensions.ExtensionUtils.getSourceKey(script, false), vm.uiState.value.sourceName)
        assertTrue(vm.uiState.value.mappedTitle!!.isNotBlank())
    }

    /** The match tries first the source the saved server order puts first (among the manager's enabled sources); where none maps, that one is named. */
    @Test
    fun theServerOrderPicksTheSourceTriedFirst() {
        installStandInScript()
        // The manager is shared through AnimePrefs, so the view model built by details() sees the
        // extension installed here.
        val manager = AnimePrefs.extensionManager()
        app.chat.offMain {
            manager.addRepository(app.chat.ApiConfig.url("https://repo.example/extensions/index.json"))
            manager.install(manager.extensions.value.first { it.id == "standin-source" })
        }
        // The key of the extension installed last is saved as the only entry in the server order,
        // making it the one tried first.
        val key = app.extensions.ExtensionUtils.getSourceKey(manager.installedExtensions.value.last(), false)
        app.chat.offMain { AnimePrefs.serverList().save(listOf(key), emptySet(), emptyMap()) }
        // nothing aired yet: neither source maps it
        val vm = details("cloud-courier")
        // cloud-courier has nothing aired, so matching ends as Failed or NeedsPick rather than
        // Mapped.
        vm.settle { it.status == ExtensionState.Failed || it.status == ExtensionState.NeedsPick }
        // Even without a match, the source named is the one the saved order put first.
        assertEquals(key, vm.uiState.value.sourceName)
    }
}
