/*
 * Builds the home and downloads UI with Jetpack Compose. The root HomeScreen draws a placeholder
 * for one frame and then the deferred home content; the second HomeScreen overload wires the view
 * models, a saved tab selection and a back handler that it reports upward through onSwipeSettings.
 * The home feed stacks a hero carousel, a greeting and horizontally scrolling rows, and the nav
 * bar, badges and headers are reusable pieces. The object HomeScreen holds JvmStatic forms of the
 * hero banner, feed, section header and nav bar. Each takes a composer and a changed mask and
 * folds per-argument bits into a dirty mask. It then either emits its layout or calls
 * composer.X(), and finally stores a lambda holding its arguments on the scope from composer.u().
 * The download screens group DownloadManager tasks by anime, order them with statusCode, and count
 * active, done and failed entries from their status text.
 */
@file:JvmMultifileClass
@file:JvmName("HomeScreenKt")

package app.home

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.hoverable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsHoveredAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import bookmarks.BookmarkIcons
import calendar.CalendarIcons
import search.SearchIcons
import settings.SettingsIcons
import theme.AccentColors

import com.gallavex.belvirel.data.models.AnimeItem

import dev.chrisbanes.haze.HazeState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.theme.ThemeTokens as ColorTokens
import app.theme.LocalStrings
import app.chat.ApiConfig
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import app.ui.layout.t2_2
import app.compose.e3_2
import app.compose.s5_2
import app.compose.t8_2
import cards.CardLambdas
import common.CommonLambdas
import common.ModifierUtils
import effects.EffectLambdas
import format.Formatting
import sections.SectionLambdas
import titles.TitleText
import g1.R
import g1.S
import g1.T
import g1.U
import g1.X
import g1.d
import g1.d0
import g1.e
import g1.e0
import g1.g
import g1.g0
import g1.h
import g1.i
import g1.l
import g1.m
import g1.n0
import g1.q
import g1.q0
import g1.u
import yj.a
import ok.a
import ok.t
import yj.r
import yj.s
import yj.t
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import app.downloads.DownloadStatus
import app.icons.AppIcons
import app.settings.AppSettings
import coil.compose.AsyncImage
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.style.TextAlign
import app.download.DownloadManager
import app.cast.CloseButton
import kotlinx.coroutines.delay
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import app.animelist.WatchlistViewModel
import app.chat2.ChatViewModel
import app.schedule.ScheduleViewModel
import app.downloads.DownloadsViewModel
import app.settings.ScreenBase
import app.settings.SettingsViewModel
import app.ui.state.HomeContentState
import anime.ui.LocalizedStrings as AppStrings
import anime.ui.LocalAppStrings
import app.download.DownloadTask
import search.SearchViewModel

/**
 * Root composable: shows a placeholder until the first frame has been drawn,
 * then the full home content.
 */
@Composable
fun HomeScreen(
    onOpenSearch: (String) -> Unit = {}, onOpenWatchlist: () -> Unit = {},
    onOpenSettings: () -> Unit = {}, onOpenSchedule: () -> Unit = {},
    onOpenHistory: () -> Unit = {}, onOpenWatchingList: () -> Unit = {},
    onOpenCompletedList: () -> Unit = {}, onOpenCurrentSeason: () -> Unit = {},
    onOpenPopularSeason: () -> Unit = {}, onOpenNewSeason: () -> Unit = {},
    onOpenDownloads: () -> Unit = {},
    onPlayNext: (AnimeItem, Int, Int, String?, Long) -> Unit = { _, _, _, _, _ -> },
    onRemoveFromHistory: (String) -> Unit = {},
) {
    // The flag starts false, so the first composition shows only the placeholder; remember keeps
    // it true on later recompositions, so the placeholder is not shown again while this call stays
    // in composition.
    val deferredReady = remember { mutableStateOf(false) }
    // Keyed on Unit, the effect starts once per entry into composition. withFrameNanos suspends
    // until the next frame, so the flag flips only after the placeholder has been composed, and
    // the state write schedules a recomposition that takes the full path below.
    LaunchedEffect(Unit) {
        withFrameNanos { _ ->
            deferredReady.value = true
        }
    }
    // Early return: while not ready, only the suspended slot is emitted inside the theme and none
    // of the callbacks are touched.
    if (!deferredReady.value) {
        HomeScreenTheme { HomeScreenSuspendedSlot() }
        return
    }
    HomeScreenTheme {
        // All thirteen callbacks are forwarded by name with no wrapping, so their empty defaults
        // reach the deferred content unchanged.
        HomeScreenDeferred(
            onOpenSearch = onOpenSearch,
            onOpenWatchlist = onOpenWatchlist,
            onOpenSettings = onOpenSettings,
            onOpenSchedule = onOpenSchedule,
            onOpenHistory = onOpenHistory,
            onOpenWatchingList = onOpenWatchingList,
            onOpenCompletedList = onOpenCompletedList,
            onOpenCurrentSeason = onOpenCurrentSeason,
            onOpenPopularSeason = onOpenPopularSeason,
            onOpenNewSeason = onOpenNewSeason,
            onOpenDownloads = onOpenDownloads,
            onPlayNext = onPlayNext,
            onRemoveFromHistory = onRemoveFromHistory
        )
    }
}

// ━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━
// BOTTOM NAV BAR
// ━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━

@Composable
fun BottomNavBar(
    selectedTab: NavTab,
    onTabSelect: (NavTab) -> Unit,
    hazeState: HazeState,
    modifier: Modifier
) {
    // Remembered without keys, so the items are built once; their order fixes the indexes that
    // BlurNavHost, currentIndex and focusRequesters share.
    val navItems = remember {
        listOf(
            BottomNavItem(NavTab.Calendar, CalendarIcons.schedule(), "Schedule"),
            BottomNavItem(NavTab.Home, AppIcons.home(), "Home"),
            BottomNavItem(NavTab.Search, SearchIcons.search(), "Search"),
            BottomNavItem(NavTab.Bookmarks, BookmarkIcons.bookmark(), "Watchlist"),
            BottomNavItem(NavTab.Settings, SettingsIcons.settings(), "Settings")
        )
    }

    // Unknown tab falls back to the first item
    val currentIndex = navItems.indexOfFirst { it.tab == selectedTab }.coerceAtLeast(0)
    // One FocusRequester per nav item, indexed the same way as navItems; the list is sized once
    // from navItems.size, which stays five because navItems is never rebuilt.
    val focusRequesters = remember {
        List(navItems.size) { FocusRequester() }
    }

    // The outer box fills the width, clears the system navigation bar inset, then adds 20dp side
    // and 12dp vertical padding; it centers the host so the host stays centered once its width is
    // capped.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .windowInsetsPadding(WindowInsets.navigationBars)
            .padding(horizontal = 20.dp, vertical = 12.dp),
        contentAlignment = Alignment.Center
    ) {
        // The host is capped at 420dp and made a focus group. The item lambda indexes navItems and
        // focusRequesters by the index it receives, so itemCount must equal navItems.size for
        // those lookups to stay in range.
        BlurNavHost(
            selectedIndex = currentIndex,
            itemCount = navItems.size,
            hazeState = hazeState,
            modifier = Modifier
                .widthIn(max = 420.dp)
                .fillMaxWidth()
                .focusGroup()
        ) { index, _ ->
            val navItem = navItems[index]
            // Compared against the coerced index, so when selectedTab matches no item, the first
            // item (Schedule) is drawn as selected.
            val isSelected = index == currentIndex
            // The click reports the item's NavTab rather than its index; selection only changes if
            // the caller feeds a new selectedTab back in. The underline is switched off for every
            // item.
            NavBarItem(
                icon = navItem.icon,
                isSelected = isSelected,
                focusRequester = focusRequesters[index],
                showUnderline = false,
                onClick = {
                    onTabSelect(navItem.tab)
                }
            )
        }
    }
}

// ━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━
// ANIMATED BADGE
// ━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━

