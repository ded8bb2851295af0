package app.navigation2

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.compose.ui.semantics.SemanticsActions
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.chat.StandIn
import app.chat.nodes
import app.chat.settle
import app.chat.texts
import app.home.HomeViewModel
import backend.Backend
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** J31: an entry of the whole watch history (ScreenContentLambda 4) resumes its episode where it was left. */
@RunWith(RobolectricTestRunner::class)
class HistoryResumeTest {
    private val standIn = StandIn()
    private val controller = Robolectric.buildActivity(ComponentActivity::class.java).create()

    @After
    fun close() {
        controller.pause().stop().destroy()
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
        standIn.close()
    }

    @Test
    fun aHistoryEntryResumesItsEpisode() {
        runBlocking {
            AnimePrefs.sessionRepository().register("hana_h", "hana_h@example.com", "correct-horse")
            AnimePrefs.sessionRepository().checkSession()
        }
        val show = Backend.state(standIn.base).catalog.anime.first()
        runBlocking { AnimePrefs.animeRepository().fetchEpisodeSource(show.id, null, null, "ep-1", 300.0, 1440.0, null, "sub") }
        val homeViewModel = HomeViewModel(
            AnimePrefs.homeService(), AnimePrefs.sessionRepository(), AnimePrefs.watchlistRepository(), AnimePrefs.sessionStore(),
            AnimePrefs.librarySyncService(), AnimePrefs.settingsRepository(), AnimePrefs.animeSearchService(),
        )
        controller.get().setContent {
            val nav = rememberNavController()
            NavHost(nav, startDestination = "continue-watching") {
                composable("continue-watching") { HistoryRoute(homeViewModel, nav) }
                composable("watch/{animeId}/{episodeNumber}?server={server}&lang={lang}&resumeAt={resumeAt}") {
                    val args = it.arguments!!
                    Text("watching ${args.getString("animeId")}/${args.getString("episodeNumber")} ${args.getString("lang")} from ${args.getString("resumeAt")}")
                }
            }
        }
        val screen = controller.start().resume().visible().get()
        screen.settle { screen.texts().any { it.startsWith(show.english) } }
        screen.nodes().first { n -> n.texts().any { it.startsWith(show.english) } && SemanticsActions.OnClick in n.config }
            .config[SemanticsActions.OnClick].action!!.invoke()
        screen.settle { screen.texts().any { it.startsWith("watching ") && it.endsWith(" sub from 300.0") } }
    }
}
