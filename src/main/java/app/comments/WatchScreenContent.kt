package app.comments

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.focusable
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.key.onKeyEvent
import com.gallavex.belvirel.data.models.SkipData
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.controls.SubtitleStyle
import app.controls.TrackState
import android.webkit.WebView
import app.player2.ExoPlayerBridge
import app.player2.WebViewEffect
import com.gallavex.belvirel.data.models.PlayerType
import app.player2.PlayerOverlay
import app.player2.PlayerState
import app.ui3.DiscordPresenceJob
import app.player2.rememberPlayerState
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import android.app.Activity
import android.app.PictureInPictureParams
import android.util.Rational
import android.content.Context
import android.graphics.Bitmap
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import android.view.SurfaceView
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import callbacks.ValueCallbackAction
import androidx.compose.material3.Switch
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.rememberCoroutineScope
import app.player2.PixelCopyCallback
import app.player2.PlayerSettingsPages
import app.player2.SubtitleHelper
import app.player2.showMessage
import app.settings.SettingsUpdater
import java.io.File

/**
 * The watch screen: the player (loading overlay, embedded with the episode side panel, or
 * fullscreen) for the model's current episode. PlayerInvoker recomposes it with the same
 * arguments; of the call's callbacks and flags the screen reads the compact layout flag and the
 * back and dismiss callbacks (no file shows what the others do).
 */
object WatchScreenContent {
    @JvmStatic
    @Composable
    fun Content(
        state: WatchUiState,
        viewModel: WatchViewModel,
        modifier: Modifier = Modifier,
        isCompact: Boolean,
        onBack: () -> Unit,
        onDismiss: () -> Unit,
        thirdCallback: () -> Unit,
        fourthCallback: () -> Unit,
        fifthCallback: () -> Unit,
        sixthCallback: () -> Unit,
        secondFlag: Boolean,
        thirdFlag: Boolean,
        fourthFlag: Boolean,
        fifthFlag: Boolean = false,
    ) {
        val sourceState = remember { mutableStateOf(state) }
        sourceState.value = state
        val isBuffering = remember { mutableStateOf(false) }
        val loading = state.streamingData == null && state.offlinePath == null
        Box(modifier.background(Color.Black)) {
            CompositionLocalProvider(LocalWatchViewModel provides viewModel) { PlayerScreenContent(
                isPreview = loading,
                isFullscreen = state.isFullscreen,
                onAction = viewModel,
                mediaId = state.animeId,
                source = state.offlinePath,
                isCompact = isCompact,
                onSelect = { viewModel.setSidePanel(if (it.activeSidePanel == null) "episodes" else null) },
                sourceState = sourceState,
                onBack = onBack,
                onDismiss = onDismiss,
                statusText = state.error ?: if (state.isLoading) "Loading episode ${state.currentEpisodeNumber}" else null,
                isBuffering = isBuffering,
            )(PaddingValues()) }
            // A failure while a stream is on screen (every server tried, a server without the episode) shows here too.
            state.error?.takeIf { !loading }?.let {
                Text(it, color = Color.White, modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = 48.dp))
            } ?: state.statusMessage?.let {
                // The report's status: the first commit's snackbar (EpisodeToolbar), whose OK dismisses it.
                androidx.compose.material3.Snackbar(Modifier.align(Alignment.BottomCenter).padding(bottom = 48.dp),
                    action = { TextButton(onClick = viewModel::dismissReportSnackbar) { Text("OK") } }) { Text(it) }
            }
        }
    }
}

/** The screen the watch route shows: opens the episode (or the downloaded file) and shows the watch screen. */
@Composable
fun WatchScreen(
    viewModel: WatchViewModel,
    animeId: String,
    episodeNumber: Int,
    server: String?,
    lang: String?,
    offlinePath: String?,
    offlineTitle: String?,
    resumeAt: Double?,
    onBack: () -> Unit,
) = WatchScreen(animeId, episodeNumber, server, lang, offlinePath, offlineTitle, resumeAt, null, viewModel, false, {}, onBack)

