package com.gallavex.belvirel

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.chat.StandIn
import app.navigation2.AnimePrefs
import kotlinx.coroutines.runBlocking
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The app's start: MainActivity under Robolectric against the backend stand-in shows its first screen
 * after the splash (auth without a session, home with -Dstart.user=NAME). Also writes what it shows to
 * target/screenshot.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainActivityStartTest {
    @Test
    fun startShowsTheFirstScreen(): Unit = StandIn().use { standIn ->
        // -Dstart.user=NAME starts signed in (a new account of that name on the stand-in): home instead of auth.
        System.getProperty("start.user")?.let { name -> app.chat.offMain { AnimePrefs.sessionStore().save(standIn.signUp(name)) } }
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()

        val host = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView
        val root = host.getChildAt(0) as ViewRootForTest
        fun texts() = root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }
        // The splash shows the start-up checks; the first screen is the one after it (once its text has loaded).
        val splash = setOf("Initializing...", "Verifying user...", "Checking for updates...")
        for (i in 0 until 750) {
            shadowOf(Looper.getMainLooper()).idle()
            root.measureAndLayoutForTest() // Robolectric draws no frames: lay out what came in
            if (texts().none { it in splash } && texts().any { it.isNotBlank() }) break
            Thread.sleep(20)
        }
        println("[start] first screen shows: ${texts()}")
        assertTrue("no text on the first screen", texts().any { it.isNotBlank() && it !in splash })

        val decor = activity.window.decorView
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        File("target/screenshot.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        controller.pause().stop().destroy()
    }
}
