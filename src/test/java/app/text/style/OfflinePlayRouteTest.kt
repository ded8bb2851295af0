/*
 * Builds a NavHost with a home and a watch route under Robolectric, then uses
 * DispatchedFunction(1, nav) as the play callback and checks the arguments of the back-stack entry
 * it lands on. The first call runs with no saved progress, so resumeAt stays absent. After
 * LocalProgressStore.save records 42.5 for ep-2 of the same anime, the call for episode 2 carries
 * "42.5" as resumeAt. The main looper is idled after setContent and after each call so queued
 * composition and navigation work runs before anything is read.
 */
package app.text.style

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.chat.LocalProgressEntry
import app.chat.LocalProgressStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The home route's play-a-download callback (SettingsNavGraph hands DispatchedFunction kind 1 to the home screen)
 * opens the watch route with the file and its title, and resumes where the saved progress left off.
 */
@RunWith(RobolectricTestRunner::class)
class OfflinePlayRouteTest {
    @Test
    fun downloadedEpisodeOpensTheWatchRouteAtItsSavedPoint() {
        // lateinit because nav is only assigned inside composition, and reading it before
        // setContent has run and the looper has been idled would throw.
        lateinit var nav: NavHostController
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            nav = rememberNavController()
            NavHost(nav, startDestination = "home") {
                composable("home") { Text("home") }
                // offlinePath, offlineTitle and resumeAt are declared as query arguments, so a
                // call that passes no resumeAt reads back as null below rather than failing to
                // match.
                composable("watch/{animeId}/{episode}?offlinePath={offlinePath}&offlineTitle={offlineTitle}&resumeAt={resumeAt}") { Text("watch") }
            }
        }
        // Idling here runs the composition, so nav is assigned before DispatchedFunction receives
        // it.
        shadowOf(Looper.getMainLooper()).idle()
        val play = DispatchedFunction(1, nav)

        play("starlit-harbor", 1, "/files/Starlit Harbor 1.mp4", "Starlit Harbor")
        shadowOf(Looper.getMainLooper()).idle()
        // The arguments come back as strings because the route declares no argument types, which
        // is why the episode is compared as "2" further down.
        var args = nav.currentBackStackEntry!!.arguments!!
        assertEquals("/files/Starlit Harbor 1.mp4", args.getString("offlinePath"))
        assertEquals("Starlit Harbor", args.getString("offlineTitle"))
        assertNull(args.getString("resumeAt"))

        // The entry is for anime "starlit-harbor", episode key "ep-2", at 42.5 of 1400.0; the
        // second play call must turn it into resumeAt "42.5".
        LocalProgressStore.save(listOf(LocalProgressEntry("starlit-harbor", "ep-2", 42.5, 1400.0, "", "sub", 0L)))
        play("starlit-harbor", 2, "/files/Starlit Harbor 2.mp4", "Starlit Harbor")
        shadowOf(Looper.getMainLooper()).idle()
        args = nav.currentBackStackEntry!!.arguments!!
        assertEquals("2", args.getString("episode"))
        assertEquals("42.5", args.getString("resumeAt"))
    }
}
