/*
 * Exercises SettingsViewModel without any screen, against the HTTP backend from StandIn and a
 * SettingsRepository over in-memory storage. model builds a fresh view model on the same store,
 * client and preferences, so a second model shows what a newly opened screen would load. Failures
 * are produced by pointing ApiConfig.server at a port that has just been freed. Results of jobs
 * that resume on the main looper are waited for with await, while calls whose effect is read
 * straight afterwards are checked at once.
 */
package app.settings

import android.os.Looper
import app.chat.AuthTokenSource
import app.chat.ConnectionHandle
import app.chat.IntegrationsSync
import app.chat.SessionStore
import app.chat.SettingsRepository
import app.chat.SettingsService
import app.chat.StandIn
import app.chat.TwoFactorApi
import app.chat.XpService
import com.gallavex.belvirel.data.models.LayoutConfig
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** SettingsViewModel against the backend stand-in and an in-memory DataStore. */
@RunWith(RobolectricTestRunner::class)
class SettingsViewModelTest {
    /**
     * JUnit creates a new instance for each test, so every test gets its own backend and its own
     * preferences.
     */
    private val standIn = StandIn()
    private val prefs = SettingsRepository(standIn.memory())

    /**
     * Runs after every test, including failed ones, so the backend from standIn is closed each
     * time.
     */
    @After
    fun close() = standIn.close()

    /**
     * One IntegrationsSync is built per model and shared by the view model and its
     * AuthTokenSource, so both act on the same sync.
     */
    private fun model(store: SessionStore) = IntegrationsSync(standIn.http, store, prefs).let { sync ->
        SettingsViewModel(
            prefs, store, SettingsService(store, standIn.http), ConnectionHandle(store, standIn.http), TwoFactorApi(store, standIn.http),
            sync, XpService(store, standIn.http), standIn.http, AuthTokenSource(standIn.http, store, prefs, sync),
        )
    }

