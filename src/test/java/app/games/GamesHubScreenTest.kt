package app.games

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.compose.rememberNavController
import app.chat.StandIn
import app.navigation2.AnimePrefs
import app.navigation2.GamesRoute
import app.settings.SettingsViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** J99/J101 on the screen: the "games" route shows the status the GameViewModel loads and spins the free wheel. */
@RunWith(RobolectricTestRunner::class)
class GamesHubScreenTest {
    private val standIn = StandIn()
    private var shown: org.robolectric.android.controller.ActivityController<ComponentActivity>? = null

    @After
    fun close() {
        shown?.pause()?.stop()?.destroy()
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
        standIn.close()
    }

    private fun root(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }

    private fun ComponentActivity.nodes() = root(window.decorView)!!.semanticsOwner.getAllSemanticsNodes(true)

    private fun ComponentActivity.texts() = nodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList() }

    private fun ComponentActivity.settle(until: () -> Boolean) {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (until()) return
            Thread.sleep(10)
        }
        assertTrue(texts().toString(), until())
    }

    @Test
    fun hubShowsBalanceAndTheFreeSpinPays() {
        runBlocking { AnimePrefs.sessionRepository().register("kai_hub", "kai_hub@example.com", "correct-horse") }
        val vm = GameViewModel()
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).create()
        controller.get().setContent {
            GamesRoute(vm, rememberNavController(), remember { SettingsViewModel() }, LocalUriHandler.current)
        }
        shown = controller
        val screen = controller.start().resume().visible().get()
        screen.settle { "\u0E3F 100" in screen.texts() && "Free Spin" in screen.texts() }
        screen.nodes().first { it.config.getOrNull(SemanticsProperties.TestTag) == "wheel-free" }
            .config[SemanticsActions.OnClick].action!!.invoke()
        screen.settle { "Used Today" in screen.texts() && vm.uiState.wheel != null }
        val prize = vm.uiState.wheel!!.prize
        screen.settle { "\u0E3F ${100 + prize}" in screen.texts() }
        assertTrue(screen.texts().toString(), (if (prize > 0) "Won $prize Berries" else "No prize this spin") in screen.texts())
    }
}
