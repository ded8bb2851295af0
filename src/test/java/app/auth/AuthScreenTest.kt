/*
 * Runs AuthScreen alone in a plain ComponentActivity and drives it only through its semantics
 * tree: finding text fields by the Password property, and buttons by click action and label. The
 * first test types credentials for an account made beforehand and waits for the screen's signed-in
 * callback. The second switches to the backup domain and back. It checks the view model, ApiConfig
 * and the stored custom server key, which a later start reads.
 */
package app.auth

import app.chat.closeScreen
import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.chat.ApiConfig
import app.chat.SettingsRepository
import app.chat.StandIn
import app.navigation2.AnimePrefs
import app.navigation2.AppContainer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import settings.ServerSettingsViewModel

/** The sign-in screen under Robolectric: typing the fields and pressing the button signs in. */
@RunWith(RobolectricTestRunner::class)
class AuthScreenTest {
    private val standIn = StandIn()

    @After
    fun stop() {
        // Session, StandIn and chosen base URL are shared across tests, so all three are reset
        // here.
        app.chat.offMain { AnimePrefs.sessionRepository().signOut() }
        standIn.close()
        ApiConfig.baseUrl = null
    }

    /**
     * Flattens the tree depth-first with each parent before its children, so first { } returns the
     * earliest match in that order.
     */
    private fun nodes(root: SemanticsNode): List<SemanticsNode> = listOf(root) + root.children.flatMap { nodes(it) }

    @Test
    fun signInFromTheScreen() {
        runBlocking {
            AnimePrefs.sessionRepository().register("kira", "kira@example.com", "correct-horse")
            AnimePrefs.sessionRepository().signOut()
        }
        var signedIn = false
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        activity.setContent { AuthScreen(AuthViewModel(AppContainer.authRepository, AppContainer.preferences)) { signedIn = true } }
        shadowOf(Looper.getMainLooper()).idle()
        // The content view's first child is the ComposeView that setContent adds, and its first
        // child is the Compose root, which exposes the semantics owner.
        val root = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0) as ViewRootForTest
        // Gathers the Text of a node and all its descendants, so a button still matches when its
        // label sits on a child node.
        fun texts(n: SemanticsNode): List<String> =
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + n.children.flatMap { texts(it) }
        // the merged tree: one node per text field (the password one marked Password) and per button
        fun field(password: Boolean) = nodes(root.semanticsOwner.rootSemanticsNode).first {
            it.config.getOrNull(SemanticsActions.SetText) != null && (it.config.getOrNull(SemanticsProperties.Password) != null) == password
        }
        // The first editable node without the Password property is the identifier field.
        field(false).config[SemanticsActions.SetText].action!!(AnnotatedString("kira"))
        shadowOf(Looper.getMainLooper()).idle()
        field(true).config[SemanticsActions.SetText].action!!(AnnotatedString("correct-horse"))
        shadowOf(Looper.getMainLooper()).idle()
        nodes(root.semanticsOwner.rootSemanticsNode).first { n ->
            n.config.getOrNull(SemanticsActions.OnClick) != null && "Sign in" in texts(n)
        }.config[SemanticsActions.OnClick].action!!()
        // Polls up to 3000 times with 20 ms sleeps until the screen's callback has set signedIn;
        // the screen is closed only on success.
        repeat(3000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (signedIn) return controller.closeScreen()
            Thread.sleep(20)
        }
        fail("not signed in")
    }

    @Test
    fun backupDomainIsSwitchedFromTheScreenAndKept() {
        // Kept in a variable so the test can read the same model the screen drives.
        val auth = AuthViewModel(AppContainer.authRepository, AppContainer.preferences)
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        controller.get().setContent { AuthScreen(auth) {} }
        val root = (controller.get().findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0) as ViewRootForTest
        fun texts(n: SemanticsNode): List<String> =
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + n.children.flatMap { texts(it) }
        // Each wait rearms the Compose dispatcher and then polls up to 500 rounds of 20 ms.
        fun await(done: () -> Boolean) {
            app.chat.rearmComposeDispatcher()
            repeat(500) { shadowOf(Looper.getMainLooper()).idle(); if (done()) return; Thread.sleep(20) }
            fail("timed out")
        }
        fun click(label: String) = nodes(root.semanticsOwner.rootSemanticsNode).first { n ->
            n.config.getOrNull(SemanticsActions.OnClick) != null && label in texts(n)
        }.config[SemanticsActions.OnClick].action!!()
        shadowOf(Looper.getMainLooper()).idle()
        click("Switch to backup domain")
        await { auth.uiState.value.isCustomDomain }
        // The backup domain applies to ApiConfig at once; the label shown is the host without its
        // scheme.
        assertEquals("https://db.streaming.example", ApiConfig.chosenDomain)
        assertEquals("db.streaming.example", auth.uiState.value.customDomainLabel)
        ApiConfig.baseUrl = null // a new start reads the stored choice back
        val again = ServerSettingsViewModel(AppContainer.preferences)
        // A fresh ServerSettingsViewModel reading the stored choice sets the chosen domain again,
        // after baseUrl was cleared.
        await { again.uiState.value.isCustomServer && ApiConfig.chosenDomain != null }
        click("Switch back")
        // Switching back must clear the flag, ApiConfig's choice and the stored key; if the key
        // stayed, a later start would go back to the backup domain.
        await { !auth.uiState.value.isCustomDomain && ApiConfig.chosenDomain == null &&
            runBlocking { AppContainer.preferences.dataStore.data.first() }[SettingsRepository.CUSTOM_SERVER_KEY] == null } // a new start keeps the default
        controller.closeScreen()
    }
}
