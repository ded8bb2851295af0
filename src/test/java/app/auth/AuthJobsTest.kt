/*
 * Drives sign-in, two-factor, registration, password reset and sign-out through AuthViewModel and
 * through MainActivity, against the backend that StandIn serves at its base. Most tests first
 * prepare an account through the shared session repository. They then edit the view model's state
 * and call submit, and check both the resulting UI state and the backend's own records read with
 * Backend.state(url). The repositories, the session store and ApiConfig are shared singletons. So
 * @After ends any session, and the screen tests reset ApiConfig.baseUrl and the server address
 * around each MainActivity start.
 */
package app.auth

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.AnnotatedString
import app.chat.ApiConfig
import app.chat.StandIn
import app.chat.closeScreen
import app.chat.nodes
import app.chat.onHome
import app.chat.rearmComposeDispatcher
import app.chat.settle
import app.chat.texts
import app.chat.windowNodes
import com.gallavex.belvirel.MainActivity
import org.robolectric.Robolectric
import app.chat.TwoFactorApi
import app.home.HomeViewModel
import app.suspend.ActionSuspendLambda
import app.navigation2.AnimePrefs
import app.navigation2.AppContainer
import backend.Backend
import com.gallavex.belvirel.data.models.SessionCheckResult
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The auth screen's view model as the root builds it, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class AuthJobsTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own StandIn; url is the key
     * that Backend.state uses to reach that backend's records.
     */
    private val standIn = StandIn()
    private val url = standIn.base

    @After
    fun stop() {
        // Runs before close, so the sign-out still reaches the backend and no session carries over
        // into the next test through the shared repository.
        app.chat.offMain { AnimePrefs.sessionRepository().signOut() }
        standIn.close()
    }

    /**
     * Built from the same container objects the app uses, so its requests go through the shared
     * session repository that signedIn and the backend checks read.
     */
    private val vm = AuthViewModel(AppContainer.authRepository, AppContainer.preferences)

    /** What the text fields write, then the submit button. */
    private fun submit(edit: (AuthUiState) -> AuthUiState) {
        // Replaces the whole state with the edited copy. Fields the edit leaves alone keep the
        // previous submit's values, which later steps depend on.
        vm.uiState.value = edit(vm.uiState.value)
        vm.submit()
        // Polls up to 3000 times, sleeping 20 ms each time (about 60 s in total), and idles the
        // main looper each round so the request's main-thread work can finish. If validation
        // refuses before loading starts, isLoading is already false and this returns on the first
        // round.
        repeat(3000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (!vm.uiState.value.isLoading) return
            Thread.sleep(20)
        }
        fail("timed out")
    }

    private fun account(name: String) = runBlocking {
        AnimePrefs.sessionRepository().register(name, "$name@example.com", "correct-horse")
        AnimePrefs.sessionRepository().signOut()
    }

    /**
     * Reads the repository's own session state rather than the view model, so it shows whether the
     * app as a whole is signed in.
     */
    private fun signedIn() = AnimePrefs.sessionRepository().sessionState.value is SessionCheckResult.Valid

    @Test
    fun signInWithUsernameAndPassword() {
        account("mika")
        submit { it.copy(identifier = "mika", password = "wrong-horse") }
        assertEquals("Invalid username or password", vm.uiState.value.errorMessage)
        // The email given at registration is accepted as the identifier, not only the username.
        submit { it.copy(identifier = "mika@example.com", password = "correct-horse") }
        assertTrue(vm.uiState.value.isSuccess)
        assertTrue(signedIn())
    }

    @Test
    fun emptyFieldsAreRefusedBeforeAnyRequest() {
        // A whitespace-only identifier counts as empty even though the password is filled.
        submit { it.copy(identifier = " ", password = "x") }
        assertEquals("Please fill in all fields", vm.uiState.value.errorMessage)
        assertFalse(vm.uiState.value.isSuccess)
    }

    @Test
    fun twoFactorChallengeAtSignIn() {
        account("sora")
        // Turns on two-factor for sora through the API while signed in: setup with the password,
        // then confirm with the code the backend currently expects. Signing out afterwards makes
        // the view model's sign-in meet the challenge.
        runBlocking {
            AnimePrefs.sessionRepository().login("sora", "correct-horse")
            val api = TwoFactorApi(AnimePrefs.sessionStore(), AnimePrefs.httpClient())
            api.setup("correct-horse").getOrThrow()
            api.confirm(Backend.state(url).currentTotp("sora")!!).getOrThrow()
            AnimePrefs.sessionRepository().signOut()
        }
        submit { it.copy(identifier = "sora", password = "correct-horse") }
        // A correct password now switches to the challenge mode. The view model holds a pending
        // token and clears the typed password.
        assertEquals(AuthMode.TOTP_CHALLENGE, vm.uiState.value.mode)
        assertNotNull(vm.uiState.value.pending2faToken)
        assertEquals("", vm.uiState.value.password)
        // Only otp changes; "000000" is refused, while the backend's current code for sora
        // completes the sign-in and drops the pending token.
        submit { it.copy(otp = "000000") }
        assertEquals("Invalid code", vm.uiState.value.errorMessage)
        submit { it.copy(otp = Backend.state(url).currentTotp("sora")!!) }
        assertTrue(vm.uiState.value.isSuccess)
        assertEquals(null, vm.uiState.value.pending2faToken)
        assertTrue(signedIn())
    }

    @Test
    fun registerChecksTheUsernameRuleThenCreatesTheAccount() {
        vm.setMode(AuthMode.REGISTER)
        // "a_b" fails the username rule because of the underscore. The other three fields stay in
        // place for the next submit, which changes only the name.
        submit { it.copy(displayName = "a_b", identifier = "ab@example.com", password = "pw-123456", confirmPassword = "pw-123456") }
        assertEquals("Username must be 3\u201315 letters or numbers", vm.uiState.value.errorMessage)
        // " nagi7 " passes with its spaces, and findUser("nagi7") succeeds, so the name is trimmed
        // before it is checked and stored.
        submit { it.copy(displayName = " nagi7 ") }
        assertTrue(vm.uiState.value.isSuccess)
        assertNotNull(Backend.state(url).findUser("nagi7"))
        assertTrue(signedIn())
    }

    @Test
    fun forgotAndResetPassword() {
        account("yuki")
        vm.setMode(AuthMode.FORGOT_PASSWORD)
        // The username alone moves the view model to reset mode. The info message reads the same
        // whether or not the account exists.
        submit { it.copy(identifier = "yuki") }
        assertEquals(AuthMode.RESET_PASSWORD, vm.uiState.value.mode)
        assertEquals("If the account exists, a reset code has been sent.", vm.uiState.value.infoMessage)
        // resetCodeFor gives the code the backend issued for yuki. "short" has 5 characters, under
        // the 8 required, so it is refused.
        submit { it.copy(otp = Backend.state(url).resetCodeFor("yuki")!!, password = "short", confirmPassword = "short") }
        assertEquals("Password must be at least 8 characters", vm.uiState.value.errorMessage)
        // The reset code typed in the previous step is still in the state, so only the passwords
        // change here.
        submit { it.copy(password = "new-horse-1", confirmPassword = "new-horse-1") }
        assertEquals(AuthMode.LOGIN, vm.uiState.value.mode)
        // The identifier "yuki" is still in the state from the first step, so this signs in with
        // the new password.
        submit { it.copy(password = "new-horse-1") }
        assertTrue(vm.uiState.value.isSuccess)
    }

    @Test
    fun signOutEndsTheSessionOnBothSides() {
        account("hana")
        submit { it.copy(identifier = "hana", password = "correct-horse") }
        val home = HomeViewModel(
            AnimePrefs.homeService(), AnimePrefs.sessionRepository(), AnimePrefs.watchlistRepository(), AnimePrefs.sessionStore(),
            AnimePrefs.librarySyncService(), AnimePrefs.settingsRepository(), AnimePrefs.animeSearchService(),
        )
        var closed = false
        // Runs the action straight on the test thread with the home view model and a callback that
        // records it ran. The checks after it cover the callback, the loading flag, the
        // repository, the stored session and the backend's session list.
        runBlocking { ActionSuspendLambda(home, { closed = true }, null, 10).invoke(this) }
        assertTrue(closed)
        assertFalse(home.uiState.value.isLoading)
        assertFalse(signedIn())
        assertEquals(null, runBlocking { AnimePrefs.sessionStore().getSession() })
        // The count is read while holding the backend state object's monitor.
        assertEquals(0, synchronized(Backend.state(url)) { Backend.state(url).sessions.size })
    }

    @Test
    fun aBackupDomainKeptBeforeAppliesAtASignedInStart() { // the app opens on the home, the auth screen that switched it stays shut
        // Registering leaves sora signed in, so the activity started below opens on the home and
        // not on the auth screen.
        app.chat.offMain { AnimePrefs.sessionRepository().register("sora", "sora@example.com", "correct-horse") }
        settings.ServerSettingsViewModel(AppContainer.preferences).toggleBackupDomain()
        // Toggling writes the custom server key asynchronously, so this waits up to 500 rounds for
        // it to reach the settings store before the new start reads it.
        var waited = 0
        while (runBlocking { AnimePrefs.settingsRepository().dataStore.data.first() }[app.chat.SettingsRepository.CUSTOM_SERVER_KEY] == null && waited++ < 500) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        ApiConfig.baseUrl = null // a new run: the default domain until the kept choice is read
        rearmComposeDispatcher()
        val shown = Robolectric.buildActivity(MainActivity::class.java).setup()
        try {
            // The home showing with the backup domain chosen means the kept choice was read at
            // start, although baseUrl was cleared above.
            shown.get().settle { shown.get().onHome() && ApiConfig.chosenDomain == "https://db.streaming.example" }
        } finally {
            shown.closeScreen()
            // Cleared again so later tests start on the default domain.
            ApiConfig.baseUrl = null
        }
    }

    @Test
    fun signOutFromTheSettingsTabReturnsToSignIn() { // on screen: the settings tab's Logout, its dialog, then auth
        account("ren")
        // The start finds the catalog down (the home rows fail); it is back before the sign-in, which loads them again.
        ApiConfig.server = "http://127.0.0.1:" + java.net.ServerSocket(0).use { it.localPort }
        rearmComposeDispatcher()
        val shown = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = shown.get()
        // Searches window nodes and takes the last match, so once the logout dialog is open its
        // own "Logout" button wins over the settings tab's.
        val tap = { label: String ->
            windowNodes().last { SemanticsActions.OnClick in it.config && label in it.texts() }.config[SemanticsActions.OnClick].action!!.invoke()
        }
        val type = { label: String, text: String ->
            activity.nodes().first { SemanticsActions.SetText in it.config && label in it.texts() }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        }
        try {
            // Signed in on the sign-in screen (the root's own AuthViewModel, which outlives the sign-out).
            activity.settle { "Email or username" in activity.texts() }
            // Switched to the working backend only after the sign-in screen is up, so the sign-in
            // and the home reload go through.
            ApiConfig.server = url
            type("Email or username", "ren")
            type("Password", "correct-horse")
            tap("Sign in")
            activity.settle { activity.onHome() }
            // The bottom bar's last item: the Settings tab.
            activity.nodes().last { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
            activity.settle { "Logout" in activity.texts() }
            // The first tap opens the confirmation dialog; the second, settled on the dialog's
            // text, confirms in it.
            tap("Logout")
            activity.settle { windowNodes().any { n -> n.texts().any { it.startsWith("Are you sure you want to logout") } } }
            tap("Logout")
            activity.settle { "Sign in" in activity.texts() }
            var frames = 0
            activity.settle { ++frames > 40 } // the screen stays up: it does not go on to the home by itself
            assertTrue("Sign in" in activity.texts())
            // the password of the sign-in before is not left in its field
            assertEquals("", activity.nodes().first { SemanticsActions.SetText in it.config && "Password" in it.texts() }.config[SemanticsProperties.EditableText].text)
            assertFalse(signedIn())
            assertEquals(null, runBlocking { AnimePrefs.sessionStore().getSession() })
            assertEquals(0, synchronized(Backend.state(url)) { Backend.state(url).sessions.size })
            // The signed-in home is no longer under the sign-in screen: back leaves the app.
            activity.onBackPressedDispatcher.onBackPressed()
            // With the home gone from under the sign-in screen, back finishes the activity rather
            // than returning to it.
            activity.settle { activity.isFinishing }
        } finally {
            shown.closeScreen()
        }
    }
}
