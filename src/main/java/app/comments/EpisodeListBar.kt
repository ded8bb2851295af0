package app.comments

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.theme.ThemeTokens
import com.gallavex.belvirel.data.models.ServerInfo
import com.gallavex.belvirel.data.models.SkipData

/**
 * The watch screen's shared helpers (R8 merged them into one holder; the screen's composables
 * that also live here wait outside the build).
 */
object EpisodeListBar {
    /** The position a state holds (seconds), not below zero. */
    @JvmStatic
    fun clampSkip(state: androidx.compose.runtime.MutableState<*>): Double = ((state.value as? Number)?.toDouble() ?: 0.0).coerceAtLeast(0.0)

    /** A flag state's value (the settings sheet's toggles). */
    @JvmStatic
    fun readBoolean(state: androidx.compose.runtime.MutableState<*>): Boolean = state.value as Boolean

    /**
     * Where the skip button jumps: the end of the intro or outro range that [position] lies in
     * (an outro without an end runs to [duration]); null outside both.
     */
    @JvmStatic
    fun computeSkipTarget(intro: SkipData?, outro: SkipData?, position: Double, duration: Double): Double? {
        for ((range, fallbackEnd) in listOf(intro to null, outro to duration)) {
            val start = range?.start ?: continue
            val end = range.end ?: fallbackEnd ?: continue
            if (position >= start && position < end) return end
        }
        return null
    }

    /**
     * The watch screen under the holder's name, in the route's argument order (its restart lambda
     * `ComposableSeekLambda` replays it with one changed word): hands on to [WatchScreen].
     */
    @JvmStatic
    fun PlayerScreen(
        animeId: String, episodeNumber: Int, server: String?, lang: String?, offlinePath: String?, offlineTitle: String?,
        resumeAt: Double?, standaloneTitle: String?, viewModel: WatchViewModel, isPremium: Boolean,
        onEpisodeAction: () -> Unit, onBack: () -> Unit, composer: Composer, changed: Int,
    ) {
        val screen: @Composable () -> Unit = {
            WatchScreen(animeId, episodeNumber, server, lang, offlinePath, offlineTitle, resumeAt, standaloneTitle,
                viewModel, isPremium, onEpisodeAction, onBack)
        }
        @Suppress("UNCHECKED_CAST")
        (screen as (Composer, Int) -> Unit).invoke(composer, changed)
    }

    /**
     * Starts the download of the watch screen's current episode (the download sheet's button, once the
     * permissions are there): the episode's [stream] with its headers, the subtitles whose labels are in
     * [selectedSubtitles], saved under the anime's [title] with [audioLanguage]; then [onDone] closes the
     * sheet. No file shows what [canDownload] decides; every caller hands true.
     */
    @JvmStatic
    fun playEpisode(
        stream: WatchDownloadStream, state: WatchUiState, title: String, audioLanguage: String, canDownload: Boolean,
        onDone: () -> Unit, selectedSubtitles: androidx.compose.runtime.MutableState<Set<String>>,
    ) {
        val labels = selectedSubtitles.value
        val tracks = state.availableSubtitles.filter { it.label in labels && !it.url.isNullOrBlank() }
            .map { app.download.DownloadSubtitleTrack(it.url!!, it.label!!) }
        app.download.DownloadManager.enqueue(
            app.download.DownloadTask(
                id = state.animeId + "_" + state.currentEpisodeNumber, animeId = state.animeId, title = title,
                episodeNumber = state.currentEpisodeNumber, coverImage = state.episodeData?.coverImage?.large,
                headers = stream.headers.entries.associate { (k, v) -> k.toString() to v.toString() },
                serverId = state.currentServer, selectedSubtitleLabels = labels.toList(), selectedSubtitleTracks = tracks,
                audioLang = audioLanguage, streamUrl = stream.url,
            )
        )
        onDone()
    }

    /** The extension-match picker's dismiss button label on the watch screen (ResultsContent 2, ClearCacheAction cancels the pick). */
    @JvmField
    val buttonContent = androidx.compose.runtime.internal.composableLambdaInstance(1325806214, false, app.ui5.CancelLabel)


