/*
 * Runs a crash the way the process would meet it: a task posted to the main looper throws,
 * Robolectric rethrows it from idle(), and the test hands it to the default uncaught-exception
 * handler while a SecurityManager turns the handler's System.exit into a catchable exception. It
 * then checks that latest.json under CrashState.reportDir holds the trace and that CrashActivity
 * was started. It also checks that the activity's text shows the message together with the
 * IOException cause from past the cut, and that its Copy report button puts that cause on the
 * clipboard.
 */
package com.gallavex.belvirel

import android.os.Looper
import android.widget.TextView
import android.view.View
import android.view.ViewGroup
import app.navigation2.CrashState
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.security.Permission

/** An exception thrown on the main thread leaves latest.json and opens CrashActivity with the trace. */
@RunWith(RobolectricTestRunner::class)
class CrashScreenTest {
    /**
     * Thrown from checkExit, so the handler's System.exit unwinds as this exception instead of
     * ending the test JVM; being private, it cannot be confused with any other failure.
     */
    private class NoExit : SecurityException()

    /**
     * Covers System.getSecurityManager and setSecurityManager, which newer Java versions
     * deprecate.
     */
    @Suppress("DEPRECATION")
    @Test
    fun mainThreadCrashWritesTheReportAndOpensTheCrashScreen() {
        val app = RuntimeEnvironment.getApplication()
        // a trace longer than the intent's 24,000 characters: its cause comes after the cut
        android.os.Handler(Looper.getMainLooper()).post { throw IllegalStateException("boom in the main thread " + ".".repeat(30_000), java.io.IOException("disk full")) }
        /**
         * The !! fails the test at once if the posted task did not throw.
         */
        val thrown = runCatching { shadowOf(Looper.getMainLooper()).idle() }.exceptionOrNull()!!
        // What the runtime does with an uncaught exception; the handler's final System.exit is held back here.
        val previous = System.getSecurityManager()
        System.setSecurityManager(object : SecurityManager() {
            // Left empty, this grants every other permission, so installing the manager changes
            // nothing but exit.
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(status: Int) { throw NoExit() }
        })
        try {
            // Only NoExit is swallowed; any other failure inside the handler still fails the test.
            runCatching { Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Looper.getMainLooper().thread, thrown) }
                .onFailure { if (it !is NoExit) throw it }
        } finally {
            // Restored in finally, so later tests in the same JVM get the earlier manager back
            // even when the handler throws.
            System.setSecurityManager(previous)
        }

        val report = JSONObject(File(CrashState.reportDir, "latest.json").readText())
        assertTrue(report.getString("stackTrace").contains("boom in the main thread"))

        /**
         * Robolectric records the handler's startActivity rather than launching it; building the
         * activity from this intent gives it the same extras.
         */
        val started = shadowOf(app).nextStartedActivity
        assertEquals(CrashActivity::class.java.name, started.component!!.className)
        val activity = Robolectric.buildActivity(CrashActivity::class.java, started).setup().get()
        /**
         * Collects the text of every TextView under the view, depth first; views that are neither
         * TextView nor ViewGroup add nothing.
         */
        fun texts(v: View): List<String> = when (v) {
            is TextView -> listOf(v.text.toString())
            is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
            else -> emptyList()
        }
        assertTrue(texts(activity.window.decorView).any { it.contains("boom in the main thread") && it.contains("Caused by: java.io.IOException: disk full") })
        /**
         * single() fails the test if no view, or more than one, shows "Copy report".
         */
        ArrayList<View>().also { activity.window.decorView.findViewsWithText(it, "Copy report", View.FIND_VIEWS_WITH_TEXT) }.single().performClick()
        assertTrue(app.getSystemService(android.content.ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text.contains("Caused by: java.io.IOException: disk full"))
        activity.finish()
    }
}
