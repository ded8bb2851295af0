/*
 * Registers the app's destinations on a NavGraphBuilder, mapping each route string to a route
 * composable. All view models, states and the NavHostController come from the caller and are
 * passed on as the same instances, so several screens share one object: for example,
 * searchViewModel backs search, new-on-app and info. Path segments such as {animeId} are required,
 * while the query arguments on home and watch are nullable so shorter URLs still match.
 */
package app.navigation2

import ai.chat.AiChatViewModel
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.announcements.AnnouncementsViewModel
import app.auth.AuthViewModel
import app.chat2.ChatViewModel
import com.gallavex.belvirel.data.models.UserProfile
import app.snapshot.w2
import app.snapshot.z0_2
import app.games.GameViewModel
import app.home.HomeViewModel
import app.settings.SettingsViewModel as ImportViewModel
import app.ui5.AnimeDetailViewModel as InfoViewModel
import latest.HomeListState
import app.schedule.ScheduleViewModel
import search.SearchViewModel
import app.startup.StartupViewModel
import app.update.UpdateViewModel as AppUpdateViewModel
import v2.GameRepository
import w2g.Root2GetherViewModel
import app.comments.WatchViewModel as SourceState
import app.animelist.WatchlistViewModel

/**
 * Call this inside a NavHost builder. The caller owns every object passed in, so creating them
 * once outside the graph keeps them alive while destinations are pushed and popped.
 */
internal fun NavGraphBuilder.appNavGraph(
    startupViewModel: StartupViewModel,
    splashState: w2<*>,
    navController: NavHostController,
    authViewModel: AuthViewModel,
    homeViewModel: HomeViewModel,
    watchlistViewModel: WatchlistViewModel,
    importViewModel: ImportViewModel,
    searchViewModel: SearchViewModel,
    scheduleViewModel: ScheduleViewModel,
    onBack: () -> Unit,
    chatViewModel: ChatViewModel,
    onClickAction: (String) -> Unit,
    WatchState: w2<*>,
    playerState: z0_2<Any?>,
    infoViewModel: InfoViewModel,
    userProfile: UserProfile?,
    animeDetailState: SourceState,
    latestState: HomeListState,
    announcementsViewModel: AnnouncementsViewModel,
    gamesViewModel: GameViewModel,
    gameRepository: GameRepository,
    chatViewModel2: AiChatViewModel,
    root2GetherViewModel: Root2GetherViewModel,
    appUpdateViewModel: AppUpdateViewModel,
) {
    composable("splash"){
        SplashGate(startupViewModel, splashState, navController)
    }
    composable("auth"){
        AuthRoute(authViewModel, homeViewModel, watchlistViewModel, importViewModel, navController)
    }
    // All three query arguments are nullable, so both "home" and, for example, "home?tab=2"
    // resolve here, with any missing argument read as null.
    composable(
        route = "home?downloads={downloads}&tab={tab}&settingsTab={settingsTab}",
        arguments = listOf(
            navArgument("downloads") { nullable = true },
            navArgument("tab") { nullable = true },
            navArgument("settingsTab") { nullable = true }
        )
    ) { backStackEntry ->
        HomeRoute(
            homeViewModel,
            searchViewModel,
            watchlistViewModel,
            navController,
            startupViewModel,
            scheduleViewModel,
            importViewModel,
            onBack,
            chatViewModel,
            onClickAction,
            WatchState,
            playerState

        )
    }
    // Mode 1 falls into ScreenLambda's non-zero branch and shows the search screen.
    composable("search"){
        ScreenLambda(searchViewModel, navController, 1).Content()
    }
    // animeId is a required path segment; ScreenLambda builds this route as info/$animeId, for
    // example info/42.
    composable("info/{animeId}"){
        InfoRoute(infoViewModel, navController, userProfile, searchViewModel, onBack)
    }
    // animeId and episodeNumber are required path segments and the six query arguments are
    // optional. watch/42/3 matches with all six null, while watch/42/3?resumeAt=90 fills only
    // resumeAt. Fades run on push and on pop alike.
    composable(
        route="watch/{animeId}/{episodeNumber}?server={server}&lang={lang}&offlinePath={offlinePath}&offlineTitle={offlineTitle}&resumeAt={resumeAt}&standaloneTitle={standaloneTitle}",
        arguments = listOf(
        navArgument("animeId") { },
        navArgument("episodeNumber") { },
        navArgument("server") { nullable = true },
        navArgument("lang") { nullable = true },
        navArgument("offlinePath") { nullable = true },
        navArgument("offlineTitle") { nullable = true },
        navArgument("resumeAt") { nullable = true },
        navArgument("standaloneTitle") { nullable = true }
        ),
        enterTransition = { fadeIn() },
        exitTransition = { fadeOut() },
        popEnterTransition = { fadeIn() },
        popExitTransition = { fadeOut() },
    ) { backStackEntry ->
        WatchRoute(animeDetailState, userProfile, homeViewModel, infoViewModel, navController, onBack)
    }
    composable(
        route = "latest",
    ) { backstack ->
        LatestRoute(latestState, navController)

    }
    // Same class as the search route, but mode 0 selects the new-on-app list.
    composable(route = "new-on-app") {
        ScreenLambda(searchViewModel, navController, 0).Content()
    }
    composable(route = "continue-watching") {
        HistoryRoute(homeViewModel, navController)
    }
    composable(route= "settings/home-layout") {
        HomeLayoutSettingsRoute(
            viewModel = importViewModel,
            navController = navController,
        )
    }
    // Returning the full height from the offset lambda starts the screen just below the bottom
    // edge and slides it up, and popping slides it back down. Exit and pop-enter are left unset
    // here.
    composable(
        route = "live-chat",
        enterTransition = { slideInVertically { it } },
        popExitTransition = { slideOutVertically { it } },
    ){
        LiveChatRoute(
            viewModel = chatViewModel,
            navController = navController,
            onClickAction = onClickAction,
            Watch2State = WatchState,
        )
    }
    composable(route="announcements") {
        AnnouncementsRoute(
            viewModel = announcementsViewModel,
            navController = navController,
        )
    }
    // Games is the only route in this graph that also receives a repository directly.
    composable(route = "games") {
        GamesRoute(
            viewModel = gamesViewModel,
            navController = navController,
            importViewModel = importViewModel,
            gameRepository = gameRepository
        )
    }
    composable(route = "ai-chat") {
        AiChatRoute(
            viewModel = chatViewModel2,
            navController = navController,
        )
    }
    composable(route="w2g"){
        Together2Route(
            viewModel = root2GetherViewModel,
            navController = navController,


        )
    }
    // The room route gets the same root2GetherViewModel instance as w2g, and its inviteCode path
    // segment is required.
    composable(route="w2g-room/{inviteCode}",
        arguments = listOf(navArgument("inviteCode") { }),
    ) {
        Together2RoomRoute(
            viewModel = root2GetherViewModel,
            userProfile = userProfile,
            navController = navController,
        )
    }
    // Unlike the query arguments on home and watch, next is not marked nullable, so a null value
    // is not accepted for it.
    composable(
        route = "update?next={next}",
        arguments = listOf(
            navArgument("next") { }
        ),
    ) { backStackEntry ->
        AppUpdateRoute(
            viewModel = appUpdateViewModel,
            navController = navController,
        )
    }
}