@Composable
fun AnimatedBadge(isOnline: Boolean, onToggle: () -> Unit) {

    // Used only for the refresh icon's content description.
    val strings = LocalAppStrings.current
    // The same interaction source feeds hoverable below and the hover state read here; it is
    // remembered so hover tracking survives recomposition.
    val interactionSource = remember { MutableInteractionSource() }
    val isHovered by interactionSource.collectIsHoveredAsState()

    // The hover highlight appears only while offline. With isOnline true the target stays
    // transparent even under the pointer, which is the same state in which clicks are disabled
    // below.
    val backgroundColor by animateColorAsState(
        targetValue = if (isHovered && !isOnline) Color.White.copy(alpha = 0.07f) else Color.Transparent,
        animationSpec = tween(200)
    )
    // iconAlpha and progressAlpha animate in opposite directions over the same 200ms. Switching
    // isOnline to true cross-fades the refresh icon into the spinner, with both near 0.5 halfway
    // through, and switching back reverses it.
    val iconAlpha by animateFloatAsState(
        targetValue = if (isOnline) 0f else 1f,
        animationSpec = tween(200)
    )
    val progressAlpha by animateFloatAsState(
        targetValue = if (isOnline) 1f else 0f,
        animationSpec = tween(200)
    )

    // Stacks the 48dp button, a 4dp dot and an 8dp spacer, 60dp tall in all.
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // Clip comes before background, so the hover color takes the 12dp rounded corners.
        // Clickable is disabled while isOnline is true, so onToggle cannot fire while the spinner
        // is showing.
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .size(48.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(backgroundColor)
                .hoverable(interactionSource)
                .clickable(enabled = !isOnline, onClick = onToggle)
        ) {
            // The icon stays laid out even when fully transparent, so the box keeps its size while
            // the spinner is drawn on top of it.
            Icon(
                imageVector = AppIcons.refresh(),
                contentDescription = strings.refresh,
                modifier = Modifier.size(22.dp),
                tint = Color(0xFFE50914).copy(alpha = iconAlpha)
            )
            // The spinner leaves composition once its fade-out reaches zero and returns as soon as
            // progressAlpha rises above zero.
            if (progressAlpha > 0f) {
                CircularProgressIndicator(
                    modifier = Modifier.size(20.dp),
                    color = Color.White.copy(alpha = progressAlpha),
                    strokeWidth = 2.dp
                )
            }
        }
        // Placeholder dot keeps the badge aligned with the other nav items
        Box(
            modifier = Modifier
                .size(4.dp)
                .clip(CircleShape)
                .background(Color.Transparent)
        )
        Spacer(modifier = Modifier.height(8.dp))
    }
}

// ━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━
// ITEM LIST SECTION (portrait lists)
// ━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━


@Composable
fun ItemListSection(
    list: List<AnimeItem>, onClick: ItemAction,
    onLongClick: (AnimeItem) -> Unit
) {
    // Read once per composition and shared by every card as its per-source default label; each
    // card's own badge comes from audioBadgeFor.
    val audioTrackLabel = audioTrackLabel()

    // Scroll gestures are disabled, so the list shows only the cards that fit its measured height.
    // Cards are 12dp apart with 16dp at the sides.
    LazyColumn(
        modifier            = Modifier.fillMaxWidth(),
        contentPadding      = PaddingValues(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        userScrollEnabled   = false
    ) {
        // Keys are item ids, which must be unique within list because lazy lists throw on a
        // repeated key. A single contentType lets any card's slot be reused for another card.
        items(
            list,
            key         = { it.id },
            contentType = { "portrait_card" }   // Compose reuses compositions of same contentType
        ) { animeItem ->
            MediaPortraitCard(
                item               = animeItem,
                listChipUi         = null,
                audioBadgeLabel    = animeItem.audioBadgeFor(),
                perSourceDefaultLabel = audioTrackLabel,
                onClick            = onClick,
                onLongClick        = onLongClick
            )
        }
    }
}

/**
 * Needs a non-empty list: with zero items getOrNull returns null and list.first() throws
 * NoSuchElementException.
 */
@Composable
fun ItemPagerSection(
    list: List<AnimeItem>,
    onClick: (AnimeItem) -> Unit,
    onItemAction: (AnimeItem) -> Unit
) {
    // pageCount is a lambda, so the pager reads list.size whenever it needs the count rather than
    // keeping a value captured at creation.
    val pagerState = rememberPagerState(
        pageCount = { list.size }
    )

    // getOrNull covers a currentPage left past the end after the list shrinks, falling back to the
    // first item.
    val selectedItem = list.getOrNull(pagerState.currentPage) ?: list.first()

    // A fixed 310dp box; the dot row is aligned to its bottom end.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(310.dp)
    ) {
        ItemBannerPager(
            pagerState = pagerState,
            modifier = Modifier.fillMaxSize()
        ) { page ->
            val item = list[page]
            ItemBannerCard(
                item = item,
                onClick = { onClick(item) },
                onItemAction = { onItemAction(item) }
            )
        }
        // Dots are drawn only for two or more items.
        if (list.size > 1) {
            // The 92dp bottom padding lifts the dots well above the box's bottom edge; dots are
            // 5dp apart.
            Row(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(end = 20.dp, bottom = 92.dp),
                horizontalArrangement = Arrangement.spacedBy(5.dp)
            ) {
                // One dot per item: the current page gets a 7dp accent dot and the others 5dp
                // white dots at 40% alpha. For example, three items on page 1 give small, large,
                // small.
                repeat(list.size) { index ->
                    val isActive = index == pagerState.currentPage
                    Box(
                        modifier = Modifier
                            .size(if (isActive) 7.dp else 5.dp)
                            .clip(CircleShape)
                            .background(if (isActive) AccentColors.accent() else Color.White.copy(alpha = 0.4f))
                    )
                }
            }
        }
    }
}

// Home feed: hero carousel, greeting line and the content rows.
@Composable
fun homeContent(
    state: HomeUiState,
    onSelect: (AnimeItem) -> Unit,
    onRowAction: (AnimeItem, String) -> Unit,
    onOpen: () -> Unit,
    onToggle: (String) -> Unit,
    enabled: Boolean,
) {
    // Each section title falls back to an English literal when its entry in LocalStrings is null.
    val strings = LocalStrings.current
    // The same key is passed along with every hero row action.
    val actionKey = homeActionKey()

    // One vertical scroll covers the whole feed; the rows inside are LazyRows, which scroll
    // horizontally and so nest under it without clashing.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
    ) {
        // With both source lists empty, no hero is built and a 280dp spacer stands in its place,
        // keeping the greeting and sections below at the same offset.
        if (state.latest.isEmpty() && state.trending.isEmpty()) {
            Spacer(Modifier.height(280.dp))
        } else {
            // Hero pool: latest + trending, deduped by slug, capped at five.
            val heroItems = (state.latest + state.trending)
                .distinctBy { it.activeSlug }
                .take(5)

            // Example: latest a, b, c and trending c, d, e, f give a, b, c, d, e. c appears once
            // and f falls past the cap of five.
            if (heroItems.isNotEmpty()) {
                // onRowAction is wrapped so each hero action also carries actionKey.
                SelectableList2(
                    items = heroItems,
                    onSelect = onSelect,
                    onRowAction = { onRowAction(it, actionKey) },
                )
            }
        }

        // Prefer username, then display name, then name; greet with the first word only.
        val profile = state.profile
        // Example: a blank username is skipped and a displayName of "First Last" becomes fullName.
        // A null profile, or one with all three fields blank, shows no greeting.
        val fullName = profile?.username?.takeIf { it.isNotBlank() }
            ?: profile?.displayName?.takeIf { it.isNotBlank() }
            ?: profile?.name?.takeIf { it.isNotBlank() }

        if (fullName != null) {
            // limit = 2 keeps only the text before the first space, so "First Last" greets as
            // "First". For " Bo" the first part is empty and blank, so the whole " Bo" is used.
            val name = fullName.split(" ", limit = 2).firstOrNull()?.takeIf { it.isNotBlank() } ?: fullName
            Text(
                "Welcome back, $name",
                color = ColorTokens.text.copy(alpha = 0.85f),
                fontSize = 15.sp,
                fontWeight = FontWeight.SemiBold,
                modifier = Modifier.padding(horizontal = 20.dp, vertical = 16.dp),
            )
        } else {
            // Without a name, only a 12dp gap separates the hero from the sections.
            Spacer(Modifier.height(12.dp))
        }

        // Continue Watching is the only section given a See all action (onOpen); its list also
        // takes onRowAction and onToggle instead of onSelect.
        if (state.continueWatching.isNotEmpty()) {
            SectionHeader(strings.continueWatching ?: "Continue Watching", onOpen)
            ContinueWatchingList(state.continueWatching, onRowAction, onToggle)
            Spacer(Modifier.height(20.dp))
        }

        // Each row appears only when its list is non-empty. Trending and latest also feed the
        // hero, so one item can show in both places.
        if (state.trending.isNotEmpty()) {
            SectionHeader(strings.trending ?: "Trending this week")
            AnimeRow(state.trending, onSelect, enabled)
        }

        if (state.latest.isNotEmpty()) {
            SectionHeader(strings.latest ?: "Latest episodes")
            AnimeRow(state.latest, onSelect, enabled)
        }

        if (state.newOnSite.isNotEmpty()) {
            SectionHeader(strings.newOnSite ?: "New on Anisurge")
            AnimeRow(state.newOnSite, onSelect, enabled)
        }

        // recommended takes precedence; state.items is shown under the new seasons title only when
        // recommended is empty and items is not.
        if (state.recommended.isNotEmpty()) {
            SectionHeader(strings.recommended ?: "Recommended for you")
            AnimeRow(state.recommended, onSelect, enabled)
        } else if (state.items.isNotEmpty()) {
            SectionHeader(strings.newSeasons ?: "New seasons")
            AnimeRow(state.items, onSelect, enabled)
        }

        // Tail space below the last row.
        Spacer(Modifier.height(180.dp))
    }
}

