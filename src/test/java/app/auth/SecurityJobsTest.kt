/*
 * Covers the Security tab: setting up two-factor, renewing its backup codes and disabling it, both
 * through SettingsViewModel steps and on screen through SettingsScreenContent, plus the app lock
 * at MainActivity start. Each test opens its own StandIn inside use, so it is closed when the test
 * ends, and saves an account's session into the shared session store before building the view
 * model. The backend's records, read through Backend.state(standIn.base), give the current TOTP
 * code and show whether the stored secret was cleared. Model tests run each step to completion and
 * then check which messages it set and which it cleared; screen tests type, click and settle on
 * visible text.
 */
package app.auth

import android.hardware.biometrics.BiometricManager
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.datastore.preferences.core.edit
import app.cast.ActiveCounter
import app.chat.SettingsRepository
import app.chat.StandIn
import app.chat.TwoFactorApi
import app.chat.closeScreen
import app.chat.nodes
import app.chat.onHome
import app.chat.rearmComposeDispatcher
import app.chat.settle
import app.chat.texts
import app.navigation2.AnimePrefs
import app.settings.ProfileUpdateCoroutine
import app.settings.SettingsViewModel
import app.settings.StoreActionCoroutine
import app.settings.DefaultTab
import app.settings.SettingsScreenContent
import app.chat.showScreen
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.semantics.SemanticsNode
import backend.Backend
import com.gallavex.belvirel.MainActivity
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager

/** The Security tab's jobs: two-factor through SettingsViewModel as the app builds it, the app lock at start. */
@RunWith(RobolectricTestRunner::class)
class SecurityJobsTest {
    @Test
    fun twoFactorIsSetUpItsCodesRenewedAndItIsDisabled(): Unit = StandIn().use { standIn ->
        app.chat.offMain { AnimePrefs.sessionStore().save(standIn.signUp("rin")) }
        val vm = SettingsViewModel()
        val state = vm.uiState
        // Waits up to 1000 rounds of 10 ms for the profile to appear; once it has, the remaining
        // rounds do nothing.
        repeat(1000) { if (state.value.userProfile == null) { org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(10) } } // its start's session check ran
        // each step as the settings hubs launch it (StoreActionCoroutine: 10 set up, 0 confirm, 4 new codes; ProfileUpdateCoroutine 1 disable)
        fun step(block: suspend kotlinx.coroutines.CoroutineScope.() -> Unit) = runBlocking(block = block)
        // Read fresh at each call, so every step gets the code the backend expects at that moment.
        fun totp() = Backend.state(standIn.base).currentTotp("rin")!!
        step(StoreActionCoroutine(vm, "wrong-password", null, 10))
        assertEquals("Wrong password", state.value.twoFactorError)
        step(StoreActionCoroutine(vm, "password-1", null, 10))
        assertTrue(state.value.twoFactorSecret!!.isNotBlank())
        step(StoreActionCoroutine(vm, "000000", null, 0))
        assertEquals("Invalid code", state.value.twoFactorError)
        step(StoreActionCoroutine(vm, totp(), null, 0))
        assertTrue(state.value.twoFactorEnabled)
        val reopened = SettingsViewModel() // the Security tab opened again shows two-factor on
        repeat(1000) { if (!reopened.uiState.value.twoFactorEnabled) { org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(10) } }
        assertTrue(reopened.uiState.value.twoFactorEnabled)
        val codes = state.value.backupCodes
        // Confirming returns eight backup codes, kept to check that renewal replaces them.
        assertEquals(8, codes.size)
        step(StoreActionCoroutine(vm, totp(), null, 4))
        assertNotEquals(codes, state.value.backupCodes)
        assertEquals("New backup codes generated", state.value.successMessage)
        step(ProfileUpdateCoroutine(vm, "wrong-password", totp(), null, 1))
        assertEquals("Wrong password", state.value.twoFactorError)
        assertEquals(null, state.value.successMessage) // the notice of the renewal before does not stay beside a refused disable
        // Renews once more to put a success notice back in place, so the refused renewal below has
        // one to clear.
        step(StoreActionCoroutine(vm, totp(), null, 4))
        step(StoreActionCoroutine(vm, "000000", null, 4)) // a refused renewal
        assertEquals("Invalid code", state.value.twoFactorError)
        assertEquals(null, state.value.successMessage) // the notice of the renewal before does not stay beside it
        // A backup code is accepted in place of a TOTP code for the disable, and the backend drops
        // the user's secret.
        step(ProfileUpdateCoroutine(vm, "password-1", state.value.backupCodes.first(), null, 1))
        assertFalse(state.value.twoFactorEnabled)
        assertEquals("Two-factor authentication disabled", state.value.message)
        assertEquals(null, Backend.state(standIn.base).findUser("rin")!!.twoFactorSecret)
        assertEquals(null, state.value.successMessage) // the notice of the new codes (or 'enabled') does not stay beside it
        // Setting up again after the disable checks that the enabled notice replaces the disabled
        // message.
        step(StoreActionCoroutine(vm, "password-1", null, 10)) // set up again
        step(StoreActionCoroutine(vm, totp(), null, 0))
        assertEquals("Two-factor authentication enabled", state.value.successMessage)
        assertEquals(null, state.value.message) // nor 'Two-factor authentication disabled' beside this one
    }

