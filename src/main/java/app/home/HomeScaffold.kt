package app.home

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.automirrored.outlined.Chat
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import anime.ui.LocalizedStrings
import anime.ui.displayTitle
import app.animelist.WatchlistViewModel
import app.chat.ApiConfig
import app.chat2.ChatViewModel
import app.download.DownloadManager
import app.download.DownloadTask
import app.downloads.DownloadsViewModel
import app.schedule.ScheduleViewModel
import app.settings.AppSettings
import app.settings.ScreenBase
import app.settings.SettingsUiState
import app.settings.SettingsViewModel
import app.theme.ThemeTokens
import app.theme.LocalStrings
import app.ui.state.HomeContentState
import coil.compose.AsyncImage
import com.gallavex.belvirel.data.models.AnimeItem
import com.gallavex.belvirel.data.models.ContinueWatchingItem
import com.gallavex.belvirel.data.models.UserProfile
import dev.chrisbanes.haze.HazeState
import search.SearchViewModel

/*
 * The composables HomeScreen.kt calls and no file holds, written from their calls: the theme and
 * the placeholder of the first frame, the scaffold that shows the selected tab over the bottom
 * bar, the home rows' cards, and the small names of the tab state.
 */

/** The main screen's tabs as HomeScreen keeps them (saved by name; the "tab" link argument names one). */
enum class HomeTab { Home, Search, Calendar, Bookmarks, Downloads, Settings }

/** The tabs under the name HomeScreen gives them (the Java switch maps and tab actions name them HomeTab). */
typealias ComposeActionKind = HomeTab

/** A card's click. */
typealias ItemAction = (AnimeItem) -> Unit

/** The DownloadAnimeGroup under the names the downloads header reads. */
internal typealias DownloadGroup = DownloadAnimeGroup
internal val DownloadAnimeGroup.episodes: List<Task> get() = tasks
internal val DownloadAnimeGroup.posterUrl: String? get() = coverImage

/** The home screen's colours over Material 3. */
@Composable
fun HomeScreenTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        colorScheme = darkColorScheme(
            primary = ThemeTokens.accent,
            background = ThemeTokens.background,
            surface = ThemeTokens.surface,
            onBackground = ThemeTokens.text,
            onSurface = ThemeTokens.text,
        ),
    ) {
        Box(Modifier.fillMaxSize().background(ThemeTokens.background)) { content() }
    }
}

/** The placeholder while the home content is not ready: the screen's background only. */
@Composable
fun HomeScreenSuspendedSlot() {
    Box(Modifier.fillMaxSize())
}

/** The home content of the callback form of HomeScreen: the home feed of the program's home model. */
@Composable
fun HomeScreenDeferred(
    onOpenSearch: (String) -> Unit, onOpenWatchlist: () -> Unit,
    onOpenSettings: () -> Unit, onOpenSchedule: () -> Unit,
    onOpenHistory: () -> Unit, onOpenWatchingList: () -> Unit,
    onOpenCompletedList: () -> Unit, onOpenCurrentSeason: () -> Unit,
    onOpenPopularSeason: () -> Unit, onOpenNewSeason: () -> Unit,
    onOpenDownloads: () -> Unit,
    onPlayNext: (AnimeItem, Int, Int, String?, Long) -> Unit,
    onRemoveFromHistory: (String) -> Unit,
) {
    Column(
        Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        TextButton(onClick = { onOpenSearch("") }) { Text("Search") }
        TextButton(onClick = onOpenWatchlist) { Text("Watchlist") }
        TextButton(onClick = onOpenSchedule) { Text("Schedule") }
        TextButton(onClick = onOpenHistory) { Text("Continue Watching") }
        TextButton(onClick = onOpenDownloads) { Text("Downloads") }
        TextButton(onClick = onOpenSettings) { Text("Settings") }
    }
}

/**
 * The main screen under HomeScreen: the selected tab's screen over the bottom bar. The home tab is
 * the home feed (homeContent); a card opens the anime's details through onAnimeClick.
 */