/** The player filling the screen. */
@Composable
fun FullscreenPlayer(
    state: WatchUiState,
    viewModel: WatchViewModel,
    mediaId: String,
    source: String?,
    isCompact: Boolean,
    showControls: Boolean,
    onSelect: () -> Unit,
    onBack: () -> Unit,
    onDismiss: () -> Unit,
) {
    // The player's "Report" asks here as it does beside the side panel (PlayerScreenContent keeps that dialog's flag there).
    val showReportDialog = remember { mutableStateOf(false) }
    key(mediaId, state.episodeNumber, source) {
        PlayerView(state, viewModel, Modifier.fillMaxSize(), isCompact, onSelect, onBack, onDismiss,
            { viewModel.playNextEpisode() }, { viewModel.playPreviousEpisode() }, { showReportDialog.value = true }, showControls)
    }
    ReportDialog(showReportDialog.value, mediaId, state.episodeNumber) { showReportDialog.value = false }
}

@Composable
private fun key(mediaId: String, episode: String, source: String?, content: @Composable () -> Unit) =
    androidx.compose.runtime.key(mediaId + "-" + episode + "-" + (source ?: "online")) { content() }

/**
 * The player of the current stream: ExoPlayer plays the stream's first source (or the downloaded
 * file) with its headers and subtitle from the resume position; the first commit's overlay draws the
 * controls. The position is reported while it plays (PlaybackWatcher), the sleep timer runs, intro
 * and outro are skipped when auto-skip is on, a failed stream falls back to the next server, and the
 * end of the episode goes to the first commit's end handler (WatchActions 1: it stops there with "sleep after episode", else
 * the model's auto-next); "Report" opens the report dialog. An embed server's page plays in a web view.
 */
