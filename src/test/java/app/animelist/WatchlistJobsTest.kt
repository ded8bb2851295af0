package app.animelist

import android.os.Looper
import app.chat.ApiConfig
import app.chat.StandIn
import app.comments.WatchViewModel
import app.navigation2.AppContainer
import app.navigation2.AnimePrefs
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The library jobs (add, change status, remove, list by folder, library sync) against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class WatchlistJobsTest {
    private val standIn = StandIn()
    /**
     * A getter, so the repository is looked up on each use rather than held from construction.
     */
    private val repository get() = AnimePrefs.watchlistRepository()

    @Before
    fun signIn() = app.chat.offMain { AnimePrefs.sessionStore().save(standIn.signUp("mio")) }

    @After
    fun close() = standIn.close()

    /**
     * Pumps the main looper up to 2000 times with 10 ms sleeps, about 20 seconds, and returns as
     * soon as isLoading is false. On timeout it returns the still-loading state and leaves the
     * caller's assertion to fail.
     */
    private fun WatchlistViewModel.settle(): HomeUiState {
        repeat(2000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (!uiState.value.isLoading) return uiState.value
            Thread.sleep(10)
        }
        return uiState.value
    }

    /**
     * Blocks on the repository call and passes the status through as given, so "Remove" is just
     * another status string here.
     */
    private fun set(animeId: String, status: String) = runBlocking { repository.updateWatchlist(animeId, status, null, null) }

    /**
     * Pairs each listed anime with its folder once loading has settled.
     */
    private fun WatchlistViewModel.listed() = settle().items.map { it.animeId to it.folder }

    @Test
    fun removedAnimeLeavesTheList() {
        set("starlit-harbor", "WATCHING")
        set("iron-bloom", "DROPPED")
        // A removal answers with a null entry, and a new model then lists only the show that is
        // left.
        assertNull(set("starlit-harbor", "Remove")?.entry)
        assertEquals(listOf("iron-bloom" to "DROPPED"), WatchlistViewModel().listed())
    }

    @Test
    fun folderShowsOnlyItsEntries() {
        set("starlit-harbor", "WATCHING")
        set("iron-bloom", "COMPLETED")
        set("quiet-kitchen", "COMPLETED")
        val vm = WatchlistViewModel()
        // total counts all three shows before a folder is chosen and only the folder's two after
        // it.
        assertEquals(3, vm.settle().total)
        vm.selectFolder("COMPLETED")
        assertEquals(setOf("iron-bloom", "quiet-kitchen"), vm.settle().items.map { it.animeId }.toSet())
        assertEquals(2, vm.uiState.value.total)
    }

    @Test
    fun sortOrdersAndStatusFilterNarrowsTheList() {
        set("starlit-harbor", "WATCHING")
        set("iron-bloom", "COMPLETED")
        set("quiet-kitchen", "COMPLETED")
        val vm = WatchlistViewModel()
        vm.settle()
        vm.setFilters(sort = "title")
        assertEquals(listOf("iron-bloom", "quiet-kitchen", "starlit-harbor"), vm.settle().items.map { it.animeId })
        vm.setFilters(status = "FINISHED")
        assertEquals(listOf("quiet-kitchen"), vm.settle().items.map { it.animeId })
        vm.setFilters(status = "All statuses")
        vm.settle() // each change reloads; a second before the first answers would race it
        // The status filter was reset above, so the genre filter alone leaves iron-bloom.
        vm.toggleGenre("Drama")
        assertEquals(listOf("iron-bloom"), vm.settle().items.map { it.animeId })
    }

    /** The search typed on drops the one before: its answer, held until the newer one is shown, changes nothing. */
    @Test
    fun aSearchTypedOnDropsTheAnswerOfTheSearchBefore() {
        val vm = answeredLate({ updateSearchQuery("iron") }, { updateSearchQuery("star") })
        assertEquals(listOf("starlit-harbor"), vm.listed().map { it.first })
        // The dropped answer must not come back as an error either.
        assertEquals(null, vm.uiState.value.errorMessage)
    }

    /** A folder chosen while the one before still loads: the earlier answer, coming last, changes nothing. */
    @Test
    fun aFolderChosenOnDropsTheAnswerOfTheFolderBefore() {
        val vm = answeredLate({ selectFolder("COMPLETED") }, { selectFolder("WATCHING") })
        assertEquals(listOf("starlit-harbor"), vm.listed().map { it.first })
    }

    /** With two shows listed, [first] is asked of a server that holds its answer, then [then] of the stand-in; the held answer comes last. */
    private fun answeredLate(first: WatchlistViewModel.() -> Unit, then: WatchlistViewModel.() -> Unit): WatchlistViewModel {
        set("starlit-harbor", "WATCHING")
        set("iron-bloom", "COMPLETED")
        val vm = WatchlistViewModel()
        vm.settle()
        val library = runBlocking {
            val session = AnimePrefs.sessionStore().current()!!
            standIn.http.get(ApiConfig.baseUrl() + "/watchlist?limit=100&offset=0") { ApiConfig.authorize(this, session) }.bodyAsText()
        }.toByteArray()
        // Port 0 picks a free local port. accept runs on a pool thread, so the test thread can
        // keep pumping the looper while it waits.
        java.net.ServerSocket(0).use { held ->
            val request = java.util.concurrent.CompletableFuture.supplyAsync { held.accept() }
            ApiConfig.server = "http://127.0.0.1:" + held.localPort
            vm.first()
            // Waits up to about five seconds for the first request to connect before switching
            // servers, so that request is aimed at the held socket.
            repeat(500) { if (!request.isDone) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }
            ApiConfig.server = standIn.base
            vm.then()
            // The newer request's answer is already shown before the older one arrives.
            assertEquals(listOf("starlit-harbor"), vm.listed().map { it.first })
            // the answer to the first comes now
            runCatching {
                // A minimal HTTP/1.1 response with an exact Content-Length and Connection: close,
                // followed by the held library bytes.
                request.get().getOutputStream().write(("HTTP/1.1 200 OK\r\nContent-Type: application/json\r\nContent-Length: ${library.size}\r\n" +
                    "Connection: close\r\n\r\n").toByteArray() + library)
            }
            // About a second of pumping lets the stale reply be handled before the caller checks
            // that nothing changed.
            repeat(100) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
            request.get().close()
        }
        return vm
    }

    @Test
    fun signedOutShowsLoadFailure() = runBlocking {
        AnimePrefs.sessionStore().clear()
        // With no session the model shows its load-failure text.
        assertEquals("Failed to load watchlist", WatchlistViewModel().settle().error)
    }

    /** The watch screen's folder menu (WatchViewModel.moveToFolder as AppContainer builds it) with the server out of reach: the folder stays, the app runs on. */
    @Test
    fun folderMoveOutOfReachKeepsTheFolder() {
        val vm = with(AppContainer) { WatchViewModel(animeRepository, watchlistRepository, sourceManager, preferences, tokenStore,
            AnimePrefs.userRepository(), AnimePrefs.httpClient(), null, null, skipTimesRepository, progressRepository, xpRepository) }
        vm.load("moonlit-ledger", 1)
        // Pumps until the episode data has loaded, so the move starts from a loaded screen.
        repeat(2000) { if (vm.uiState.value.episodeData == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }
        val crashes = mutableListOf<Throwable>()
        // The default uncaught-exception handler is swapped for one that collects crashes from any
        // thread. The finally block restores it, so later tests keep the original.
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            // Binding port 0 and closing the socket at once leaves a port with nothing listening,
            // so requests to it are refused.
            ApiConfig.server = "http://127.0.0.1:" + java.net.ServerSocket(0).use { it.localPort }
            vm.moveToFolder("COMPLETED")
            repeat(2000) { if (vm.uiState.value.isUpdatingWatchlist) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
        assertEquals(emptyList<Throwable>(), crashes)
        // The folder stays null, so the failed move must not show COMPLETED.
        assertEquals(null, vm.uiState.value.episodeData!!.folder)
    }

    private fun syncs() = backend.Backend.state(standIn.base).let { s -> synchronized(s) { s.findUser("mio")!!.librarySyncs.toList() } }

    @Test
    fun openingTheLibraryMergesItOnTheServer() {
        WatchlistViewModel().settle()
        // the sync runs on the main looper beside the load, which may end first
        repeat(500) { if (syncs().isEmpty()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }
        assertEquals(listOf("merge"), syncs())
    }

    @Test
    fun syncTheServerRefusesIsNotCounted() = runBlocking {
        val state = backend.Backend.state(standIn.base)
        synchronized(state) { state.sessions.clear() }
        // sync reports the refusal by returning false.
        assertFalse(AnimePrefs.librarySyncService().sync(force = true))
        assertEquals(emptyList<String>(), syncs())
    }
}
