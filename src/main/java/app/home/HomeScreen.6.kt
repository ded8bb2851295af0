package app.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import app.animelist.WatchlistViewModel
import app.chat2.ChatViewModel
import app.schedule.ScheduleViewModel
import app.settings.ScreenBase
import app.settings.SettingsViewModel
import app.theme.ColorTokens
import app.ui.state.HomeContentState
import anime.ui.AppStrings
import search.SearchViewModel

@Composable
fun ViewStyleLayout(
    state: HomeUiState,
    onAnimeClick: (Int) -> Unit,
    onWatchClick: (Int, Int) -> Unit,
    onToggleFav: (Int) -> Unit,
    isFav: Boolean,
    isMe: Boolean,
    style: String,
    onReload: () -> Unit,
    onClose: () -> Unit,
    onBackToDrawer: () -> Unit,
    onRetry: () -> Unit,
    onOpenSettings: () -> Unit,
    onOpenElmo: () -> Unit,
    onSortChange: (String) -> Unit
) {
    // The scroll position is remembered here, so it persists while the content lambda is rebuilt
    // on recomposition.
    val scrollState = rememberScrollState()

    val strings = AppStrings.current

    // A blank style falls back to the classic layout
    val viewStyleFinal = style.ifBlank { "classic" }
    
    // If none of these flags is set, the classic layout is used. Any unrecognised style value ends
    // up classic too.
    val isMinimalistic = viewStyleFinal == "minimalistic"
    val isExpanded = viewStyleFinal == "expanded"
    val isNeo = viewStyleFinal == "neo"

    val content: @Composable () -> Unit = {
        ViewStyleContent(
            isMinimalistic = isMinimalistic,
            state = state,
            onAnimeClick = onAnimeClick,
            onWatchClick = onWatchClick,
            onClose = onClose,
            isMe = isMe,
            isNeo = isNeo,
            scrollState = scrollState,
            onSortChange = onSortChange,
            onToggleFav = onToggleFav,
            isFav = isFav,
            isExpanded = isExpanded,
            strings = strings,
            onOpenElmo = onOpenElmo,
            onOpenSettings = onOpenSettings,
            onBackToDrawer = onBackToDrawer,
            onRetry = onRetry
        )
    }

    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        ScreenContent(
            state = state,
            onReload = onReload,
            content = content
        )
    }
}

