/*
 * Robolectric tests that show the home route, or HomeScreen and single composables on their own,
 * in a ComponentActivity or a full MainActivity launch, then drive the Compose semantics tree
 * through its text, test tags, content descriptions and actions against the backend at
 * standIn.base. Every test that shows an activity stores its controller in shown, and close()
 * tears that activity down, drains the main looper and then closes standIn. showHomeRoute hosts
 * HomeRoute in a NavHost whose other destinations are plain Text labels, so a navigation is
 * checked by reading the label it leads to. HomeViewModel.loaded polls a model's state before it
 * is composed, and settle polls the screen after. The private helpers at the end read texts and
 * tags, click by label and gather the semantics nodes of a dialog's window.
 */
package app.home

import app.chat.settle
import app.chat.texts
import app.chat.nodes
import app.chat.has
import app.chat.onHome
import app.chat.type
import app.chat.click
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.animelist.WatchlistViewModel
import app.chat.AnalyticsPinger
import app.chat.StandIn
import app.chat2.ChatViewModel
import app.navigation2.AnimePrefs
import app.navigation2.AppContainer
import app.navigation2.HomeRoute
import app.navigation2.HistoryRoute
import app.schedule.ScheduleViewModel
import app.settings.SettingsViewModel
import app.startup.StartupViewModel
import app.download.DownloadManager
import app.download.DownloadTask
import backend.Backend
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.RuntimeEnvironment
import android.app.UiModeManager
import android.content.res.Configuration
import com.gallavex.belvirel.data.models.LayoutConfig
import com.gallavex.belvirel.MainActivity
import com.gallavex.belvirel.data.models.RowId
import org.robolectric.android.controller.ActivityController
import search.SearchViewModel
import java.io.File
import java.time.Duration