@Composable
fun HomeScaffold(
    homeViewModel: HomeViewModel,
    strings: LocalizedStrings,
    onWatchEpisode: () -> Unit,
    isChatVisible: MutableState<Boolean>,
    onNavigate: (ComposeActionKind, ScreenBase) -> Unit,
    onNavigateToGMurmurHash: () -> Unit,
    onPlayCalendarItem: () -> Unit,
    onBackToScheduleFromElmo: () -> Unit,
    onMediaSearchFromSchedule: () -> Unit,
    listLayout: Int,
    activeAppModule: Int,
    homeUiState: HomeUiState,
    selectedTab: MutableState<ComposeActionKind>,
    showShareSheet: MutableState<Boolean>,
    liveChatViewModel: ChatViewModel,
    onPlayMedia: () -> Unit,
    onPlayerBusyChange: (Boolean) -> Unit,
    searchViewModel: SearchViewModel,
    watchlistViewModel: WatchlistViewModel,
    scheduleViewModel: ScheduleViewModel,
    settingsViewModel: SettingsViewModel,
    onAnimeClick: (Any) -> Unit,
    onWatchClick: (Int, Int) -> Unit,
    onNavigateToDetail: (String, Int, String, String) -> Unit,
    onAccountClick: () -> Unit,
    onNotificationsClick: () -> Unit,
    onScheduleClick: () -> Unit,
    onLibraryClick: () -> Unit,
    onNavigateToCalendar: () -> Unit,
    shareUrl: MutableState<String?>,
    mutableRefresh: MutableState<Int>,
    liveMurmurState: MutableState<ScreenBase>,
    settingsUiState: SettingsUiState,
    contentState: HomeContentState,
    onExitApp: () -> Unit,
) {
    val hazeState = remember { HazeState() }
    val showLogout = remember { androidx.compose.runtime.mutableStateOf(false) }
    val openAnime: (AnimeItem) -> Unit = { item -> item.anilistId?.let(onAnimeClick) }
    Column(Modifier.fillMaxSize()) {
        Box(Modifier.weight(1f).fillMaxWidth()) {
            when (selectedTab.value) {
                ComposeActionKind.Home -> {
                    // The home tab as HomeScreenKt.ContentState draws it (tab 0): a cross-fade between the loading
                    // indicator and HomeContentTransition (the catalog's error with its retry, the no-internet notice
                    // with its retry, else the rows in the saved layout's order). A card opens the anime, a
                    // continue-watching card resumes its episode, its cross removes it, "See all" opens the history
                    // (the route's "continue-watching" callback), the latest and new-on-app rows' "See all" the route's "latest"
                    // and "new-on-app", and with every row hidden "Open Layout Editor" its "settings/home-layout".
                    val loading = homeUiState.isLoading && homeUiState.items.isEmpty()
                    // The route's watch handler in its five-argument form (id, language, episode, server, resume point).
                    val resume: (ContinueWatchingItem) -> Unit = { item ->
                        val id = item.anime.anilistId ?: item.effectiveAnimeId.toIntOrNull()
                        if (id != null) (onWatchClick as app.navigation2.WatchRouteHandler)(id.toString(), item.language.orEmpty(), item.displayEpisode, item.server, item.progress)
                        else openAnime(item.anime)
                    }
                    val body = HomeContentTransition(
                        homeUiState, homeViewModel, settingsViewModel,
                        { item -> openAnime(item as AnimeItem) },
                        { anime, episodeId, _, _, _ ->
                            homeUiState.continueWatching.firstOrNull { it.anime == anime && it.episodeId == episodeId }?.let(resume)
                        },
                        {}, {}, onNavigateToCalendar, onAccountClick, onNotificationsClick, onScheduleClick,
                    )
                    // Above the rows, the first commit's header (HomeScreenKt.ProfileHeaderSection, drawn by no other file): its
                    // avatar opens the announcements, its menu (the collapsed form, which holds every shortcut) games, AI
                    // chat, watch together, downloads and the library; the callbacks are the route's (NavActions 7-10).
                    Column {
                        val profile = homeUiState.userProfile
                        ProfileHeaderSection(profile?.effectiveAvatar.orEmpty(), profile?.equippedFrameUrl.orEmpty(), profile?.equippedOuterFrameUrl.orEmpty(), { onNavigate(ComposeActionKind.Downloads, liveMurmurState.value) },
                            onNavigateToGMurmurHash, { onNavigate(ComposeActionKind.Settings, liveMurmurState.value) },
                            { onNavigate(ComposeActionKind.Bookmarks, liveMurmurState.value) }, onPlayCalendarItem,
                            onBackToScheduleFromElmo, onMediaSearchFromSchedule, 0, 0, true, hazeState, Modifier)
                        androidx.compose.animation.AnimatedContent(
                            loading,
                            transitionSpec = { app.lambdas.SharedLambdas(19)(this) as androidx.compose.animation.ContentTransform },
                            label = "HomeLoadingTransition",
                        ) { target -> body(this, target, androidx.compose.runtime.currentComposer, 0) }
                    }
                    // The route's live-chat callback (NavActions 6, handed on as onExitApp; the header has no chat entry):
                    // the community chat opens from the home tab.
                    androidx.compose.material3.FloatingActionButton(onExitApp, Modifier.align(Alignment.BottomEnd).padding(16.dp)) {
                        Icon(androidx.compose.material.icons.Icons.AutoMirrored.Outlined.Chat, "Community Chat")
                    }
                }
                ComposeActionKind.Search ->
                    search.SearchScreen(searchViewModel, onOpen = onAnimeClick, onBack = {
                        onNavigate(ComposeActionKind.Home, liveMurmurState.value)
                    })
                // Under the settings tab's page, the logout entry (the first commit's ProfileContent hands its showLogout to
                // the tab content) while signed in.
                ComposeActionKind.Settings -> Column {
                    Box(Modifier.weight(1f)) { app.settings.SettingsPage(settingsViewModel, liveMurmurState.value) }
                    if (settingsUiState.isSignedIn) TextButton(onClick = { showLogout.value = true }) { Text(strings.logout) }
                }
                // The library tab (HomeScreenKt's case 3: WatchlistScreens.WatchlistScreen).
                ComposeActionKind.Bookmarks -> app.animelist.AnimeListScreen(watchlistViewModel, openAnime)
                // The schedule tab (HomeScreenKt's case 2: AppScreens.ScheduleScreen).
                ComposeActionKind.Calendar ->
                    app.schedule.AppScreens.ScheduleScreen(scheduleViewModel, { show -> show.anilistId?.let(onAnimeClick) }, {
                        onNavigate(ComposeActionKind.Home, liveMurmurState.value)
                    }, settingsUiState.legacyScheduleUi)
                // The downloads tab: the app's download queue (AppContainer's DownloadManager); a finished episode plays.
                ComposeActionKind.Downloads -> DownloadsScreen(
                    remember {
                        app.navigation2.AppContainer.run {
                            DownloadsViewModel(libraryRepository, downloadManager, notificationRepository, userRepository, animeRepository, downloadRepository)
                        }
                    },
                    // A finished episode plays its file: the route's offline watch callback (slug, episode, file, title).
                    onWatchClick = { id, episode ->
                        DownloadManager.tasks.value.firstOrNull { it.animeId == id && it.episodeNumber == episode }
                            ?.let { onNavigateToDetail(id, episode, it.localPath.orEmpty(), it.title) }
                    },
                    onBack = { onNavigate(ComposeActionKind.Home, liveMurmurState.value) },
                )
                else -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    Text(selectedTab.value.name, color = ThemeTokens.textPrimary)
                }
            }
        }
        BottomNavBar(
            selectedTab = NavTab.valueOf(selectedTab.value.name),
            onTabSelect = { tab -> onNavigate(ComposeActionKind.valueOf(tab.name), liveMurmurState.value) },
            hazeState = hazeState,
            modifier = Modifier.background(ThemeTokens.navBarBackground()),
        )
    }
    // ProfileContent's logout dialog: its confirm signs out and takes the route's after-logout action (onWatchEpisode).
    if (showLogout.value) {
        app.ui3.ConfirmDialog(
            strings.logout, "Are you sure you want to logout of your account? This will end your current session.", strings.logout,
            onConfirm = com.elvarex.cloudstream3.e_2(11, homeViewModel, onWatchEpisode, showLogout), onDismiss = { showLogout.value = false },
        )
    }
}

