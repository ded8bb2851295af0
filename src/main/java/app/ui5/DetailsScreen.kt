package app.ui5

import android.view.TextureView
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Download
import androidx.compose.material.icons.outlined.PlayArrow
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import app.theme.T
import com.gallavex.belvirel.data.models.AnimeDetails
import com.gallavex.belvirel.data.models.AnimeThemeItem
import anime.ui.displayTitle
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.ui.text.font.FontWeight

/*
 * The composables of the details screen that its pieces call under DetailsScreenKt (the file holding them is in no
 * file of the first commit); each is written from its calls. The theme rows: ThemeItemLambda re-runs them,
 * ThemeItemAction is their play (0) and download (1) handler.
 */

/** Read by the theme actions before they run (R8 kept the read of this static); nothing shows what it holds. */
@JvmField
val defaultList: List<Any?> = emptyList()

/** One opening or ending: "OP1  Song — Artists", with play ([onPlay]) and download ([onDownload]). */
@Composable
fun showThemeItem(item: AnimeThemeItem, onPlay: () -> Unit, onDownload: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onPlay).testTag("theme-${item.id}"),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            "${item.displayType}  ${item.songTitle ?: ""}" + (if (item.artists.isNotEmpty()) " — " + item.artists.joinToString() else ""),
            Modifier.weight(1f),
            color = T.textMuted,
            fontSize = 13.sp,
        )
        IconButton(onPlay) { Icon(Icons.Outlined.PlayArrow, "Play", tint = T.accent) }
        IconButton(onDownload, Modifier.testTag("theme-download-${item.id}")) { Icon(Icons.Outlined.Download, "Download", tint = T.accent) }
    }
}

/** The theme being played: its video (or audio) with its title; [onDismiss] closes it, [onDownload] saves it. */
@Composable
fun showThemePlayer(item: AnimeThemeItem, onDismiss: () -> Unit, onDownload: () -> Unit) {
    val context = LocalContext.current
    val url = item.playableUrl
    val player = remember(url) {
        ExoPlayer.Builder(context).build().apply {
            if (url != null) {
                setMediaItem(MediaItem.fromUri(url))
                prepare()
                playWhenReady = true
            }
        }
    }
    DisposableEffect(player) { onDispose { player.release() } }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onDismiss) { Text("Close") } },
        dismissButton = { TextButton(onDownload) { Text("Download") } },
        title = { Text("${item.displayType}  ${item.songTitle ?: ""}") },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                AndroidView(
                    factory = { TextureView(it).also { view -> player.setVideoTextureView(view) } },
                    modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f),
                )
                if (item.artists.isNotEmpty()) Text(item.artists.joinToString(), Modifier.padding(top = 4.dp), color = T.textMuted)
            }
        },
    )
}

/**
 * The franchise in watch order (the franchise walk's entries, already sorted by start date): a numbered row a title,
 * the current one marked; another title opens through [onAction] with its id.
 */
@Composable
fun FranchiseOrder(state: AnimeInfoUiState, onAction: (String) -> Unit, modifier: Modifier) {
    Column(modifier, verticalArrangement = Arrangement.spacedBy(4.dp)) {
        state.franchiseEntries.forEachIndexed { i, entry ->
            val year = entry.year.takeIf { it != Int.MAX_VALUE }?.toString()
            Text(
                "${i + 1}. ${entry.title}" + listOfNotNull(entry.format, year).joinToString(", ", " (", ")").takeIf { entry.format != null || year != null }.orEmpty(),
                Modifier.fillMaxWidth().clickable(enabled = !entry.isCurrent) { onAction(entry.animeId) }.padding(vertical = 4.dp),
                color = if (entry.isCurrent) T.accent else T.text,
                fontSize = 13.sp,
            )
        }
    }
}

/**
 * The details body as AuthenticatorSettingsContent's case 0 re-runs it (nothing constructs that case): title, format and
 * year, the genres ([onGenre] with the genre), the synopsis and the episodes ([onPlayEpisode] with the number). The
 * other callbacks and flags are the screen's; nothing shows what they draw here.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun DetailsContent(
    details: AnimeDetails, state: AnimeInfoUiState, isSaved: Boolean, onPlay: (Any?) -> Unit, onSubmit: () -> Unit,
    onGenre: (String) -> Unit, onCopy: () -> Unit, onLike: (Any?) -> Unit, onDislike: (Any?) -> Unit, onAdd: (Any?) -> Unit,
    onPlayEpisode: (Int) -> Unit, isFullscreen: Boolean, watchProgress: () -> Unit, onSetup: () -> Unit,
    onLoadMore: (Any?) -> Unit, onShowLoginSheet: (Any?) -> Unit, isTv: Boolean, onCommentsClick: () -> Unit,
    onUserSearch: () -> Unit,
) = DetailsBody(details, state, onGenre, onPlayEpisode)

/**
 * The details body in the form AnimeDetailsLambda restarts (DetailsBoxContent draws it in its scaled box; nothing calls
 * it): the details as [DetailsContent] shows them, an episode tap handed to [onEpisode]. The other callbacks and flags
 * are the screen's; nothing shows what they draw.
 */
