/*
 * Renders an anime's details screen from the view model's collected state and drives its loading.
 * One effect points the view model at animeId and loads the details; a second asks for openings
 * and endings once details carrying an AniList id arrive. Two remembered holders are shared by the
 * theme rows and the player: the theme picked to play and a theme download's status text, both
 * written by ThemeItemAction. A pending extension match shows as a pick dialog over the screen,
 * and the body is a spinner, an error with Retry, or a lazy list whose sections appear only when
 * their data is present.
 */
package app.ui5

import anime.ui.displayTitle
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.T
import coil3.compose.AsyncImage
import com.gallavex.belvirel.data.models.AnimeThemeItem

/** The watchlist folders the details offer: the first commit's folder menu (WATCHING ... COMPLETED, and Remove). */
private val watchlistFolders get() = app.ui3.watchlistOptions.map { it.label }

/**
 * The details of [animeId] (the composables of DetailsScreenKt are in no file): poster, titles and synopsis, the
 * watchlist folder, the episodes ([onPlay] with the episode number), the openings and endings, and the
 * recommendations ([onOpenAnime]).
 */
@Suppress("UNCHECKED_CAST")
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AnimeInfoScreen(
    viewModel: AnimeDetailViewModel,
    animeId: String,
    onBack: () -> Unit,
    onOpenAnime: (String) -> Unit,
    onPlay: (Int) -> Unit,
    isPremium: Boolean = false,
) {
    val state by viewModel.uiState.collectAsState()
    // Keyed on animeId, so opening another anime on this screen cancels the running effect and
    // starts again; the id is stored before loading, as refreshAnimeInfo reads it from the view
    // model.
    LaunchedEffect(animeId) {
        viewModel.animeId = animeId
        viewModel.loadAnimeDetails()
    }
    // The themes are asked for once the details (with their AniList id) are in.
    LaunchedEffect(state.details?.anilistId) { if (state.details != null) viewModel.loadAnilistData() }
    // A local copy of the delegated state's details, so the content branch can use it as non-null
    // after the null checks below.
    val details = state.details
    // The theme in the player, and the theme download's status text.
    val playingTheme = remember { mutableStateOf<Any?>(null) }
    // Written by ThemeItemAction kind 1 and shown as a status line above the theme rows while it
    // holds a value.
    val themeStatus = remember { mutableStateOf<Any?>(null) }
    (playingTheme.value as AnimeThemeItem?)?.let { theme ->
        showThemePlayer(theme, { playingTheme.value = null }, ThemeItemAction(theme, themeStatus, 1) as () -> Unit)
    }
    // A source that answered only near misses waits for the user's pick (ExtensionManager.requestJob): ResultsContent
    // lists the candidates (DispatchAction completes the match with the one tapped) and its Cancel drops the request.
    viewModel.extensionManager.pluginsFlow.collectAsState().value?.let { match ->
        AlertDialog(
            onDismissRequest = ClearCacheAction(match, 0) as () -> Unit,
            confirmButton = { ResultsContent(match, 0).invoke(currentComposer, 0) },
            title = { Text("Choose the correct anime") },
            text = { ResultsContent(match, 1).invoke(currentComposer, 0) },
        )
    }
    Scaffold(
        topBar = {
            TopAppBar(
                { Text(details?.title?.displayTitle() ?: "", color = T.text, maxLines = 1, overflow = TextOverflow.Ellipsis) },
                navigationIcon = { IconButton(onBack) { Icon(Icons.AutoMirrored.Outlined.ArrowBack, null, tint = T.text) } },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = T.background),
            )
        },
        containerColor = T.background,
    ) { p ->
        when {
            // Order matters: the spinner shows only while no details are held, so a reload with
            // details already held keeps the list on screen.
            details == null && state.isLoading -> Box(Modifier.fillMaxSize().padding(p), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = T.accent)
            }
            // With no details and no load running, the view model's error is shown, or a fixed
            // message when it has none.
            details == null -> Column(Modifier.fillMaxSize().padding(p), Arrangement.Center, Alignment.CenterHorizontally) {
                Text(state.error ?: "Failed to load anime details.", color = T.textMuted)
                // Retry reloads with the id the first effect already stored in the view model.
                Button({ viewModel.loadAnimeDetails() }) { Text("Retry") }
            }
            else -> LazyColumn(Modifier.fillMaxSize().padding(p), contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                item {
                    Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                        // Clipped before the background, so the surface colour fills the rounded
                        // 110 by 160 dp frame while the cover is missing or loading.
                        AsyncImage(details.coverImage?.large, null, Modifier.size(110.dp, 160.dp).clip(RoundedCornerShape(10.dp)).background(T.surface), contentScale = ContentScale.Crop)
                        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                            Text(details.title.displayTitle(), color = T.text, fontWeight = FontWeight.Bold, fontSize = 18.sp)
                            // listOfNotNull drops absent fields before joining: a format of TV, no
                            // year and a status of FINISHED give "TV · FINISHED".
                            Text(listOfNotNull(details.format, details.seasonYear?.toString(), details.status).joinToString(" · "), color = T.textMuted, fontSize = 13.sp)
                            FolderButton(state.watchlistFolder) { viewModel.moveToFolder(it) }
                            // The match to an installed extension source (AnimeInfoFetcher.loadDetails).
                            ExtensionStatus(state.status, "${state.sourceName} · ${state.mappedTitle}", {}, currentComposer, 0)
                        }
                    }
                }
                item { Text(details.description, color = T.text, fontSize = 14.sp) }
                item { Text("Episodes", color = T.text, fontWeight = FontWeight.Bold) }
                // The batch download row appears only once at least one episode is loaded.
                if (state.episodes.isNotEmpty()) item { BatchDownloadRow(details, state.episodes, isPremium) }
                // Placed before the rows, the spinner shows at the top of the episode list while
                // more episodes load.
                if (state.isLoadingEpisodes) item { CircularProgressIndicator(color = T.accent) }
                // Lazy keys may not repeat in one list, so episode numbers must be unique; the ep-
                // and theme- prefixes keep episode and theme keys apart.
                items(state.episodes, key = { "ep-" + it.number }) { episode ->
                    // As the first commit's episode row labels it (AnimeUiLambda): the episodes before the last one watched are
                    // watched, the last one in progress (last watched when left at 0), not every episode with some progress.
                    val last = details.watchProgress
                    // Traced with the last watched episode 5 left at 0 seconds: episode 3 is
                    // watched, 5 is last watched, 6 gets no label; left at 90 seconds, 5 is in
                    // progress.
                    val label = when {
                        last == null || episode.number > last.episode -> ""
                        episode.number < last.episode -> " · watched"
                        else -> if (last.currentTime > 0.0) " · in progress" else " · last watched"
                    }
                    // A tap passes only the episode number to onPlay; the test tag is built from
                    // the same number.
                    Text(
                        "Episode ${episode.number}" + (episode.title?.let { " · $it" } ?: "") + label,
                        Modifier.fillMaxWidth().clip(RoundedCornerShape(8.dp)).clickable { onPlay(episode.number) }.padding(8.dp).testTag("episode-${episode.number}"),
                        color = T.text,
                    )
                }
                // Only theme items are kept from the AniList entries; with none, the whole
                // openings section is left out.
                val themes = state.anilistEntries.filterIsInstance<AnimeThemeItem>()
                if (themes.isNotEmpty()) {
                    item { Text("Openings & endings", color = T.text, fontWeight = FontWeight.Bold) }
                    // The status line appears only while themeStatus holds a value, and shows that
                    // value's text form.
                    themeStatus.value?.let { status -> item { Text(status.toString(), Modifier.testTag("theme-status"), color = T.textMuted, fontSize = 12.sp) } }
                    // A row plays the theme (ThemeItemAction 0 picks it for the player) or downloads it (1).
                    items(themes, key = { "theme-" + it.id }) { theme ->
                        showThemeItem(theme, ThemeItemAction(theme, playingTheme, 0) as () -> Unit, ThemeItemAction(theme, themeStatus, 1) as () -> Unit)
                    }
                }
                // Shown only for two or more franchise entries, so a franchise of a single entry
                // gets no section.
                if (state.franchiseEntries.size > 1) {
                    item { Text("Franchise", color = T.text, fontWeight = FontWeight.Bold) }
                    item { FranchiseOrder(state, onOpenAnime, Modifier.fillMaxWidth()) }
                }
                if (state.recommendations.isNotEmpty()) {
                    item { Text("Recommendations", color = T.text, fontWeight = FontWeight.Bold) }
                    item {
                        LazyRow(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                            // A tap opens the recommendation by its slug when that is non-blank,
                            // else by its id, so a blank slug falls back to the id.
                            items(state.recommendations, key = { it.id }) { rec ->
                                Column(Modifier.width(100.dp).clickable { onOpenAnime(rec.slug?.takeIf { it.isNotBlank() } ?: rec.id) }.testTag("rec-${rec.id}")) {
                                    // The same clipped frame as the cover, at 100 by 140 dp.
                                    AsyncImage(rec.imageUrl, null, Modifier.size(100.dp, 140.dp).clip(RoundedCornerShape(8.dp)).background(T.surface), contentScale = ContentScale.Crop)
                                    Text(rec.title.displayTitle(), color = T.text, fontSize = 12.sp, maxLines = 2, overflow = TextOverflow.Ellipsis)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/** The watchlist folder the anime is in ("Add to list" when none), with the folders to move it to. */
@Composable
private fun FolderButton(folder: String?, onMove: (String) -> Unit) {
    // Each button keeps its own menu-open flag across recompositions.
    var open by remember { mutableStateOf(false) }
    Box {
        OutlinedButton({ open = true }, Modifier.testTag("watchlist-folder")) { Text(folder ?: "Add to list", color = T.accent) }
        DropdownMenu(open, { open = false }) {
            // Picking a folder closes the menu before passing the folder's label to onMove, so the
            // names sent are the watchlist option labels.
            watchlistFolders.forEach { f -> DropdownMenuItem({ Text(f) }, { open = false; onMove(f) }) }
        }
    }
}
