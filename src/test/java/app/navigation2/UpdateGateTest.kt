package app.navigation2

import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.chat.ScreenTest
import app.update.UpdateState
import app.update.UpdateViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The update route (ScreenContentLambda's default branch) goes on to its "next" route once no update is needed. */
@RunWith(RobolectricTestRunner::class)
class UpdateGateTest : ScreenTest() {
    @Test
    fun anUnknownUpdateGoesThroughTheGateToSignIn() {
        lateinit var nav: NavHostController
        show {
            nav = rememberNavController()
            NavHost(nav, startDestination = "splash") {
                // The redirect before the update check has answered (updateRequired null) sends sign-in through the gate.
                composable("splash") { LaunchedEffect(Unit) { AuthRedirectHandler(nav, mutableStateOf(UpdateState(null)), 0)() } }
                composable("update?next={next}") { AppUpdateRoute(UpdateViewModel(AnimePrefs.updateUrlResolver()), nav) }
                composable("auth") { Text("sign-in screen") }
            }
        }
        until { "sign-in screen" in texts() }
        assertEquals(listOf("auth"), nav.currentBackStack.value.mapNotNull { it.destination.route }.filter { it != nav.graph.route })
    }
}
