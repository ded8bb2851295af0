package app.navigation2

import android.app.Activity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.UriHandler
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import anime.ui.LocalizedStrings
import app.account.AccountViewModel
import app.animelist.WatchlistViewModel
import app.announcements.AnnouncementsViewModel
import app.auth.AuthUiState
import app.auth.AuthViewModel
import app.chat.AnalyticsPinger
import app.chat2.ChatViewModel
import app.comments.WatchViewModel
import app.core.ToastHost
import app.downloads.DownloadsViewModel
import app.games.GameViewModel
import app.home.HomeViewModel
import app.library.LibraryViewModel
import app.notifications.NotificationViewModel
import app.player.PlayerViewModel
import app.schedule.ScheduleViewModel
import app.settings.SettingsViewModel
import app.startup.StartupViewModel
import app.ui3.ConfirmDialog
import app.update.UpdateState
import app.update.UpdateViewModel
import com.gallavex.belvirel.data.models.SessionCheckResult
import com.gallavex.belvirel.data.models.UserProfile
import search.SearchViewModel

/**
 * The root layout under the app's strings: the navigation graph (splash, sign-in, home and the routes of
 * Routes.kt) and the exit dialog that back on home opens (its confirm finishes the activity). It builds the
 * start-up model the splash waits on. AppContent (pending) is the full root layout (status banner, the
 * notification and session dialogs, level-up, AppNavGraph's whole graph); until it builds, this graph holds the
 * routes that are written.
 */
@Composable
internal fun MainScaffold(
    isWatchRoute: Boolean,
    strings: LocalizedStrings,
    onRetry: () -> Unit,
    showSplash: Boolean,
    navController: NavHostController,
    homeViewModel: HomeViewModel,
    updateState: State<UpdateState>,
    accountViewModel: AccountViewModel,
    libraryViewModel: LibraryViewModel,
    toastHost: ToastHost,
    settingsViewModel: SettingsViewModel,
    scheduleViewModel: ScheduleViewModel,
    authUiState: State<AuthUiState>,
    announcementsViewModel: AnnouncementsViewModel,
    notificationViewModel: NotificationViewModel,
    onOpenLink: (String) -> Unit,
    searchViewModel: SearchViewModel,
    profile: UserProfile?,
    watchViewModel: WatchViewModel,
    gameViewModel: GameViewModel,
    authViewModel: AuthViewModel,
    chatViewModel: ChatViewModel,
    uriHandler: UriHandler,
    playerViewModel: PlayerViewModel,
    downloadsViewModel: DownloadsViewModel,
    updateViewModel: UpdateViewModel,
    sessionState: State<SessionCheckResult>,
    exitDialogVisible: MutableState<Boolean>,
    pendingLink: MutableState<String?>,
    backPressEvent: MutableState<Long?>,
    backStackEntryState: State<NavBackStackEntry?>,
) {
    val startupViewModel = remember {
        StartupViewModel(
            AppContainer.sessionManager,
            AppContainer.updateRepository,
            AppContainer.homeService,
            AnalyticsPinger(AppContainer.apiClient, AppContainer.preferences),
        )
    }
    // The library (bookmarks) model the sign-in and home routes take; it reads its services from AnimePrefs.
    val watchlistViewModel = remember { WatchlistViewModel() }
    val playerState = remember { androidx.compose.runtime.mutableStateOf<Any?>(null) }
    val activity = LocalContext.current as? Activity

    Box(Modifier.fillMaxSize()) {
        NavHost(navController, startDestination = if (showSplash) "splash" else "home?") {
            composable("splash") {
                SplashGate(startupViewModel, sessionState, navController)
            }
            composable("auth") {
                AuthRoute(authViewModel, homeViewModel, watchlistViewModel, settingsViewModel, navController)
            }
            composable(
                route = "home?downloads={downloads}&tab={tab}&settingsTab={settingsTab}",
                arguments = listOf(
                    navArgument("downloads") { nullable = true },
                    navArgument("tab") { nullable = true },
                    navArgument("settingsTab") { nullable = true },
                ),
            ) {
                HomeRoute(
                    homeViewModel, searchViewModel, watchlistViewModel, navController, startupViewModel,
                    scheduleViewModel, settingsViewModel, { activity?.finish() }, chatViewModel, onOpenLink,
                    sessionState, playerState,
                )
            }
            composable("continue-watching") { HistoryRoute(homeViewModel, navController) }
            composable("settings/home-layout") { HomeLayoutSettingsRoute(settingsViewModel, navController) }
            composable("live-chat") { LiveChatRoute(chatViewModel, navController, onOpenLink, sessionState) }
            composable("announcements") { AnnouncementsRoute(announcementsViewModel, navController) }
        }
        if (exitDialogVisible.value) {
            ConfirmDialog(
                title = strings.exitAppTitle,
                message = strings.exitAppMessage,
                confirmText = strings.exit,
                onConfirm = {
                    exitDialogVisible.value = false
                    activity?.finish()
                },
                onDismiss = { exitDialogVisible.value = false },
            )
        }
    }
}
