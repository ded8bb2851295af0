package app.navigation2

import ai.chat.AiChatViewModel
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.unit.dp
import anime.ui.LocalizedStrings
import anime.ui.displayTitle
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import app.animelist.WatchlistViewModel
import app.announcements.AnnouncementsViewModel
import app.auth.AuthViewModel
import app.chat2.ChatViewModel
import app.home.HomeViewModel
import app.schedule.ScheduleViewModel
import app.settings.SettingsViewModel
import app.startup.AppStartupState
import app.startup.StartupViewModel
import app.theme.ThemeTokens
import com.gallavex.belvirel.data.models.SessionCheckResult
import search.SearchViewModel

/*
 * The route composables of the navigation graph (appNavGraph in AppNavGraph.kt, the root's graph in MainScaffold),
 * each with the parameters its call passes. A route whose part's screen is not built yet shows only its title
 * (RoutePlaceholder); that part joins its screen here. The graph's "importViewModel" is the settings model the root
 * builds (SettingsViewModel).
 */

/** A route whose screen is still pending: its title, centred. */
@Composable
internal fun RoutePlaceholder(title: String) {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Text(title, color = ThemeTokens.textPrimary())
    }
}

/**
 * The splash: shows what the start-up checks are doing ("Initializing...", "Verifying user...", "Checking for
 * updates...") and, once they are done, goes on to home with a valid session, else to auth (the splash leaves the
 * back stack).
 */
@Composable
internal fun SplashGate(startupViewModel: StartupViewModel, splashState: State<*>, navController: NavHostController) {
    val status by startupViewModel.statusFlow.collectAsState()
    val startup by startupViewModel.sessionFlow.collectAsState()
    LaunchedEffect(startup) {
        if (startup == AppStartupState.Ready) {
            val next = if (splashState.value is SessionCheckResult.Valid) "home" else "auth"
            navController.navigate(next) { popUpTo("splash") { inclusive = true } }
        }
    }
    Column(
        Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        CircularProgressIndicator()
        Text(status, color = ThemeTokens.textPrimary())
    }
}

/** Sign-in: the auth screen; a finished sign-in goes on to home (unless the session check already did). */
@Composable
internal fun AuthRoute(
    authViewModel: AuthViewModel,
    homeViewModel: HomeViewModel,
    watchlistViewModel: WatchlistViewModel,
    importViewModel: SettingsViewModel,
    navController: NavHostController,
) {
    app.auth.AuthScreen(authViewModel) {
        if (navController.currentDestination?.route == "auth") {
            navController.navigate("home") { popUpTo(0) { inclusive = true } }
        }
    }
}

/** Home with its tabs (home part's HomeScreen pending). */
@Composable
internal fun HomeRoute(
    homeViewModel: HomeViewModel,
    searchViewModel: SearchViewModel,
    watchlistViewModel: WatchlistViewModel,
    navController: NavHostController,
    startupViewModel: StartupViewModel,
    scheduleViewModel: ScheduleViewModel,
    importViewModel: SettingsViewModel,
    onBack: () -> Unit,
    chatViewModel: ChatViewModel,
    onClickAction: (String) -> Unit,
    WatchState: State<*>,
    playerState: MutableState<Any?>,
) {
    // A card opens the anime's details ("info/<id>": the catalog takes the AniList id as the anime id).
    app.home.HomeScreen(
        homeViewModel = homeViewModel,
        searchViewModel = searchViewModel,
        watchlistViewModel = watchlistViewModel,
        scheduleViewModel = scheduleViewModel,
        settingsViewModel = importViewModel,
        onAnimeClick = { id -> navController.navigate("info/$id") },
        onWatchClick = { id, episode -> navController.navigate("watch/$id/$episode") },
        onNavigateToDetail = { id, _, _ -> navController.navigate("info/$id") },
        onWatchEpisode = {},
        onLibraryClick = { navController.navigate("continue-watching") },
        onAccountClick = {},
        onNotificationsClick = {},
        onScheduleClick = {},
        liveChatViewModel = chatViewModel,
        onExitApp = onBack,
        onNavigateToGMurmurHash = {},
        onPlayCalendarItem = {},
        onBackToScheduleFromElmo = {},
        onMediaSearchFromSchedule = {},
        onPlayMedia = {},
        onPlayerBusyChange = {},
        activeAppModule = 0,
        onNavigateToCalendar = {},
        briCollapsed = false,
        androidIdPrefix = "",
        onOpenElmoFromSettings = app.settings.ProfileTab,
        onSwipeSettings = {},
    )
}

/** "continue-watching": the watch history (home part's screen pending). */
@Composable
internal fun HistoryRoute(homeViewModel: HomeViewModel, navController: NavHostController) {
    // The whole history, page by page (ContinueWatchingPager); an entry resumes its episode.
    val history = androidx.compose.runtime.produceState<List<app.chat.TraktHistoryEntry>?>(null) {
        value = kotlinx.coroutines.coroutineScope {
            app.chat.ContinueWatchingPager(app.chat.TokenRepository(homeViewModel.topAnimeRepository)).fetchAll(this)
        }
    }
    Column(Modifier.fillMaxSize()) {
        Text(LocalizedStrings.current.continueWatching, color = ThemeTokens.textPrimary(), modifier = Modifier.padding(16.dp))
        val entries = history.value
        if (entries == null) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
        } else {
            LazyColumn(Modifier.fillMaxSize()) {
                items(entries, key = { it.effectiveAnimeId + "/" + it.episodeId }) { entry ->
                    Text(
                        "${entry.anime.displayTitle()} \u2022 Ep ${entry.displayEpisode}",
                        color = ThemeTokens.textPrimary(),
                        modifier = Modifier.fillMaxWidth()
                            .clickable { navController.navigate("watch/${entry.effectiveAnimeId}/${entry.displayEpisode}") }
                            .padding(horizontal = 16.dp, vertical = 12.dp),
                    )
                }
            }
        }
    }
}

/** "settings/home-layout": the home rows editor. */
@Composable
internal fun HomeLayoutSettingsRoute(viewModel: SettingsViewModel, navController: NavHostController) {
    app.settings2.SettingsScreen(viewModel, onBack = { navController.popBackStack() })
}

/** "live-chat" (chat part's screen pending). */
@Composable
internal fun LiveChatRoute(
    viewModel: ChatViewModel,
    navController: NavHostController,
    onClickAction: (String) -> Unit,
    Watch2State: State<*>,
) {
    RoutePlaceholder("Live Chat")
}

/** "announcements": the announcements screen. */
@Composable
internal fun AnnouncementsRoute(viewModel: AnnouncementsViewModel, navController: NavHostController) {
    app.announcements.ComposerScreen(viewModel) { navController.popBackStack() }
}

/** "ai-chat" (the AI chat screen pending). */
@Composable
internal fun AiChatRoute(viewModel: AiChatViewModel, navController: NavHostController) {
    RoutePlaceholder("AI Chat")
}