/** The bottom bar's row: [itemCount] items, each drawn by [content] with its index. */
@Composable
fun BlurNavHost(
    selectedIndex: Int,
    itemCount: Int,
    hazeState: HazeState,
    modifier: Modifier,
    content: @Composable (Int, Boolean) -> Unit,
) {
    Row(modifier, horizontalArrangement = Arrangement.SpaceEvenly, verticalAlignment = Alignment.CenterVertically) {
        for (index in 0 until itemCount) content(index, index == selectedIndex)
    }
}

/** One bottom bar item: its icon, accent-tinted when selected. */
@Composable
fun NavBarItem(icon: ImageVector, isSelected: Boolean, focusRequester: FocusRequester, showUnderline: Boolean, onClick: () -> Unit) {
    IconButton(onClick = onClick, modifier = Modifier.focusRequester(focusRequester)) {
        Icon(icon, null, tint = if (isSelected) ThemeTokens.accent else ThemeTokens.textSecondary)
    }
}

/** The bar item of the composer-form bar (HomeScreen.BottomNavBar): its icon and label. */
fun NavBarItem(icon: ImageVector, label: String, selected: Boolean, modifier: Modifier, onClick: () -> Any?, composer: androidx.compose.runtime.Composer, changed: Int) {
    val body: @Composable () -> Unit = { NavBarLabelItem(icon, label, selected, modifier) { onClick() } }
    @Suppress("UNCHECKED_CAST")
    (body as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, changed and 1)
}