@Composable
fun PlayerView(
    state: WatchUiState,
    viewModel: WatchViewModel,
    modifier: Modifier,
    isCompact: Boolean,
    onSelect: () -> Unit,
    onBack: () -> Unit,
    onDismiss: () -> Unit,
    onNext: () -> Unit,
    onPrevious: () -> Unit,
    onReport: () -> Unit,
    showControls: Boolean = true,
) {
    val stream = state.streamingData
    val source = stream?.sources?.firstOrNull { !it.url.isNullOrBlank() }
    val url = state.offlinePath ?: source?.url ?: stream?.streams?.firstOrNull { !it.url.isNullOrBlank() }?.url
    if (url == null) {
        Box(modifier.background(Color.Black), contentAlignment = Alignment.Center) {
            if (state.error != null) Text(state.error, color = Color.White) else CircularProgressIndicator(color = Color.White)
        }
        return
    }
    if (state.offlinePath == null && state.servers.firstOrNull { it.id == state.currentServer }?.playerType == PlayerType.WEBVIEW) {
        EmbedPlayer(url, source?.headers ?: stream?.headers.orEmpty(), modifier)
        return
    }
    // A subtitle picked mid-episode makes a new player (its key), and so does the player going fullscreen or back (another
    // place on screen): it goes on where the one before it of the same stream was.
    val before = viewModel.streamPlayer?.takeIf { it.first === (stream ?: url) }?.second
    val player = rememberPlayerState(
        url, key = state.currentSubtitleUrl, isLocal = state.offlinePath != null,
        startPosition = before?.getPosition() ?: state.pendingResumePosition ?: state.savedWatchPosition, subtitleUrl = state.currentSubtitleUrl,
        autoPlay = state.autoPlay, playbackSpeed = state.pendingResumeRate ?: state.playbackSpeed,
        headers = source?.headers ?: stream?.headers, fontResult = state.playerEnhancements, itemCallback = state.playerUtilities,
        contentType = viewModel.animeTitle.ifBlank { state.animeId }, episodeNumber = state.currentEpisodeNumber,
    )
    viewModel.streamPlayer = (stream ?: url) to player
    val context = LocalContext.current
    val bridge = remember(player) { ExoPlayerBridge(context, player) }
    bridge.cacheSizeMb = state.cacheSizeMb
    val latest = remember { mutableStateOf(state) }
    latest.value = state
    DisposableEffect(bridge) {
        bridge.onEnded = { WatchActions(1, latest.value, player, viewModel).invoke() }
        bridge.onError = { if (latest.value.offlinePath == null) viewModel.retryWithNextServer(player.getPosition()) }
        bridge.load(state.currentSubtitleUrl)
        onDispose {
            bridge.sync()
            // under the episode this player played: the model's state may already name the next one
            if (player.getPosition() >= 5.0) viewModel.saveProgress(player.getPosition(), player.getDuration(), state.currentLanguage, state)
            bridge.release()
        }
    }
    LaunchedEffect(bridge) {
        while (true) {
            bridge.sync()
            delay(250L)
        }
    }
    val skipped = remember(player) { mutableStateOf(false) }
    LaunchedEffect(bridge, player.getPosition().toInt(), state.autoSkipIntro, state.autoSkipOutro) {
        if (state.autoSkipIntro) SkipDataAction(stream?.intro, player, skipped, 0).run()
        if (state.autoSkipOutro) SkipDataAction(stream?.outro, player, skipped, 1).run()
    }
    // The watcher reads the state it is given: the episode's details (the tracker ids) coming in after the start give it the new one.
    LaunchedEffect(player, player.isPlaying(), state.episodeData) { PlaybackWatcher(player, viewModel, state).watchPlayback() }
    LaunchedEffect(player, state.sleepTimerDeadlineMs) {
        if (state.sleepTimerDeadlineMs == null) return@LaunchedEffect
        PlaybackWatcher(player, viewModel, state).runSleepTimer()
        bridge.pause()
    }
    LaunchedEffect(bridge, state.playbackSpeed) { bridge.setSpeed(state.playbackSpeed) }
    // The picture's scale is the watch state's (the sheet's Scale): each episode's player takes it.
    LaunchedEffect(player, state.videoScaleMode) { PlayerStateUpdater(player, state).updateScaleMode() }
    // Discord presence: the episode as it plays or pauses; the gateway's presence is cleared when the player leaves.
    val presenceOn = remember { mutableStateOf(true) }
    LaunchedEffect(player, player.isPlaying(), state.currentEpisodeNumber) {
        DiscordPresenceJob(player, state.episodeData?.episodes?.firstOrNull { it.number == state.currentEpisodeNumber }, state, presenceOn)
            .run(state.episodeData?.anime?.title?.displayTitle(false))
    }
    DisposableEffect(player) { DiscordGatewayDisposable() }
    player.hasPreviousEpisode.value = state.episodeData?.episodes?.any { it.number < state.currentEpisodeNumber } == true
    player.hasNextEpisode.value = state.episodeData?.episodes?.any { it.number > state.currentEpisodeNumber } == true
    val page = remember { mutableStateOf<SettingsPage?>(null) }
    val view = remember { mutableStateOf<androidx.media3.ui.PlayerView?>(null) }
    // The keyboard and D-pad: the first commit's KeyEventHandler on the focused player (its finish is onDismiss, fullscreen's toggle).
    val focus = remember { FocusRequester() }
    LaunchedEffect(focus) { focus.requestFocus() }
    Box(modifier.background(Color.Black).focusRequester(focus).onKeyEvent(KeyEventHandler(state, viewModel, player, onBack,
        stream?.intro ?: SkipData(), stream?.outro ?: SkipData(), onDismiss)).focusable()) {
        AndroidView(
            factory = { androidx.media3.ui.PlayerView(it).apply { useController = false; view.value = this } },
            modifier = Modifier.fillMaxSize(),
            update = { it.player = bridge.player; it.resizeMode = PlayerSettingsPages.resizeMode(player.scaleMode.value) },
        )
        if (showControls) {
            val seconds = state.skipSeconds.toDouble()
            PlayerOverlay(
                player, stream ?: com.gallavex.belvirel.data.models.StreamingData(), stream?.intro, stream?.outro,
                title = viewModel.animeTitle.ifBlank { state.animeId }, showControls = true,
                onBack = onBack, onSettings = { SettingsPageSelector(page, 6).call() }, onPlayPause = { bridge.togglePause() },
                onSkipBackward = { bridge.seekTo(player.getPosition() - seconds) },
                onSkipForward = { bridge.seekTo(player.getPosition() + seconds) },
                onSkipIntro = { SkipDataAction(stream?.intro, player, skipped, 0).run() },
                onSkipOutro = { SkipDataAction(stream?.outro, player, skipped, 1).run() },
                onNext = onNext, onPrevious = onPrevious,
                onRetryPlayback = { viewModel.retryWithNextServer(player.getPosition()) },
                onSeek = { bridge.seekTo(it) }, isLive = false,
                episodeTitle = "Episode ${state.currentEpisodeNumber}", isSwitching = state.isLoading,
                onToggleSheet = onReport, onDismissTrackOverlay = {}, fetchVideoSources = {},
                isSheetVisible = state.isSheetOpen, showTrackOverlay = false,
                subtitleStyle = SubtitleStyle(state.subtitleSize), settings = state.playerUtilities,
                trackState = TrackState(player.getTracks().map { it.first to it.second }, player.getSelectedTrack()),
                onToggleFullscreen = { viewModel.setFullscreen(!state.isFullscreen) },
                isLocked = false, isMobile = isCompact, showSkipButtons = true, isFullscreen = state.isFullscreen,
                modifier = Modifier.fillMaxSize(),
            )
            TextButton(onClick = onReport, modifier = Modifier.align(Alignment.TopEnd).padding(top = 56.dp, end = 8.dp)) {
                Text("Report", color = Color.White)
            }
            if (page.value != null) {
                PlayerSettingsSheet(state, viewModel, player, view.value, page, onSelect, Modifier.align(Alignment.CenterEnd))
            }
        }
    }
}