    /** Runs the main looper until [done] holds (the model's jobs resume there). */
    private fun await(done: () -> Boolean) {
        // There is a ten-second limit. If it runs out, the final assert fails the test instead of
        // letting it hang.
        val end = System.currentTimeMillis() + 10_000
        // idle runs the queued main-looper tasks, and the sleep gives background requests time
        // between passes.
        while (!done() && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        assertTrue(done())
    }

    @Test
    fun settingsChangedThroughTheModelAreStoredAndReadBack() = runBlocking {
        val store = standIn.store(standIn.signUp("mio"))
        val vm = model(store)
        vm.updateSettings { it.copy(showDetailedStats = true) }
        // The state is read with no await, so saveSettings has finished its request by the time it
        // returns. A false hasSettingsChanges afterwards marks a successful save.
        vm.saveSettings()
        assertFalse(vm.uiState.value.hasSettingsChanges)
        assertTrue(SettingsService(store, standIn.http).getSettings()!!.showDetailedStats)
        val server = app.chat.ApiConfig.server
        // ServerSocket(0) takes a free port and use closes it at once, leaving no listener at that
        // address.
        app.chat.ApiConfig.server = "http://127.0.0.1:" + java.net.ServerSocket(0).use { it.localPort } // out of reach
        vm.updateSettings { it.copy(showDetailedStats = false) }
        vm.saveSettings()
        // The address is restored before asserting, so a failed assert does not leave the backend
        // unreachable for the rest of this test.
        app.chat.ApiConfig.server = server
        assertEquals(listOf("Could not save settings", null), vm.uiState.value.run { listOf(error, successMessage) }) // not under the 'Settings saved' before
        val fresh = model(store)
        // The fresh model loads what the server kept, still true, since the second save never
        // arrived.
        fresh.loadSettings()
        assertTrue(fresh.uiState.value.settings.showDetailedStats)
        // device settings go to DataStore
        vm.setTrackerAutoSync(false)
        // Reversing the default rows gives a layout unequal to the default, so the equality checks
        // cannot pass on defaults.
        val moved = LayoutConfig(LayoutConfig.DEFAULT.rows.reversed())
        vm.saveLayout(moved)
        await { vm.uiState.value.layoutConfig == moved }
        assertFalse(prefs.statusFlow.first())
        assertEquals(moved, prefs.layoutFlow.first())
        // Surrounding spaces are trimmed before the token is stored.
        vm.saveDiscordToken(" tok-1 ")
        await { vm.uiState.value.discordToken == "tok-1" }
        assertEquals("tok-1", prefs.discordToken())
        vm.disconnectDiscord()
        await { vm.uiState.value.discordToken == null && !vm.uiState.value.isDisconnectingDiscordAccount }
        // Disconnecting leaves an empty string in the store rather than removing the key.
        assertEquals("", prefs.discordToken())
    }

    @Test
    fun profileEditsGoToTheBackendAndBadInputIsRefused() = runBlocking {
        val store = standIn.store(standIn.signUp("sora"))
        val vm = model(store)
        // A draft of only spaces counts as empty.
        vm.setUsernameDraft("  ")
        vm.saveUsername()
        assertEquals("Username cannot be empty", vm.uiState.value.error)
        vm.setUsernameDraft("sora_two")
        vm.saveUsername()
        await { !vm.uiState.value.updatingUsername && vm.uiState.value.userProfile != null }
        assertEquals("sora_two", vm.uiState.value.userProfile!!.username)
        // "x!" breaks the rule twice: it has two characters where at least 3 are needed, and "!"
        // is not allowed.
        vm.setUsernameDraft("x!"); vm.saveUsername() // refused: not under the 'Username updated' of the save before
        await { vm.uiState.value.error == "Username must be 3-20 letters, digits or _" }
        assertEquals(null, vm.uiState.value.message)
        val server = app.chat.ApiConfig.server
        app.chat.ApiConfig.server = "http://127.0.0.1:" + java.net.ServerSocket(0).use { it.localPort } // out of reach
        vm.loadAuthSessions()
        await { vm.uiState.value.error == "Could not load sessions" }
        app.chat.ApiConfig.server = server
        // A successful reload clears the error from the failed one.
        vm.loadAuthSessions() // Refresh lists this device, the failed load's error gone
        await { vm.uiState.value.authSessions.size == 1 }
        assertEquals(null, vm.uiState.value.error)
        app.chat.ApiConfig.server = "http://127.0.0.1:" + java.net.ServerSocket(0).use { it.localPort } // out of reach
        vm.loadUserProfile()
        await { vm.uiState.value.error == "Could not load profile" }
        app.chat.ApiConfig.server = server
        vm.loadUserProfile() // the XP tab's refresh: the profile loads, the failed load's error gone
        await { vm.uiState.value.error == null }
        app.chat.ApiConfig.server = "http://127.0.0.1:" + java.net.ServerSocket(0).use { it.localPort } // out of reach
        vm.loadLeaderboard()
        // Only that some error is set is checked here, not its text.
        await { vm.uiState.value.error != null }
        app.chat.ApiConfig.server = server
        vm.loadLeaderboard() // the XP tab's refresh lists the leaderboard, the failed load's error gone
        await { vm.uiState.value.leaderboard.isNotEmpty() }
        assertEquals(null, vm.uiState.value.error)
        vm.setBioDraft("Hi there"); vm.saveProfileDetails()
        await { vm.uiState.value.message == "Profile details updated" }
        vm.setWebsiteDraft("not a site"); vm.saveProfileDetails() // refused: not under the 'Profile details updated' before
        await { vm.uiState.value.error == "Website must start with http:// or https://" }
        assertEquals(null, vm.uiState.value.message)
        // Only the shared store is passed in. The new model loads the profile on its own and fills
        // its bio draft from it.
        val fresh = model(store) // the profile tab opened again (its session check brings the profile): the drafts show the saved details
        await { fresh.uiState.value.userProfile != null }
        assertEquals("Hi there", fresh.uiState.value.profileBio)
    }

    @Test
    fun signedOutSaveKeepsTheEditAndReportsIt() = runBlocking {
        // With null in place of a session, the save cannot reach the backend.
        val vm = model(standIn.store(null))
        vm.updateSettings { it.copy(useSystemTextSize = true) }
        vm.saveSettings()
        assertEquals("Could not save settings", vm.uiState.value.error)
        // The edit stays marked as unsaved, so a later save can send it again.
        assertTrue(vm.uiState.value.hasSettingsChanges)
        assertTrue(vm.uiState.value.settings.useSystemTextSize)
    }

    @Test
    fun passwordChangeChecksTheDraftsAndTheServerAnswer() = runBlocking {
        val vm = model(standIn.store(standIn.signUp("rin")))
        await { vm.uiState.value.userProfile != null } // the model's first session check (which drops drafts of an account before) is done
        vm.setCurrentPassword("password-1"); vm.setNewPassword("short"); vm.setConfirmPassword("short")
        vm.changePassword()
        // This is read at once, so the length check happens before any request: "short" has 5
        // characters, under the 8 required.
        assertEquals("Password must be at least 8 characters", vm.uiState.value.error)
        vm.setNewPassword("password-2"); vm.changePassword()
        // The match check only comes into play once the length check passes.
        assertEquals("New passwords do not match", vm.uiState.value.error)
        vm.setConfirmPassword("password-2"); vm.setCurrentPassword("wrong-one")
        vm.changePassword()
        await { !vm.uiState.value.isChangingPassword }
        assertEquals("Current password is wrong", vm.uiState.value.error)
        vm.setCurrentPassword("password-1")
        vm.changePassword()
        await { vm.uiState.value.successMessage != null }
        assertEquals(null, vm.uiState.value.error) // the last attempt's refusal is gone
        // A successful change clears the password drafts.
        assertEquals("", vm.uiState.value.newPassword)
        app.chat.ApiConfig.server = "http://127.0.0.1:" + java.net.ServerSocket(0).use { it.localPort } // out of reach
        vm.setCurrentPassword("password-2"); vm.setNewPassword("password-3"); vm.setConfirmPassword("password-3")
        // clearMessages drops the earlier success message, so the wait below ends only on this
        // attempt's outcome.
        vm.clearMessages(); vm.changePassword()
        await { vm.uiState.value.error != null || vm.uiState.value.successMessage != null }
        // With the server unreachable, no success is reported.
        assertEquals(null, vm.uiState.value.successMessage)
    }
}
