package search

import android.os.Looper
import app.chat.StandIn
import app.navigation2.AnimePrefs
import com.gallavex.belvirel.data.models.AnimeItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Search through SearchViewModel as AnimePrefs wires it, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class InfoSearchTest {
    private val standIn = StandIn()

    @After
    fun close() = standIn.close()

    /**
     * Polls up to 2000 rounds of 50 ms fake time plus a 10 ms sleep, returning on the first
     * matching state; if none matches it just returns, and the caller's assertions report the
     * failure.
     */
    private fun SearchViewModel.settle(until: (SearchUiState) -> Boolean) {
        repeat(2000) {
            // Advancing the looper clock lets delayed main-thread work run, while the sleep gives
            // replies coming back on other threads time to arrive.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (until(uiState.value)) return
            Thread.sleep(10)
        }
    }

    /** Lets a search that waits for typing to pause (400 ms) fire and come back before the next change. */
    private fun SearchViewModel.quiet(until: (SearchUiState) -> Boolean) {
        settle(until)
        // 600 ms is past the 400 ms typing pause, so a search queued by the change fires; the
        // second settle then waits for the state its reply produces.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        Thread.sleep(300)
        settle(until)
    }

    /**
     * Casts each result to AnimeItem, so a result of any other type throws here.
     */
    private val SearchUiState.ids get() = results.map { (it as AnimeItem).id }

    @Test
    fun filtersAndKeywordNarrowTheResults() {
        val vm = SearchViewModel(AnimePrefs.animeSearchService())
        vm.settle { !it.isLoading && it.results.isNotEmpty() }
        // The catalog holds 12 titles and the first load leaves nothing more to page in.
        assertEquals(12, vm.uiState.value.total)
        assertFalse(vm.uiState.value.hasMore)

        // Filter searches are never cancelled, so each change waits for its own answer.
        vm.toggleGenre("Fantasy")
        // Filters combine: Fantasy gives 3, adding TV leaves 2, and adding fall leaves only
        // starlit-harbor.
        vm.quiet { !it.isLoading && it.results.size == 3 }
        vm.setType("TV")
        vm.settle { !it.isLoading && it.results.size == 2 }
        assertEquals(setOf("starlit-harbor", "tidal-knights"), vm.uiState.value.ids.toSet())
        vm.setSeason("fall")
        vm.settle { !it.isLoading && it.results.size == 1 }
        assertEquals(listOf("starlit-harbor"), vm.uiState.value.ids)

        vm.resetFilters()
        // Reset brings all 12 back; the keyword search that follows starts from no filters, as the
        // empty genre list at the end shows.
        vm.quiet { !it.isLoading && it.results.size == 12 }
        vm.setKeyword("iron")
        vm.settle { !it.isLoading && it.ids == listOf("iron-bloom") }
        assertEquals(listOf("iron-bloom"), vm.uiState.value.ids)
        assertEquals("", vm.uiState.value.selectedGenres.joinToString())
    }

    @Test
    fun aPageThatRepeatsAnEarlierResultListsItOnce() { // load more: the catalog's pages of 5, the next one starting a result early
        // Every request is cut to 5 results, and any offset is lowered by one. The first page (no
        // offset) gives items 0-4; load more asks offset 5, sent as 4, giving items 4-8. Item 4
        // therefore comes twice, and 5 + 4 new = 9 distinct ids.
        val client = app.chat.AppHttpClient.create().config {
            install(io.ktor.client.plugins.api.createClientPlugin("pages") {
                onRequest { request, _ ->
                    request.url.parameters["limit"] = "5"
                    request.url.parameters["offset"]?.toInt()?.let { request.url.parameters["offset"] = (it - 1).toString() }
                }
            })
        }
        val vm = SearchViewModel(app.chat.AnimeSearchService(AnimePrefs.sessionStore(), client))
        vm.settle { !it.isLoading && it.results.size == 5 }
        // The call this test uses for load more; it sends an offset, so the plugin rewrites it.
        vm.launchSearch(true)
        vm.settle { !it.isLoadingMore && it.results.size > 5 }
        assertEquals(vm.uiState.value.ids.distinct(), vm.uiState.value.ids)
        assertEquals(9, vm.uiState.value.ids.size)
    }

    @Test
    fun aPageAskedForBeforeAFilterChangeStaysOffItsResults() { // load more, then a type tapped before the page came
        // The first page has no offset and passes; any request that carries an offset suspends on
        // this deferred until it is completed.
        val release = kotlinx.coroutines.CompletableDeferred<Unit>() // the next page is held
        val client = app.chat.AppHttpClient.create().config {
            install(io.ktor.client.plugins.api.createClientPlugin("pages") {
                onRequest { request, _ ->
                    request.url.parameters["limit"] = "5"
                    if (request.url.parameters["offset"] != null) release.await()
                }
            })
        }
        val vm = SearchViewModel(app.chat.AnimeSearchService(AnimePrefs.sessionStore(), client))
        vm.settle { !it.isLoading && it.results.size == 5 }
        vm.launchSearch(true)
        // isLoadingMore holding means the page request is now suspended in the plugin.
        vm.settle { it.isLoadingMore }
        vm.setType("MOVIE")
        // The MOVIE search has no offset, so it is not held, and it finishes with paper-dragon
        // alone.
        vm.settle { !it.isLoading && it.ids == listOf("paper-dragon") }
        release.complete(Unit) // the page of the search before comes now
        // Lets the released page's reply arrive; the assertion then shows it was not appended to
        // the newer MOVIE results.
        repeat(100) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        assertEquals(listOf("paper-dragon"), vm.uiState.value.ids)
    }

    @Test
    fun aKeywordTypedOnWhileItsSearchRunsShowsNoOfflineView() { // the cancelled search is no failure
        val vm = SearchViewModel(AnimePrefs.animeSearchService())
        vm.settle { !it.isLoading && it.results.isNotEmpty() }
        vm.setKeyword("star")
        // Waits until the "star" search is in flight, so the next keyword cancels a running
        // request.
        vm.settle { it.isLoading }
        vm.setKeyword("starl")
        repeat(30) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        // The cancelled search must not be taken as a network failure.
        assertFalse(vm.uiState.value.isOffline)
    }

    @Test
    fun aBlankKeywordSearchesTheWholeCatalog() { // empty query: spaces send no q, so every title comes back
        val sent = java.util.Collections.synchronizedList(mutableListOf<String?>())
        val client = app.chat.AppHttpClient.create().config {
            // Records the q parameter of every request, or null when it is absent; the list is
            // synchronized because requests are sent off the test thread.
            install(io.ktor.client.plugins.api.createClientPlugin("q") { onRequest { request, _ -> sent += request.url.parameters["q"] } })
        }
        val vm = SearchViewModel(app.chat.AnimeSearchService(AnimePrefs.sessionStore(), client))
        vm.settle { !it.isLoading && it.results.isNotEmpty() }
        vm.setKeyword("iron")
        vm.settle { !it.isLoading && it.ids == listOf("iron-bloom") }
        vm.setKeyword("   ")
        vm.settle { !it.isLoading && it.results.size == 12 }
        assertEquals(12, vm.uiState.value.results.size)
        // The last request, made for the blank keyword, carried no q at all.
        assertEquals(null, sent.last())
    }

    @Test
    fun unreachableCatalogMarksTheSearchOffline() {
        // out of reach: a closed port (a stopped server may still answer on a kept-alive connection)
        app.chat.ApiConfig.server = "http://127.0.0.1:" + java.net.ServerSocket(0).use { it.localPort }
        // The server is set before the view model is created, so its first load already targets
        // the closed port.
        val vm = SearchViewModel(AnimePrefs.animeSearchService())
        vm.settle { !it.isLoading }
        assertTrue(vm.uiState.value.isOffline)
        assertTrue(vm.uiState.value.results.isEmpty())
    }
}
