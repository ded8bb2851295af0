package com.gallavex.belvirel

import app.chat.onHome
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.chat.ScreenTest
import app.navigation2.AnimePrefs
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.post
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The start as the user meets it: MainActivity against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class StartJobsTest : ScreenTest() {
    /** The semantics nodes of every Compose root under [view] (the activity's content, a dialog's window). */
    private fun nodes(view: View?): List<SemanticsNode> = when (view) {
        // Robolectric draws no frames, so the layout a new screen asks for (done in the draw pass) is run here.
        is ViewRootForTest -> view.also { it.measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun roots(view: View?): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun texts(view: View?) = nodes(view).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** Runs the main looper until [done] holds (the start-up checks go to the stand-in on other threads). */
    private fun until(what: String, done: () -> Boolean) {
        repeat(3000) {
            // The clock moves on too, so the graph's transitions run to their end.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            // Robolectric draws no frames, and Compose lays out (and composes BoxWithConstraints' content) while drawing.
            roots(activity.window.decorView).forEach { it.measureAndLayoutForTest() }
            if (done()) return
            Thread.sleep(20)
        }
        fail("timed out waiting for $what; on screen: " + texts(activity.window.decorView))
    }

    private fun MainActivity.showsTheShow() = texts(window.decorView).any { it == "Starlit Harbor" || it == "Hoshizora Minato" }

    private fun MainActivity.shows(text: String) = text in texts(window.decorView)

    @Test
    fun freshStartGoesThroughTheSplashToSignIn() { // no session; the start's daily ping
        val activity = start(null)
        until("the sign-in screen") { activity.shows("Sign in") }
        until("the start's analytics ping") { backend.Backend.state(standIn.base).let { synchronized(it) { it.installs.size == 1 } } }
    }

    @Test
    fun aValidSessionStartsOnHomeAndAnExpiredOneReturnsToSignIn() {
        val session = standIn.signUp("mika_start")
        val activity = start(session)
        until("home") { activity.onHome() }

        // The server ends the session; the next session check finds it expired.
        runBlocking {
            standIn.http.post("${standIn.base}/auth/logout") { bearerAuth(session.anisurgeToken ?: session.token) }
            AnimePrefs.sessionRepository().checkSession()
        }
        until("the sign-in screen") { activity.shows("Sign in") }
    }

    @Test
    fun aReturnAfterTheProcessEndedStaysOnTheScreenItShowed() { // a stored session not yet checked is no ended session
        val activity = start(standIn.signUp("return_key"))
        until("home") { activity.onHome() }
        app.navigation2.AppContainer.navigationRequests.value = "info/starlit-harbor"
        until("the details of the show") { activity.showsTheShow() && !activity.onHome() }
        // the process ended in the background: the new one has checked no session yet when the screen is restored
        val state = app.chat.SessionRepository::class.java.getDeclaredField("_sessionState").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        (state.get(AnimePrefs.sessionRepository()) as kotlinx.coroutines.flow.MutableStateFlow<Any>).value =
            com.gallavex.belvirel.data.models.SessionCheckResult.NoSession
        val back = controller.recreate().get() as MainActivity
        until("the session checked") { AnimePrefs.sessionRepository().sessionState.value is com.gallavex.belvirel.data.models.SessionCheckResult.Valid }
        var frames = 0
        until("the restored screen") { ++frames > 50 }
        assertTrue(texts(back.window.decorView).toString(), back.showsTheShow() && !back.onHome() && !back.shows("Sign in"))
    }

    @Test
    fun aSignedInStartRegistersThisDeviceForPush() { // the resume's registration, under this install's FCM token
        start(standIn.signUp("push_key"))
        val user = backend.Backend.state(standIn.base).findUser("push_key")!!
        until("the device on the account") { synchronized(backend.Backend.state(standIn.base)) { user.devices.keys.singleOrNull()?.isNotBlank() == true } }
    }

    @Test
    fun backOnHomeAsksBeforeLeavingAndExitFinishes() {
        val activity = start(standIn.signUp("back_key"))
        until("home") { activity.onHome() }

        activity.onBackPressedDispatcher.onBackPressed()
        until("the exit dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        assertTrue(texts(dialog).contains("Exit App"))
        assertFalse(activity.isFinishing)

        nodes(dialog).first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Exit" } && SemanticsActions.OnClick in n.config }
            .config[SemanticsActions.OnClick].action!!.invoke()
        until("the activity to finish") { activity.isFinishing }
    }

    @Test
    fun aRouteOpensItsScreenFromTheRunningApp() { // the graph of AppNavGraph
        val activity = start(standIn.signUp("route_key"))
        until("home") { activity.onHome() }

        app.navigation2.AppContainer.navigationRequests.value = "info/starlit-harbor"
        until("the details of the show") { activity.showsTheShow() && !activity.onHome() } // home's rows show the show too

        app.navigation2.AppContainer.navigationRequests.value = "w2g"
        until("the watch-together rooms") { activity.shows("Search rooms...") || activity.shows("No rooms yet") }
    }

    @Test
    fun aNotificationTapOpensItsScreen() {
        val tap = android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra("type", "new_episode").putExtra("animeId", "starlit-harbor")
        val activity = start(standIn.signUp("tap_key"), tap)
        until("the details of the show") { activity.showsTheShow() && !activity.onHome() } // home's rows show the show too
    }

    @Test
    fun aDeepLinkOpensItsScreenAndAnUnknownPathStaysHome() {
        val activity = start(standIn.signUp("link_key"), "anisurge://info/starlit-harbor")
        until("the details of the show") { activity.showsTheShow() && !activity.onHome() }

        val unknown = start(null, "belvirel://nowhere/42")
        until("home") { unknown.onHome() }
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertTrue(unknown.onHome())
        assertFalse(unknown.isFinishing)
    }

    @Test
    fun anOAuthCallbackStoresItsToken() {
        start(standIn.signUp("oauth_key"), "anisurge://anilist?access_token=al-token-137&expires_in=3600")
        until("the AniList token") { runBlocking { AnimePrefs.settingsRepository().anilistAccessToken() } == "al-token-137" }
        val user = backend.Backend.state(standIn.base).findUser("oauth_key")!!
        until("the token on the account") { user.integrations["anilistAccessToken"]?.toString()?.contains("al-token-137") == true }
    }

    @Test
    fun aTrackerDisconnectedAfterItsCallbackStaysSoWhenTheScreenTurns() { // a turn recreates the activity on the callback's intent
        start(standIn.signUp("turn_key"), "anisurge://lunar?access_token=lunar-137")
        fun lunarToken() = runBlocking { AnimePrefs.settingsRepository().lunarAccessToken() }
        until("the LunarAnime token") { lunarToken() == "lunar-137" }
        app.settings.SettingsViewModel().disconnectLunar()
        until("LunarAnime disconnected") { lunarToken() == null }

        controller.recreate()
        var frames = 0
        until("the turned screen") { lunarToken() != null || ++frames > 100 }
        assertNull(lunarToken())
    }
}