/** The home, history, latest and new-on-app routes as the navigation graph shows them, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    /**
     * JUnit 4 builds a new instance for each test, so each test gets its own standIn;
     * Backend.state(standIn.base) reads and changes that backend's catalog and users.
     */
    private val standIn = StandIn()
    /**
     * Null until a test shows an activity. Each path that builds one assigns it here so close()
     * can tear it down.
     */
    private var shown: org.robolectric.android.controller.ActivityController<ComponentActivity>? = null

    @After
    fun close() {
        // Safe calls skip the teardown when no activity was shown; otherwise the lifecycle is
        // unwound in order: pause, stop, destroy.
        shown?.pause()?.stop()?.destroy()
        // Twenty 50 ms steps give one second of main-looper time, so work posted during destroy
        // runs before standIn is closed.
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
        standIn.close()
    }

    /** HomeRoute as the graph shows it, with the details and sign-in destinations written as their names. */
    private fun homeViewModel() = HomeViewModel(
        AnimePrefs.homeService(), AnimePrefs.sessionRepository(), AnimePrefs.watchlistRepository(), AnimePrefs.sessionStore(),
        AnimePrefs.librarySyncService(), AnimePrefs.settingsRepository(), AnimePrefs.animeSearchService(),
    )

    /** Waits until the rows are [done] before the screen shows them: a row that comes in above the rows shown pushes them down. */
    private fun HomeViewModel.loaded(done: (HomeUiState) -> Boolean) = apply {
        // At most 400 tries, each advancing the main looper 50 ms and sleeping 20 ms of real time.
        // If [done] never holds, it returns without throwing and leaves the outcome to the test's
        // own waits.
        repeat(400) {
            // return@apply leaves apply early, so the caller still gets the view model.
            if (done(uiState.value)) return@apply
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // Idling only runs main-looper work, so the real sleep lets work on other threads move
            // on between checks.
            Thread.sleep(20)
        }
    }

    /**
     * Each default builds a fresh model. Tests that must wait on the home model first build it
     * themselves, load it, and pass it in.
     */
    private fun showHomeRoute(settings: SettingsViewModel = SettingsViewModel(), homeViewModel: HomeViewModel = homeViewModel()): ComponentActivity {
        // Only created here, because setContent has to run before start and resume.
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).create()
        controller.get().setContent {
            val nav = rememberNavController()
            NavHost(nav, startDestination = "home") {
                composable("home") {
                    HomeRoute(
                        homeViewModel, SearchViewModel(AnimePrefs.animeSearchService()), WatchlistViewModel(), nav,
                        StartupViewModel(AnimePrefs.sessionRepository(), AnimePrefs.updateUrlResolver(), AnimePrefs.homeService(),
                            AnalyticsPinger(AnimePrefs.httpClient(), AnimePrefs.settingsRepository())),
                        ScheduleViewModel(AnimePrefs.scheduleService(), AnimePrefs.watchlistRepository()), settings, {},
                        ChatViewModel(), {},
                        app.announcements.AnnouncementsViewModel(AnimePrefs.announcementApi(), AnimePrefs.chatService()).uiState.collectAsState(),
                        mutableStateOf(null),
                    )
                }
                // Shows the animeId argument as text, so a test reads which title was opened; the
                // home test expects the anilistId here, not the poster's id.
                composable("info/{animeId}") { Text("details of " + it.arguments?.getString("animeId")) }
                composable("auth") { Text("sign-in screen") }
                // Joins the four arguments with "/": animeId A, episode 2, lang sub and resumeAt
                // 300.0 read "watching A/2/sub/300.0". An absent argument prints as "null".
                composable("watch/{animeId}/{episode}?lang={lang}&resumeAt={resumeAt}") { e -> Text("watching " + listOf("animeId", "episode", "lang", "resumeAt").joinToString("/") { e.arguments?.getString(it).toString() }) }
                // The history route gets the same homeViewModel as the home, so both show one
                // state.
                composable("continue-watching") { HistoryRoute(homeViewModel, nav) }
            }
        }
        // Assigned before start, so close() tears the activity down even if a later lifecycle step
        // throws.
        shown = controller
        // Resuming and making the activity visible attaches its window, so the content is laid out
        // and its semantics can be read.
        return controller.start().resume().visible().get()
    }

    @Test
    fun homeShowsTheCatalogRowsAndACardOpensItsDetails() {
        // The highest-scored title is the one whose poster the trending row is expected to show;
        // !! throws on an empty catalog.
        val top = Backend.state(standIn.base).catalog.anime.maxByOrNull { it.score }!!
        val screen = showHomeRoute()
        screen.settle { "Trending This Week" in screen.texts() && "poster:${top.id}" in screen.tags() }
        assertTrue(screen.texts().toString(), top.english in screen.texts())
        // Runs the poster's OnClick action directly rather than sending a touch.
        screen.nodes().first { it.config.getOrNull(SemanticsProperties.TestTag) == "poster:${top.id}" }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // The details label holds the anilistId, while the poster tag holds the catalog id.
        screen.settle { "details of ${top.anilistId}" in screen.texts() }
    }

    @Test
    fun catalogOutOfReachLeavesTheHomeEmptyUntilItsRetry() { // error path
        // Out of reach, the feed's fetches return nothing (HomeViewModel.fetchOrNull): no rows and no error state, so the
        // home body shows neither; the body's retry (HomeViewModelAction 1) loads the rows once the catalog answers.
        app.chat.ApiConfig.server = "http://127.0.0.1:" + java.net.ServerSocket(0).use { it.localPort }
        val vm = homeViewModel()
        val screen = showHomeRoute(homeViewModel = vm)
        // Waits until loading has ended with no new-season rows.
        screen.settle { !vm.uiState.value.isLoading && vm.uiState.value.newSeasons.isEmpty() }
        assertFalse(screen.texts().toString(), "Trending This Week" in screen.texts() || vm.uiState.value.hasError)
        // The server is set back before the retry, so the retry reaches the catalog.
        app.chat.ApiConfig.server = standIn.base
        HomeViewModelAction(vm, 1)()
        screen.settle { "Trending This Week" in screen.texts() }
    }

    @Test
    fun homeRowsFollowTheSavedLayout() { // the hidden-gem and new-season rows, the layout's order and hidden rows on the home
        val catalog = Backend.state(standIn.base).catalog.anime
        // The best-scored finished title is the one expected in Hidden Gems.
        val gem = catalog.filter { it.status == "FINISHED" }.maxByOrNull { it.score }!!
        val now = java.time.LocalDate.now(java.time.ZoneOffset.UTC)
        // Season from the UTC month: month 4 gives SPRING of the same year. In month 12 the next
        // line looks for WINTER of the following year.
        val season = when (now.monthValue) { 12, 1, 2 -> "WINTER"; 3, 4, 5 -> "SPRING"; 6, 7, 8 -> "SUMMER"; else -> "FALL" }
        // first throws if the catalog has no title for the current season and year.
        val newSeason = catalog.first { it.season == season && it.year == (if (now.monthValue == 12) now.year + 1 else now.year) }
        val settings = SettingsViewModel()
        var layout = settings.state.value.homeLayout
        // Repeated once per row, which is enough to reach the top if each call moves the row one
        // place.
        repeat(layout.rows.size) { layout = settings.moveRowUp(layout, RowId.HIDDEN_GEMS) }
        // Each toggle returns a new layout. The inner call hides Latest Episodes and the outer one
        // hides Trending This Week.
        layout = settings.toggleRow(settings.toggleRow(layout, RowId.LATEST_EPISODES, false), RowId.TRENDING_WEEK, false)
        // Waits until the home model holds the layout built here and both checked rows have data,
        // so no late row shifts the screen.
        val home = homeViewModel().loaded { it.layoutConfig == layout && it.hiddenGems.isNotEmpty() && it.newSeasons.isNotEmpty() }
        val screen = showHomeRoute(settings, home)
        screen.settle {
            "Hidden Gems" in screen.texts() && "Trending This Week" !in screen.texts() &&
                "poster:${gem.id}" in screen.tags() && "poster:${newSeason.id}" in screen.tags()
        }
        val texts = screen.texts()
        // indexOf gives -1 when a text is missing. If New Seasons is absent the range 0 until -1
        // is empty and the check fails, so this needs both headers, with Hidden Gems first.
        assertTrue(texts.toString(), texts.indexOf("Hidden Gems") in 0 until texts.indexOf("New Seasons"))
        assertFalse(texts.toString(), "Latest Episodes" in texts || "Trending This Week" in texts)
    }

    @Test
    fun aShortDragOnALayoutRowsHandleMovesItOnePlace() { // the home layout screen's drag handle
        val settings = SettingsViewModel()
        // The settings screen is shown alone; storing its controller lets close() tear it down.
        val screen = app.chat.showScreen { app.settings2.SettingsScreen(settings) {} }.also { shown = it }.get()
        // A row is found by a description ending in its place out of 8, such as ", 2/8" for the
        // second.
        fun row(position: Int) = screen.nodes().first { n ->
            n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().any { it.endsWith(", $position/8") }
        }
        // Waits until at least eight nodes carry a description, one per layout row.
        screen.settle { screen.nodes().count { SemanticsProperties.ContentDescription in it.config } >= 8 }
        val first = row(1).boundsInWindow
        // The row's title is its description up to the first comma.
        val title = row(1).config[SemanticsProperties.ContentDescription].single().substringBefore(",")
        // down on the first row's handle (its start, inside the row's padding), 45 pixels down past the touch slop, up:
        // past the 30 that moves a row, less than half a row
        val x = first.left + 24f * screen.resources.displayMetrics.density
        val y = first.center.y
        // The drag adds the device's touch slop to 45 px, so 45 px of travel are left once the
        // gesture is recognised.
        val drag = 45f + android.view.ViewConfiguration.get(screen).scaledTouchSlop
        // All events share this down time; each move is stamped 16 ms after the one before it.
        val now = android.os.SystemClock.uptimeMillis()
        val view = screen.window.decorView
        // Sent to the decor view, the events go through the view hierarchy into Compose's pointer
        // input like a real touch.
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0))
        // Five moves, each a fifth of the drag, with about a frame of looper time between them, so
        // every step is processed before the next.
        for (step in 1..5) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 16L * step, android.view.MotionEvent.ACTION_MOVE, x, y + drag * step / 5, 0))
        }
        // Lifted at the full drag, 96 ms after the down.
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 96, android.view.MotionEvent.ACTION_UP, x, y + drag, 0))
        // The move worked when the title that was first now heads the row in place 2.
        screen.settle { row(2).config[SemanticsProperties.ContentDescription].single().startsWith("$title,") }
    }

    @Test
    fun neoDesignShowsTheHeroFeed() { // the home follows the settings' home design: neo draws homeContent (its fixed rows, no hidden gems)
        // The neo design is set on the settings model before the home is composed.
        val settings = SettingsViewModel().apply { setHomeDesign("neo") }
        val top = Backend.state(standIn.base).catalog.anime.maxByOrNull { it.score }!!
        // Waits for hidden gems in the model, so their absence on screen comes from the design and
        // not from missing data.
        val screen = showHomeRoute(settings, homeViewModel().loaded { it.hiddenGems.isNotEmpty() && it.trending.isNotEmpty() })
        screen.settle { "Trending This Week" in screen.texts() && "poster:${top.id}" in screen.tags() }
        assertFalse(screen.texts().toString(), "Hidden Gems" in screen.texts())
    }

    @Test
    fun continueWatchingRowResumesAndRemovesWithRecommendationsBelow() { // on the home screen
        // Registers and checks the session off the main thread, before any home model is built, so
        // the model starts signed in.
        app.chat.offMain {
            AnimePrefs.sessionRepository().register("rin_k", "rin_k@example.com", "correct-horse")
            AnimePrefs.sessionRepository().checkSession()
        }
        // Destructuring takes the first two catalog titles; it throws if there are fewer than two.
        val (kept, removed) = Backend.state(standIn.base).catalog.anime.take(2)
        runBlocking {
            // Each fetch passes 300.0 and 1440.0 for episode 2. The 300.0 comes back as resumeAt
            // in the watch label asserted below.
            for (show in listOf(kept, removed)) AnimePrefs.animeRepository().fetchEpisodeSource(show.id, null, null, "ep-2", 300.0, 1440.0, null, "sub")
        }
        val settings = SettingsViewModel()
        var layout = settings.state.value.homeLayout
        // Four moves up bring Recommended For You higher in the layout.
        repeat(4) { layout = settings.moveRowUp(layout, RowId.RECOMMENDED) }
        // Waits for both continue-watching entries plus the recommended and latest rows before the
        // screen is shown.
        val home = homeViewModel().loaded { it.continueWatchingItems.size == 2 && it.recommendations.isNotEmpty() && it.latestEpisodes.isNotEmpty() }
        val screen = showHomeRoute(settings, home)
        screen.settle { "continue:${removed.id}" in screen.tags() && "Recommended For You" in screen.texts() }
        // The continue card is found by its test tag and then searched among its children.
        fun card(id: String) = screen.nodes().first { it.config.getOrNull(SemanticsProperties.TestTag) == "continue:$id" }.children
        card(removed.id).first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "\u2715" } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        screen.settle { "continue:${removed.id}" !in screen.tags() && "continue:${kept.id}" in screen.tags() }
        // The clickable child without text is the card body, which resumes playback.
        card(kept.id).first { it.config.getOrNull(SemanticsActions.OnClick) != null && it.config.getOrNull(SemanticsProperties.Text) == null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        screen.settle { screen.texts().any { it.startsWith("watching ${kept.anilistId}/") } }
        assertTrue(screen.texts().toString(), "watching ${kept.anilistId}/2/sub/300.0" in screen.texts()) // the episode resumes where it was left
    }

    @Test
    fun anEpisodeWatchedShowsInContinueWatchingBackOnHome() { // from the start: MainActivity, a show's episode 2 played, back home
        // Gives the played episode 600 of clip length, so it is still playing when its position is
        // reported.
        Backend.state(standIn.base).clipSeconds = 600 // plays on while the player reports its position (every 5 s)
        // Launches MainActivity signed in as a new account.
        val app = startApp("sora_w")
        app.settle { app.onHome() }
        // Setting this request makes the running app open the details of that title.
        AppContainer.navigationRequests.value = "info/neon-shrine"
        app.settle { app.has("episode-2") }
        app.click("episode-2")
        val user = Backend.state(standIn.base).findUser("sora_w")!!
        // Locks the backend state while reading a user's progress, as elsewhere in this file, and
        // waits until episode 2 of the title is recorded.
        app.settle { synchronized(Backend.state(standIn.base)) { user.progress.values.any { it.animeId == "neon-shrine" && it.episodeNumber == 2 } } }
        app.onBackPressedDispatcher.onBackPressed() // to the details
        app.settle { "Add to list" in app.texts() }
        app.onBackPressedDispatcher.onBackPressed() // to home
        app.settle { "continue:neon-shrine" in app.tags() }
        assertTrue(app.texts().toString(), "Neon Shrine \u2022 Ep 2" in app.texts())
        app.nodes().first { it.config.getOrNull(SemanticsProperties.TestTag) == "continue:neon-shrine" }.children
            .first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "\u2715" } }.config[SemanticsActions.OnClick].action!!.invoke()
        app.settle { "continue:neon-shrine" !in app.tags() }
    }

    @Test
    fun bannerCarouselOpensItsPageAndTurnsByItself() { // banner carousel: HomeScreenKt.PageIndicators, pages HomeScreenLambda kind 0, turned by PollingRefresher
        // A model loaded ahead supplies two trending items, so the carousel has a second page to
        // turn to.
        val items = homeViewModel().loaded { it.trending.size >= 2 }.uiState.value.trending.take(2)
        // The English title of the first item is the text expected on its page.
        val title = Backend.state(standIn.base).catalog.anime.first { it.id == items[0].id }.english
        // These lists record what each callback was given: opened items, played items and page
        // indexes shown.
        val opened = mutableListOf<Any?>()
        val played = mutableListOf<Any?>()
        val shownIndex = mutableListOf<Any?>()
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).create()
        // Each callback appends to its list, so the test can check what was passed out.
        controller.get().setContent { PageIndicators(items, 0, { shownIndex += it }, { item, _, _ -> played += item }, { opened += it }, {}, currentComposer, 0) }
        shown = controller
        val screen = controller.start().resume().visible().get()
        screen.settle { title in screen.texts() && "Details" in screen.texts() }
        fun click(label: String) = screen.nodes().first { n -> n.config.getOrNull(SemanticsActions.OnClick) != null &&
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label } }.config[SemanticsActions.OnClick].action!!.invoke()
        click("Details")
        click("Watch")
        // Details and Watch have each fired exactly once, both with the first item.
        assertTrue(opened == listOf(items[0]) && played == listOf(items[0]))
        // With no further input, the carousel reporting index 1 shows that it turned to the second
        // page by itself.
        screen.settle { shownIndex.lastOrNull() == 1 }
    }

    @Test
    fun onATvHomeRouteShowsTheTvHome() {
        // The television mode is set before the route is composed, so the home is drawn from the
        // start in its TV form.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(UiModeManager::class.java))
            .setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION)
        val top = Backend.state(standIn.base).catalog.anime.maxByOrNull { it.score }!!
        val screen = showHomeRoute()
        screen.settle { "poster:${top.id}" in screen.tags() && "Sign in" in screen.texts() }
        screen.nodes().first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Sign in" } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // The Sign in button leads to the auth destination.
        screen.settle { "sign-in screen" in screen.texts() }
    }

    @Test
    fun aSignedInTvHomeOffersNoSignIn() { // signed in: the home model holds the checked session's user
        // Signs in before the home model is built, so the model holds the user from the start.
        app.chat.offMain {
            AnimePrefs.sessionRepository().register("tv_rei", "tv_rei@example.com", "correct-horse")
            AnimePrefs.sessionRepository().checkSession()
        }
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(UiModeManager::class.java))
            .setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION)
        val top = Backend.state(standIn.base).catalog.anime.maxByOrNull { it.score }!!
        val screen = showHomeRoute()
        screen.settle { "poster:${top.id}" in screen.tags() }
        // Checked as soon as the top poster shows, on the first render that has rows.
        assertFalse("Sign in" in screen.texts())
    }

    @Test
    fun theHeaderShowsTheSignedInUsersAvatarInItsFrame() { // on the home: the stand-in gives each account a picture; a frame is equipped
        app.chat.offMain {
            AnimePrefs.sessionRepository().register("mei", "mei@example.com", "correct-horse")
            // The frame is set on the backend's user under its lock before the session check, so
            // the session that is fetched includes it.
            synchronized(Backend.state(standIn.base)) { Backend.state(standIn.base).findUser("mei")!!.equippedFrameItemId = "frame-neon" }
            AnimePrefs.sessionRepository().checkSession()
        }
        val screen = showHomeRoute()
        val d = screen.resources.displayMetrics.density
        // Reads the semantics owner of the Compose view inside the content view, merged or not,
        // and takes the last node described as Profile.
        fun avatar(merged: Boolean) = ((screen.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0) as ViewRootForTest)
            .semanticsOwner.getAllSemanticsNodes(merged).last { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("Profile") }
        // the picture fills the header's 36dp circle (none: the person icon at 55%), the frame widens the avatar to 55.8dp
        screen.settle { avatar(false).size.width == Math.round(36 * d) }
        // At density 2, 36dp is 72 px and 55.8dp rounds from 111.6 to 112 px.
        assertEquals(Math.round(55.8f * d), avatar(true).size.width)
    }

    @Test
    fun continueWatchingSeeAllOpensTheWholeHistory() { // from the home: the row's "See all" opens the history route
        app.chat.offMain {
            AnimePrefs.sessionRepository().register("hana_h", "hana_h@example.com", "correct-horse")
            AnimePrefs.sessionRepository().checkSession()
        }
        val show = Backend.state(standIn.base).catalog.anime.first()
        runBlocking {
            // Two episodes of one title, so the history should list two entries for it.
            for (ep in listOf("ep-1", "ep-2")) AnimePrefs.animeRepository().fetchEpisodeSource(show.id, null, null, ep, 300.0, 1440.0, null, "sub")
        }
        // Waits for a continue-watching entry so the row, and its See all, are present.
        val screen = showHomeRoute(homeViewModel = homeViewModel().loaded { it.continueWatchingItems.isNotEmpty() })
        screen.settle { "See all" in screen.texts() }
        click(screen.nodes(), "See all")
        // The history shows exactly two texts that start with the title, one per episode.
        screen.settle { screen.texts().count { it.startsWith(show.english) } == 2 }
    }

    /** MainActivity as the launcher starts it, signed in as the new account [user] (it goes on to the home screen). */
    @Suppress("UNCHECKED_CAST")
    private fun startApp(user: String): ComponentActivity {
        // The account's session is saved before launch, so MainActivity starts signed in.
        app.chat.offMain { AnimePrefs.sessionStore().save(standIn.signUp(user)) }
        app.chat.rearmComposeDispatcher()
        // setup() runs the whole launch through to resume and visible; the cast fits the
        // controller to the type of shown.
        shown = Robolectric.buildActivity(MainActivity::class.java).setup() as ActivityController<ComponentActivity>
        return shown!!.get()
    }

    /** Scrolls the home's rows, one a step, to the row headed [title] and clicks the "See all" in its header. */
    private fun ComponentActivity.seeAll(title: String) {
        // The home's list is the first node that both scrolls to an index and has a vertical
        // scroll range.
        fun list() = nodes().firstOrNull { SemanticsActions.ScrollToIndex in it.config && SemanticsProperties.VerticalScrollAxisRange in it.config }
        // Only moves on when a scroll succeeds, so a failed index is tried again.
        var row = 0
        settle {
            val found = title in texts()
            // a row not there yet (out of bounds while the home loads) is tried again at the next step
            if (!found) list()?.let { runCatching { it.config[SemanticsActions.ScrollToIndex].action!!(row) }.onSuccess { row++ } }
            // settle keeps calling the block until the title is on screen.
            found
        }
        // dropWhile skips the nodes before the first one whose own texts hold the title, so the
        // first See all after it is the one in that row's header.
        click(nodes().dropWhile { title !in texts(it) }, "See all")
    }

    @Test
    fun latestRouteListsTheLatestAiredEpisodes() { // from the home: the Latest Episodes row's "See all", then a title's details
        // The title is the second part of the first pair latestAired returns for the current
        // instant.
        val newest = backend.latestAired(Backend.state(standIn.base).catalog, java.time.Instant.now(), null).first().second
        val screen = startApp("lena_l")
        screen.seeAll("Latest Episodes")
        // The check that the app left home keeps the same title on a home row from passing for the
        // route.
        screen.settle { "Latest Releases" in screen.texts() && newest.english in screen.texts() && !screen.onHome() }
        click(screen.nodes(), newest.english)
        screen.settle { "Add to list" in screen.texts() && newest.english in screen.texts() }
    }

    @Test
    fun newOnAppRouteListsTheCatalogAndOpensATitle() { // from the home: the New on App row's "See all", then a title's details
        // maxBy throws on an empty catalog.
        val top = Backend.state(standIn.base).catalog.anime.maxBy { it.score }
        val screen = startApp("nia_n")
        screen.seeAll("New on App")
        screen.settle { !screen.onHome() && top.english in screen.texts() }
        // Clicks the first clickable node whose own text contains the title.
        screen.nodes().first { top.english in it.texts() && SemanticsActions.OnClick in it.config }
            .config[SemanticsActions.OnClick].action!!.invoke()
        screen.settle { "Add to list" in screen.texts() && top.english in screen.texts() }
    }

    @Test
    fun everyRowHiddenTheHomeOpensTheLayoutEditor() { // from the home: with every row hidden, "Open Layout Editor"; a row shown there comes back
        // The layout is saved with every row hidden before the app starts, so the home opens with
        // no rows at all.
        runBlocking { AnimePrefs.settingsRepository().saveLayout(LayoutConfig(LayoutConfig.DEFAULT.rows.map { it.copy(visible = false) })) }
        val screen = startApp("lay_l")
        screen.settle { "Open Layout Editor" in screen.texts() }
        click(screen.nodes(), "Open Layout Editor")
        fun switches() = screen.nodes().filter { SemanticsProperties.ToggleableState in it.config }
        // All eight row switches must read Off before one is turned on.
        screen.settle { "Home Layout" in screen.texts() && switches().count { it.config[SemanticsProperties.ToggleableState] == ToggleableState.Off } == 8 }
        // the Latest Episodes row's switch (the second row), then back to the home, which shows the row
        switches()[1].config[SemanticsActions.OnClick].action!!.invoke()
        screen.onBackPressedDispatcher.onBackPressed()
        // The row shows on the home again and the layout-editor prompt is gone.
        screen.settle { "Home Layout" !in screen.texts() && "Latest Episodes" in screen.texts() && "Open Layout Editor" !in screen.texts() }
    }

    @Test
    fun downloadsTabShowsAFinishedEpisodeAndDeletesItsFiles() {
        val url = "${standIn.base}/media/starlit-harbor/1/sub/video.mp4"
        // The task id joins the title's slug and the episode number.
        DownloadManager.enqueue(DownloadTask("starlit-harbor_1", "starlit-harbor", "Starlit Harbor", 1, streamUrl = url))
        val done = runBlocking {
            // Waits on the tasks flow until this task reports Finished; withTimeout throws after
            // 20 seconds.
            withTimeout(20_000) { DownloadManager.tasks.first { l -> l.any { it.id == "starlit-harbor_1" && it.status == "Finished" } } }
        }.first { it.id == "starlit-harbor_1" }
        // Records the four arguments of the play callback.
        var played: List<Any>? = null
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).create()
        controller.get().setContent {
            // The "tab" start argument opens the downloads tab.
            HomeScreen(
                HomeViewModel(
                    AnimePrefs.homeService(), AnimePrefs.sessionRepository(), AnimePrefs.watchlistRepository(), AnimePrefs.sessionStore(),
                    AnimePrefs.librarySyncService(), AnimePrefs.settingsRepository(), AnimePrefs.animeSearchService(),
                ),
                SearchViewModel(AnimePrefs.animeSearchService()), WatchlistViewModel(),
                ScheduleViewModel(AnimePrefs.scheduleService(), AnimePrefs.watchlistRepository()), SettingsViewModel(),
                {}, { _, _ -> }, { a, b, c, d -> played = listOf(a, b, c, d) }, {}, {}, {}, {}, {}, ChatViewModel(), {}, {}, {}, {}, {}, {}, {}, 0, {},
                briCollapsed = true, androidIdPrefix = "Downloads", onOpenElmoFromSettings = app.settings.ProfileTab, onSwipeSettings = {},
            )
        }
        shown = controller
        val screen = controller.start().resume().visible().get()
        screen.settle { "Starlit Harbor" in screen.texts() && "Stored locally and ready to watch offline." in screen.texts() }
        // The group's header (the first commit's DownloadGroupHeader) counts its episodes.
        assertTrue(screen.texts().toString(), "1 episode queued \u2022 0 active \u2022 1 ready" in screen.texts())
        click(screen.nodes(), "Play")
        // Play hands over the slug, the episode number, the downloaded file's path and the title.
        assertEquals(listOf("starlit-harbor", 1, done.localPath, "Starlit Harbor"), played)
        click(screen.nodes(), "Delete files")
        // The row's delete asks first, in a dialog (its own window).
        screen.settle { ShadowDialog.getLatestDialog()?.isShowing == true && "Delete downloaded files?" in dialogNodes().flatMap { texts(it) } }
        // The dialog's confirm button has the same label, so it is looked up only among the
        // dialog's nodes.
        click(dialogNodes(), "Delete files")
        // The row leaves the screen and the task leaves the manager's list.
        screen.settle { "Starlit Harbor" !in screen.texts() && DownloadManager.tasks.value.none { it.id == done.id } }
        // Deleting also removed the file at the task's local path.
        assertFalse(File(done.localPath!!).exists())
    }

    @Test
    fun searchTabResultOpensItsDetails() { // from the home's Search tab: a result hands its slug to the route's details callback
        var opened: Any? = null
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).create()
        controller.get().setContent {
            HomeScreen(
                homeViewModel(), SearchViewModel(AnimePrefs.animeSearchService()), WatchlistViewModel(),
                ScheduleViewModel(AnimePrefs.scheduleService(), AnimePrefs.watchlistRepository()), SettingsViewModel(),
                { opened = it }, { _, _ -> }, { _, _, _, _ -> }, {}, {}, {}, {}, {}, ChatViewModel(), {}, {}, {}, {}, {}, {}, {}, 0, {},
                briCollapsed = true, androidIdPrefix = "Search", onOpenElmoFromSettings = app.settings.ProfileTab, onSwipeSettings = {},
            )
        }
        shown = controller
        val screen = controller.start().resume().visible().get()
        // The description is a list, so this needs an entry equal to "Iron Bloom" on a clickable
        // node.
        fun card() = screen.nodes().firstOrNull { n -> SemanticsActions.OnClick in n.config && "Iron Bloom" in n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
        // Waits for the search field before typing into it.
        screen.settle { screen.has("search-keyword") }
        screen.type("search-keyword", "iron")
        screen.settle { card() != null }
        assertTrue(screen.texts().toString(), "Results: 1" in screen.texts()) // the count in the app's own words (AppStrings' resultsCount)
        card()!!.config[SemanticsActions.OnClick].action!!.invoke()
        // The details callback received the result's slug.
        assertEquals("iron-bloom", opened)
    }

    /**
     * A node's own texts, or an empty list when it has no Text property.
     */
    private fun texts(n: SemanticsNode) = n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
    /**
     * Clicks the first node that has both the text and a click action; first throws when none
     * matches.
     */
    private fun click(nodes: List<SemanticsNode>, text: String) =
        nodes.first { n -> text in texts(n) && SemanticsActions.OnClick in n.config }.config[SemanticsActions.OnClick].action!!.invoke()
    /**
     * A dialog draws in its own window, so its semantics are reached from that window's decor view
     * instead of the activity's.
     */
    private fun dialogNodes(): List<SemanticsNode> {
        // Walks down the views and stops at the first ViewRootForTest on each branch.
        fun roots(v: View): List<ViewRootForTest> =
            if (v is ViewRootForTest) listOf(v) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } }.orEmpty()
        // Merged nodes of each root found; the !! on the window throws if the dialog has none.
        return roots(ShadowDialog.getLatestDialog().window!!.decorView).flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }
    }

    /**
     * The test tags of every node that has one, used to look for poster and continue tags.
     */
    private fun ComponentActivity.tags() = nodes().mapNotNull { it.config.getOrNull(SemanticsProperties.TestTag) }
}
