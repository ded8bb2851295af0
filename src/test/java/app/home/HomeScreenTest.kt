package app.home

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.animelist.WatchlistViewModel
import app.chat.AnalyticsPinger
import app.chat.StandIn
import app.chat2.ChatViewModel
import app.navigation2.AnimePrefs
import app.navigation2.HomeRoute
import app.schedule.ScheduleViewModel
import app.settings.SettingsViewModel
import app.startup.StartupViewModel
import backend.Backend
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import search.SearchViewModel
import java.time.Duration

/** The home route as the navigation graph shows it, against the backend stand-in (J29). */
@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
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

    private fun ComponentActivity.nodes(): List<SemanticsNode> = root(window.decorView)!!.semanticsOwner.getAllSemanticsNodes(true)

    private fun ComponentActivity.texts() = nodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    private fun ComponentActivity.settle(until: () -> Boolean) {
        repeat(2400) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // Robolectric draws no frames, and Compose lays out a changed subtree of an unchanged size while drawing.
            root(window.decorView)?.measureAndLayoutForTest()
            if (until()) return
            Thread.sleep(10)
        }
        assertTrue(texts().toString(), until())
    }

    @Test
    fun homeShowsTheCatalogRowsAndACardOpensItsDetails() { // J29
        val top = Backend.state(standIn.base).catalog.anime.maxByOrNull { it.score }!!
        val homeViewModel = HomeViewModel(
            AnimePrefs.homeService(), AnimePrefs.sessionRepository(), AnimePrefs.watchlistRepository(), AnimePrefs.sessionStore(),
            AnimePrefs.librarySyncService(), AnimePrefs.settingsRepository(), AnimePrefs.animeSearchService(),
        )
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).create()
        controller.get().setContent {
            val nav = rememberNavController()
            NavHost(nav, startDestination = "home") {
                composable("home") {
                    HomeRoute(
                        homeViewModel, SearchViewModel(AnimePrefs.animeSearchService()), WatchlistViewModel(), nav,
                        StartupViewModel(AnimePrefs.sessionRepository(), AnimePrefs.updateUrlResolver(), AnimePrefs.homeService(),
                            AnalyticsPinger(AnimePrefs.httpClient(), AnimePrefs.settingsRepository())),
                        ScheduleViewModel(AnimePrefs.scheduleService(), AnimePrefs.watchlistRepository()), SettingsViewModel(), {},
                        ChatViewModel(), {}, mutableStateOf(null), mutableStateOf(null),
                    )
                }
                composable("info/{animeId}") { Text("details of " + it.arguments?.getString("animeId")) }
            }
        }
        shown = controller
        val screen = controller.start().resume().visible().get()

        screen.settle { "Trending This Week" in screen.texts() && "poster:${top.id}" in screen.tags() }
        assertTrue(screen.texts().toString(), top.english in screen.texts())
        screen.nodes().first { it.config.getOrNull(SemanticsProperties.TestTag) == "poster:${top.id}" }
            .config[SemanticsActions.OnClick].action!!.invoke()
        screen.settle { "details of ${top.anilistId}" in screen.texts() }
    }

    private fun ComponentActivity.tags() = nodes().mapNotNull { it.config.getOrNull(SemanticsProperties.TestTag) }
}