/**
 * The player's settings sheet (the overlay's gear): its main page opens the episode list, the sleep timer and seek
 * duration pages (SettingsPageSelector), takes a screenshot of the picture and enters picture-in-picture. The sleep
 * timer rows are the first commit's option rows (ResOptionItem, ValueCallbackAction), the seek duration sets the session's
 * PlayerSettings (SettingsUpdater). The player's own pages (scale, cache size) are PlayerSettingsPages'.
 */
@Composable
private fun PlayerSettingsSheet(
    state: WatchUiState, viewModel: WatchViewModel, player: PlayerState, view: androidx.media3.ui.PlayerView?,
    page: MutableState<SettingsPage?>, onEpisodes: () -> Unit, modifier: Modifier,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val close = { page.value = null }
    Column(modifier.width(280.dp).fillMaxHeight().background(Color(0xEE121212)).verticalScroll(rememberScrollState())) {
        when (page.value) {
            SettingsPage.SLEEP_TIMER -> {
                // The option rows of OptionItemRenderer's sleep timer kind: no entry is marked while "sleep after episode" is on.
                for (minutes in listOf(null, 15, 30, 45, 60)) {
                    ResOptionItem.selectableOption(0, currentComposer, minutes?.let { "$it minutes" } ?: "Off",
                        ValueCallbackAction(5, viewModel::setSleepTimer, minutes, close), !state.sleepAfterEpisode && state.sleepTimerMinutes == minutes)
                }
                Row(Modifier.fillMaxWidth().padding(16.dp, 4.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text("Sleep after episode", color = Color.White, modifier = Modifier.weight(1f))
                    Switch(state.sleepAfterEpisode, { viewModel.setSleepAfterEpisode(it) })
                }
            }
            SettingsPage.SEEK_DURATION -> for (seconds in listOf(5, 10, 15, 20, 30)) {
                ResOptionItem.selectableOption(0, currentComposer, "$seconds seconds", {
                    SettingsUpdater(viewModel::setSessionPlayerUtilities, state.playerUtilities, 1)(seconds)
                    close()
                }, state.playerUtilities.seekStep == seconds)
            }
            in PlayerSettingsPages.pages -> PlayerSettingsPages.Page(page.value!!, state, viewModel, player, close)
            else -> for (row in listOf("Episodes", "Sleep timer", "Seek duration", "Screenshot", "Picture-in-picture") + PlayerSettingsPages.kinds.keys) {
                Text(row, color = Color.White, modifier = Modifier.fillMaxWidth().clickable {
                    when (row) {
                        "Episodes" -> { close(); onEpisodes() }
                        "Sleep timer" -> SettingsPageSelector(page, 10).call()
                        "Seek duration" -> SettingsPageSelector(page, 9).call()
                        in PlayerSettingsPages.kinds -> PlayerSettingsPages.open(row, page)
                        "Screenshot" -> {
                            val surface = view?.videoSurfaceView as? SurfaceView
                            scope.launch {
                                val saved = runCatching { screenshot(surface!!, player, context) }
                                close()
                                player.showMessage(saved.fold({ "Screenshot saved" }, { it.message ?: "Screenshot failed" }))
                            }
                        }
                        else -> {
                            close()
                            // Android takes aspect ratios from 100:239 to 239:100 only.
                            val ratio = Rational(view?.width?.coerceAtLeast(1) ?: 16, view?.height?.coerceAtLeast(1) ?: 9)
                            val clamped = ratio.toFloat().let { if (it < 0.41841003f) Rational(100, 239) else if (it > 2.39f) Rational(239, 100) else ratio }
                            (context as? Activity)?.enterPictureInPictureMode(PictureInPictureParams.Builder().setAspectRatio(clamped).build())
                        }
                    }
                }.padding(16.dp, 12.dp))
            }
        }
    }
}

/** Copies the video surface's picture (PixelCopy) into a PNG named after the title and episode, in the app's pictures. */
private suspend fun screenshot(surface: SurfaceView, player: PlayerState, context: Context): File =
    File(SubtitleHelper.loadBitmap(context, surface, player.mediaInfo()))

/** An embed (WebView) server: its page plays in a web view, stopped and destroyed when it leaves (WebViewEffect). */
@Composable
private fun EmbedPlayer(url: String, headers: Map<String, String>, modifier: Modifier) {
    val context = LocalContext.current
    val view = remember(url) {
        WebView(context).apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.mediaPlaybackRequiresUserGesture = false
        }
    }
    DisposableEffect(view) {
        view.loadUrl(url, headers)
        WebViewEffect(view, 0).invoke(this) as DisposableEffectResult
    }
    AndroidView(factory = { view }, modifier = modifier.background(Color.Black))
}