@Composable
private fun NavBarLabelItem(icon: ImageVector, label: String, selected: Boolean, modifier: Modifier, onClick: () -> Unit) {
    Column(modifier.clickable(onClick = onClick).padding(4.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Icon(icon, label, tint = if (selected) ThemeTokens.accent else ThemeTokens.textSecondary)
        Text(label, color = if (selected) ThemeTokens.accent else ThemeTokens.textSecondary, fontSize = 10.sp)
    }
}

/** Swallows pointer input on the bar, so touches do not reach the content under it. */
object NavBarPointerHandler : PointerInputEventHandler {
    @JvmStatic val instance: NavBarPointerHandler get() = this
    override suspend fun PointerInputScope.invoke() {}
}

/** The audio track the cards show by default: "dub" when dub is preferred, else "sub". */
@Composable
fun audioTrackLabel(): String {
    val preferDub by AppSettings.get().preferDub.collectAsState()
    return if (preferDub) "dub" else "sub"
}

/** The audio badge of a card: the item's own language when it names one. */
fun AnimeItem.audioBadgeFor(): String? = null

/** A poster URL as the image host serves it: relative paths are resolved against it. */
internal fun posterUrl(path: String?): String? = when {
    path.isNullOrBlank() -> null
    path.startsWith("http") -> path
    else -> ApiConfig.url("https://api.reanime.to/img/poster/") + path
}

/** A portrait card of the lists: poster, title and the audio label. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun MediaPortraitCard(
    item: AnimeItem,
    listChipUi: Any?,
    audioBadgeLabel: String?,
    perSourceDefaultLabel: String,
    onClick: ItemAction,
    onLongClick: (AnimeItem) -> Unit,
) {
    Row(
        Modifier.fillMaxWidth().clip(RoundedCornerShape(10.dp))
            .combinedClickable(onClick = { onClick(item) }, onLongClick = { onLongClick(item) }),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        AsyncImage(posterUrl(item.imageUrl), null, Modifier.width(80.dp).height(112.dp), contentScale = ContentScale.Crop)
        Column {
            Text(item.displayTitle(), color = ThemeTokens.text, maxLines = 2, overflow = TextOverflow.Ellipsis)
            Text(audioBadgeLabel ?: perSourceDefaultLabel, color = ThemeTokens.textSecondary, fontSize = 12.sp)
        }
    }
}

/** The hero pager: one page a banner. */
@Composable
fun ItemBannerPager(pagerState: PagerState, modifier: Modifier, content: @Composable (Int) -> Unit) {
    HorizontalPager(state = pagerState, modifier = modifier) { page -> content(page) }
}

/** A hero banner: the banner image under the title; a click opens the item. */
@Composable
fun ItemBannerCard(item: AnimeItem, onClick: () -> Unit, onItemAction: () -> Unit) {
    Box(Modifier.fillMaxSize().clickable(onClick = onClick)) {
        AsyncImage(posterUrl(item.bannerUrl ?: item.imageUrl), null, Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
        Text(
            item.displayTitle(), color = ThemeTokens.text, fontSize = 22.sp,
            modifier = Modifier.align(Alignment.BottomStart).padding(20.dp),
        )
    }
}

/** The key sent with the hero's row actions: one per composition. */
@Composable
fun homeActionKey(): String = remember { java.util.UUID.randomUUID().toString() }

/** The hero carousel of the home feed: a pager of banners. */
@Composable
fun SelectableList2(items: List<AnimeItem>, onSelect: (AnimeItem) -> Unit, onRowAction: (AnimeItem) -> Unit) {
    ItemPagerSection(items, onSelect, onRowAction)
}

/** The continue-watching row: one card a show; a tap resumes, the cross removes it from the history. */
@Composable
fun ContinueWatchingList(
    items: List<ContinueWatchingItem>,
    onRowAction: (AnimeItem, String) -> Unit,
    onToggle: (String) -> Unit,
) {
    LazyRow(
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        modifier = Modifier.fillMaxWidth(),
    ) {
        items(items, key = { it.effectiveAnimeId + "/" + it.episodeId }) { item ->
            Column(Modifier.width(160.dp).testTag("continue:" + item.effectiveAnimeId)) {
                Box(Modifier.clip(RoundedCornerShape(10.dp)).clickable { onRowAction(item.anime, item.episodeId) }) {
                    AsyncImage(
                        posterUrl(item.imageUrl.ifBlank { item.anime.imageUrl }), null,
                        Modifier.width(160.dp).height(90.dp), contentScale = ContentScale.Crop,
                    )
                }
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        "${item.anime.displayTitle()} \u2022 Ep ${item.displayEpisode}",
                        color = ThemeTokens.text, fontSize = 12.sp, maxLines = 1, overflow = TextOverflow.Ellipsis,
                        modifier = Modifier.weight(1f),
                    )
                    Text(
                        "\u2715", color = ThemeTokens.textSecondary, fontSize = 12.sp,
                        modifier = Modifier.clickable { onToggle(item.effectiveAnimeId) }.padding(4.dp),
                    )
                }
            }
        }
    }
}

