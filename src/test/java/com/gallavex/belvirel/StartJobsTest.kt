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
import app.chat.StandIn
import app.chat.closeScreen
import app.chat.rearmComposeDispatcher
import app.navigation2.AnimePrefs
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.post
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The start as the user meets it: MainActivity against the backend stand-in (J1, J2, J4). */
@RunWith(RobolectricTestRunner::class)
class StartJobsTest {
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
            controller?.get()?.window?.decorView?.let { roots(it) }?.forEach { it.measureAndLayoutForTest() }
            if (done()) return
            Thread.sleep(20)
        }
        fail("timed out waiting for $what; on screen: " + texts(controller?.get()?.window?.decorView))
    }

    private var controller: org.robolectric.android.controller.ActivityController<MainActivity>? = null

    private fun start(intent: android.content.Intent? = null): MainActivity {
        rearmComposeDispatcher()
        return Robolectric.buildActivity(MainActivity::class.java, intent).also { controller = it }.setup().get()
    }

    private fun MainActivity.showsTheShow() = texts(window.decorView).any { it == "Starlit Harbor" || it == "Hoshizora Minato" }

    /** The activity goes away after each test, with its composition. */
    @org.junit.After
    fun close() {
        controller?.closeScreen()
    }

    private fun MainActivity.shows(text: String) = text in texts(window.decorView)

    @Test
    fun freshStartGoesThroughTheSplashToSignIn(): Unit = StandIn().use { // J1, no session
        val activity = start()
        until("the sign-in screen") { activity.shows("Sign in") }
    }

    @Test
    fun aValidSessionStartsOnHomeAndAnExpiredOneReturnsToSignIn(): Unit = StandIn().use { standIn -> // J1, J2
        val session = standIn.signUp("mika_start")
        runBlocking { AnimePrefs.sessionStore().save(session) }
        val activity = start()
        until("home") { activity.onHome() }

        // The server ends the session; the next session check finds it expired.
        runBlocking {
            standIn.http.post("${standIn.base}/auth/logout") { bearerAuth(session.anisurgeToken ?: session.token) }
            AnimePrefs.sessionRepository().checkSession()
        }
        until("the sign-in screen") { activity.shows("Sign in") }
    }

    @Test
    fun backOnHomeAsksBeforeLeavingAndExitFinishes(): Unit = StandIn().use { standIn -> // J4
        runBlocking { AnimePrefs.sessionStore().save(standIn.signUp("back_key")) }
        val activity = start()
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
    fun aRouteOpensItsScreenFromTheRunningApp(): Unit = StandIn().use { standIn -> // the graph of AppNavGraph
        runBlocking { AnimePrefs.sessionStore().save(standIn.signUp("route_key")) }
        val activity = start()
        until("home") { activity.onHome() }

        app.navigation2.AppContainer.navigationRequests.value = "info/starlit-harbor"
        until("the details of the show") { activity.showsTheShow() }

        app.navigation2.AppContainer.navigationRequests.value = "w2g"
        until("the watch-together rooms") { activity.shows("Search rooms") || activity.shows("No rooms yet") }
    }

    @Test
    fun aNotificationTapOpensItsScreen(): Unit = StandIn().use { standIn -> // J135
        runBlocking { AnimePrefs.sessionStore().save(standIn.signUp("tap_key")) }
        val tap = android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra("type", "new_episode").putExtra("animeId", "starlit-harbor")
        val activity = start(tap)
        until("the details of the show") { activity.showsTheShow() }
    }

    @Test
    fun aDeepLinkOpensItsScreenAndAnUnknownPathStaysHome(): Unit = StandIn().use { standIn -> // J136
        runBlocking { AnimePrefs.sessionStore().save(standIn.signUp("link_key")) }
        val link = android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("anisurge://info/starlit-harbor"))
        val activity = start(link)
        until("the details of the show") { activity.showsTheShow() }
        close()

        val unknown = start(android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("belvirel://nowhere/42")))
        until("home") { unknown.onHome() }
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertTrue(unknown.onHome())
        assertFalse(unknown.isFinishing)
    }

    @Test
    fun anOAuthCallbackStoresItsToken(): Unit = StandIn().use { // J137
        val callback = android.net.Uri.parse("anisurge://anilist?access_token=al-token-137&expires_in=3600")
        start(android.content.Intent(android.content.Intent.ACTION_VIEW, callback))
        until("the AniList token") { runBlocking { AnimePrefs.settingsRepository().anilistAccessToken() } == "al-token-137" }
    }
}
