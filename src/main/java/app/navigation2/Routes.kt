package app.navigation2

import ai.chat.AiChatViewModel
import android.os.Bundle
import androidx.compose.ui.platform.UriHandler
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import app.comments.WatchViewModel
import app.games.GameViewModel
import app.ui5.AnimeDetailViewModel
import app.update.UpdateViewModel
import com.gallavex.belvirel.data.models.UserProfile
import latest.HomeListState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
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
 * The route composables of the navigation graph (appNavGraph in AppNavGraph.kt, which AppContent hosts),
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

/**
 * Home with its tabs: the route's body is SettingsNavGraph (the TV home or HomeScreen, with the tab and settings tab
 * of the route's arguments), handed the back-stack entry that NavHost provides to its destination.
 */
@Composable
internal fun androidx.compose.animation.AnimatedContentScope.HomeRoute(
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
    val entry = LocalViewModelStoreOwner.current as NavBackStackEntry
    SettingsNavGraph(
        homeViewModel, searchViewModel, watchlistViewModel, navController, startupViewModel, scheduleViewModel,
        importViewModel, onBack as kotlin.jvm.functions.Function0<*>, chatViewModel,
        onClickAction as kotlin.jvm.functions.Function1<*, *>, WatchState, playerState,
    ).invoke(this, entry, androidx.compose.runtime.currentComposer, 0)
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

/** "live-chat": the live community chat; back pops the stack, its sign-in prompt opens auth. */
@Composable
internal fun LiveChatRoute(
    viewModel: ChatViewModel,
    navController: NavHostController,
    onClickAction: (String) -> Unit,
    Watch2State: State<*>,
) {
    app.chat2.LiveChatScreen(viewModel, onBack = { navController.popBackStack() }, onSignIn = { navController.navigate("auth") }, onOpenLink = onClickAction)
}

/** "announcements": the announcements screen. */
@Composable
internal fun AnnouncementsRoute(viewModel: AnnouncementsViewModel, navController: NavHostController) {
    app.announcements.ComposerScreen(viewModel) { navController.popBackStack() }
}

/** "ai-chat": the AI chat screen; an anime it names opens its details. */
@Composable
internal fun AiChatRoute(viewModel: AiChatViewModel, navController: NavHostController) {
    chat.AiChatScreen(viewModel, onBack = { navController.popBackStack() }, onOpenAnime = { navController.navigate("info/$it") })
}

/** The arguments of the destination being composed (NavHost provides its back stack entry as the owner). */
@Composable
private fun routeArguments(): Bundle? = (LocalViewModelStoreOwner.current as? NavBackStackEntry)?.arguments

/** "info/{animeId}": the details screen; an episode opens the watch route, a recommendation another details page. */
@Composable
internal fun InfoRoute(
    infoViewModel: AnimeDetailViewModel,
    navController: NavHostController,
    userProfile: UserProfile?,
    searchViewModel: SearchViewModel,
    onBack: () -> Unit,
) {
    val animeId = routeArguments()?.getString("animeId").orEmpty()
    app.ui5.AnimeInfoScreen(
        infoViewModel,
        animeId,
        onBack = { navController.popBackStack() },
        onOpenAnime = { navController.navigate("info/$it") },
        onPlay = { episode -> navController.navigate("watch/$animeId/$episode") },
        isPremium = userProfile?.isPremium == true,
    )
}

/** "watch/{animeId}/{episodeNumber}?...": the watch screen for the episode (the downloaded file, or with standaloneTitle the extension's). */
@Composable
internal fun WatchRoute(
    viewModel: WatchViewModel,
    userProfile: UserProfile?,
    homeViewModel: HomeViewModel,
    infoViewModel: AnimeDetailViewModel,
    navController: NavHostController,
    onBack: () -> Unit,
) {
    val args = routeArguments()
    app.comments.WatchScreen(
        args?.getString("animeId").orEmpty(),
        args?.getString("episodeNumber")?.toIntOrNull() ?: 1,
        args?.getString("server"),
        args?.getString("lang"),
        args?.getString("offlinePath"),
        args?.getString("offlineTitle"),
        args?.getString("resumeAt")?.toDoubleOrNull(),
        args?.getString("standaloneTitle"),
        viewModel,
        false,
        {},
        onBack = { navController.popBackStack() },
    )
}

/** "latest": the latest-aired episodes; a row opens the anime's details ("info/<id>", the AniList id as on home). */
@Composable
internal fun LatestRoute(latestState: HomeListState, navController: NavHostController) {
    latest.LatestScreen(latestState) { navController.navigate("info/${it.anilistId ?: it.id}") }
}

/** "games": the games hub (balance, free spin, entry costs, the wheel) from the GameViewModel's status. */
@Composable
internal fun GamesRoute(
    viewModel: GameViewModel,
    navController: NavHostController,
    importViewModel: SettingsViewModel,
    gameRepository: UriHandler,
) {
    val uiState = viewModel.uiState
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()), horizontalAlignment = Alignment.CenterHorizontally) {
        app.games.gameHeader(uiState)
        app.games.refreshButton { viewModel.loadGameStatus(forceSync = true) }
        if (uiState.loading && uiState.status == null) CircularProgressIndicator()
        app.games.gameStatusSection(viewModel, uiState)
        app.games.wheelGameSection(viewModel, uiState)
        app.games.gameFooter(uiState)
        app.games.crashGameSection(viewModel, uiState)
        app.games.coinFlipSection(viewModel, uiState)
        app.games.higherLowerSection(viewModel, uiState)
        app.games.guessGameSection(viewModel, uiState)
        app.games.minesGameSection(viewModel, uiState)
        app.games.gameHistorySection(viewModel, uiState)
        app.games.gameRulesSection(viewModel, uiState)
    }
}

/** "w2g": the watch-together rooms; a joined or created room opens "w2g-room/{inviteCode}". */
@Composable
internal fun Together2Route(viewModel: w2g.Root2GetherViewModel, navController: NavHostController) {
    app.chat3.WatchTogetherScreen(viewModel, onBack = { navController.popBackStack() }) { code -> navController.navigate("w2g-room/$code") }
}

/** "w2g-room/{inviteCode}": one room (also an invite link's); leaving pops back. */
@Composable
internal fun Together2RoomRoute(viewModel: w2g.Root2GetherViewModel, userProfile: UserProfile?, navController: NavHostController) {
    val code = routeArguments()?.getString("inviteCode") ?: return
    app.chat3.W2gRoomScreen(viewModel, code) { navController.popBackStack() }
}

/** "update?next={next}" (the update screen is in no file). */
@Composable
internal fun AppUpdateRoute(viewModel: UpdateViewModel, navController: NavHostController) {
    RoutePlaceholder("Update")
}