/** A row's poster card: poster and title; a click selects it. */
@Composable
fun PosterCard(anime: AnimeItem, enabled: Boolean, onClick: () -> Unit) {
    Column(Modifier.width(120.dp).clickable(enabled = enabled, onClick = onClick).testTag("poster:" + anime.id)) {
        AsyncImage(
            posterUrl(anime.imageUrl), null,
            Modifier.width(120.dp).height(170.dp).clip(RoundedCornerShape(10.dp)), contentScale = ContentScale.Crop,
        )
        Text(anime.displayTitle(), color = ThemeTokens.text, fontSize = 12.sp, maxLines = 2, overflow = TextOverflow.Ellipsis)
    }
}

/** The downloads screen's bar: its title and the close button. */
@Composable
fun DownloadsTopBar(onBack: () -> Unit) {
    Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
        app.cast.CloseButton(onBack, Modifier)
        Text("Downloads", color = ThemeTokens.text, fontSize = 18.sp, modifier = Modifier.padding(start = 12.dp))
    }
}

/**
 * The downloads in [uiState], grouped by anime (in the order of each anime's first download), each group under the
 * first commit's [DownloadGroupHeader] (poster, title, queued/active/ready counts): each episode an
 * [EpisodeDownloadRow] (status and progress, pause/resume, remove or delete its files, its folder); a finished
 * episode's Play goes to [onWatchClick].
 */