/**
 * Each row adds its own 18dp gap below itself, so callers can stack rows without spacers.
 */
@Composable
fun AnimeRow(
    items: List<AnimeItem>,
    onSelect: (AnimeItem) -> Unit,
    enabled: Boolean,
) {
    LazyRow(
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        modifier = Modifier.fillMaxWidth(),
    ) {
        // Keyed by activeSlug, which must be unique within one list because lazy rows throw on
        // repeated keys; enabled is handed to every card.
        items(items, key = { it.activeSlug }) { anime ->
            PosterCard(anime = anime, enabled = enabled, onClick = { onSelect(anime) })
        }
    }
    Spacer(Modifier.height(18.dp))
}

@Composable
fun SectionHeader(title: String, onSeeAll: (() -> Unit)? = null) {
    // SpaceBetween pushes the optional See all link to the far end; without onSeeAll only the
    // title is drawn.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            title,
            color = ColorTokens.text,
            fontSize = 17.sp,
            fontWeight = FontWeight.Bold,
        )
        if (onSeeAll != null) {
            // clickable is applied before padding, so the touch area includes the extra 4dp around
            // the text.
            Text(
                "See all",
                color = ColorTokens.accent,
                fontSize = 13.sp,
                fontWeight = FontWeight.SemiBold,
                modifier = Modifier
                    .clickable(onClick = onSeeAll)
                    .padding(4.dp),
            )
        }
    }
}

/**
 * JvmStatic entry points that take the composer and a changed mask as plain arguments. Each folds
 * per-argument bits into a dirty mask, builds its layout only when composer.U allows it and
 * otherwise calls composer.X(). Each always ends by storing a lambda holding its own arguments on
 * the scope from composer.u(), when one is returned.
 */
object HomeScreen {

