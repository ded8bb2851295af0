package app.animelist

import app.chat.closeScreen
import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.chat.StandIn
import app.navigation2.AnimePrefs
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J72 on the screen: the library tab lists the watchlist, and a folder tab narrows it to that folder. */
@RunWith(RobolectricTestRunner::class)
class WatchlistScreenTest {
    private val standIn = StandIn()
    private val controller = Robolectric.buildActivity(ComponentActivity::class.java)

    @Before
    fun signIn() = runBlocking { AnimePrefs.sessionStore().save(standIn.signUp("nao")) }

    @After
    fun close() {
        controller.closeScreen()
        standIn.close()
    }

    private fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { nodes(it) }

    private fun texts(n: SemanticsNode) = nodes(n).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }

    private fun root(): SemanticsNode {
        val view = (controller.get().findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0)
        return (view as ViewRootForTest).semanticsOwner.rootSemanticsNode
    }

    private fun waitFor(check: (List<String>) -> Boolean): List<String> {
        repeat(2000) {
            shadowOf(Looper.getMainLooper()).idle()
            val shown = texts(root())
            if (check(shown)) return shown
            Thread.sleep(10)
        }
        return texts(root())
    }

    @Test
    fun watchlistShowsAndFolderTabNarrowsIt() {
        runBlocking {
            AnimePrefs.watchlistRepository().updateWatchlist("starlit-harbor", "WATCHING", null, null)
            AnimePrefs.watchlistRepository().updateWatchlist("quiet-kitchen", "COMPLETED", null, null)
        }
        // the view model is handed in, as the home screen hands in the one the app built
        val vm = WatchlistViewModel()
        controller.setup().get().setContent { AnimeListScreen(vm) {} }
        val all = waitFor { "Starlit Harbor" in it && "Quiet Kitchen" in it }
        assertTrue(all.toString(), "Starlit Harbor" in all && "Quiet Kitchen" in all)

        nodes(root()).first { it.config.getOrNull(SemanticsActions.OnClick) != null && texts(it) == listOf("Completed") }
            .config[SemanticsActions.OnClick].action!!()
        val completed = waitFor { "Starlit Harbor" !in it && "Quiet Kitchen" in it }
        assertTrue(completed.toString(), "Starlit Harbor" !in completed && "Quiet Kitchen" in completed)
    }
}
