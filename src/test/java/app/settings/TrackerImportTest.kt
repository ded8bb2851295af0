package app.settings

import android.os.Looper
import app.chat.StandIn
import app.navigation2.AnimePrefs
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URI

/**
 * J76 and J79: a tracker's list imported into the library, and the library pushed to the tracker, through the settings
 * view model against the stand-in trackers.
 */
@RunWith(RobolectricTestRunner::class)
class TrackerImportTest {
    private val standIn = StandIn()
    private val library get() = AnimePrefs.watchlistRepository()

    @Before
    fun signIn() = runBlocking { AnimePrefs.sessionStore().save(standIn.signUp("rin")) }

    @After
    fun close() = standIn.close()

    /** Signs in on the tracker's authorize page, as the browser would, and returns the token it hands the app. */
    private fun authorize(path: String): String {
        val c = URI("${standIn.base}$path").toURL().openConnection() as HttpURLConnection
        c.instanceFollowRedirects = false
        return c.getHeaderField("Location").substringAfter("access_token=")
    }

    /** The user's AniList list: what they saved on AniList itself. */
    private fun onAniList(token: String, mediaId: Int, status: String) {
        val c = URI("${standIn.base}/").toURL().openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Authorization", "Bearer $token")
        c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.use {
            it.write("""{"query":"mutation (${'$'}mediaId: Int, ${'$'}status: MediaListStatus) { SaveMediaListEntry(mediaId: ${'$'}mediaId, status: ${'$'}status) { id } }",
                "variables":{"mediaId":$mediaId,"status":"$status"}}""".toByteArray())
        }
        assertEquals(200, c.responseCode)
    }

    private fun SettingsViewModel.imported(): SettingsUiState {
        repeat(3000) {
            shadowOf(Looper.getMainLooper()).idle()
            val s = uiState.value
            val busy = s.isAniListImporting || s.isMalImporting || s.syncingAniList || s.syncingMal
            if (!busy && (s.result != null || s.error != null || s.message != null)) return s
            Thread.sleep(10)
        }
        return uiState.value
    }

    private fun folders() = runBlocking { library.fetchPage(100, 0, null, null)!!.entries.associate { it.animeId to it.displayFolder } }

    @Test
    fun aniListImportFillsTheLibrary() {
        val token = authorize("/api/v2/oauth/authorize")
        onAniList(token, 910001, "CURRENT")
        onAniList(token, 910003, "COMPLETED")
        runBlocking { AnimePrefs.settingsRepository().setAnilistToken(token, 3600) }
        val vm = SettingsViewModel()
        vm.importFromAniList()
        assertEquals("AniList import complete: 2/2 imported.", vm.imported().result)
        assertEquals(mapOf("starlit-harbor" to "WATCHING", "quiet-kitchen" to "COMPLETED"), folders())
    }

    @Test
    fun entryAlreadyInTheLibraryIsNotImportedAgain() {
        val token = authorize("/api/v2/oauth/authorize")
        onAniList(token, 910001, "CURRENT")
        onAniList(token, 910003, "COMPLETED")
        runBlocking {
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
        runBlocking { AnimePrefs.settingsRepository().setMalToken("never-issued") }
        val vm = SettingsViewModel()
        vm.importFromMal()
        assertEquals("MyAnimeList import failed: The access token is invalid", vm.imported().error)
        assertEquals(emptyMap<String, String>(), folders())
    }

    @Test
    fun libraryIsPushedToAniList() {
        val token = authorize("/api/v2/oauth/authorize")
        runBlocking {
            library.updateWatchlist("quiet-kitchen", "COMPLETED", null, null)
            AnimePrefs.settingsRepository().setAnilistToken(token, 3600)
        }
        val vm = SettingsViewModel()
        vm.syncToAniList()
        assertEquals("AniList sync complete: 1/1 succeeded.", vm.imported().message)
        val saved = backend.Backend.state(standIn.base).trackers.byToken.getValue(token).entries.getValue(910003)
        assertEquals("COMPLETED" to 12, saved.status to saved.progress)
    }

    @Test
    fun malSyncWithARefusedTokenAsksToReconnect() {
        runBlocking {
            library.updateWatchlist("quiet-kitchen", "COMPLETED", null, null)
            AnimePrefs.settingsRepository().setMalToken("never-issued")
        }
        val vm = SettingsViewModel()
        vm.syncToMal()
        assertEquals("MAL session expired \u2014 reconnect MAL in Tracking.", vm.imported().error)
    }
}