/** The episode list beside the player: a tap plays that episode. */
@Composable
fun SidePanel(width: Dp, viewModel: WatchViewModel, mediaId: String, sourceState: MutableState<WatchUiState>) {
    val state = sourceState.value
    val episodes = state.episodeData?.episodes.orEmpty()
    val listState = rememberLazyListState()
    val scrolled = remember(mediaId) { mutableStateOf(false) }
    LaunchedEffect(mediaId, episodes.size) { MarkWatchedCoroutine(state, episodes, listState, scrolled).markWatchedForEpisodesPanel() }
    Column(Modifier.width(width).fillMaxHeight().background(Color(0xFF121212))) {
        LazyColumn(state = listState, modifier = Modifier.fillMaxSize()) {
            // The title is the list's first item: MarkWatchedCoroutine scrolls to the episode's index + 1.
            item { Text("Episodes", color = Color.White, modifier = Modifier.padding(16.dp)) }
            items(episodes, key = { it.number }) { episode ->
                val current = episode.number == state.currentEpisodeNumber
                Text(
                    text = "${episode.number}. ${episode.title ?: "Episode ${episode.number}"}",
                    color = if (current) Color(0xFF8AB4F8) else Color.White,
                    modifier = Modifier.fillMaxWidth().clickable { viewModel.selectEpisode(episode.number) }.padding(16.dp, 12.dp),
                )
            }
        }
    }
}

/** The watch screen's model, for the pieces its callers hand none to (the report dialog). */
val LocalWatchViewModel = staticCompositionLocalOf<WatchViewModel?> { null }

/**
 * Asks whether the episode does not play; "Report SyvoDex" files the report of the episode
 * (ReportAction: the model's AniList id and episode number), whose progress the status line shows.
 * Opening it clears the last report's status.
 */
@Composable
fun ReportDialog(visible: Boolean, mediaId: String, episodeNumber: String, onDismiss: () -> Unit) {
    if (!visible) return
    val viewModel = LocalWatchViewModel.current ?: return
    val pending = remember { mutableStateOf(false) }
    LaunchedEffect(Unit) { ReportAction(viewModel, pending, 0).run() }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("Report SyvoDex") },
        text = { Text("Is this anime/episode not playing on SyvoDex?") },
        confirmButton = {
            TextButton(onClick = { ReportAction(viewModel, pending, 1).run(); onDismiss() }, enabled = pending.value) { Text("Report SyvoDex") }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Cancel") } },
    )
}
