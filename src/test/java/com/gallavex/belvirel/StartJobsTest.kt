package com.gallavex.belvirel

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
        is ViewRootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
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
        repeat(750) {
            shadowOf(Looper.getMainLooper()).idle()
            // Robolectric draws no frames, and Compose lays out (and composes BoxWithConstraints' content) while drawing.
            controller?.get()?.window?.decorView?.let { roots(it) }?.forEach { it.measureAndLayoutForTest() }
            if (done()) return
            Thread.sleep(20)
        }
        fail("timed out waiting for $what")
    }

    private var controller: org.robolectric.android.controller.ActivityController<MainActivity>? = null

    private fun start() = Robolectric.buildActivity(MainActivity::class.java).also { controller = it }.setup().get()

    /** The activity goes away after each test, with its composition. */
    @org.junit.After
    fun close() {
        controller?.let { c -> runCatching { if (!c.get().isDestroyed) c.pause().stop().destroy() } }
        shadowOf(Looper.getMainLooper()).idle()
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
        until("home") { activity.shows("Trending This Week") }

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
        until("home") { activity.shows("Trending This Week") }

        activity.onBackPressedDispatcher.onBackPressed()
        until("the exit dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        assertTrue(texts(dialog).contains("Exit App"))
        assertFalse(activity.isFinishing)

        nodes(dialog).first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Exit" } && SemanticsActions.OnClick in n.config }
            .config[SemanticsActions.OnClick].action!!.invoke()
        until("the activity to finish") { activity.isFinishing }
    }
}