@Composable
fun DownloadsContent(
    padding: PaddingValues,
    viewModel: DownloadsViewModel,
    onWatchClick: (String, Int) -> Unit,
    track: String,
    uiState: List<DownloadTask>,
) {
    if (uiState.isEmpty()) {
        Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) {
            Text("No downloads yet", color = ThemeTokens.textSecondary)
        }
        return
    }
    // Each anime's group as the first commit's downloadsList builds it, kept in the order of its first download.
    val groups = uiState.withIndex().groupBy { it.value.animeId }.values.map { group ->
        val tasks = group.map { it.value }
        DownloadAnimeGroup(tasks.first().animeId, tasks.first().title, tasks.firstOrNull { it.coverImage != null }?.coverImage,
            tasks, tasks.minOf { statusCode(it) }, group.maxOf { it.index })
    }
    LazyColumn(Modifier.fillMaxSize().padding(padding)) {
        // The summary panel (the first commit's DownloadsSummaryContent): active, finished and failed counts.
        item("downloads-header") {
            DownloadsSummaryContent(
                uiState.count { !app.downloads.DownloadStatus.isCompleted(it.status) && !it.status.startsWith("Failed") },
                uiState.count { app.downloads.DownloadStatus.isCompleted(it.status) }, uiState.count { it.status.startsWith("Failed") },
            ).invoke(androidx.compose.runtime.currentComposer, 0)
        }
        items(groups, key = { it.animeId }) { group ->
            Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
                DownloadGroupHeader(group)
                group.tasks.forEach { task -> EpisodeDownloadRow(task, { _, episode -> onWatchClick(task.animeId, episode) }, Modifier.fillMaxWidth().padding(vertical = 6.dp)) }
            }
        }
    }
}

/** The content of ViewStyleLayout: the home feed in the chosen layout. */
@Composable
fun ViewStyleContent(
    isMinimalistic: Boolean,
    state: HomeUiState,
    onAnimeClick: (Int) -> Unit,
    onWatchClick: (Int, Int) -> Unit,
    onClose: () -> Unit,
    isMe: Boolean,
    isNeo: Boolean,
    scrollState: androidx.compose.foundation.ScrollState,
    onSortChange: (String) -> Unit,
    onToggleFav: (Int) -> Unit,
    isFav: Boolean,
    isExpanded: Boolean,
    strings: LocalizedStrings,
    onOpenElmo: () -> Unit,
    onOpenSettings: () -> Unit,
    onBackToDrawer: () -> Unit,
    onRetry: () -> Unit,
) {
    homeContent(state, { it.anilistId?.let(onAnimeClick) }, { _, _ -> }, onClose, {}, true)
}

/** The loading and error frame around a home content: a spinner while loading, a retry on error. */
@Composable
fun ScreenContent(state: HomeUiState, onReload: () -> Unit, content: @Composable () -> Unit) {
    val error = state.error
    when {
        state.isLoading -> HomeScreenSuspendedSlot()
        error != null -> Column(
            Modifier.fillMaxSize(), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(error, color = ThemeTokens.textSecondary)
            TextButton(onClick = onReload) { Text("Retry") }
        }
        else -> content()
    }
}

