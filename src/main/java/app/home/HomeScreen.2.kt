package app.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ColorTokens
import app.theme.LocalStrings
import com.gallavex.belvirel.data.models.AnimeItem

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
    val strings = LocalStrings.current
    // One key per composition, sent with every hero row action.
    val actionKey = homeActionKey()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
    ) {
        // With neither latest nor trending items there is no hero carousel, so a 280dp spacer
        // takes its place.
        if (state.latest.isEmpty() && state.trending.isEmpty()) {
            Spacer(Modifier.height(280.dp))
        } else {
            // Hero pool: latest + trending, deduped by slug, capped at five.
            val heroItems = (state.latest + state.trending)
                .distinctBy { it.activeSlug }
                .take(5)

            if (heroItems.isNotEmpty()) {
                SelectableList2(
                    items = heroItems,
                    onSelect = onSelect,
                    onRowAction = { onRowAction(it, actionKey) },
                )
            }
        }

        // Prefer username, then display name, then name; greet with the first word only.
        val profile = state.profile
        // Blank values count as missing, so a blank username falls through to displayName, then
        // name.
        val fullName = profile?.username?.takeIf { it.isNotBlank() }
            ?: profile?.displayName?.takeIf { it.isNotBlank() }
            ?: profile?.name?.takeIf { it.isNotBlank() }

        // Null only when all three are null or blank. A 12dp spacer then takes the greeting's
        // place.
        if (fullName != null) {
            // A leading space leaves the first part blank, so the whole value is used. "Alpha
            // Beta" greets "Alpha", but " Alpha" greets " Alpha".
            val name = fullName.split(" ", limit = 2).firstOrNull()?.takeIf { it.isNotBlank() } ?: fullName
            Text(
                "Welcome back, $name",
                color = ColorTokens.text.copy(alpha = 0.85f),
                fontSize = 15.sp,
                fontWeight = FontWeight.SemiBold,
                modifier = Modifier.padding(horizontal = 20.dp, vertical = 16.dp),
            )
        } else {
            Spacer(Modifier.height(12.dp))
        }

        if (state.continueWatching.isNotEmpty()) {
            // Only this header gets the "See all" link, wired to onOpen.
            SectionHeader(strings.continueWatching ?: "Continue Watching", onOpen)
            ContinueWatchingList(state.continueWatching, onRowAction, onToggle)
            Spacer(Modifier.height(20.dp))
        }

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
        // Keys are activeSlug, so each list passed in needs unique slugs, since Compose rejects
        // duplicate keys within one lazy list. Unlike the hero pool, these lists are not deduped
        // here.
        items(items, key = { it.activeSlug }) { anime ->
            PosterCard(anime = anime, enabled = enabled, onClick = { onSelect(anime) })
        }
    }
    // Every row adds its own 18dp gap below, so callers must not add another.
    Spacer(Modifier.height(18.dp))
}

@Composable
fun SectionHeader(title: String, onSeeAll: (() -> Unit)? = null) {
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
        // "See all" appears only when a callback is given.
        if (onSeeAll != null) {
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
