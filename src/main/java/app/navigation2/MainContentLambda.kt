/*
 * Builds the app's main screen: it creates one navigation controller and every screen's view model
 * once, using shared instances from AppContainer, then turns their flows and stored preferences
 * into Compose state. Effects keyed on the session, the preference values, deep links and
 * navigation requests call the helper functions that react to each change. Three pieces of state
 * (exit dialog, last back press, pending link) are shared between the back handler, the link
 * handler and the scaffold. The theme is applied first. The strings, English-title flag and nav
 * controller are then provided as composition locals around MainScaffold, which receives all of
 * the above.
 */
package app.navigation2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalUriHandler
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import anime.ui.AppLanguage
import anime.ui.DefaultAppStrings
import anime.ui.LocalAppStrings
import anime.ui.LocalUseEnglishTitles
import anime.ui.appStringsByLanguage
import anime.ui.localizedStrings
import app.account.AccountViewModel
import app.announcements.AnnouncementsViewModel
import app.auth.AuthViewModel
import app.chat2.ChatViewModel
import app.core.ToastHost
import app.deeplink.DeepLinkDispatcher
import app.deeplink.DeepLinkRequest
import app.downloads.DownloadsViewModel
import app.games.GameViewModel
import app.home.HomeViewModel
import app.library.LibraryViewModel
import app.notifications.NotificationViewModel
import app.player.PlayerViewModel
import app.schedule.ScheduleViewModel
import search.SearchViewModel
import app.settings.SettingsViewModel
import app.ui.BackPressHandler
import app.update.UpdateViewModel
import app.comments.WatchViewModel
import com.gallavex.belvirel.data.models.SessionCheckResult

/**
 * Composable lambda that builds the main app content for the given state.
 */
