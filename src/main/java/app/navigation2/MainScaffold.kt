package app.navigation2

import android.app.Activity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.UriHandler
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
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
import app.ui5.AnimeDetailViewModel
import ai.chat.AiChatViewModel
import latest.HomeListState
import app.update.UpdateState
import app.update.UpdateViewModel
import com.gallavex.belvirel.data.models.SessionCheckResult
import app.cast.ActiveCounter
import com.gallavex.belvirel.data.models.UserProfile
import search.SearchViewModel

/**
 * The root's notification prompt: shown when the notification permission the activity asks for on start is refused
 * while Android still lets the app explain why (callbacks.ResultCallback); its confirm asks again.
 */
val notificationPrompt: MutableState<Boolean> = mutableStateOf(false)

/**
 * The root under the app's strings: builds what the root layout needs beside the models the activity's content
 * passes in (the start-up model the splash waits on, the library, details and AI chat models, the root's dialog
 * states) and hands them to AppContent (status banner, the prompt and notification dialogs, the navigation graph
 * of AppNavGraph, level-up, the session prompt); the exit dialog that back on home opens (its confirm finishes the
 * activity) stands over it.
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
    // Built signed out, it loads the list of an account signed in afterwards (the first commit's sign-in ActionTask 12).
    LaunchedEffect(sessionState.value) { if (sessionState.value is SessionCheckResult.Valid) watchlistViewModel.refreshWatchlist() }
    val animeDetailViewModel = remember {
        AnimeDetailViewModel(
            AppContainer.homeService,
            AppContainer.animeRepository,
            AppContainer.preferences,
            AppContainer.watchlistRepository,
            AppContainer.sourceManager,
        )
    }
    val aiChatViewModel = remember { AiChatViewModel() }
    val latestState = remember { HomeListState() }
    val announcementsState = announcementsViewModel.uiState.collectAsState()
    val playerState = remember { mutableStateOf<Any?>(null) }
    // The notification prompt the root shows (set when the start's permission request is refused); the in-app
    // notification is the notification model's.
    val promptVisible = notificationPrompt
    val latestNotification = notificationViewModel.latestNotification
    val activity = LocalContext.current as? Activity

    // A link into the app (a tapped notification, a deep link, a link in the app) opens once past the entry screens.
    val currentRoute = backStackEntryState.value?.destination?.route
    LaunchedEffect(pendingLink.value, currentRoute) {
        openPendingLink(navController, chatViewModel, pendingLink)
    }
    val dialogLaunch = pendingDialog.collectAsState().value
    // Back on home first undoes what the home screen has open (the handler its route keeps in playerState: an open
    // tab other than Home, a sheet); with nothing open it asks before leaving, as the root's handler does.
    androidx.activity.compose.BackHandler(enabled = currentRoute?.startsWith("home") == true && !exitDialogVisible.value) {
        @Suppress("UNCHECKED_CAST")
        (playerState.value as (() -> Unit)?)?.invoke() ?: onMainBackPressed(backPressEvent, exitDialogVisible, true)
    }

    Box(Modifier.fillMaxSize()) {
        AppContent(
            isWatchRoute, strings, onRetry, !showSplash, navController, startupViewModel, sessionState,
            authViewModel, homeViewModel, watchlistViewModel, settingsViewModel, announcementsState,
            scheduleViewModel, chatViewModel, searchViewModel, { link -> onOpenLink(link as String) },
            animeDetailViewModel, profile, watchViewModel, latestState, announcementsViewModel, gameViewModel,
            uriHandler, aiChatViewModel, downloadsViewModel, updateViewModel, sessionState, promptVisible,
            latestNotification, playerState, backStackEntryState,
        ).invoke(currentComposer, 0)
        if (dialogLaunch != null) {
            NotificationDialogHost(
                visible = true,
                launch = dialogLaunch,
                onDismiss = { pendingDialog.value = null },
                onAction = {
                    pendingDialog.value = null
                    (dialogLaunch.actionUrl ?: dialogLaunch.mediaUrl)?.let(onOpenLink)
                },
            )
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
        // The app lock: with its switch on, a valid session locks the app once a run (the body of
        // PlayerSyncLambda's case 2, whose launcher is in no file); unlocking is the state applyAppLock leaves.
        val appLockOn = settingsViewModel.uiState.collectAsState().value.appLockEnabled
        LaunchedEffect(appLockOn, sessionState.value) {
            if (appLockOn && sessionState.value is SessionCheckResult.Valid && !ActiveCounter.active) ActiveCounter.stateFlow.value = true
        }
        if (ActiveCounter.stateWrapper.collectAsState().value == true) {
            // The lock takes every touch (its backdrop alone took none): the screens under it stay out of reach.
            Box(Modifier.fillMaxSize().pointerInput(Unit) {}) {
                AppLockScreen {
                    ActiveCounter.active = true
                    ActiveCounter.stateFlow.value = false
                }
            }
        }
    }
}
