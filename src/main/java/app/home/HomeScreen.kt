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
import icons.AppIcons
import search.SearchIcons
import settings.SettingsIcons
import theme.AccentColors

import com.gallavex.belvirel.data.models.AnimeItem

import dev.chrisbanes.haze.HazeState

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
    // Flips to true after the first frame, so the placeholder is drawn before the full home
    // content is composed.
    val deferredReady = remember { mutableStateOf(false) }
    LaunchedEffect(Unit) {
        // withFrameNanos suspends until the next frame, so the flag changes only after a frame
        // with the placeholder.
        withFrameNanos { _ ->
            deferredReady.value = true
        }
    }
    // Returns early so only one of the two slots is composed. Both use HomeScreenTheme, so the
    // placeholder looks like the real screen.
    if (!deferredReady.value) {
        HomeScreenTheme { HomeScreenSuspendedSlot() }
        return
    }
    HomeScreenTheme {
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
    // Built once with no keys, so these items and labels never change while the bar stays
    // composed.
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
    // One requester per nav item, indexed like navItems. They are remembered so focus targets
    // survive recomposition.
    val focusRequesters = remember {
        List(navItems.size) { FocusRequester() }
    }

    // Insets are applied before the padding, so the 12dp gap sits above the system navigation bar.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .windowInsetsPadding(WindowInsets.navigationBars)
            .padding(horizontal = 20.dp, vertical = 12.dp),
        contentAlignment = Alignment.Center
    ) {
        // On wide screens the bar is capped at 420dp and centred by the Box. focusGroup keeps
        // keyboard focus moving among the items.
        BlurNavHost(
            selectedIndex = currentIndex,
            itemCount = navItems.size,
            hazeState = hazeState,
            modifier = Modifier
                .fillMaxWidth()
                .widthIn(max = 420.dp)
                .focusGroup()
        ) { index, _ ->
            val navItem = navItems[index]
            // Uses the coerced index, so an unknown tab highlights the first item.
            val isSelected = index == currentIndex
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

    val strings = LocalAppStrings.current
    val interactionSource = remember { MutableInteractionSource() }
    val isHovered by interactionSource.collectIsHoveredAsState()

    // The hover tint shows only while offline, because clicks are disabled while online.
    val backgroundColor by animateColorAsState(
        targetValue = if (isHovered && !isOnline) Color.White.copy(alpha = 0.07f) else Color.Transparent,
        animationSpec = tween(200)
    )
    // The icon fades out as the spinner fades in. Both take 200ms, so one crossfades into the
    // other.
    val iconAlpha by animateFloatAsState(
        targetValue = if (isOnline) 0f else 1f,
        animationSpec = tween(200)
    )
    val progressAlpha by animateFloatAsState(
        targetValue = if (isOnline) 1f else 0f,
        animationSpec = tween(200)
    )

    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .size(48.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(backgroundColor)
                .hoverable(interactionSource)
                .clickable(enabled = !isOnline, onClick = onToggle)
        ) {
            Icon(
                imageVector = AppIcons.refresh(),
                contentDescription = strings.refresh,
                modifier = Modifier.size(22.dp),
                tint = Color(0xFFE50914).copy(alpha = iconAlpha)
            )
            // Once its fade reaches 0, the indicator leaves composition instead of spinning
            // invisibly.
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
        // Matches the spacing below the other nav items, so the badge lines up with them.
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
    // Read once and shared by every card in the section.
    val audioTrackLabel = audioTrackLabel()

    // Scrolling is off, so drags on this list do not scroll it.
    LazyColumn(
        modifier            = Modifier.fillMaxWidth(),
        contentPadding      = PaddingValues(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        userScrollEnabled   = false
    ) {
        // Keys are item ids, so ids must be unique within the list; LazyColumn rejects duplicate
        // keys.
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
 * Requires a non-empty list: when currentPage is out of range, the fallback list.first() throws on
 * an empty list.
 */
@Composable
fun ItemPagerSection(
    list: List<AnimeItem>,
    onClick: (AnimeItem) -> Unit,
    onItemAction: (AnimeItem) -> Unit
) {
    // pageCount is a lambda, so the pager picks up a new list size on recomposition without
    // recreating the state.
    val pagerState = rememberPagerState(
        pageCount = { list.size }
    )

    val selectedItem = list.getOrNull(pagerState.currentPage) ?: list.first()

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
        // With only one page there is nothing to page through, so no dots are drawn.
        if (list.size > 1) {
            Row(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(end = 20.dp, bottom = 92.dp),
                horizontalArrangement = Arrangement.spacedBy(5.dp)
            ) {
                repeat(list.size) { index ->
                    val isActive = index == pagerState.currentPage
                    // The current page's dot is 7dp and accent-coloured; the others are 5dp white
                    // at 40% alpha.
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
