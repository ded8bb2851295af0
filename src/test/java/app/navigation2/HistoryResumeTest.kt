/*
 * Signs an account in, stores watch progress for two catalog titles, then shows HistoryRoute in a
 * NavHost whose watch route just prints its arguments. Clicking each history entry must navigate
 * with the stored episode, language and position, which the test reads back from that printed
 * text.
 */
package app.navigation2

import androidx.compose.material3.Text
import androidx.compose.ui.semantics.SemanticsActions
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.chat.ScreenTest
import app.chat.nodes
import app.chat.texts
import app.home.HomeViewModel
import backend.Backend
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** An entry of the whole watch history (ScreenContentLambda 4) resumes its episode where it was left. */
@RunWith(RobolectricTestRunner::class)
class HistoryResumeTest : ScreenTest() {
    @Test
    fun aHistoryEntryResumesItsEpisode() {
        // checkSession runs after register, before any progress is written for the account.
        app.chat.offMain {
            AnimePrefs.sessionRepository().register("hana_h", "hana_h@example.com", "correct-horse")
            AnimePrefs.sessionRepository().checkSession()
        }
        // take(2) must yield two titles for the destructuring to succeed.
        val (anime, other) = Backend.state(standIn.base).catalog.anime.take(2)
        runBlocking {
            // Both entries stop at 300.0 of 1440.0 on "ep-1"; only this one carries "sub".
            AnimePrefs.animeRepository().fetchEpisodeSource(anime.id, null, null, "ep-1", 300.0, 1440.0, null, "sub")
            // An entry saved with no language (by another client): as on home, the player takes its own audio choice.
            AnimePrefs.animeRepository().fetchEpisodeSource(other.id, null, null, "ep-1", 300.0, 1440.0, null, null)
        }
        val homeViewModel = HomeViewModel(
            AnimePrefs.homeService(), AnimePrefs.sessionRepository(), AnimePrefs.watchlistRepository(), AnimePrefs.sessionStore(),
            AnimePrefs.librarySyncService(), AnimePrefs.settingsRepository(), AnimePrefs.animeSearchService(),
        )
        lateinit var nav: androidx.navigation.NavHostController
        show {
            nav = rememberNavController()
            NavHost(nav, startDestination = "continue-watching") {
                composable("continue-watching") { HistoryRoute(homeViewModel, nav) }
                composable("watch/{animeId}/{episodeNumber}?server={server}&lang={lang}&resumeAt={resumeAt}") {
                    val args = it.arguments!!
                    Text("watching ${args.getString("animeId")}/${args.getString("episodeNumber")} ${args.getString("lang")} from ${args.getString("resumeAt")}")
                }
            }
        }
        // The entry clicked is the first node that both shows text starting with the title and has
        // a click action, and that action is invoked directly.
        until { texts().any { it.startsWith(anime.english) } }
        activity.nodes().first { n -> n.texts().any { it.startsWith(anime.english) } && SemanticsActions.OnClick in n.config }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // The printed text ends in "<lang> from <resumeAt>", so this checks language and position
        // together.
        until { texts().any { it.startsWith("watching ") && it.endsWith(" sub from 300.0") } }
        nav.popBackStack()
        until { texts().any { it.startsWith(other.english) } }
        activity.nodes().first { n -> n.texts().any { it.startsWith(other.english) } && SemanticsActions.OnClick in n.config }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // The position must still be 300.0, while "/1 sub " must be absent, so the entry saved
        // with no language does not open episode 1 with "sub".
        until { texts().any { it.startsWith("watching ") && it.endsWith(" from 300.0") && "/1 sub " !in it } }
    }
}