    @Test
    fun twoFactorShowsOnForAnAccountSignedInAfterTheSettingsOpened(): Unit = StandIn().use { standIn -> // the root's model outlives a sign-out
        val session = standIn.signUp("mei")
        runBlocking {
            TwoFactorApi(standIn.store(session), standIn.http).run { setup("password-1").getOrThrow(); confirm(Backend.state(standIn.base).currentTotp("mei")!!).getOrThrow() }
            AnimePrefs.sessionStore().save(standIn.signUp("kai"))
        }
        val vm = SettingsViewModel()
        var rounds = 0
        fun idleUntil(done: () -> Boolean) { while (!done() && rounds++ < 1000) { org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(10) } }
        // Waits until the start's refresh has ended and a profile is loaded, so the later switch
        // is seen as a change of account.
        idleUntil { !vm.uiState.value.isRefreshing && vm.uiState.value.userProfile != null } // its start read two-factor as off: kai's
        runBlocking(block = StoreActionCoroutine(vm, "password-1", null, 10)) // kai starts a set-up, then signs out
        vm.setCurrentPassword("kais-password") // and leaves a password change typed in
        vm.setNewPassword("kais-new-password")
        vm.setConfirmPassword("kais-new-password")
        // mei signs in without blocking the main thread: a settings write of the model, queued first, runs on it
        val signIn = vm.viewModelScope.launch { AnimePrefs.sessionStore().clear(); AnimePrefs.sessionStore().save(session) }
        idleUntil { signIn.isCompleted }
        // The model must notice the new account by itself and reload two-factor as on.
        idleUntil { vm.uiState.value.twoFactorEnabled }
        assertTrue(vm.uiState.value.twoFactorEnabled)
        assertEquals(null, vm.uiState.value.twoFactorSecret) // not kai's set-up
        assertEquals(listOf("", "", ""), vm.uiState.value.run { listOf(currentPassword, newPassword, confirmPassword) }) // nor kai's password drafts
    }

