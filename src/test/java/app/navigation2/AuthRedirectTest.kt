/*
 * Builds a bare navigation graph with the four routes, runs AuthRedirectHandler once from the
 * splash start, and reports the resulting back stack. Each case shows where the redirect lands for
 * a given update state and variant.
 */
package app.navigation2

import androidx.compose.runtime.mutableStateOf
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import app.update.UpdateState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The start's redirect: an update that is required or not yet known goes first, and the stack is cleared. */
@RunWith(RobolectricTestRunner::class)
class AuthRedirectTest {
    /**
     * Each entry prints as its route, plus " -> next" when it carries a next argument. The graph's
     * own root entry is filtered out, so a cleared stack holding one destination yields a one-item
     * list.
     */
    private fun routesAfter(updateRequired: Boolean?, variant: Int): List<String> {
        val nav = NavHostController(RuntimeEnvironment.getApplication())
        nav.navigatorProvider.addNavigator(ComposeNavigator())
        nav.graph = nav.createGraph(startDestination = "splash") {
            listOf("splash", "auth", "home?", "update?next={next}").forEach { composable(it) {} }
        }
        AuthRedirectHandler(nav, mutableStateOf(UpdateState(updateRequired)), variant).invoke()
        return nav.currentBackStack.value.filter { it.destination.route != nav.graph.route }
            .map { it.destination.route + (it.arguments?.getString("next")?.let { n -> " -> $n" } ?: "") }
    }

    @Test
    fun updateFirstUnlessKnownNotNeeded() {
        // Only a known false skips the update route, and null is treated like true. Variant 1
        // leads on to home and variant 0 to sign-in.
        assertEquals(listOf("home?"), routesAfter(false, 1))
        assertEquals(listOf("update?next={next} -> home?"), routesAfter(null, 1))
        assertEquals(listOf("update?next={next} -> auth"), routesAfter(true, 0))
        assertEquals(listOf("auth"), routesAfter(false, 0))
    }
}