    @JvmStatic
    fun HeroBanner(item: AnimeItem, onClick: ok.a_2, onLongClick: ok.a_2, composer: g1.s_2, changed: Int) {
        composer.e0(-572396622)
        // Each argument adds one of two bits depending on composer.i: item adds 4 or 2, onClick 32
        // or 16, onLongClick 256 or 128. For example, changed 0 with all three false gives 2 + 16
        // + 128 = 146.
        val dirty = changed or (if (composer.i(item)) 4 else 2) or (if (composer.i(onClick)) 32 else 16) or (if (composer.i(onLongClick)) 256 else 128)
        // 0x93 is 1 + 2 + 16 + 128, so the second argument is false only when bit 0 is clear and
        // all three arguments took their lower bit, leaving the masked value at 146; any other mix
        // passes true.
        if (composer.U(dirty and 1, (dirty and 0x93) != 146)) {
            val bannerUrl = item.bannerUrl
            // bannerUrl is preferred; imageUrl is used when bannerUrl is null or ln.q_2.R0 holds
            // for it. If R0 also holds for the chosen value, that value is replaced by an empty
            // string.
            var imgUrl: String = if (bannerUrl != null && !ln.q_2.R0(bannerUrl)) bannerUrl else item.imageUrl
            if (ln.q_2.R0(imgUrl)) {
                imgUrl = ""
            }
            // modifierCompanion is the starting modifier for every child below.
            val modifierCompanion = u1.o_2.b
            // Full width and 340 high; the 24 radius is given only as the third and fourth values
            // to k0.e_2.c, with 0 for the first two.
            val boxModifier = c0.j2_2.i(c0.j2_2.g(modifierCompanion, 1.0f), 340f)
            val cornerRadius = 24f
            val clippedModifier = y1.g_2.c(boxModifier, k0.e_2.c(0.0f, 0.0f, cornerRadius, cornerRadius, 3))
            val boxPolicy = c0.p_2.d(u1.c_2.r, false)
            val compositeKey = composer.T.hashCode()
            val localMap = composer.m()
            val boxMaterialized = u1.a_2.c(composer, clippedModifier)
            // nodeFactory and the four setter references taken below are reused for each later
            // node: the column, the info row, the badge and the button row.
            val nodeFactory = u2.g_2.b
            composer.g0()
            // composer.S picks between l(nodeFactory) and q0(). Both paths then apply the same
            // setters in the same order: measure policy, local map, composite key, reuse update,
            // modifier.
            if (composer.S) {
                composer.l(nodeFactory)
            } else {
                composer.q0()
            }
            val setMeasurePolicy = u2.g_2.f_2
            g1.t_2.H(composer, boxPolicy, setMeasurePolicy)
            val setLocalMap = u2.g_2.e
            g1.t_2.H(composer, localMap, setLocalMap)
            val setCompositeKey = u2.g_2.g
            g1.t_2.y(composer, compositeKey, setCompositeKey)
            val reuseUpdate = u2.g_2.h
            g1.t_2.D(composer, reuseUpdate)
            val setModifier = u2.g_2.d
            g1.t_2.H(composer, boxMaterialized, setModifier)
            // Relative poster paths are resolved against the image host
            val posterUrl: String? = if (ln.q_2.R0(imgUrl)) {
                // Trace: an imgUrl for which R0 holds gives null and the placeholder. "x.jpg"
                // fails the ln.x_2.w0 check against "http" and becomes the ApiConfig.url result
                // plus "x.jpg". A value that passes that check is used as is.
                null
            } else if (!ln.x_2.w0(imgUrl, "http", false)) {
                ApiConfig.url("https://api.reanime.to/img/poster/") + imgUrl
            } else {
                imgUrl
            }
            // The image and placeholder paths open d0 with different keys, and both close with
            // q(false).
            if (posterUrl != null) {
                composer.d0(491381359)
                val imageTitle = TitleText.displayTitle(item, composer)
                val imageModifier = c0.j2_2.e(modifierCompanion, 1.0f)
                // The layer lambda is read from composer.R() and built only when that returns the
                // g1.n_2.a marker, then stored with n0. EffectLambdas(14) captures no argument, so
                // one instance serves every later pass.
                var layerBlock: Any? = composer.R()
                if (layerBlock === g1.n_2.a) {
                    layerBlock = EffectLambdas(14)
                    composer.n0(layerBlock)
                }
                z0.i_2.a(posterUrl, imageTitle, b2.d0_2.u(imageModifier, layerBlock as ok.k), s2.g_2.a, composer, 1573248, 1976)
                composer.q(false)
            } else {
                composer.d0(491764178)
                // With no usable url, the box is filled with the placeholder token color instead
                // of an image.
                c0.p_2.a(w.l_2.g(c0.j2_2.e(modifierCompanion, 1.0f), ColorTokens.placeholder().value.toLong(), b2.d0_2.b), composer, 0)
                composer.q(false)
            }
            val overlayModifier = c0.j2_2.e(modifierCompanion, 1.0f)
            val shadeColor = b2.w_2.b
            // An overlay shade with stops at 0, 0.4, 0.75 and 1 carrying shadeColor at alpha 0.25,
            // 0.55, 0.88 and 0.95, so it darkens steadily toward the last stop.
            c0.p_2.a(
                w.l_2.f(
                    overlayModifier,
                    ec.g_2.P(
                        yj.l_2(0.0f, b2.w_2(b2.w_2.c(0.25f, shadeColor))),
                        yj.l_2(0.4f, b2.w_2(b2.w_2.c(0.55f, shadeColor))),
                        yj.l_2(0.75f, b2.w_2(b2.w_2.c(0.88f, shadeColor))),
                        yj.l_2(1.0f, b2.w_2(b2.w_2.c(0.95f, shadeColor)))
                    ),
                    null,
                    6
                ),
                composer,
                6
            )
            val contentAlignment = u1.c_2.x
            // The text column is placed inside the box by contentAlignment and padded by 20.
            val columnModifier = c0.c_2.A(c0.u_2.a.a(modifierCompanion, contentAlignment), 20f)
            val columnPolicy = c0.y_2.a(c0.i_2.c, u1.c_2.D, composer, 0)
            val columnKey = composer.T.hashCode()
            val columnLocals = composer.m()
            val columnMaterialized = u1.a_2.c(composer, columnModifier)
            composer.g0()
            if (composer.S) {
                composer.l(nodeFactory)
            } else {
                composer.q0()
            }
            g1.t_2.H(composer, columnPolicy, setMeasurePolicy)
            g1.t_2.H(composer, columnLocals, setLocalMap)
            v1.n_2.o(columnKey, composer, setCompositeKey, composer, reuseUpdate)
            g1.t_2.H(composer, columnMaterialized, setModifier)
            // The title shown is the same displayTitle used with the image above.
            val heroTitle = TitleText.displayTitle(item, composer)
            val textColor = b2.w_2.f
            t8_2.b(heroTitle, null, textColor, oc.a_2.H(28), j3.v_2.B, null, 0L, null, null, 0L, 2, false, 2, 0, null, composer, 200064,
                3120, 120786)
            val smallSpacing = 8f
            // An 8-high spacer separates the title from the info row; smallSpacing is also reused
            // as the badge's corner radius.
            c0.c_2.h(composer, c0.j2_2.i(modifierCompanion, smallSpacing))
            val rowSpacing = 12f
            val rowArrangement = c0.i_2.h(rowSpacing)
            val centerVertically = u1.c_2.B
            // The info row spaces its children 12 apart and centers them vertically; the same 12
            // later spaces the buttons and rounds their shapes.
            val infoRowPolicy = c0.d2_2.a(rowArrangement, centerVertically, composer, 54)
            val infoRowKey = composer.T.hashCode()
            val infoRowLocals = composer.m()
            val infoRowMaterialized = u1.a_2.c(composer, modifierCompanion)
            composer.g0()
            if (composer.S) {
                composer.l(nodeFactory)
            } else {
                composer.q0()
            }
            g1.t_2.H(composer, infoRowPolicy, setMeasurePolicy)
            g1.t_2.H(composer, infoRowLocals, setLocalMap)
            v1.n_2.o(infoRowKey, composer, setCompositeKey, composer, reuseUpdate)
            g1.t_2.H(composer, infoRowMaterialized, setModifier)
            // A null malScore still opens and closes an empty d0 group with its own key; a present
            // score builds the badge inside a group whose key differs by one.
            val malScore = item.malScore
            if (malScore == null) {
                composer.d0(199922989)
                composer.q(false)
            } else {
                composer.d0(199922990)
                // A fractional score keeps its fraction for formatting, so 8.7 is passed on as
                // 8.7.
                val score = malScore
                val badgeBackground = w.l_2.g(modifierCompanion, b2.w_2.c(0.15f, textColor), k0.e_2.a(smallSpacing))
                val badgeSpacing = 4f
                // The badge is padded by 10 and 4, and the star and score inside sit 4 apart via
                // badgeSpacing.
                val badgeModifier = c0.c_2.B(badgeBackground, 10f, badgeSpacing)
                val badgePolicy = c0.d2_2.a(c0.i_2.a, centerVertically, composer, 48)
                val badgeKey = composer.T.hashCode()
                val badgeLocals = composer.m()
                val badgeMaterialized = u1.a_2.c(composer, badgeModifier)
                composer.g0()
                if (composer.S) {
                    composer.l(nodeFactory)
                } else {
                    composer.q0()
                }
                g1.t_2.H(composer, badgePolicy, setMeasurePolicy)
                g1.t_2.H(composer, badgeLocals, setLocalMap)
                v1.n_2.o(badgeKey, composer, setCompositeKey, composer, reuseUpdate)
                g1.t_2.H(composer, badgeMaterialized, setModifier)
                val starIcon = z0.g_2.d()
                val starColor = b2.d0_2.d(4294956800L)
                e3_2.b(starIcon, null, c0.j2_2.o(modifierCompanion, 14f), starColor, composer, 3504, 0)
                c0.c_2.h(composer, c0.j2_2.s(modifierCompanion, badgeSpacing))
                // The score is rendered through Formatting.decimalString with 1 as the second
                // argument, at size 13.
                t8_2.b(Formatting.decimalString(score, 1), null, textColor, oc.a_2.H(13), j3.v_2.z, null, 0L, null, null, 0L, 0, false, 0,
                    0, null, composer, 200064, 0, 131026)
                composer.q(true)
                composer.q(false)
            }
            val year = item.year
            // A missing year is passed on as null rather than as text. The year and status go to
            // zj.n_2.T along with the bullet string and are drawn at 70% alpha of textColor.
            t8_2.b(zj.n_2.T(zj.l_2.w(if (year != null) year.toString() else null,
                item.status), " \u2022 ", null, null, null, 62), null, b2.w_2.c(0.7f, textColor), oc.a_2.H(13), null,
                null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 3456, 0, 131058)
            composer.q(true)
            // 16 of space between the info row and the buttons.
            c0.c_2.h(composer, c0.j2_2.i(modifierCompanion, 16f))
            val buttonRowPolicy = c0.d2_2.a(c0.i_2.h(rowSpacing), u1.c_2.A, composer, 6)
            val buttonRowKey = composer.T.hashCode()
            val buttonRowLocals = composer.m()
            val buttonRowMaterialized = u1.a_2.c(composer, modifierCompanion)
            composer.g0()
            if (composer.S) {
                composer.l(nodeFactory)
            } else {
                composer.q0()
            }
            g1.t_2.H(composer, buttonRowPolicy, setMeasurePolicy)
            g1.t_2.H(composer, buttonRowLocals, setLocalMap)
            v1.n_2.o(buttonRowKey, composer, setCompositeKey, composer, reuseUpdate)
            g1.t_2.H(composer, buttonRowMaterialized, setModifier)
            val contentPadding = c1.g0_2.a
            val primaryColors = c1.g0_2.a(ColorTokens.accent().value.toLong(), 0L, 0L, 0L, composer, 14)
            // The primary button invokes onClick. Its flag bits are moved into the lowest argument
            // slot: (dirty shr 3) and 0xe turns onClick's 32 or 16 into 4 or 2.
            s5_2.b(onClick, null, false, k0.e_2.a(rowSpacing), primaryColors, null, null, null, heroPrimaryButtonContent, composer,
                ((dirty shr 3) and 0xe) or 0x30000000, 486)
            val outlinedShape = k0.e_2.a(rowSpacing)
            val outlinedBorder = w.l_2.a(1f, b2.w_2.c(0.5f, textColor))
            // The outlined second button invokes onLongClick on a normal press. (dirty shr 6) and
            // 0xe turns its 256 or 128 into 4 or 2, and its border is 1 wide at half alpha of
            // textColor.
            s5_2.h(onLongClick, null, false, outlinedShape, c1.g0_2.f(textColor, 0L, composer, 13), outlinedBorder, null,
                heroSecondaryButtonContent, composer, ((dirty shr 6) and 0xe) or 0x30180000, 422)
            v1.n_2.t(composer, true, true, true)
        } else {
            composer.X()
        }
        val scope = composer.u()
        if (scope != null) {
            // The stored lambda holds the original changed value and the three arguments, with 13
            // as an extra value.
            scope.d = CardLambdas(changed, 13, item, onClick, onLongClick)
        }
    }