fun detailsContent(
    details: AnimeDetails, onRetry: () -> Unit, onShare: () -> Unit, onSelect: (Int) -> Unit, expanded: Boolean,
    onToggle: (Int) -> Unit, onDownload: () -> Unit, onWatch: () -> Unit, state: AnimeInfoUiState, onSeason: (Int) -> Unit,
    onEpisode: (Int) -> Unit, onMore: () -> Unit, isExpanded: Boolean, onRefresh: (Int) -> Unit, onDismiss: (Int) -> Unit,
    composer: androidx.compose.runtime.Composer, changed: Int,
) = drawBody(composer, changed) { DetailsBody(details, state, {}, onEpisode) }

/**
 * The details body in the form ContentInvoker restarts (nothing calls it): the details as [DetailsContent] shows them,
 * a genre tap handed to [onTagClick], an episode tap to [onEpisodeClick]; nothing shows what the other callbacks draw.
 */
fun AnimeDetailsContent(
    details: AnimeDetails, state: AnimeInfoUiState, onItemSelected: (Any?) -> Unit, onBack: () -> Unit,
    onValueChanged: (Any?) -> Unit, onOptionSelected: (Any?) -> Unit, onLinkClick: (Any?) -> Unit, onTagClick: (String) -> Unit,
    expanded: Boolean, onExpand: () -> Unit, onRetry: () -> Unit, onEpisodeClick: (Int) -> Unit, onRefresh: () -> Unit,
    onDismiss: () -> Unit, onSeasonClick: (Any?) -> Unit, loading: Boolean, onClose: () -> Unit,
    composer: androidx.compose.runtime.Composer, changed: Int,
) = drawBody(composer, changed) { DetailsBody(details, state, onTagClick, onEpisodeClick) }

/** Runs [body] with the composer the Java restart lambdas hand in (the two forms above take one changed int, as they call). */
@Suppress("UNCHECKED_CAST")
private fun drawBody(composer: androidx.compose.runtime.Composer, changed: Int, body: @Composable () -> Unit) =
    (body as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, changed and 1)

@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun DetailsBody(details: AnimeDetails, state: AnimeInfoUiState, onGenre: (String) -> Unit, onPlayEpisode: (Int) -> Unit) {
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(details.title.displayTitle(), color = T.text, fontWeight = FontWeight.Bold, fontSize = 18.sp)
        Text(listOfNotNull(details.format, details.seasonYear?.toString(), details.status).joinToString(" · "), color = T.textMuted, fontSize = 13.sp)
        FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            details.genres.forEach { genre -> Text(genre, Modifier.clickable { onGenre(genre) }.padding(4.dp), color = T.accent, fontSize = 12.sp) }
        }
        Text(details.description, color = T.text, fontSize = 14.sp)
        state.episodes.forEach { episode ->
            Text("Episode ${episode.number}", Modifier.fillMaxWidth().clickable { onPlayEpisode(episode.number) }.padding(8.dp), color = T.text)
        }
    }
}

/**
 * The match of the anime to an installed extension source ([state], from AnimeInfoFetcher.loadDetails) as one line:
 * searching, the mapped source ([text]), or no source found. [onDone] is handed on as the first commit's restart
 * lambda (WrappedComposableLambda) holds it; no file shows what calls it. Its restart lambda is WrappedComposableLambda.
 */
@Suppress("UNCHECKED_CAST")
fun ExtensionStatus(state: ExtensionState, text: String?, onDone: () -> Unit, composer: androidx.compose.runtime.Composer, changed: Int) {
    val group = composer.startRestartGroup(-1093846211)
    val line = when (state) {
        ExtensionState.Searching -> "Searching extension sources…"
        ExtensionState.Mapped -> "Source: $text"
        ExtensionState.NeedsPick, ExtensionState.Failed -> "No extension source found"
        else -> null
    }
    val body: @Composable () -> Unit = {
        if (line != null) {
            Text(line, Modifier.testTag("extension-status"), color = T.textMuted, fontSize = 12.sp)
        }
    }
    (body as (androidx.compose.runtime.Composer, Int) -> Unit)(group, changed and 1)
    group.endRestartGroup()?.updateScope(WrappedComposableLambda(state, text, onDone, changed, 0) as (androidx.compose.runtime.Composer, Int) -> Unit)
}

/**
 * Moves the details' episode list to [page] of the active source [slug] (SlugAction's and SlugIntAction's clicks):
 * the page is set and, where a slug is known, the list is emptied and marked loading until that page's episodes come.
 */
fun updateEpisodeState(episodes: androidx.compose.runtime.MutableState<Any?>, pageState: androidx.compose.runtime.MutableState<Any?>,
    loading: androidx.compose.runtime.MutableState<Any?>, slug: String?, page: Int) {
    pageState.value = page
    if (slug.isNullOrEmpty()) return
    episodes.value = emptyList<Any?>()
    loading.value = true
}

/** The option list StateUpdater's kind 8 reads before it stores the chosen value (it reads no item of it). */
internal val optionList: List<String> = emptyList()

/** The status tag beside an episode's number ("WATCHED", "IN PROGRESS", "LAST WATCHED"), in the accent colour. */
@Composable
fun drawLabel(label: String) {
    Text(label, color = T.accent, fontSize = 10.sp, fontWeight = FontWeight.Bold)
}