    @Test
    fun appLockAsksAtStartAndStaysWithoutBiometrics(): Unit = StandIn().use { standIn ->
        runBlocking {
            // The account is signed in, so the start goes past the auth screen to the home under
            // the lock.
            AnimePrefs.sessionStore().save(standIn.signUp("lock_user"))
            // the switch as applyAppLock stores it where the device confirmed with a fingerprint
            AnimePrefs.settingsRepository().dataStore.edit { it[SettingsRepository.APP_LOCK_KEY] = true }
        }
        ActiveCounter.active = false
        // a device without fingerprint or face: the unlock check's own no-hardware branch answers
        Shadow.extract<ShadowBiometricManager>(RuntimeEnvironment.getApplication().getSystemService(BiometricManager::class.java)).setCanAuthenticate(false)
        rearmComposeDispatcher()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        try {
            // The lock comes up at start with its Unlock button before anything else is tried.
            activity.settle { "App locked" in activity.texts() && "Unlock" in activity.texts() }
            activity.nodes().first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Unlock" } && SemanticsActions.OnClick in n.config }
                .config[SemanticsActions.OnClick].action!!.invoke()
            // With no biometric hardware the unlock check fails at once, so Unlock stays on
            // screen.
            activity.settle { "Unlock" in activity.texts() } // the check failed: still locked
            assertTrue("App locked" in activity.texts())
            // a tap on the home under the lock (a show's card, away from the lock's button) reaches nothing
            val titles = Backend.state(standIn.base).catalog.anime.flatMap { it.titles }.toSet()
            val button = activity.nodes().first { "Unlock" in it.texts() }.boundsInWindow
            // Picks a node showing a catalog title whose centre lies inside the window and outside
            // the Unlock button's bounds grown by 60 on each side, so a touch there cannot land on
            // the button.
            fun card() = activity.nodes().firstOrNull { n -> n.texts().any { it in titles } && n.boundsInWindow.center.let { c -> c.x > 0 && c.y > 0 && c.x < activity.window.decorView.width && c.y < activity.window.decorView.height && !button.inflate(60f).contains(c) } }
            activity.settle { activity.onHome() && card() != null }
            val tab = card()!!.boundsInWindow.center
            val now = android.os.SystemClock.uptimeMillis()
            // A down and an up at the card's centre with the same timestamp, sent to the window's
            // decor view like a real tap.
            for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP)) {
                activity.window.decorView.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, action, tab.x, tab.y, 0))
            }
            var frames = 0
            // Waits until the home is left or 40 frames pass. The assertion then needs the home
            // and the lock both still shown.
            activity.settle { !activity.onHome() || ++frames > 40 }
            assertTrue(activity.texts().toString(), activity.onHome() && "App locked" in activity.texts())
        } finally {
            controller.closeScreen()
            // The lock switch and the active flag are shared, so they are reset for later tests
            // even when this one fails.
            ActiveCounter.stateFlow.value = false
            app.chat.offMain { AnimePrefs.settingsRepository().dataStore.edit { it[SettingsRepository.APP_LOCK_KEY] = false } }
        }
    }

    @Test
    fun twoFactorIsSetUpAndDisabledOnTheSecurityTab(): Unit = StandIn().use { standIn -> // on screen (AuthenticatorSettingsContent)
        app.chat.offMain { AnimePrefs.sessionStore().save(standIn.signUp("yui")) }
        val vm = SettingsViewModel()
        val screen = showScreen { SettingsScreenContent(vm, DefaultTab) }
        val app = screen.get()
        // Matches a node by its label or its current field text, and only nodes that take a click
        // or text input, so plain labels with the same words are skipped.
        fun node(text: String): SemanticsNode = app.nodes().first { n ->
            (n.config.getOrNull(SemanticsProperties.Text).orEmpty() + listOfNotNull(n.config.getOrNull(SemanticsProperties.EditableText)))
                .any { it.text == text } && (SemanticsActions.OnClick in n.config || SemanticsActions.SetText in n.config)
        }
        fun click(text: String) = node(text).config[SemanticsActions.OnClick].action!!.invoke()
        fun type(label: String, value: String) = node(label).config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        fun totp() = Backend.state(standIn.base).currentTotp("yui")!!
        try {
            app.settle { "Authenticator off" in app.texts() }
            type("Password", "wrong-password")
            click("Set up authenticator")
            app.settle { "Wrong password" in app.texts() }
            type("Password", "password-1")
            click("Set up authenticator")
            app.settle { "Confirm & enable" in app.texts() }
            // Copying the key shows "Key copied"; the next test checks that this notice does not
            // carry over into a later set-up.
            click("Copy key")
            app.settle { "Key copied" in app.texts() }
            type("6-digit code", totp())
            click("Confirm & enable")
            app.settle { "Save these backup codes" in app.texts() }
            assertEquals(8, vm.uiState.value.backupCodes.size)
            val backupCode = vm.uiState.value.backupCodes.first()
            // After the codes are acknowledged the tab shows two-factor as enabled, with the
            // disable fields.
            click("I\u2019ve saved them")
            app.settle { "Authenticator enabled" in app.texts() }
            type("Password", "password-1")
            type("Authenticator or backup code", backupCode) // a backup code (letters and digits), as the field offers
            click("Disable two-factor")
            app.settle { "Authenticator off" in app.texts() }
            // The backend's record has no secret left after the on-screen disable.
            assertEquals(null, Backend.state(standIn.base).findUser("yui")!!.twoFactorSecret)
        } finally {
            screen.closeScreen()
        }
    }

    @Test
    fun aNewAuthenticatorSetupDoesNotSayItsKeyWasCopied(): Unit = StandIn().use { standIn -> // copy, cancel, set up again
        app.chat.offMain { AnimePrefs.sessionStore().save(standIn.signUp("yua")) }
        val screen = showScreen { SettingsScreenContent(SettingsViewModel(), DefaultTab) }
        val app = screen.get()
        fun node(text: String): SemanticsNode = app.nodes().first { n ->
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } && (SemanticsActions.OnClick in n.config || SemanticsActions.SetText in n.config)
        }
        fun click(text: String) = node(text).config[SemanticsActions.OnClick].action!!.invoke()
        try {
            app.settle { "Authenticator off" in app.texts() }
            node("Password").config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("password-1"))
            click("Set up authenticator")
            app.settle { "Confirm & enable" in app.texts() }
            click("Copy key")
            app.settle { "Key copied" in app.texts() }
            // Cancelling goes back to the set-up button, and the password must be typed again
            // below.
            click("Cancel setup")
            app.settle { "Set up authenticator" in app.texts() }
            node("Password").config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("password-1"))
            click("Set up authenticator")
            app.settle { "Confirm & enable" in app.texts() }
            // A fresh set-up starts with no "Key copied" notice, even though the key was copied
            // during the cancelled one.
            assertTrue(app.texts().toString(), "Key copied" !in app.texts())
        } finally {
            screen.closeScreen()
        }
    }
}