    @JvmStatic
    fun HomeContent(state: HomeUiState, onCardClick: ok.k, onWatchClick: ok.p_2, onBack: ok.a_2, onAction: ok.k, enabled: Boolean, composer: g1.s_2, changed: Int) {
        composer.e0(103803792)
        // Six arguments add bits: state 4/2, onCardClick 32/16, onWatchClick 256/128, onBack
        // 2048/1024 and onAction 16384/8192 through composer.i, and enabled 131072/65536 through
        // composer.h.
        val dirty = changed or (if (composer.i(state)) 4 else 2) or (if (composer.i(onCardClick)) 32 else 16) or (if (composer.i(onWatchClick)) 256 else 128) or (if (composer.i(onBack)) 2048 else 1024) or (if (composer.i(onAction)) 16384 else 8192) or (if (composer.h(enabled)) 131072 else 65536)
        // 0x12493 is bit 0 plus the lower bit of each argument, and 74898 is those lower bits
        // alone. So false is passed only when bit 0 is clear and all six arguments took their
        // lower bit.
        if (composer.U(dirty and 1, (0x12493 and dirty) != 74898)) {
            // The audio label is recomputed on every pass and fed into the list content, so a
            // change of preferDub changes what the list is built with.
            val label = audioTrackLabel(composer)
            val listModifier = c0.j2_2.e(u1.o_2.b, 1.0f)
            // invalid is true when onCardClick, onWatchClick, onBack, onAction or enabled sits on
            // its higher bit, or when composer.i(state) or composer.g(label) is true. state is
            // checked by a fresh call rather than by its dirty bits.
            val invalid = ((dirty and 0x70) == 32) or (((dirty and 0x380) == 256) or composer.i(state) or composer.g(label)) or
                ((dirty and 0x1c00) == 2048) or ((0xe000 and dirty) == 16384) or ((dirty and 0x70000) == 131072)
            // The stored content is reused unless invalid is set or composer.R() returns the
            // g1.n_2.a marker.
            var content: Any? = composer.R()
            if (invalid || content === g1.n_2.a) {
                // HomeFeedListContent captures all seven values, which is why each takes part in
                // invalid; reusing a stale capture would keep old callbacks or old state.
                val listContent = HomeFeedListContent(state, onWatchClick, label, onCardClick, onBack, onAction, enabled)
                composer.n0(listContent)
                content = listContent
            }
            // The content lambda goes to the list host with a full-size modifier.
            com.google.android.gms.internal.cast.o_2.d(listModifier, null, null, null, null, null, false, null, content as ok.k, composer, 6,
                510)
        } else {
            composer.X()
        }
        val scope = composer.u()
        if (scope != null) {
            // HomeLambdas keeps the original arguments and changed, with 1 as its last value.
            scope.d = HomeLambdas(state, onCardClick, onWatchClick, onBack, onAction, enabled, changed, 1)
        }
    }

    @JvmStatic
    fun SectionHeader(title: String, onSeeAll: ok.a_2?, composer: g1.s_2, changed: Int, defaults: Int) {
        composer.e0(1392443092)
        // Bit 2 of defaults marks onSeeAll as omitted by the caller.
        val seeAllDefault = defaults and 2
        val dirty: Int
        var seeAll: ok.a_2?
        if (seeAllDefault != 0) {
            // When onSeeAll is omitted, 0x30 (48) sets both bits of its slot without calling
            // composer.i; otherwise 32 or 16 is added.
            dirty = changed or 0x30
            seeAll = onSeeAll
        } else {
            seeAll = onSeeAll
            dirty = changed or (if (composer.i(onSeeAll)) 32 else 16)
        }
        // title adds no bits here, so bit 2 comes only from changed. 0x13 is 1 + 2 + 16, so false
        // is passed only when bit 0 is clear, changed sets 2 and onSeeAll sits on 16.
        if (composer.U(dirty and 1, (dirty and 0x13) != 18)) {
            if (seeAllDefault != 0) {
                // An omitted onSeeAll becomes null inside the body whatever value was passed, so
                // no link is drawn. For example, defaults 2 with a non-null action still shows no
                // See all.
                seeAll = null
            }
            val modifierCompanion = u1.o_2.b
            // A full-width row padded 20 and 10; its children are spread by c0.i_2.g and centered
            // vertically.
            val rowModifier = c0.c_2.B(c0.j2_2.g(modifierCompanion, 1.0f), 20f, 10f)
            val rowPolicy = c0.d2_2.a(c0.i_2.g, u1.c_2.B, composer, 54)
            val compositeKey = composer.T.hashCode()
            val localMap = composer.m()
            val rowMaterialized = u1.a_2.c(composer, rowModifier)
            val nodeFactory = u2.g_2.b
            composer.g0()
            if (composer.S) {
                composer.l(nodeFactory)
            } else {
                composer.q0()
            }
            g1.t_2.H(composer, rowPolicy, u2.g_2.f_2)
            g1.t_2.H(composer, localMap, u2.g_2.e)
            g1.t_2.y(composer, compositeKey, u2.g_2.g)
            g1.t_2.D(composer, u2.g_2.h)
            g1.t_2.H(composer, rowMaterialized, u2.g_2.d)
            t8_2.b(title, null, ColorTokens.titleText().value.toLong(), oc.a_2.H(18), j3.v_2.A, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer,
                199686, 0, 131026)
            // The link text is made clickable with seeAll as its action, in the accent color at
            // size 13. With no link, an empty d0 group with its own key is opened and closed.
            if (seeAll != null) {
                composer.d0(-1878127426)
                val linkColor = ColorTokens.accent().value.toLong()
                val linkSize = oc.a_2.H(13)
                val linkWeight = j3.v_2.y
                t8_2.b("See all", w.l_2.l(modifierCompanion, false, null, seeAll, 15), linkColor, linkSize, linkWeight, null, 0L, null, null, 0L, 0, false, 0,
                    0, null, composer, 199686, 0, 131024)
                composer.q(false)
            } else {
                composer.d0(-1877982966)
                composer.q(false)
            }
            composer.q(true)
        } else {
            composer.X()
        }
        val scope = composer.u()
        if (scope != null) {
            // seeAll here is null only if the body ran with the default bit set; when the body was
            // skipped, it still holds onSeeAll. defaults is passed along either way.
            scope.d = SectionLambdas(title, seeAll, changed, defaults)
        }
    }

