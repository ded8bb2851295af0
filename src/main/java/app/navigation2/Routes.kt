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
 * each with the parameters its call passes. The graph's "importViewModel" is the settings model the root builds
 * (SettingsViewModel).
 */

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

/**
 * Sign-in: the auth screen; a finished sign-in runs the first commit's follow-up (ActionTask kind 12: the home rows,
 * the watchlist and the settings load again, then home opens), unless the session check already went on to home.
 */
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
            app.animelist.ActionTask(homeViewModel, watchlistViewModel, importViewModel, navController)()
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

/** "continue-watching": the watch history (ScreenContentLambda 4: QueueScreen; an entry resumes its episode). */
@Composable
internal fun HistoryRoute(homeViewModel: HomeViewModel, navController: NavHostController) {
    routeContent(4, homeViewModel, navController)
}

/** "settings/home-layout": the home rows editor. */
@Composable
internal fun HomeLayoutSettingsRoute(viewModel: SettingsViewModel, navController: NavHostController) {
    routeContent(5, viewModel, navController)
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
    routeContent(6, viewModel, navController)
}

/** "ai-chat": the AI chat screen; an anime it names opens its details. */
@Composable
internal fun AiChatRoute(viewModel: AiChatViewModel, navController: NavHostController) {
    routeContent(7, viewModel, navController)
}

/**
 * The body of a route as the first commit's ScreenContentLambda draws it ([kind] picks the route; its screen gets
 * [viewModel] and the navigation callbacks), handed the back-stack entry that NavHost provides to its destination.
 */
@Composable
private fun routeContent(kind: Int, viewModel: Any?, navController: NavHostController) {
    app.ui5.ScreenContentLambda(kind, viewModel, navController)
        .invoke(null, LocalViewModelStoreOwner.current as? NavBackStackEntry, androidx.compose.runtime.currentComposer, 0)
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
    routeContent(3, latestState, navController)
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
    // the status reload sets the error only on a failure, so an earlier failure goes first
    val reload = { forceSync: Boolean -> viewModel.setState(viewModel.currentState().copy(error = null)); viewModel.loadGameStatus(forceSync) }
    // the model lives as long as the root (built at the start, before a sign-in, kept over a sign-out): the hub
    // loads the signed-in account's status on opening, in place of the last one's or the refusal of its first load;
    // another account's rounds and results go with it
    LaunchedEffect(Unit) {
        val account = AnimePrefs.sessionStore().currentSession()?.token
        if (account != viewModel.account) viewModel.setState(app.games.GameUiState(loading = true)).also { viewModel.account = account }
        reload(false)
    }
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()), horizontalAlignment = Alignment.CenterHorizontally) {
        app.games.gameHeader(uiState)
        app.games.refreshButton { reload(true) }
        if (uiState.loading && uiState.status == null) CircularProgressIndicator()
        app.games.gameStatusSection(viewModel, uiState)
        app.games.wheelGameSection(viewModel, uiState)
        app.games.gameFooter(uiState)
        app.games.crashGameSection(viewModel, uiState)
        app.games.coinFlipSection(viewModel, uiState)
        app.games.higherLowerSection(viewModel, uiState)
        app.games.triviaGameSection(viewModel, uiState)
        app.games.guessGameSection(viewModel, uiState)
        app.games.minesGameSection(viewModel, uiState)
        app.games.gameHistorySection(viewModel, uiState)
        app.games.gameRulesSection(viewModel, uiState)
    }
}

/** "w2g": the watch-together rooms; a joined or created room opens "w2g-room/{inviteCode}". */
@Composable
internal fun Together2Route(viewModel: w2g.Root2GetherViewModel, navController: NavHostController) {
    routeContent(8, viewModel, navController)
}

/** "w2g-room/{inviteCode}": one room (also an invite link's); leaving pops back. */
@Composable
internal fun Together2RoomRoute(viewModel: w2g.Root2GetherViewModel, userProfile: UserProfile?, navController: NavHostController) {
    val code = routeArguments()?.getString("inviteCode") ?: return
    app.chat3.W2gRoomScreen(viewModel, code) { navController.popBackStack() }
}

/** "update?next={next}": the update check; once no update is needed it goes on to the "next" route (else home). */
@Composable
internal fun AppUpdateRoute(viewModel: UpdateViewModel, navController: NavHostController) {
    routeContent(9, viewModel, navController)
}
