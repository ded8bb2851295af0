package app.comments

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier

/**
 * The watch route's screen, its arguments in the order the route hands them (HomeScreenLambda):
 * opens the episode, plays a downloaded file ([offlinePath]) or, with a [standaloneTitle], plays
 * the episode straight from the extension [server] (no catalog entry). The player, its server row,
 * controls, episode list and download prompt are [ServerRowContent]'s (no call shows the screen's
 * hint, sync-host, report and dock flags: the row docks beside a wide player and offers "Download").
 * [isPremium] and [onEpisodeAction] come from the route; nothing on this screen reads them yet.
 */
@Composable
fun WatchScreen(
    animeId: String,
    episodeNumber: Int,
    server: String?,
    lang: String?,
    offlinePath: String?,
    offlineTitle: String?,
    resumeAt: Double?,
    standaloneTitle: String?,
    viewModel: WatchViewModel,
    isPremium: Boolean,
    onEpisodeAction: () -> Unit,
    onBack: () -> Unit,
) {
    LaunchedEffect(animeId, episodeNumber, offlinePath, standaloneTitle) {
        if (offlinePath == null && standaloneTitle != null && server != null) viewModel.playStandalone(animeId, episodeNumber, server, standaloneTitle)
        else viewModel.load(animeId, episodeNumber, server, lang, resumeAt, offlinePath, offlineTitle)
    }
    val state by viewModel.uiState.collectAsState()
    // A source that answered only near misses waits for the user's pick, as on the details screen (ResultsContent 3 the
    // cards, 2 the Cancel button).
    viewModel.sourceManager?.let { manager ->
        manager.pluginsFlow.collectAsState().value?.let { match ->
            @Suppress("UNCHECKED_CAST")
            AlertDialog(
                onDismissRequest = app.ui5.ClearCacheAction(match, 2) as () -> Unit,
                confirmButton = { app.ui5.ResultsContent(match, 2).invoke(currentComposer, 0) },
                title = { Text("Choose the correct anime") },
                text = { app.ui5.ResultsContent(match, 3).invoke(currentComposer, 0) },
            )
        }
    }
    val episodesDialog = remember { mutableStateOf(false) }
    val reportDialog = remember { mutableStateOf(false) }
    val downloadDialog = remember { mutableStateOf(false) }
    CompositionLocalProvider(LocalWatchViewModel provides viewModel) {
        BoxWithConstraints(Modifier.fillMaxSize()) {
            ServerRowContent(state, true, viewModel.animeTitle.ifBlank { state.animeId }, false, state.currentLanguage, viewModel, false,
                false, state.animeId, onBack, { viewModel.setFullscreen(!state.isFullscreen) }, { viewModel.playNextEpisode() },
                episodesDialog, reportDialog, downloadDialog)
        }
    }
}