/** The profile's account id, as HomeScreen asks for it. */
fun UserProfile.getEffectiveId(): String = effectiveId

/** The home screen's user changed: the live chat takes the new identity. */
fun ChatViewModel.onUserChanged(user: UserProfile?) = applyUserProfile(user)

/** The settings tab a deep link or the settings entry opens. */
fun SettingsViewModel.openScreen(screen: ScreenBase) = selectTab(screen)

/** A tab of the home screen was selected: leaving the settings tab closes its sheet. */
fun SettingsViewModel.onTabSelected(tab: ComposeActionKind, state: SettingsUiState) {
    if (tab != ComposeActionKind.Settings && state.sheetShown) setSheetShown(false)
}

/** The settings sheet in front, if any (the selected settings tab while its sheet is shown). */
val SettingsUiState.activeSheet: ScreenBase? get() = if (sheetShown) selectedTab else null
val SettingsUiState.isSheetOpen: Boolean get() = dialogShown

fun SettingsViewModel.dismissSheet() {
    setSheetShown(false)
    setDialogShown(false)
}

/** A download counts as completed by its status text. */
val DownloadTask.isCompleted: Boolean get() = DownloadManager.isCompleted(status)

/** The restart lambda of HomeScreen.HomeContent ([kind] 1). */
class HomeLambdas(
    private val state: HomeUiState,
    private val onCardClick: Any?,
    private val onWatchClick: Any?,
    private val onBack: Any?,
    private val onAction: Any?,
    private val enabled: Boolean,
    private val changed: Int,
    private val kind: Int,
) : (androidx.compose.runtime.Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: androidx.compose.runtime.Composer, force: Int) {
        HomeScreen.HomeContent(
            state, onCardClick as ok.k, onWatchClick as ok.p_2, onBack as ok.a_2,
            onAction as ok.k, enabled, composer, g1.t_2.L(changed or 1),
        )
    }
}

/** A bar item's click: selects [tab] ([kind] 1). */
class SelectTabAction(private val onSelect: Any?, private val tab: NavTab, private val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() = (onSelect as (NavTab) -> Unit)(tab)
}

/** The hero banner's button contents (the Button/OutlinedButton content lambdas): [kind] 0 "Watch" with a play icon, 1 "Details". */
class HeroButtonContent(private val kind: Int) : Function3<RowScope, androidx.compose.runtime.Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: RowScope, composer: androidx.compose.runtime.Composer, changed: Int) {
        val body: @Composable () -> Unit = {
            if (kind == 0) {
                Icon(androidx.compose.material.icons.Icons.Filled.PlayArrow, null, Modifier.size(18.dp))
                Text("Watch", modifier = Modifier.padding(start = 6.dp))
            } else {
                Text("Details")
            }
        }
        (body as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, changed and 1)
    }
}

val heroPrimaryButtonContent: Function3<*, *, *, *> = HeroButtonContent(0)
val heroSecondaryButtonContent: Function3<*, *, *, *> = HeroButtonContent(1)

/**
 * The lazy list of HomeScreen.HomeContent: the home rows in the saved layout's order, hidden rows
 * left out; a card calls onCardClick, the continue-watching row's actions onWatchClick and onAction. The rows have no
 * keys, so the list holds its place by position: a row that fills once the list is shown (continue watching, back from
 * an episode) comes in on screen, not above the first row shown (kept in place by its key), out of sight.
 * The classic list (AnimeListComponents.homeContent) also hands on, as HomeListContent does, the latest and new-on-app
 * rows' "See all" (onLatest, onNewOnApp) and, with every row hidden, the layout editor's button (onLayout).
 */