    @JvmStatic
    fun BottomNavBar(selectedTab: NavTab, onSelect: ok.k, blurState: ih.q_2, modifier: u1.r_2, composer: g1.s_2, changed: Int) {
        composer.e0(-1793822402)
        // selectedTab adds 4 or 2 through composer.e on its ordinal, onSelect 32 or 16, and
        // modifier 2048 or 1024 through composer.g. blurState adds nothing, so bits 128 and 256
        // can come only from changed.
        val dirty = changed or (if (composer.e(selectedTab.ordinal)) 4 else 2) or (if (composer.i(onSelect)) 32 else 16) or (if (composer.g(modifier)) 2048 else 1024)
        // 0x493 is 1 + 2 + 16 + 128 + 1024, and 1170 is the same sum without bit 0. So false is
        // passed only when the masked dirty is exactly 1170, which needs bit 128 set by changed.
        if (composer.U(dirty and 1, (dirty and 0x493) != 1170)) {
            // The bar fills the width and takes the navBarBackground token, then ih.e_2.e is
            // applied with blurState, a color at 0.62 alpha, 40f and 0.08f.
            val blurredModifier = ih.e_2.e(w.l_2.g(c0.j2_2.g(modifier, 1.0f), ColorTokens.navBarBackground().value.toLong(), b2.d0_2.b), blurState,
                ih.r_2(z0.n_2.j(ih.t_2(b2.w_2.c(0.62f, b2.w_2.b))), 40f, 0.08f, 17))
            // The pointer handler is a shared instance, stored once through n0 when composer.R()
            // returns the marker and reused after that.
            var pointerHandler: Any? = composer.R()
            val empty = g1.n_2.a
            if (pointerHandler === empty) {
                pointerHandler = NavBarPointerHandler.instance
                composer.n0(pointerHandler)
            }
            val handler = pointerHandler as PointerInputEventHandler
            val inputModifier = o2.i0_2.a(blurredModifier, yj.b0_2.a, handler)
            val insetsCache = t2_2.w
            val paddedModifier = c0.c_2.K(inputModifier, c0.b_2.e(composer).e)
            val columnPolicy = c0.y_2.a(c0.i_2.c, u1.c_2.D, composer, 0)
            val columnKey = composer.T.hashCode()
            val columnLocals = composer.m()
            val columnMaterialized = u1.a_2.c(composer, paddedModifier)
            val columnFactory = u2.g_2.b
            composer.g0()
            if (composer.S) {
                composer.l(columnFactory)
            } else {
                composer.q0()
            }
            g1.t_2.H(composer, columnPolicy, u2.g_2.f_2)
            g1.t_2.H(composer, columnLocals, u2.g_2.e)
            g1.t_2.y(composer, columnKey, u2.g_2.g)
            g1.t_2.D(composer, u2.g_2.h)
            g1.t_2.H(composer, columnMaterialized, u2.g_2.d)
            val modifierCompanion = u1.o_2.b
            // A full-width, 1-high divider whose gradient runs from edgeColor at both ends to
            // lineColor at 8% alpha between 0.15 and 0.85.
            val dividerModifier = c0.j2_2.i(c0.j2_2.g(modifierCompanion, 1.0f), 1f)
            val edgeColor = b2.w_2.j
            val lineColor = b2.w_2.f
            c0.p_2.a(
                w.l_2.f(
                    dividerModifier,
                    ec.g_2.J(
                        yj.l_2(0.0f, b2.w_2(edgeColor)),
                        yj.l_2(0.15f, b2.w_2(b2.w_2.c(0.08f, lineColor))),
                        yj.l_2(0.85f, b2.w_2(b2.w_2.c(0.08f, lineColor))),
                        yj.l_2(1.0f, b2.w_2(edgeColor))
                    ),
                    null,
                    6
                ),
                composer,
                6
            )
            // The five tab entries, with the same tabs and labels as the top-level BottomNavBar,
            // are built once when composer.R() returns the marker and kept for every later pass.
            var entries: Any? = composer.R()
            if (entries === empty) {
                entries = z0.n_2.k(
                    yj.r_2(NavTab.Calendar, ca.o_2.s(), "Schedule"),
                    yj.r_2(NavTab.Home, oc.a_2.D(), "Home"),
                    yj.r_2(NavTab.Search, zj.e0_2.a(), "Search"),
                    yj.r_2(NavTab.Bookmarks, bp.m_2.q(), "Watchlist"),
                    yj.r_2(NavTab.Settings, uk.g0_2.x(), "Settings")
                )
                composer.n0(entries)
            }
            val navItems = entries as List<*>
            // One z1.w_2 per entry, created once; it matches navItems in size because both lists
            // are built only on the first pass.
            var handles: Any? = composer.R()
            if (handles === empty) {
                val size = navItems.size
                val created = ArrayList<z1.w_2>(size)
                for (index in 0 until size) {
                    created.add(z1.w_2())
                }
                composer.n0(created)
                handles = created
            }
            val itemHandles = handles as List<*>
            // The item row is 60 high, padded 8 and 4, and spreads its items with c0.i_2.f.
            val rowModifier = w.l_2.o(c0.j2_2.i(c0.c_2.B(c0.j2_2.g(modifierCompanion, 1.0f), 8f, 4f), 60f))
            val rowPolicy = c0.d2_2.a(c0.i_2.f, u1.c_2.B, composer, 54)
            val rowKey = composer.T.hashCode()
            val rowLocals = composer.m()
            val rowMaterialized = u1.a_2.c(composer, rowModifier)
            val rowFactory = u2.g_2.b
            composer.g0()
            if (composer.S) {
                composer.l(rowFactory)
            } else {
                composer.q0()
            }
            g1.t_2.H(composer, rowPolicy, u2.g_2.f_2)
            g1.t_2.H(composer, rowLocals, u2.g_2.e)
            g1.t_2.y(composer, rowKey, u2.g_2.g)
            g1.t_2.D(composer, u2.g_2.h)
            g1.t_2.H(composer, rowMaterialized, u2.g_2.d)
            composer.d0(744722911)
            // Each entry is cast to Triple, and its r, s and t fields are read as tab, icon and
            // label.
            navItems.forEachIndexed { index, element ->
                val entry = element as Triple<*, *, *>
                val tab = entry.r as NavTab
                val icon = entry.s as h2.f
                val label = entry.t as String
                // Selection is plain equality with selectedTab. Unlike the top-level BottomNavBar
                // there is no fallback, so a tab matching no entry leaves every item unselected.
                val selected = selectedTab == tab
                val itemModifier = ModifierUtils.indexedModifier(itemHandles, true, index)
                // The per-item click action is rebuilt when composer.e on the tab ordinal returns
                // true or onSelect sits on its higher bit (32); otherwise the stored
                // SelectTabAction is reused.
                val onSelectChanged = (dirty and 0x70) == 32
                val invalid = composer.e(tab.ordinal) or onSelectChanged
                var action: Any? = composer.R()
                if (invalid || action === empty) {
                    action = SelectTabAction(onSelect, tab, 1)
                    composer.n0(action)
                }
                // This bar hands NavBarItem the label as well as the icon.
                NavBarItem(icon, label, selected, itemModifier, action as ok.a_2, composer, 6)
            }
            v1.n_2.t(composer, false, true, true)
        } else {
            composer.X()
        }
        val scope = composer.u()
        if (scope != null) {
            // CommonLambdas keeps the four arguments and changed, with 4 as its last value.
            scope.d = CommonLambdas(selectedTab, onSelect, blurState, modifier, changed, 4)
        }
    }

}

@Composable
fun DownloadsScreen(viewModel: DownloadsViewModel, onWatchClick: (String, Int) -> Unit, onBack: () -> Unit) {
    // uiState and preferDub are collected as state, so each emission recomposes the screen.
    // preferDub starts as false, giving "sub" until the setting emits.
    val uiState by viewModel.uiState.collectAsState()
    val preferDub by AppSettings.get().preferDub.collectAsState(initial = false)
    val track = if (preferDub) "dub" else "sub"

    // refresh runs once each time the screen enters composition, not on recomposition.
    LaunchedEffect(Unit) {
        viewModel.refresh()
    }

    // The Scaffold padding is passed to DownloadsContent together with the track label and the
    // current uiState.
    Scaffold(
        topBar = { DownloadsTopBar(onBack) },
        containerColor = ColorTokens.background,
    ) { padding ->
        DownloadsContent(padding, viewModel, onWatchClick, track, uiState)
    }
}

@Composable
fun DonateSection(onDonate: () -> Unit) {
    // Uses the same 48dp button, 4dp dot and 8dp spacer as AnimatedBadge, but hover highlighting
    // and clicks are always on.
    val interactionSource = remember { MutableInteractionSource() }
    val hovered by interactionSource.collectIsHoveredAsState()
    val background by animateColorAsState(
        if (hovered) Color.White.copy(alpha = 0.07f) else Color.Transparent,
        tween(200),
    )

    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Box(
            modifier = Modifier
                .size(48.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(background)
                .hoverable(interactionSource)
                .clickable(onClick = onDonate),
            contentAlignment = Alignment.Center,
        ) {
            // The icon tint is a fixed color rather than a theme token.
            Icon(AppIcons.donate, "Donate", Modifier.size(22.dp), tint = Color(0xFFE91E63))
        }
        Box(Modifier.size(4.dp).clip(CircleShape).background(Color.Transparent))
        Spacer(Modifier.height(8.dp))
    }
}

