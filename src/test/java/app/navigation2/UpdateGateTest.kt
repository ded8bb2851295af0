package app.navigation2

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.chat.StandIn
import app.chat.settle
import app.chat.texts
import app.update.UpdateState
import app.update.UpdateViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** J3: the update route (ScreenContentLambda's default branch) goes on to its "next" route once no update is needed. */
@RunWith(RobolectricTestRunner::class)
class UpdateGateTest {
    private val standIn = StandIn()
    private val controller = Robolectric.buildActivity(ComponentActivity::class.java).create()

    @After
    fun close() {
        controller.pause().stop().destroy()
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
        standIn.close()
    }

    @Test
    fun anUnknownUpdateGoesThroughTheGateToSignIn() {
        lateinit var nav: NavHostController
        controller.get().setContent {
            nav = rememberNavController()
            NavHost(nav, startDestination = "splash") {
                // The redirect before the update check has answered (updateRequired null) sends sign-in through the gate.
                composable("splash") { LaunchedEffect(Unit) { AuthRedirectHandler(nav, mutableStateOf(UpdateState(null)), 0)() } }
                composable("update?next={next}") { AppUpdateRoute(UpdateViewModel(AnimePrefs.updateUrlResolver()), nav) }
                composable("auth") { Text("sign-in screen") }
            }
        }
        val screen = controller.start().resume().visible().get()
        screen.settle { "sign-in screen" in screen.texts() }
        assertEquals(listOf("auth"), nav.currentBackStack.value.mapNotNull { it.destination.route }.filter { it != nav.graph.route })
    }
}