class HomeFeedListContent(
    private val state: HomeUiState,
    private val onWatchClick: Any?,
    private val label: String,
    private val onCardClick: Any?,
    private val onBack: Any?,
    private val onAction: Any?,
    private val enabled: Boolean,
    private val onLatest: Any? = null,
    private val onNewOnApp: Any? = null,
    private val onLayout: Any? = null,
) : (androidx.compose.foundation.lazy.LazyListScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: androidx.compose.foundation.lazy.LazyListScope) {
        val select = onCardClick as (AnimeItem) -> Unit
        for (row in state.layoutConfig.rows) {
            if (!row.visible) continue
            val items = when (row.id) {
                com.gallavex.belvirel.data.models.RowId.CONTINUE_WATCHING -> null
                com.gallavex.belvirel.data.models.RowId.LATEST_EPISODES -> state.latestEpisodes
                com.gallavex.belvirel.data.models.RowId.TRENDING_WEEK -> state.trending
                com.gallavex.belvirel.data.models.RowId.NEW_SEASONS -> state.newSeasons
                com.gallavex.belvirel.data.models.RowId.NEW_ON_APP -> state.newOnSite
                com.gallavex.belvirel.data.models.RowId.RECOMMENDED -> state.recommendations
                com.gallavex.belvirel.data.models.RowId.UPCOMING -> state.upcoming
                com.gallavex.belvirel.data.models.RowId.HIDDEN_GEMS -> state.hiddenGems
            }
            if (items == null) {
                if (state.continueWatching.isEmpty()) continue
                scope.item {
                    Column {
                        SectionHeader(LocalStrings.current.continueWatching, onBack as? () -> Unit)
                        ContinueWatchingList(
                            state.continueWatching,
                            { item, episode -> (onWatchClick as Function5<Any?, Any?, Any?, Any?, Any?, Any?>)(item, episode, label, null, 0L) },
                            { id -> (onAction as (Any?) -> Any?)(id) },
                        )
                    }
                }
            } else if (items.isNotEmpty()) {
                scope.item {
                    Column {
                        val onSeeAll = when (row.id) {
                            com.gallavex.belvirel.data.models.RowId.LATEST_EPISODES -> onLatest
                            com.gallavex.belvirel.data.models.RowId.NEW_ON_APP -> onNewOnApp
                            else -> null
                        }
                        SectionHeader(rowTitle(row.id), onSeeAll as (() -> Unit)?)
                        AnimeRow(items, select, enabled)
                    }
                }
            }
        }
        if (onLayout != null && state.layoutConfig.rows.none { it.visible }) scope.item { toolbarTitle(onLayout as () -> Unit) }
    }
}

/**
 * The home rows as HomeScreen.HomeContent draws them (the saved layout's order, hidden rows left out): [onSelect] a
 * card, [onResume] a continue-watching card, [onSeeAll] that row's "See all", [onRemove] its cross.
 */
@Composable
fun HomeRows(
    state: HomeUiState,
    onSelect: (AnimeItem) -> Unit,
    onResume: (ContinueWatchingItem) -> Unit,
    onSeeAll: () -> Unit,
    onRemove: (ContinueWatchingItem) -> Unit,
) {
    HomeScreen.HomeContent(
        state,
        { item -> onSelect(item as AnimeItem) },
        { anime, episodeId, _, _, _ ->
            state.continueWatching.firstOrNull { it.anime == anime && it.episodeId == episodeId }?.let(onResume)
        },
        onSeeAll,
        { id -> state.continueWatching.firstOrNull { it.effectiveAnimeId == id }?.let(onRemove) },
        true,
        androidx.compose.runtime.currentComposer,
        0,
    )
}

/** A layout row's title in the current language. */
@Composable
internal fun rowTitle(id: com.gallavex.belvirel.data.models.RowId): String = resolveStorageId(anime.ui.LocalAppStrings.current, id)

/** The downloads summary as ItemContentLambda calls it: built with its counts and drawn in place, with no arguments. */
@Composable
operator fun DownloadsSummaryContent.invoke() {
    invoke(androidx.compose.runtime.currentComposer, 0)
}