@Composable
fun DownloadGroupHeader(group: DownloadGroup) {
    val episodes = group.episodes
    // Episodes neither finished nor failed still count as active.
    val active = episodes.count { !DownloadStatus.isCompleted(it.status) && !it.status.startsWith("Failed") }
    // Example: statuses completed, "Failed …" and "Downloading" give 1 active and 1 ready. Failed
    // episodes count in neither, so active + ready can be below episodes.size. Failure is matched
    // with startsWith here, while downloadsList uses contains.
    val ready = episodes.count { DownloadStatus.isCompleted(it.status) }

    Row(
        modifier = Modifier.fillMaxWidth().padding(top = 4.dp, bottom = 2.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A 42dp rounded thumbnail. With no posterUrl the surface-colored box stays empty;
        // otherwise the image is cropped to fill it.
        Box(Modifier.size(42.dp).clip(RoundedCornerShape(7.dp)).background(ColorTokens.surface)) {
            val posterUrl = group.posterUrl
            if (posterUrl != null) {
                AsyncImage(
                    model = posterUrl,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                )
            }
        }
        // weight(1f) gives the text column the width left beside the thumbnail, so both lines end
        // in an ellipsis instead of pushing the row wider.
        Column(Modifier.weight(1f)) {
            Text(
                group.title,
                color = ColorTokens.text,
                fontSize = 17.sp,
                fontWeight = FontWeight.SemiBold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            // Only the episode count is pluralized: 1 gives "1 episode queued" and 3 gives "3
            // episodes queued".
            Text(
                "${episodes.size} episode${if (episodes.size == 1) "" else "s"} queued \u2022 $active active \u2022 $ready ready",
                color = ColorTokens.textMuted,
                fontSize = 12.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    }
}

@Composable
@JvmName("CountBadge") // ListItemLambda (Java) calls it by this name; Color would mangle it
fun CountBadge(count: Int, modifier: Modifier, color: Color = Color(0xFFBF80FF)) {
    // Nothing is shown for zero or negative counts; counts above nine collapse to "9+".
    if (count <= 0) return
    // Example: count 12 shows "9+" in a pill at least 14dp wide with 2dp side padding; count 5
    // shows "5" in a box at least 12dp wide with no padding.
    val label = if (count > 9) "9+" else count.toString()
    val wide = count > 9

    // Height 12dp and corner radius 6dp make a narrow badge round and a wide one a pill; clip
    // comes before background so the color follows that shape.
    Box(
        modifier = modifier
            .height(12.dp)
            .widthIn(min = if (wide) 14.dp else 12.dp)
            .clip(RoundedCornerShape(6.dp))
            .background(color)
            .padding(horizontal = if (wide) 2.dp else 0.dp),
        contentAlignment = Alignment.Center,
    ) {
        // fontSize and lineHeight are both 8sp, so one line fits inside the 12dp height.
        Text(
            label,
            color = Color.Black,
            fontSize = 8.sp,
            fontWeight = FontWeight.SemiBold,
            lineHeight = 8.sp,
            maxLines = 1,
        )
    }
}

@Composable
fun animatedVisibility(index: Int, content: @Composable () -> Unit) {
    // Starts false and is set true from the effect after this composition is applied, so both
    // animations begin from their hidden values.
    val visible = remember { mutableStateOf(false) }
    LaunchedEffect(Unit) {
        delay(0)
        visible.value = true
    }
    // Over 320ms, alpha goes from 0 to 1 and the offset from 20 to 0, so each item fades in while
    // sliding up 20 pixels.
    val alpha by animateFloatAsState(targetValue = if (visible.value) 1f else 0f, animationSpec = tween(320))
    val dy by animateFloatAsState(targetValue = if (visible.value) 0f else 20f, animationSpec = tween(320))
    // alpha and dy are read inside the graphicsLayer block, so their animation updates the layer
    // rather than recomposing the content.
    Box(modifier = Modifier.graphicsLayer { this.alpha = alpha; this.translationY = dy }) {
        content()
    }
}

@Composable
fun downloadsList(onOpen: (String, String, String?) -> Unit, onBack: () -> Unit) {
    val downloads by DownloadManager.downloads.collectAsState()
    // Recomputed only when DownloadManager emits a different downloads list. Example: tasks A1,
    // B1, A2 at positions 0, 1, 2 give group A with latestIndex 2 and group B with 1, so A is
    // listed first.
    val grouped = remember(downloads) {
        // Group by anime, remembering the list position of each group's newest entry.
        val groups = downloads.withIndex().groupBy { it.value.animeId }


        // Within a group, tasks are ordered by statusCode (downloading 0, other 1, failed 2,
        // pending 3), and sortedBy keeps list order among equal codes. priority is the smallest
        // code, which is that of the first task.
        groups.map { (key, group) ->
            val d = group.map { it.value }.sortedBy { statusCode(it) }
            // Name and poster come from the group's entries after sorting by statusCode; poster is
            // null when no entry in the group has one.
            DownloadAnimeGroup(
                priority = d.minOf { statusCode(it) },
                latestIndex = group.maxOf { it.index },
                animeId = key,
                title = d.first().title,
                coverImage = d.firstOrNull { it.coverImage != null }?.coverImage,
                tasks = d
            )
        }.sortedByDescending { it.latestIndex }
    }
    // Not keyed, so the scroll position is kept while the downloads list changes.
    val listState = rememberLazyListState()
    // The counters run over all tasks, not groups; active excludes anything whose status contains
    // "Failed".
    val completedCount = downloads.count { DownloadManager.isFinished(it.status) }
    val activeCount = downloads.count { !DownloadManager.isFinished(it.status) && !it.status.contains("Failed") }
    val failedCount = downloads.count { it.status.contains("Failed") }

    // An empty list shows a centered message, with the close button at the top end, instead of the
    // list.
    if (downloads.isEmpty()) {
        Box(Modifier.fillMaxSize().padding(top = 48.dp), contentAlignment = Alignment.Center) {
            CloseButton(onBack, Modifier.align(Alignment.TopEnd).padding(16.dp))
            Column(verticalArrangement = Arrangement.spacedBy(12.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                Icon(k9.g_2.w(), null, Modifier.size(56.dp), tint = ColorTokens.iconTint())
                Text("No downloads yet", color = ColorTokens.textPrimary(), fontSize = 18.sp, fontWeight = FontWeight.SemiBold)
                Text(
                    "Episodes you download will appear here\nand play without an internet connection.",
                    modifier = Modifier.padding(horizontal = 32.dp),
                    color = ColorTokens.textSecondary(),
                    fontSize = 13.sp,
                    textAlign = TextAlign.Center,
                )
            }
        }
    } else {
        // The first lazy item is a header row with the close button and the three counters; after
        // it comes one clickable title per group.
        BoxWithConstraints(Modifier.fillMaxSize().background(ColorTokens.background(), RectangleShape)) {
            LazyColumn(state = listState, modifier = Modifier.fillMaxSize()) {
                item {
                    Row(
                        Modifier.fillMaxWidth().padding(16.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        CloseButton(onBack, Modifier)
                        // Each counter chip gets its own dot color: accent for downloading, icon
                        // tint for done and border for failed.
                        SectionTitle("Downloading", activeCount.toString(), ColorTokens.accent())
                        SectionTitle("Done", completedCount.toString(), ColorTokens.iconTint())
                        SectionTitle("Failed", failedCount.toString(), ColorTokens.border())
                    }
                }
                // Items carry no key, so each slot, including its fade-in state, is tied to its
                // position.
                itemsIndexed(grouped) { index, group ->
                    animatedVisibility(index) {
                        // Clicking a title passes the group's animeId, title and cover image; the
                        // image is null when no task in the group had one.
                        Text(
                            group.title,
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable { onOpen(group.animeId, group.title, group.coverImage) }
                                .padding(horizontal = 16.dp, vertical = 12.dp),
                            color = ColorTokens.textPrimary(),
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun toolbarTitle(onClick: () -> Unit) {
    val strings = LocalStrings.current
    // A centered message and one accent button, both with text from LocalStrings.
    Column(
        Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 48.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(strings.message, color = ColorTokens.textSecondary(), textAlign = TextAlign.Center)
        Button(onClick = onClick, colors = ButtonDefaults.buttonColors(containerColor = ColorTokens.accent())) {
            Text(strings.actionLabel)
        }
    }
}

@Composable
fun SectionTitle(title: String, gap: String, color: Color) {
    // A pill chip: 999dp corners exceed any chip height, so the ends are fully round. Clip comes
    // before the rectangular background, so the fill still takes the round shape, and the border
    // draws the same outline.
    Row(
        Modifier
            .clip(RoundedCornerShape(999.dp))
            .background(ColorTokens.surface(), RectangleShape)
            .border(1.dp, ColorTokens.border(), RoundedCornerShape(999.dp))
            .padding(horizontal = 12.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Colored status dot
        Box(Modifier.size(7.dp).clip(CircleShape).background(color))
        Text(title, color = ColorTokens.textSecondary(), fontSize = 12.sp)
        // gap is shown in bold as the value next to the title, such as the counts passed from
        // downloadsList.
        Text(gap, color = ColorTokens.textPrimary(), fontSize = 12.sp, fontWeight = FontWeight.SemiBold)
    }
}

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
    // Created outside the content lambda, so the same scroll state is reused each time the lambda
    // is recreated.
    val scrollState = rememberScrollState()

    // The localized strings are read here and handed to the content.
    val strings = AppStrings.current

    // A blank style falls back to the classic layout
    val viewStyleFinal = style.ifBlank { "classic" }
    
    // Only exact lowercase names match: "neo" sets isNeo alone, while "classic", a blank style or
    // any unknown value leaves all three flags false.
    val isMinimalistic = viewStyleFinal == "minimalistic"
    val isExpanded = viewStyleFinal == "expanded"
    val isNeo = viewStyleFinal == "neo"

    // The lambda only forwards its values. ScreenContent receives it together with state and
    // onReload, and onReload is not passed into the content itself.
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
    onAnimeClick: (Any) -> Unit,
    onWatchClick: (Int, Int) -> Unit,
    onNavigateToDetail: (String, Int, String, String) -> Unit,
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

    // Three StateFlows are collected, so an emission from any of them recomposes this screen and
    // rebuilds backEnabled and the SideEffect handler.
    val homeUiState by homeViewModel.uiState.collectAsState()
    val settingsUiState by settingsViewModel.uiState.collectAsState()
    val chatState by liveChatViewModel.uiState.collectAsState()
    // The chat unread count is what HomeScaffold receives as listLayout.
    val listLayout = chatState.unreadCount
    val currentUserProfile = homeUiState.userProfile
    val userId = currentUserProfile?.getEffectiveId()

    // Keyed on the effective id, so it reruns when the id changes, including to or from null, and
    // hands over the whole profile as it is at launch.
    LaunchedEffect(userId) {
        liveChatViewModel.onUserChanged(homeUiState.userProfile)
    }

    // Reset to the argument whenever onOpenElmoFromSettings changes, since that is the remember
    // key; between changes, onNavigate and the effect below can overwrite it.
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
        // The initial tab is, when briCollapsed, the entry whose name equals androidIdPrefix, and
        // otherwise Home; a prefix matching no name also gives Home. The Saver stores the name and
        // restores it with valueOf, so a saved name must still exist in ComposeActionKind.
        mutableStateOf(
            if (briCollapsed) {
                ComposeActionKind.entries.firstOrNull { it.name == androidIdPrefix } ?: ComposeActionKind.Home
            } else {
                ComposeActionKind.Home
            }
        )
    }

    // A counter bumped on each navigation and on each return to Home, so its value changes even
    // when the tab value does not.
    val mutableRefresh = remember { mutableStateOf(0) }

    // Reruns when any start argument changes. With briCollapsed true it reselects the named tab,
    // keeping the current tab (not Home) when none matches; it then pushes the screen into
    // liveMurmurState and settingsViewModel and bumps the counter. With briCollapsed false it does
    // nothing.
    LaunchedEffect(briCollapsed, androidIdPrefix, onOpenElmoFromSettings) {
        if (briCollapsed) {
            selectedTab.value = ComposeActionKind.entries.firstOrNull { it.name == androidIdPrefix } ?: selectedTab.value
            liveMurmurState.value = onOpenElmoFromSettings
            settingsViewModel.openScreen(onOpenElmoFromSettings)
            mutableRefresh.value++
        }
    }

    // The share state is kept only in memory, while chat visibility is saveable and survives
    // recreation.
    val shareUrl = remember { mutableStateOf<String?>(null) }
    val showShareSheet = remember { mutableStateOf(false) }
    val isChatVisible = rememberSaveable { mutableStateOf(false) }
    // One HomeContentState per entry into composition, passed to HomeScaffold.
    val contentState = remember { HomeContentState() }

    // Navigation updates the three values HomeScaffold reads together: the tab, the counter and
    // the screen.
    val onNavigate: (ComposeActionKind, ScreenBase) -> Unit = { tab, screen ->
        selectedTab.value = tab
        mutableRefresh.value++
        liveMurmurState.value = screen
    }

    // Home data reloads once per entry into composition.
    LaunchedEffect(Unit) {
        homeViewModel.reload()
    }

    // Runs on every tab change with settingsUiState as it stands when the effect starts; later
    // settings changes alone do not rerun it.
    LaunchedEffect(selectedTab.value) {
        settingsViewModel.onTabSelected(selectedTab.value, settingsUiState)
    }

    // Back handling is needed while an overlay is open or another tab than Home is shown
    val backEnabled = isChatVisible.value ||
        settingsUiState.activeSheet != null ||
        settingsUiState.isSheetOpen ||
        selectedTab.value != ComposeActionKind.Home

    // Runs after every applied composition, so the caller always holds a handler that matches the
    // current backEnabled, or null when there is nothing to go back from.
    SideEffect {
        onSwipeSettings(
            if (backEnabled) {
                {
                    // Order matters: chat closes first, then a non-Home tab returns to Home, and
                    // only otherwise is the sheet dismissed. Example: with chat open on Search, it
                    // takes two presses to reach Home; with no sheet open, backEnabled is then
                    // false and null is reported.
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

    // A full-size box with the background token; every state holder and callback above is passed
    // to HomeScaffold.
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

// Maps a download's status text to a state code.
fun statusCode(status: DownloadTask): Int {
    val statusStr = status.status
    // The checks run in order. The Downloading check and the exact "Fetching stream..." text give
    // 0 even for a completed task. Failed gives 2 and pending gives 3, both only when the task is
    // not completed. Everything else, completed tasks included, gives 1; for example, a completed
    // task whose status passes the Failed check still gets 1.
    return when {
        ln.x_2.w0(statusStr, "Downloading", false) ||
            "Fetching stream..." == statusStr -> 0
        !status.isCompleted && ln.x_2.w0(statusStr, "Failed", false) -> 2
        !status.isCompleted && DownloadManager.isPendingStatus(statusStr) -> 3
        else -> 1
    }
}

/**
 * Reads preferDub through g1.t_2.n with false as the initial value and returns "dub" only when the
 * resulting value is true; a non-Boolean value would fail the cast.
 */
fun audioTrackLabel(composer: g1.s_2): String {
    val boolState = g1.t_2.n(AppSettings.get().preferDub, false, null, composer, 48, 2)
    return if (boolState.value as Boolean) "dub" else "sub"
}

/**
 * The state value is cast to Number and truncated with toInt, so 2.7f gives 2; a null or
 * non-numeric value throws.
 */
fun currentIndex(state: g1.z0_2<Any?>): Int = (state.value as Number).toInt()