@Composable
fun HomeScreen(
    homeViewModel: HomeViewModel,
    searchViewModel: SearchViewModel,
    watchlistViewModel: WatchlistViewModel,
    scheduleViewModel: ScheduleViewModel,
    settingsViewModel: SettingsViewModel,
    onAnimeClick: (Int) -> Unit,
    onWatchClick: (Int, Int) -> Unit,
    onNavigateToDetail: (Int, Int, Int) -> Unit,
    onWatchEpisode: () -> Unit,
    onLibraryClick: () -> Unit,
    onAccountClick: () -> Unit,
    onNotificationsClick: () -> Unit,
    onScheduleClick: () -> Unit,
    liveChatViewModel: ChatViewModel,
    onExitApp: () -> Unit,
    onNavigateToGMurmurHash: () -> Unit,
    onPlayCalendarItem: () -> Unit,
    onBackToScheduleFromElmo: () -> Unit,
    onMediaSearchFromSchedule: () -> Unit,
    onPlayMedia: () -> Unit,
    onPlayerBusyChange: (Boolean) -> Unit,
    activeAppModule: Int,
    onNavigateToCalendar: () -> Unit,
    briCollapsed: Boolean,
    androidIdPrefix: String,
    onOpenElmoFromSettings: ScreenBase,
    onSwipeSettings: ((() -> Unit)?) -> Unit
) {
    val strings = AppStrings.current

    val homeUiState by homeViewModel.uiState.collectAsState()
    val settingsUiState by settingsViewModel.uiState.collectAsState()
    val chatState by liveChatViewModel.uiState.collectAsState()
    val listLayout = chatState.unreadCount
    val currentUserProfile = homeUiState.userProfile
    val userId = currentUserProfile?.getEffectiveId()

    // Keyed on the effective id, so onUserChanged runs once per distinct user (including null when
    // there is no profile), not on every profile update.
    LaunchedEffect(userId) {
        liveChatViewModel.onUserChanged(homeUiState.userProfile)
    }

    // Keyed on the argument, so a new value replaces the holder. The effect below also writes it
    // while briCollapsed is true.
    val liveMurmurState = remember(onOpenElmoFromSettings) { mutableStateOf(onOpenElmoFromSettings) }

    // The selected tab survives recreation and is reset when the start arguments change
    val selectedTab = rememberSaveable(
        briCollapsed,
        androidIdPrefix,
        onOpenElmoFromSettings,
        stateSaver = Saver<ComposeActionKind, String>(
            save = { it.name },
            restore = { ComposeActionKind.valueOf(it) }
        )
    ) {
        // This is only the initial value. After recreation, the Saver restores the tab from its
        // stored name, and valueOf throws if that name is no longer an entry.
        mutableStateOf(
            if (briCollapsed) {
                // The name must equal an enum name exactly. An unknown or empty androidIdPrefix
                // falls back to Home.
                ComposeActionKind.entries.firstOrNull { it.name == androidIdPrefix } ?: ComposeActionKind.Home
            } else {
                ComposeActionKind.Home
            }
        )
    }

    // This is a counter, not a flag. Only the fact that it changes matters, never its value.
    val mutableRefresh = remember { mutableStateOf(0) }

    LaunchedEffect(briCollapsed, androidIdPrefix, onOpenElmoFromSettings) {
        if (briCollapsed) {
            // Unlike the initial value, an unmatched name here keeps the current tab instead of
            // resetting to Home.
            selectedTab.value = ComposeActionKind.entries.firstOrNull { it.name == androidIdPrefix } ?: selectedTab.value
            liveMurmurState.value = onOpenElmoFromSettings
            settingsViewModel.openScreen(onOpenElmoFromSettings)
            // Bumping the counter signals a change even when the tab keeps the same value, because
            // assigning an equal value to a state does not notify readers.
            mutableRefresh.value++
        }
    }

    val shareUrl = remember { mutableStateOf<String?>(null) }
    val showShareSheet = remember { mutableStateOf(false) }
    // Chat visibility survives recreation. The share URL and share sheet flag do not and start
    // empty again.
    val isChatVisible = rememberSaveable { mutableStateOf(false) }
    val contentState = remember { HomeContentState() }

    // Every navigation bumps the counter, so selecting the tab that is already shown still
    // registers.
    val onNavigate: (ComposeActionKind, ScreenBase) -> Unit = { tab, screen ->
        selectedTab.value = tab
        mutableRefresh.value++
        liveMurmurState.value = screen
    }

    LaunchedEffect(Unit) {
    }

    // This re-runs only when the tab changes. The settingsUiState passed is whatever was current
    // at that moment.
    LaunchedEffect(selectedTab.value) {
        settingsViewModel.onTabSelected(selectedTab.value, settingsUiState)
    }

    // Back handling is needed while an overlay is open or another tab than Home is shown
    val backEnabled = isChatVisible.value ||
        settingsUiState.activeSheet != null ||
        settingsUiState.isSheetOpen ||
        selectedTab.value != ComposeActionKind.Home

    // SideEffect runs after every successful composition, so the parent always holds a handler
    // built from the current backEnabled. Passing null tells it there is nothing to handle.
    SideEffect {
        onSwipeSettings(
            if (backEnabled) {
                {
                    // Each back press undoes one level, in this order: the chat overlay closes
                    // first, then a non-Home tab returns to Home, and only after that is the sheet
                    // dismissed.
                    when {
                        isChatVisible.value -> isChatVisible.value = false
                        selectedTab.value != ComposeActionKind.Home -> {
                            selectedTab.value = ComposeActionKind.Home
                            mutableRefresh.value++
                        }
                        else -> settingsViewModel.dismissSheet()
                    }
                }
            } else {
                null
            }
        )
    }

    BoxWithConstraints(
        modifier = Modifier
            .fillMaxSize()
            .background(ColorTokens.background)
    ) {
        HomeScaffold(
            homeViewModel = homeViewModel,
            strings = strings,
            onWatchEpisode = onWatchEpisode,
            isChatVisible = isChatVisible,
            onNavigate = onNavigate,
            onNavigateToGMurmurHash = onNavigateToGMurmurHash,
            onPlayCalendarItem = onPlayCalendarItem,
            onBackToScheduleFromElmo = onBackToScheduleFromElmo,
            onMediaSearchFromSchedule = onMediaSearchFromSchedule,
            listLayout = listLayout,
            activeAppModule = activeAppModule,
            homeUiState = homeUiState,
            selectedTab = selectedTab,
            showShareSheet = showShareSheet,
            liveChatViewModel = liveChatViewModel,
            onPlayMedia = onPlayMedia,
            onPlayerBusyChange = onPlayerBusyChange,
            searchViewModel = searchViewModel,
            watchlistViewModel = watchlistViewModel,
            scheduleViewModel = scheduleViewModel,
            settingsViewModel = settingsViewModel,
            onAnimeClick = onAnimeClick,
            onWatchClick = onWatchClick,
            onNavigateToDetail = onNavigateToDetail,
            onAccountClick = onAccountClick,
            onNotificationsClick = onNotificationsClick,
            onScheduleClick = onScheduleClick,
            onLibraryClick = onLibraryClick,
            onNavigateToCalendar = onNavigateToCalendar,
            shareUrl = shareUrl,
            mutableRefresh = mutableRefresh,
            liveMurmurState = liveMurmurState,
            settingsUiState = settingsUiState,
            contentState = contentState,
            onExitApp = onExitApp
        )
    }
}
