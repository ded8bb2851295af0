package app.ui.compose2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.animelist.WatchlistViewModel
import app.home.HomeScreenTheme
import app.home.HomeRows
import app.home.HomeViewModel
import app.theme.ThemeTokens
import search.SearchViewModel

/**
 * The home on a TV (the home route's branch when `PlatformInfo.isTv()`): the home rows of [homeViewModel] in the
 * saved layout's order with no bottom bar; a card opens the anime's details ([onOpenInfo] with its AniList id), a
 * continue-watching card its episode ([onWatch]); signed out, a sign-in button ([onSignIn]) heads the screen.
 */
@Composable
fun TvHomeScreen(
    homeViewModel: HomeViewModel,
    searchViewModel: SearchViewModel,
    watchlistViewModel: WatchlistViewModel,
    onOpenInfo: (String) -> Unit,
    onWatch: (String, Int) -> Unit,
    onSignIn: () -> Unit,
) {
    val state by homeViewModel.uiState.collectAsState()
    HomeScreenTheme {
        Column(Modifier.fillMaxSize()) {
            Row(
                Modifier.fillMaxWidth().padding(horizontal = 48.dp, vertical = 24.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text("Home", color = ThemeTokens.text, fontSize = 28.sp)
                if (state.userProfile == null) {
                    TextButton(onClick = onSignIn) { Text("Sign in") }
                }
            }
            HomeRows(
                state,
                onSelect = { item -> item.anilistId?.let { onOpenInfo(it.toString()) } },
                // The route's watch handler in its five-argument form (id, language, episode, server, resume point).
                onResume = { item ->
                    (onWatch as app.navigation2.WatchRouteHandler)((item.anime.anilistId ?: return@HomeRows).toString(), item.language.orEmpty(), item.displayEpisode, item.server, item.progress)
                },
                onSeeAll = {},
                onRemove = homeViewModel::removeContinueWatchingItem,
            )
        }
    }
}