@Composable
internal fun MainContentLambda(
    showSplash: Boolean,
    pendingItem: DeepLinkRequest?,
    onBack: () -> Unit,
    onRetry: () -> Unit,
): Unit {
    // Remembered without keys, like every view model below, so each is built on first composition
    // and reused on every recomposition for as long as this composable stays in the composition.
    val navController = rememberNavController()

    // Build main app content with all core dependencies
    val homeViewModel = remember {
        // All of its dependencies come from AppContainer, so the repositories and session manager
        // are the same instances other view models here receive.
        HomeViewModel(
            AppContainer.homeService,
            AppContainer.sessionManager,
            AppContainer.watchlistRepository,
            AppContainer.tokenStore,
            AppContainer.libraryRepository,
            AppContainer.preferences,
            AppContainer.searchService,
        )
    }
    val accountViewModel = remember {
        AccountViewModel(AppContainer.sessionManager, AppContainer.preferences)
    }
    val libraryViewModel = remember {
        LibraryViewModel(
            AppContainer.watchlistRepository,
            AppContainer.sessionManager,
            AppContainer.sourceManager,
            AppContainer.libraryRepository,
            AppContainer.episodeRepository,
            AppContainer.preferences,
            AppContainer.notificationRepository,
        )
    }
    val scheduleViewModel = remember {
        ScheduleViewModel(AppContainer.scheduleRepository, AppContainer.watchlistRepository)
    }
    val searchViewModel = remember {
        SearchViewModel(AppContainer.searchService)
    }
    val watchViewModel = remember {
        WatchViewModel(
            AppContainer.animeRepository,
            AppContainer.watchlistRepository,
            AppContainer.sourceManager,
            AppContainer.preferences,
            AppContainer.tokenStore,
            AppContainer.userRepository,
            AppContainer.apiClient,
            AppContainer.streamResolver,
            AppContainer.subtitleRepository,
            AppContainer.skipTimesRepository,
            AppContainer.progressRepository,
            AppContainer.xpRepository,
        )
    }
    // A single host instance handed to MainScaffold, so every screen's toasts go through the same
    // object.
    val toastHost = remember { ToastHost() }
    val announcementsViewModel = remember {
        AnnouncementsViewModel(AppContainer.announcementRepository, AppContainer.chatRepository)
    }
    val settingsViewModel = remember {
        SettingsViewModel()
    }
    // Built at the start: its start reads back a backup domain kept by the auth screen's switch, so it applies on a
    // signed-in start too (the auth screen, which builds its own, does not open then).
    remember { settings.ServerSettingsViewModel(AppContainer.preferences) }
    val gameViewModel = remember { GameViewModel() }
    val updateViewModel = remember { UpdateViewModel(AppContainer.updateRepository) }
    val notificationViewModel = remember {
        NotificationViewModel(
            AppContainer.chatRepository,
            AppContainer.sessionManager,
            AppContainer.notificationRepository,
            AppContainer.downloadRepository,
        )
    }
    val authViewModel = remember {
        AuthViewModel(AppContainer.authRepository, AppContainer.preferences)
    }
    val chatViewModel = remember { ChatViewModel() }
    val playerViewModel = remember { PlayerViewModel() }
    val downloadsViewModel = remember {
        DownloadsViewModel(
            AppContainer.libraryRepository,
            AppContainer.downloadManager,
            AppContainer.notificationRepository,
            AppContainer.userRepository,
            AppContainer.animeRepository,
            AppContainer.downloadRepository,
        )
    }

    val backStackEntryState = navController.currentBackStackEntryAsState()
    // Null-safe on every step, so no back stack entry gives false; "watch/42" gives true, while a
    // bare "watch" route gives false because the slash is required.
    val isWatchRoute = backStackEntryState.value?.destination?.route?.startsWith("watch/") == true

    // collectAsState keeps the State object; MainScaffold receives several of these objects rather
    // than their values, so it reads updates itself.
    val updateState = updateViewModel.updateState.collectAsState()
    val sessionState = AppContainer.sessionManager.sessionState.collectAsState()
    // Until the preference flows emit, notifications and auto-update read as enabled and the
    // launch count reads as 0, so the effect below first runs with those defaults.
    val notificationsEnabledState = AppContainer.preferences.notificationsEnabled.collectAsState(true)
    val autoUpdateEnabledState = AppContainer.preferences.autoUpdateEnabled.collectAsState(true)
    val launchCountState = AppContainer.preferences.launchCount.collectAsState(0)
    // Null whenever the session is anything other than Valid, including while it is still being
    // checked.
    val profile = (sessionState.value as? SessionCheckResult.Valid)?.user
    val authUiState = authViewModel.uiState.collectAsState()

    // Keyed on whether the session is valid rather than on the session value, so a new Valid
    // result for a signed-in user does not restart it; a change of either preference or of the
    // launch count does.
    LaunchedEffect(
        sessionState.value is SessionCheckResult.Valid,
        notificationsEnabledState.value,
        autoUpdateEnabledState.value,
        launchCountState.value,
    ) {
        refreshForSession(
            announcementsViewModel,
            notificationViewModel,
            sessionState,
            notificationsEnabledState,
            autoUpdateEnabledState,
            launchCountState,
        )
    }

    // Keyed on the whole session value, so every new result, including a repeat move between Valid
    // and other results, reruns the handler.
    LaunchedEffect(sessionState.value) {
        handleSessionResult(navController, authViewModel, sessionState)
    }

    // Resolve the UI strings for the stored language, falling back to the defaults
    val language = AppLanguage.fromCode(
        AppContainer.preferences.languageCode.collectAsState(AppLanguage.DEFAULT.code).value
    )
    // A language with no entry in appStringsByLanguage still goes through localizedStrings, with
    // DefaultAppStrings as its table.
    val strings = localizedStrings(language, appStringsByLanguage[language] ?: DefaultAppStrings)
    // Defaults to false before the stored flag is read, so titles start out in their non-English
    // form.
    val useEnglishTitlesState = AppContainer.preferences.useEnglishTitles.collectAsState(false)
    val uriHandler = LocalUriHandler.current
    // Each new request value restarts the navigation effect below.
    val navigationRequestState = AppContainer.navigationRequests.collectAsState()
    val scope = rememberCoroutineScope()
    // These three states are written by the back and link handlers and also passed to
    // MainScaffold, so both sides see the same values.
    val exitDialogVisible = remember { mutableStateOf(false) }
    val backPressEvent = remember { mutableStateOf<Long?>(null) }
    val pendingLink = remember { mutableStateOf<String?>(null) }

    // Remembered with its captured objects as keys so the lambda stays the same across
    // recompositions and is rebuilt only if the URI handler, nav controller or notification view
    // model changes.
    val onOpenLink = remember(uriHandler, navController, notificationViewModel) {
        { link: String -> handleLink(navController, notificationViewModel, uriHandler, pendingLink, link) }
    }

    // Captures showSplash from the first composition only; later changes reach onSplashChanged
    // through the effect below but never change this value.
    val initialShowSplash = remember { showSplash }

    val currentRoute = backStackEntryState.value?.destination?.route
    // Routes under "home" and the "auth" route count as root destinations
    val isRootRoute = currentRoute != null && (currentRoute.startsWith("home") || currentRoute == "auth")
    // Only "home..." routes enable the handler, and only while the exit dialog is hidden. On
    // "home/feed" with the dialog closed it is enabled; on "auth" isRootRoute is true but the
    // handler stays disabled.
    val backHandlerEnabled = currentRoute != null && currentRoute.startsWith("home") && !exitDialogVisible.value

    // The onBack lambda is re-remembered when isRootRoute changes, so it never passes a stale
    // value to onMainBackPressed.
    BackPressHandler(
        enabled = backHandlerEnabled,
        onBack = remember(isRootRoute) {
            { onMainBackPressed(backPressEvent, exitDialogVisible, isRootRoute) }
        },
    )

    // Runs once on first composition and again each time showSplash flips.
    LaunchedEffect(showSplash) {
        onSplashChanged(showSplash, libraryViewModel)
    }

    // Show deep link content if applicable
    LaunchedEffect(pendingItem?.id) {
        // Keyed on the item's id, so a new request with the same id does not run again, and a null
        // item gives a null key.
        handlePendingItem(pendingItem, onBack)
    }

    val pendingRequestState = DeepLinkDispatcher.pendingRequest.collectAsState()
    // Reruns only when the dispatcher's pending request id changes.
    LaunchedEffect(pendingRequestState.value?.id) {
        openDeepLink(navController, notificationViewModel, pendingRequestState, pendingLink)
    }

    // Each distinct request value triggers applyNavigationRequest once; an equal value emitted
    // again does not restart it.
    LaunchedEffect(navigationRequestState.value) {
        applyNavigationRequest(navigationRequestState, navController)
    }

    // Called before the provider, so the stored theme is applied before any screen in the scaffold
    // composes.
    AppTheme(settingsViewModel)
    // Everything inside reads the resolved strings, the English-title flag and this nav controller
    // through these locals instead of receiving them as parameters.
    CompositionLocalProvider(
        LocalAppStrings provides strings,
        LocalUseEnglishTitles provides useEnglishTitlesState.value,
        app.settings.LocalNavController provides navController,
    ) {
        // The arguments are positional, so their order must match MainScaffold's parameter list
        // exactly.
        MainScaffold(
            isWatchRoute,
            strings,
            onRetry,
            initialShowSplash,
            navController,
            homeViewModel,
            updateState,
            accountViewModel,
            libraryViewModel,
            toastHost,
            settingsViewModel,
            scheduleViewModel,
            authUiState,
            announcementsViewModel,
            notificationViewModel,
            onOpenLink,
            searchViewModel,
            profile,
            watchViewModel,
            gameViewModel,
            authViewModel,
            chatViewModel,
            uriHandler,
            playerViewModel,
            downloadsViewModel,
            updateViewModel,
            sessionState,
            exitDialogVisible,
            pendingLink,
            backPressEvent,
            backStackEntryState,
        )
    }
}

/** The theme kept on the device colours every screen (ColorTokens) from the start, not only once a settings page drew it. */
@Composable
private fun AppTheme(settingsViewModel: SettingsViewModel) = app.theme.Theme.applyTheme(settingsViewModel.uiState.collectAsState().value.themeId) {}