    /**
     * The watch screen's server row (ServerRowContent): SUB/DUB and the episode's servers as chips, the current
     * ones marked (DUB where a server has a "-dub" entry, as the sheet's Server page offers it); a tap hands the
     * language or the server's id on.
     */
    @JvmStatic
    @Composable
    fun ServerSection(
        servers: List<ServerInfo>, currentServer: String?, selectedLanguage: String,
        onSelectServer: (String) -> Unit, onSelectLanguage: (String) -> Unit,
    ) {
        Column(Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 6.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text("Servers", color = Color.White, modifier = Modifier.weight(1f))
                for (language in listOf("sub") + listOf("dub").filter { servers.any { it.id.endsWith("-dub") } }) Chip(language.uppercase(), language == selectedLanguage) { onSelectLanguage(language) }
            }
            Row(Modifier.horizontalScroll(rememberScrollState())) {
                for (server in servers) {
                    Chip(server.displayName.ifBlank { server.name.ifBlank { server.id } }, server.id == currentServer) { onSelectServer(server.id) }
                }
            }
        }
    }

    @Composable
    private fun Chip(label: String, selected: Boolean, onClick: () -> Unit) {
        Text(label, color = if (selected) Color.Black else Color.White,
            modifier = Modifier.padding(4.dp).background(if (selected) ThemeTokens.accent else Color(0x33FFFFFF), RoundedCornerShape(8.dp))
                .clickable(onClick = onClick).padding(horizontal = 12.dp, vertical = 6.dp))
    }

    /**
     * The row under the player (ServerRowContent): the current episode, "Episodes" (the episode list) and the
     * action [actionLabel] ("Download" or "Report"). No file shows what the language and dock arguments change here.
     */
    @JvmStatic
    @Composable
    fun WatchControls(
        state: WatchUiState, viewModel: WatchViewModel, onEpisodes: () -> Unit, onAction: () -> Unit, actionLabel: String,
        modifier: Modifier, selectedLanguage: String, onSelectLanguage: (String) -> Unit, isDockExpanded: Boolean,
    ) {
        Row(modifier.padding(horizontal = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            Text("Episode ${state.currentEpisodeNumber}", color = Color.White, modifier = Modifier.weight(1f).padding(8.dp))
            TextButton(onClick = onEpisodes) { Text("Episodes", color = Color.White) }
            TextButton(onClick = onAction) { Text(actionLabel, color = ThemeTokens.accent) }
        }
    }

    /**
     * The episode list dialog of [animeTitle] while [visible] (its call hands it no model: it reads the screen's
     * [LocalWatchViewModel]): a tap plays that episode and closes it; [currentEpisode] is marked.
     */
    @JvmStatic
    @Composable
    fun EpisodeList(visible: Boolean, animeTitle: String, currentEpisode: Int, onDismiss: () -> Unit) {
        if (!visible) return
        val viewModel = LocalWatchViewModel.current ?: return
        val episodes = viewModel.uiState.collectAsState().value.episodeData?.episodes.orEmpty()
        Dialog(onDismissRequest = onDismiss) {
            Column(Modifier.background(ThemeTokens.surface, RoundedCornerShape(16.dp)).padding(vertical = 12.dp)) {
                Text(animeTitle, color = Color.White, modifier = Modifier.padding(16.dp, 8.dp))
                LazyColumn(Modifier.heightIn(max = 480.dp)) {
                    items(episodes, key = { it.number }) { episode ->
                        Text("${episode.number}. ${episode.title ?: "Episode ${episode.number}"}",
                            color = if (episode.number == currentEpisode) ThemeTokens.accent else Color.White,
                            modifier = Modifier.fillMaxWidth().clickable { viewModel.selectEpisode(episode.number); onDismiss() }.padding(16.dp, 12.dp))
                    }
                }
            }
        }
    }

    /** A control of the watch screen's action bar: the current episode as a chip, marked while [selected]; a tap runs [onClick] while [enabled]. */
    @JvmStatic
    @Composable
    fun WatchControls(enabled: Boolean, state: WatchUiState, selected: Boolean, onClick: () -> Unit) {
        Chip("Episode ${state.currentEpisodeNumber}", selected) { if (enabled) onClick() }
    }

    /**
     * The episode list's toolbar: the search field (shown while [searchVisible]), the filter options (while
     * [filtersExpanded], [selectedIndex] marked; a tap hands the option on), the count selected with the action
     * [label] and its cancel, the [progress] of the action, the [statusText] and the report's snackbar.
     */
    @JvmStatic
    @Composable
    fun EpisodeToolbar(
        searchQuery: String, onQueryChange: (String) -> Unit, searchVisible: Boolean, onToggleSearch: () -> Unit,
        options: List<String>, selectedIndex: Int, modeIndex: Int, selectedCount: Int, filtersExpanded: Boolean,
        onToggleFilters: () -> Unit, onAction: () -> Unit, onCancel: () -> Unit, progress: Float?, label: String,
        reportSnackbar: String?, onDismissSnackbar: () -> Unit, onRange: (Int, Int) -> Unit, statusText: String,
        onSelect: (String) -> Unit, isEnabled: Boolean,
    ) {
        Column(Modifier.fillMaxWidth().padding(horizontal = 8.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                if (searchVisible) {
                    androidx.compose.material3.TextField(searchQuery, onQueryChange, Modifier.weight(1f), singleLine = true)
                } else {
                    Text(statusText, color = Color.White, modifier = Modifier.weight(1f))
                }
                TextButton(onClick = onToggleSearch) { Text("Search", color = Color.White) }
                TextButton(onClick = onToggleFilters) { Text("Filters", color = Color.White) }
            }
            if (filtersExpanded) {
                Row(Modifier.horizontalScroll(rememberScrollState())) {
                    options.forEachIndexed { index, option -> Chip(option, index == selectedIndex) { onSelect(option) } }
                }
            }
            if (selectedCount > 0) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text("$selectedCount selected", color = Color.White, modifier = Modifier.weight(1f))
                    TextButton(onClick = onCancel) { Text("Cancel", color = Color.White) }
                    TextButton(onClick = onAction, enabled = isEnabled) { Text(label, color = ThemeTokens.accent) }
                }
            }
            progress?.let { androidx.compose.material3.LinearProgressIndicator(progress = { it }, modifier = Modifier.fillMaxWidth()) }
            reportSnackbar?.let {
                androidx.compose.material3.Snackbar(
                    action = { TextButton(onClick = onDismissSnackbar) { Text("OK") } }
                ) { Text(it) }
            }
        }
    }

    /** [EpisodeToolbar] under the composer its restart lambda hands it (one changed word). */
    @JvmStatic
    fun EpisodeToolbar(
        searchQuery: String, onQueryChange: (String) -> Unit, searchVisible: Boolean, onToggleSearch: () -> Unit,
        options: List<String>, selectedIndex: Int, modeIndex: Int, selectedCount: Int, filtersExpanded: Boolean,
        onToggleFilters: () -> Unit, onAction: () -> Unit, onCancel: () -> Unit, progress: Float?, label: String,
        reportSnackbar: String?, onDismissSnackbar: () -> Unit, onRange: (Int, Int) -> Unit, statusText: String,
        onSelect: (String) -> Unit, isEnabled: Boolean, composer: Composer, changed: Int,
    ) {
        val content: @Composable () -> Unit = {
            EpisodeToolbar(searchQuery, onQueryChange, searchVisible, onToggleSearch, options, selectedIndex, modeIndex,
                selectedCount, filtersExpanded, onToggleFilters, onAction, onCancel, progress, label, reportSnackbar,
                onDismissSnackbar, onRange, statusText, onSelect, isEnabled)
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }

    /** An action of the watch screen as a button: [label], tappable while [enabled]; [flags] (the caller's bits) change nothing drawn. */
    @JvmStatic
    @Composable
    fun ActionPrompt(enabled: Boolean, label: String, flags: Int, onAction: () -> Unit) {
        TextButton(onClick = onAction, enabled = enabled) { Text(label, color = ThemeTokens.accent) }
    }

    /** A loading line of the watch screen: a small spinner and [message]. */
    @JvmStatic
    @Composable
    fun showLoadingMessage(message: String) {
        Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            androidx.compose.material3.CircularProgressIndicator(Modifier.padding(end = 12.dp).size(18.dp), color = ThemeTokens.accent, strokeWidth = 2.dp)
            Text(message, color = ThemeTokens.textSecondary)
        }
    }
}
