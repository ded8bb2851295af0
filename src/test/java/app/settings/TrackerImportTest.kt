/*
 * Drives tracker connect, import, export and sync flows end to end under Robolectric against the
 * local backend at standIn.base. Each test follows the backend's authorize redirect to get a
 * tracker token, seeds tracker lists over raw HTTP or straight into backend.Backend.state, then
 * drives SettingsViewModel, WatchViewModel, the saveAuth deep-link handler or the whole activity.
 * Afterwards it checks both the UI state and the backend's in-memory records. Under Robolectric
 * the main looper runs queued work only when the test idles it, so every wait pumps it by hand
 * between short sleeps. Backend collections are read under synchronized(state) because server
 * handlers change them.
 */
package app.settings

import android.os.Looper
import app.chat.ScreenTest
import app.chat.WatchHistorySyncOutcome
import app.chat.nodes
import app.chat.offMain
import app.chat.onHome
import app.chat.settle
import app.chat.texts
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.navigation2.AnimePrefs
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URI

/**
 * A tracker connected by its deep link and disconnected from the account, a tracker's list
 * imported into the library, the library and the watch history pushed to the trackers, through the app's deep-link
 * handler and the settings view model against the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class TrackerImportTest : ScreenTest() {
    /**
     * A getter, not a stored value, so every use asks AnimePrefs for the repository at that moment
     * instead of keeping the one that existed when the test was built.
     */
    private val library get() = AnimePrefs.watchlistRepository()

    /**
     * JUnit builds a new instance for each test method, so each test gets its own freshly
     * signed-up account before signIn stores it.
     */
    private val session = standIn.signUp("rin")

    /**
     * Runs before every test body, so any view model a test creates already finds this account's
     * session stored.
     */
    @Before
    fun signIn() = offMain { AnimePrefs.sessionStore().save(session) }

    /** Signs in on the tracker's authorize page, as the browser would, and returns the link it sends to the app. */
    private fun link(path: String): String {
        val c = URI("${standIn.base}$path").toURL().openConnection() as HttpURLConnection
        c.instanceFollowRedirects = false
        return c.getHeaderField("Location")
    }

    /**
     * substringAfter keeps everything after the marker, so this assumes access_token is the last
     * parameter; with no marker at all it returns the whole link.
     */
    private fun authorize(path: String): String = link(path).substringAfter("access_token=")

    /** POSTs [json] to the stand-in as [token]'s holder would, outside the app. */
    private fun post(path: String, token: String, json: String) {
        // doOutput opens the request body, and reading responseCode sends the request. The 200
        // check makes a failed seed fail here, not in a later assertion.
        val c = URI("${standIn.base}$path").toURL().openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Authorization", "Bearer $token")
        c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.use { it.write(json.toByteArray()) }
        assertEquals(200, c.responseCode)
    }

    /** The user's AniList list: what they saved on AniList itself. */
    private fun onAniList(token: String, mediaId: Int, status: String) = post("/", token,
        """{"query":"mutation (${'$'}mediaId: Int, ${'$'}status: MediaListStatus) { SaveMediaListEntry(mediaId: ${'$'}mediaId, status: ${'$'}status) { id } }",
            "variables":{"mediaId":$mediaId,"status":"$status"}}""")

    /**
     * Waits for an outcome. It returns the first state where none of the four busy flags is set
     * and any of result, error, message or errorMessage is present. After 3000 rounds of idle plus
     * 10 ms it returns the latest state, so the assertion shows what actually happened. An outcome
     * left over from an earlier call satisfies the check at once, which is why tests clear
     * messages and errors before starting another operation.
     */
    private fun SettingsViewModel.imported(): SettingsUiState {
        repeat(3000) {
            // Runs the work the view model posted to the main looper, such as its state updates.
            shadowOf(Looper.getMainLooper()).idle()
            val s = uiState.value
            val busy = s.isAniListImporting || s.isMalImporting || s.syncingAniList || s.syncingMal
            if (!busy && (s.result != null || s.error != null || s.message != null || s.errorMessage != null)) return s
            // Gives network work on background threads time to progress between pumps.
            Thread.sleep(10)
        }
        return uiState.value
    }

    /**
     * Reads the first page of up to 100 entries with no filters and maps anime id to folder. The
     * !! fails the test if the page is null.
     */
    private fun folders() = runBlocking { library.fetchPage(100, 0, null, null)!!.entries.associate { it.animeId to it.displayFolder } }

    @Test
    fun aniListImportFillsTheLibrary() {
        // Two AniList entries are seeded, so the import must report 2/2, and the folders show
        // CURRENT arriving as WATCHING.
        val token = authorize("/api/v2/oauth/authorize")
        onAniList(token, 910001, "CURRENT")
        onAniList(token, 910003, "COMPLETED")
        offMain { AnimePrefs.settingsRepository().setAnilistToken(token, 3600) }
        val vm = SettingsViewModel()
        vm.importFromAniList()
        assertEquals("AniList import complete: 2/2 imported.", vm.imported().result)
        assertEquals(mapOf("starlit-harbor" to "WATCHING", "quiet-kitchen" to "COMPLETED"), folders())
    }

    @Test
    fun malImportReadsEveryPageOfTheList() { // MyAnimeList hands the list out by pages, here of 2
        val mal = authorize("/v1/oauth2/authorize")
        val state = backend.Backend.state(standIn.base)
        // Writes three entries straight into the backend's tracker record for this token, under
        // its lock. getValue throws if the backend never issued the token.
        synchronized(state) { for (id in 80001..80003) state.trackers.byToken.getValue(mal).entries[id] = backend.TrackerListEntry("watching", 0, 0.0) }
        offMain { AnimePrefs.settingsRepository().setMalToken(mal) }
        // The plugin overwrites the limit parameter on every request with 2. Three entries then
        // need two pages, 2 and then 1, so getting all three back in order proves the next page is
        // requested.
        val client = app.chat.AppHttpClient.create().config {
            install(io.ktor.client.plugins.api.createClientPlugin("pages") { onRequest { request, _ -> request.url.parameters["limit"] = "2" } })
        }
        // The source is built by hand so it uses the page-limited client; the view model would use
        // its own.
        val source = app.chat.AuthTokenSource(client, AnimePrefs.sessionStore(), AnimePrefs.settingsRepository(), AnimePrefs.integrationsSync())
        assertEquals(listOf(80001, 80002, 80003), offMain { source.fetchMalLibrary() }.getOrThrow().map { it.id })
    }

    @Test
    fun entryAlreadyInTheLibraryIsNotImportedAgain() {
        // quiet-kitchen is already in the library as DROPPED before the import. The import reports
        // 1/2 through error, not result, and the entry keeps its DROPPED folder.
        val token = authorize("/api/v2/oauth/authorize")
        onAniList(token, 910001, "CURRENT")
        onAniList(token, 910003, "COMPLETED")
        offMain {
            library.updateWatchlist("quiet-kitchen", "DROPPED", null, null)
            AnimePrefs.settingsRepository().setAnilistToken(token, 3600)
        }
        val vm = SettingsViewModel()
        vm.importFromAniList()
        assertEquals("AniList import finished: 1/2 imported.", vm.imported().error)
        assertEquals(mapOf("starlit-harbor" to "WATCHING", "quiet-kitchen" to "DROPPED"), folders())
    }

    @Test
    fun refusedTrackerTokenFailsTheImport() {
        // The backend never issued this token. The failure message carries the backend's own text,
        // and nothing reaches the library.
        offMain { AnimePrefs.settingsRepository().setMalToken("never-issued") }
        val vm = SettingsViewModel()
        vm.importFromMal()
        assertEquals("MyAnimeList import failed: The access token is invalid", vm.imported().error)
        assertEquals(emptyMap<String, String>(), folders())
    }

    /** Back while an AniList import runs (the home's back step, ActionTask 4) cancels it; nothing is saved. */
    @Test
    fun backCancelsAnAniListImport() {
        val token = authorize("/api/v2/oauth/authorize")
        onAniList(token, 910001, "CURRENT")
        offMain { AnimePrefs.settingsRepository().setAnilistToken(token, 3600) }
        val vm = SettingsViewModel()
        vm.importFromAniList()
        // Builds the home's back handler around the view model; calling it returns whether back
        // was consumed.
        val back = app.animelist.ActionTask(4, mutableStateOf(false), mutableStateOf(app.home.NavTab.Home), mutableStateOf(0), vm)
        assertEquals(true, back())
        // Checked before any looper pumping, so the importing flag must be cleared synchronously
        // by the back step itself.
        assertEquals(false, vm.uiState.value.isAniListImporting)
        // About a second of pumping, so any import work that still ran would have written to the
        // library before the check.
        repeat(100) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        assertEquals(emptyMap<String, String>(), folders())
    }

    /** An import stopped by back is no failure: it leaves no error behind. */
    @Test
    fun aCancelledImportShowsNoError() {
        // The AniList list is left empty and the import is cancelled at once; after the pumping,
        // cancellation must not surface as an error.
        offMain { AnimePrefs.settingsRepository().setAnilistToken(authorize("/api/v2/oauth/authorize"), 3600) }
        val vm = SettingsViewModel()
        vm.importFromAniList()
        vm.cancelAnilistImport()
        repeat(100) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        assertEquals(null, vm.uiState.value.error)
    }

    @Test
    fun libraryIsPushedToAniList() {
        // One local entry is pushed, so the sync reports 1/1 through message.
        val token = authorize("/api/v2/oauth/authorize")
        offMain {
            library.updateWatchlist("quiet-kitchen", "COMPLETED", null, null)
            AnimePrefs.settingsRepository().setAnilistToken(token, 3600)
        }
        val vm = SettingsViewModel()
        vm.syncToAniList()
        assertEquals("AniList sync complete: 1/1 succeeded.", vm.imported().message)
        // quiet-kitchen's entry lands under id 910003 in the backend's AniList record for this
        // token, with both status and progress checked.
        val saved = backend.Backend.state(standIn.base).trackers.byToken.getValue(token).entries.getValue(910003)
        assertEquals("COMPLETED" to 12, saved.status to saved.progress)
    }

    @Test
    fun malSyncWithARefusedTokenAsksToReconnect() {
        offMain {
            // With a token the backend refuses, the sync asks the user to reconnect instead of
            // passing on the backend's text.
            library.updateWatchlist("quiet-kitchen", "COMPLETED", null, null)
            AnimePrefs.settingsRepository().setMalToken("never-issued")
        }
        val vm = SettingsViewModel()
        vm.syncToMal()
        assertEquals("MAL session expired \u2014 reconnect MAL in Tracking.", vm.imported().error)
        // reconnected, the library goes out to MyAnimeList
        val mal = authorize("/v1/oauth2/authorize")
        offMain { AnimePrefs.settingsRepository().setMalToken(mal) }
        // Clears the earlier error first; otherwise imported() would return that error at once,
        // before the second sync finishes.
        vm.clearError()
        vm.syncToMal()
        assertEquals("MAL sync complete: 1/1 succeeded.", vm.imported().message)
        // single() also asserts the sync created exactly one entry. The MyAnimeList status is
        // lower case, unlike AniList's.
        val saved = backend.Backend.state(standIn.base).trackers.byToken.getValue(mal).entries.values.single()
        assertEquals("completed" to 12, saved.status to saved.progress)
    }

    @Test
    fun aSignInShowsTheTrackersTheAccountLinked() { // the integrations restored at a sign-in show on the Trackers tab
        val state = backend.Backend.state(standIn.base)
        // Adds an AniList token to the account's server-side integrations under the backend lock,
        // then clears the local session so login has to restore it.
        synchronized(state) { state.findUser("rin")!!.let { it.integrations = it.integrations + mapOf("anilistAccessToken" to "al-token") } }
        offMain { AnimePrefs.sessionStore().clear() }
        val vm = SettingsViewModel()
        // Launched in the view model's scope, so login runs on the main dispatcher and moves only
        // while the loop below idles the looper.
        val signIn = vm.viewModelScope.launch { AnimePrefs.sessionRepository().login("rin", "password-1") }
        repeat(3000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (signIn.isCompleted) return@repeat
            Thread.sleep(10)
        }
        // Extra rounds after login completes let the view model pick up the restored token.
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        assertEquals("al-token" to true, runBlocking { AnimePrefs.settingsRepository().anilistAccessToken() } to vm.uiState.value.aniListConnected)
    }

    @Test
    fun anAccountSignedInAfterASignOutGetsNoTrackerOfTheAccountBefore() { // rin's AniList and Discord stay rin's
        // A second account signs up. The first account's AniList and Discord tokens are stored
        // locally, then it signs out and the second one signs in.
        standIn.signUp("mei")
        offMain {
            AnimePrefs.settingsRepository().setAnilistToken("rin-al", 3600)
            AnimePrefs.settingsRepository().setDiscordToken("rin-discord")
            AnimePrefs.sessionRepository().signOut()
            AnimePrefs.sessionRepository().login("mei", "password-1")
        }
        val state = backend.Backend.state(standIn.base)
        val meis = synchronized(state) { state.findUser("mei")!!.integrations["anilistAccessToken"] }
        // Neither the local store nor the second account's server record may hold the first
        // account's AniList token.
        assertEquals(null to null, runBlocking { AnimePrefs.settingsRepository().anilistAccessToken() } to meis)
        // orEmpty treats a missing Discord token and an empty one alike.
        assertEquals("", runBlocking { AnimePrefs.settingsRepository().discordToken() }.orEmpty())
    }

    @Test
    fun disconnectedLunarLeavesTheAccount() {
        offMain {
            // Stores local tokens and pushes them to the account's server record; assertTrue
            // requires the push to succeed, so the disconnect below has something to remove.
            AnimePrefs.settingsRepository().saveLunarTokens("lunar-token", "lunar-refresh", 3600)
            assertTrue(AnimePrefs.integrationsSync().pushLocalIntegrations())
        }
        val vm = SettingsViewModel()
        vm.disconnectLunar()
        assertEquals("LunarAnime disconnected", vm.imported().message)
        val server = backend.Backend.state(standIn.base).let { s -> synchronized(s) { s.findUser("rin")!!.integrations } }
        // Disconnecting must clear the token on the server as well as locally.
        assertEquals(null, server["lunarAccessToken"])
        assertEquals(null, runBlocking { AnimePrefs.settingsRepository().lunarAccessToken() })
    }

    @Test
    fun watchHistoryIsPushedToTheTrackers() {
        // Records episode 3 of starlit-harbor as watch progress on the backend with the account's
        // own token; the !! fails if the session has none.
        post("/watch/progress", session.anisurgeToken!!, """{"animeId":"starlit-harbor","episodeNumber":3,"progress":1300,"duration":1400}""")
        val mal = authorize("/v1/oauth2/authorize")
        offMain {
            AnimePrefs.settingsRepository().setMalToken(mal)
            // AniList gets a token the backend never issued, so one tracker accepts the push and
            // the other refuses it.
            AnimePrefs.settingsRepository().setAnilistToken("never-issued", 3600)
        }
        val vm = SettingsViewModel()
        vm.syncWatchHistory()
        repeat(3000) {
            shadowOf(Looper.getMainLooper()).idle()
            // Waits for the AniList outcome rather than for imported(), since this push reports
            // through its own fields.
            if (vm.uiState.value.watchHistoryAnilistDone != null) return@repeat
            Thread.sleep(10)
        }
        // MyAnimeList takes episode 3; AniList refuses the token
        assertEquals(WatchHistorySyncOutcome(1, 1, 0, 0, 1), vm.uiState.value.watchHistoryAnilistDone)
        // starlit-harbor's watch lands under id 80001 in the MyAnimeList record.
        val saved = backend.Backend.state(standIn.base).trackers.byToken.getValue(mal).entries.getValue(80001)
        assertEquals("watching" to 3, saved.status to saved.progress)
        assertEquals(1 to 1, vm.uiState.value.syncProcessed to vm.uiState.value.syncTotal) // the progress the Sync tab shows
        // back dismisses the outcome
        assertEquals(true, app.animelist.ActionTask(4, mutableStateOf(false), mutableStateOf(app.home.NavTab.Home), mutableStateOf(0), vm)())
        assertEquals(null, vm.uiState.value.watchHistoryAnilistDone)
    }

    @Test
    fun theWatchHistoryPushShowsItsProgress() { // the count the push reports (StateUpdateLambda) on the Sync tab
        val vm = SettingsViewModel()
        // Feeds one progress report straight into the view model without running a push; the
        // screen must then show the 1/2 count from it.
        StateUpdateLambda(vm, 3)(app.chat.WatchHistorySyncProgress(1, 2, true, false, "Starlit Harbor"))
        show { TrackerSyncContent(vm.uiState.collectAsState().value, vm) }
        until { "1/2" in texts() }
    }

    @Test
    fun aniListDeepLinkConnectsTheAccount() = offMain {
        // The user parameter makes the backend put a username into the redirect link along with
        // the token.
        val uri = android.net.Uri.parse(link("/api/v2/oauth/authorize?user=rin_al"))
        app.ui3.saveAuth(uri)
        val settings = AnimePrefs.settingsRepository()
        assertEquals(uri.getQueryParameter("access_token") to "rin_al", settings.anilistAccessToken() to settings.anilistUsername())
        val server = backend.Backend.state(standIn.base).let { s -> synchronized(s) { s.findUser("rin")!!.integrations } }
        // Compared with the quotes that the stored value's toString produces.
        assertEquals("\"rin_al\"", server["anilistUsername"].toString())
    }

    /** A tracker's sign-in link that comes in while the settings are open shows the tracker connected. */
    @Test
    fun malLinkedWhileTheSettingsAreOpenShowsConnected() {
        val vm = SettingsViewModel()
        // A local until that shadows the inherited one; repeat is inline, so the return leaves
        // this function as soon as the condition holds.
        fun until(done: (SettingsUiState) -> Boolean) = repeat(3000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done(vm.uiState.value)) return
            Thread.sleep(10)
        }
        // Waits for the first refresh, so the not-connected check does not race the initial load.
        until { !it.isRefreshing }
        assertEquals(false, vm.uiState.value.malConnected)
        // off the main thread: the settings' own store edits run there, and a blocked main looper would hold them
        val linked = kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.IO).launch {
            app.ui3.saveAuth(android.net.Uri.parse(link("/v1/oauth2/authorize?user=rin_mal")))
        }
        // Waits until the link has been handled and the open view model also shows the connection.
        until { linked.isCompleted && it.malConnected }
        assertEquals(true, vm.uiState.value.malConnected)
        // The auto-sync switch turned off stays off when the account's integrations are restored (a '-linked' link, a sign-in)
        vm.setTrackerAutoSync(false)
        // Reads the account once; the wait below then polls its integrations until the switch
        // reaches the server.
        val rin = backend.Backend.state(standIn.base).let { s -> synchronized(s) { s.findUser("rin")!! } }
        until { rin.integrations["trackerAutoSync"]?.toString() == "false" }
        // A link with no token, which restores the account's integrations from the server.
        val restored = kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.IO).launch { app.ui3.saveAuth(android.net.Uri.parse("anisurge://mal-linked")) }
        until { restored.isCompleted }
        // statusFlow's first value is the auto-sync switch, and it must still be off after the
        // restore.
        assertEquals(false, runBlocking { AnimePrefs.settingsRepository().statusFlow.first() })
    }

    /** LunarAnime's Import pulls the linked account's watchlist in, Export pushes this library out. */
    @Test
    fun lunarWatchlistComesInAndTheLibraryGoesOut() {
        // connected by its deep link
        val uri = android.net.Uri.parse(link("/api/oauth/authorize?user=rin_lu"))
        // The !! fails the test if the redirect carried no token.
        val token = uri.getQueryParameter("access_token")!!
        // an anime the library does not know counts as failed; the import goes on with the next one
        post("/api/user/watchlist", token, """{"slug":"no-such-show","title":"Gone"}""")
        post("/api/user/watchlist", token, """{"slug":"iron-bloom","title":"Iron Bloom"}""")
        // The deep link both connects the tracker and saves its username.
        offMain { app.ui3.saveAuth(uri) }
        assertEquals("rin_lu", runBlocking { AnimePrefs.settingsRepository().lunarUsername() })
        val vm = SettingsViewModel()
        vm.importLibraryFromLunar()
        val s = vm.imported()
        // One failure still lets the import go on: message counts the imported item, and
        // errorMessage reports 1 imported, 1 failed.
        assertEquals("Imported 1 LunarAnime items." to "LunarAnime import finished: 1 imported, 1 failed.", s.message to s.errorMessage)
        // The imported anime arrives in the PLANNING folder.
        assertEquals(mapOf("iron-bloom" to "PLANNING"), folders())

        runBlocking { library.updateWatchlist("quiet-kitchen", "COMPLETED", null, null) }
        // Both outcome fields are cleared, so imported() waits for the export instead of returning
        // the import's outcome.
        vm.clearMessages()
        vm.clearError()
        vm.exportLibraryToLunar()
        assertEquals("Exported 2 items to LunarAnime.", vm.imported().message)
        // The export adds the two library entries without removing the slug the library never
        // knew, so the tracker ends up with three.
        assertEquals(setOf("no-such-show", "iron-bloom", "quiet-kitchen"), backend.Backend.state(standIn.base).trackers.byToken.getValue(token).slugs.keys)
    }

    @Test
    fun refusedLunarTokenFailsTheImport() {
        offMain { AnimePrefs.settingsRepository().saveLunarTokens("never-issued", "lunar-refresh", 3600) }
        val vm = SettingsViewModel()
        vm.importLibraryFromLunar()
        // This tracker's failures come through errorMessage, not error.
        assertEquals("LunarAnime import failed: The access token is invalid", vm.imported().errorMessage)
        assertEquals(emptyMap<String, String>(), folders())
    }

    /** ReAnime's Import pulls the linked account's library in, Export pushes this one out; a sync the server refuses is reported. */
    @Test
    fun reanimeImportPullsAndExportPushes() {
        val state = backend.Backend.state(standIn.base)
        // Seeds a watchlist entry on a second account using that account's own token.
        post("/watchlist", standIn.signUp("rin_ra").token, """{"animeId":"iron-bloom","folder":"watching"}""")
        val vm = SettingsViewModel()
        // Launches ProfileUpdateCoroutine with the second account's credentials;
        // reanimeConnectLinksTheAccount shows this connecting it. imported() waits for the
        // outcome.
        vm.viewModelScope.launch(block = ProfileUpdateCoroutine(vm, "rin_ra", "password-1", null, 0))
        vm.imported()
        // Clears the connect message so the wait below returns the import's own outcome.
        vm.clearMessages()
        vm.importLibraryFromReanime()
        assertEquals("Imported ReAnime library into StreamNest.", vm.imported().message)
        assertEquals(mapOf("iron-bloom" to "WATCHING"), folders())
        runBlocking { library.updateWatchlist("quiet-kitchen", "COMPLETED", null, null) }
        vm.clearMessages()
        vm.exportLibraryToReanime()
        assertEquals("Exported StreamNest library to ReAnime.", vm.imported().message)
        // After the export, the second account's server watchlist holds both the pulled entry and
        // the local one.
        assertEquals(setOf("iron-bloom", "quiet-kitchen"), synchronized(state) { state.findUser("rin_ra")!!.watchlist.keys.toSet() })
        // The signed-in account's server record logs the import and the export in the order they
        // ran.
        assertEquals(listOf("pull", "push"), synchronized(state) { state.findUser("rin")!!.librarySyncs.toList() })

        // Dropping every backend session makes the next import fail, and the failure must be
        // reported through error.
        synchronized(state) { state.sessions.clear() }
        vm.clearMessages()
        vm.importLibraryFromReanime()
        assertEquals("ReAnime import failed.", vm.imported().error)
    }

    /** With "Sync watch progress to trackers" off, the watch screen's progress push (WatchViewModel.syncTracking) leaves AniList alone. */
    @Test
    fun watchProgressStaysOffTheTrackersWithAutoSyncOff() {
        val token = authorize("/api/v2/oauth/authorize")
        offMain { AnimePrefs.settingsRepository().setAnilistToken(token, 3600) }
        SettingsViewModel().setTrackerAutoSync(false)
        // Once done holds, the remaining rounds only re-check it without pumping or sleeping, so
        // the loop finishes quickly.
        fun until(done: () -> Boolean) = repeat(4000) { if (!done()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }
        // Waits until the switch reads off in the stored settings before the watch screen is
        // built.
        until { !runBlocking { AnimePrefs.settingsRepository().statusFlow.first() } }
        val vm = with(app.navigation2.AppContainer) { app.comments.WatchViewModel(animeRepository, watchlistRepository, sourceManager, preferences,
            tokenStore, AnimePrefs.userRepository(), AnimePrefs.httpClient(), null, null, skipTimesRepository, progressRepository, xpRepository) }
        // Loads episode 3 of quiet-kitchen and waits for its data, whose ids feed syncTracking.
        vm.load("quiet-kitchen", 3)
        until { !vm.uiState.value.isLoading && vm.uiState.value.episodeData != null }
        // Child jobs of viewModelScope are snapshotted before and after the call. The difference
        // is exactly the work syncTracking started, and the test waits for it to end. If the call
        // starts nothing, the set is empty and the wait ends at once.
        val jobs = vm.viewModelScope.coroutineContext.job
        val before = jobs.children.toSet()
        val anime = vm.uiState.value.episodeData!!.anime!!
        vm.syncTracking(anime.anilistId, anime.malId, anime.epCount)
        val push = jobs.children.toSet() - before
        until { push.none { it.isActive } }
        // Nothing may reach the AniList record while the switch is off.
        assertEquals(emptySet<Int>(), backend.Backend.state(standIn.base).trackers.byToken.getValue(token).entries.keys)
    }

    /**
     * A watch status AniList could not be reached for stays pending (the tracker repository) and goes out
     * once the "Sync watch progress to trackers" switch is turned on again.
     */
    @Test
    fun aWatchStatusTheTrackerMissedGoesOutWhenSyncIsTurnedOn() {
        val token = authorize("/api/v2/oauth/authorize")
        offMain { AnimePrefs.settingsRepository().setAnilistToken(token, 3600) }
        val trackers = AnimePrefs.connectionState.value
        fun until(done: () -> Boolean) = repeat(4000) { if (!done()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }
        // Waits until AniList counts as an active tracker, so the status below is sent to it.
        until { "anilist" in trackers.activeTrackers.value }
        val base = app.chat.ApiConfig.server
        // Points the API at a port taken from a socket that is closed at once, so nothing listens
        // and the update cannot connect. The base address is restored right after.
        app.chat.ApiConfig.server = "http://127.0.0.1:" + java.net.ServerSocket(0).use { it.localPort }
        offMain { app.chat.WatchlistTracker(AnimePrefs.authTokenSource(), trackers).updateWatchStatus(80001, 910001, 3, 12) }
        app.chat.ApiConfig.server = base
        val entries = backend.Backend.state(standIn.base).trackers.byToken.getValue(token).entries
        // Reads the AniList entry under the backend lock as a status and progress pair, or null if
        // it is absent.
        fun saved() = synchronized(backend.Backend.state(standIn.base)) { entries[910001]?.let { it.status to it.progress } }
        // The failed update left nothing on AniList.
        assertEquals(null, saved())
        val vm = SettingsViewModel()
        // Switching off empties the active trackers; switching back on must then send the pending
        // status.
        vm.setTrackerAutoSync(false)
        until { trackers.activeTrackers.value.isEmpty() }
        vm.setTrackerAutoSync(true)
        until { saved() != null }
        assertEquals("CURRENT" to 3, saved())
    }

    /** A status that reaches AniList after one that missed it is not set back when the pending ones go out. */
    @Test
    fun aLaterWatchStatusIsNotSetBackByTheOneThatMissed() {
        val token = authorize("/api/v2/oauth/authorize")
        offMain { AnimePrefs.settingsRepository().setAnilistToken(token, 3600) }
        val trackers = AnimePrefs.connectionState.value
        repeat(4000) { if ("anilist" !in trackers.activeTrackers.value) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }
        val base = app.chat.ApiConfig.server
        app.chat.ApiConfig.server = "http://127.0.0.1:" + java.net.ServerSocket(0).use { it.localPort }
        // The first update misses AniList for episode 3; with the address restored, the second one
        // reaches it for episode 4.
        offMain { app.chat.WatchlistTracker(AnimePrefs.authTokenSource(), trackers).updateWatchStatus(80001, 910001, 3, 12) }
        app.chat.ApiConfig.server = base
        offMain { app.chat.WatchlistTracker(AnimePrefs.authTokenSource(), trackers).updateWatchStatus(80001, 910001, 4, 12) }
        // Sending the pending episode 3 afterwards must not replace the episode 4 already on
        // AniList.
        offMain { trackers.flushPending() }
        val entries = backend.Backend.state(standIn.base).trackers.byToken.getValue(token).entries
        assertEquals("CURRENT" to 4, synchronized(backend.Backend.state(standIn.base)) { entries[910001]?.let { it.status to it.progress } })
    }

    /** Connect on the ReAnime row (AnnouncementsFunctionRef 8) links the account; a wrong password is refused. */
    @Test
    fun reanimeConnectLinksTheAccount() {
        standIn.signUp("rin_ra")
        val vm = SettingsViewModel()
        vm.viewModelScope.launch(block = ProfileUpdateCoroutine(vm, "rin_ra", "wrong-pass", null, 0))
        // The wrong password comes back through error with the backend's refusal text.
        assertEquals("Invalid ReAnime username or password", vm.imported().error)
        vm.viewModelScope.launch(block = ProfileUpdateCoroutine(vm, "rin_ra", "password-1", null, 0))
        val s = vm.imported()
        // The right password sets the success message and marks the profile as connected.
        assertEquals("ReAnime account connected successfully." to true, s.message to s.userProfile!!.reanimeConnected)
    }

    /** From the start: home's Settings tab, the Trackers tab; a wrong password is refused, then Connect links ReAnime. */
    @Test
    fun trackersTabConnectsReAnime() {
        standIn.signUp("rin_ra")
        // Starts the whole activity with no link and opens the Trackers page from the settings
        // list.
        val app = start(null)
        openSettingsList("Trackers")
        connectReAnime(app)
    }

    /** On a wide screen, whose settings show their list beside the open tab: there too a refused sign-in says why. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w1280dp-h800dp")
    fun trackersPaneConnectsReAnime() {
        standIn.signUp("rin_ra")
        val app = start(null)
        until { app.onHome() }
        // Clicks the last clickable node in the tree, which the wait below expects to open the
        // settings with Trackers listed.
        app.nodes().last { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!()
        until { "Trackers" in texts() }
        connectReAnime(app)
    }

    /**
     * Acts through semantics actions as a user would: it clicks Trackers, types into the fields,
     * then presses Connect twice.
     */
    private fun connectReAnime(app: com.gallavex.belvirel.MainActivity) {
        // Finds the first node that has the given action and a Text entry exactly equal to text;
        // nodes without Text count as having none.
        fun node(text: String, action: androidx.compose.ui.semantics.SemanticsPropertyKey<*>) = app.nodes().first { n ->
            n.config.getOrNull(action) != null && text in n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        fun click(text: String) = node(text, SemanticsActions.OnClick).config[SemanticsActions.OnClick].action!!()
        // Sets a field's text by calling its SetText action directly, with the value wrapped in an
        // AnnotatedString.
        fun type(field: String, text: String) = node(field, SemanticsActions.SetText).config[SemanticsActions.SetText].action!!(AnnotatedString(text))
        click("Trackers")
        app.settle { "ReAnime username" in app.texts() }
        type("ReAnime username", "rin_ra")
        type("ReAnime password", "wrong-pass")
        click("Connect")
        // The refusal must show on screen before the password is corrected and Connect is pressed
        // again.
        app.settle { "Invalid ReAnime username or password" in app.texts() }
        type("ReAnime password", "password-1")
        click("Connect")
        app.settle { "ReAnime account connected" in app.texts() }
        assertTrue("ReAnime account connected successfully." in app.texts())
    }
}
