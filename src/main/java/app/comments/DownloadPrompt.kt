/*
 * Shows the watch screen's download dialog and builds what the sheet needs from the watch state:
 * the playable sources, their distinct qualities, the chosen stream with its headers, the subtitle
 * labels and the audio language. The quality, subtitle picks and two permission prompts live in
 * remembered states that DownloadSheetContent changes; raising a prompt flag launches that
 * permission request, whose answer goes to DismissCallback.
 */
package app.comments

import android.Manifest
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.theme.ThemeTokens
import androidx.compose.ui.text.font.FontWeight

/** The download sheet's button label. */
internal val DownloadButtonContent: @Composable RowScope.() -> Unit = {
    Text("Download", color = Color.Black, fontWeight = FontWeight.Bold)
}

/**
 * The watch screen's download prompt (ServerRowContent shows it while [visible]): a dialog with
 * [DownloadSheetContent] for the current episode of [state], its stream in the chosen quality, its
 * subtitles and audio. A missing storage or notification permission is asked for first
 * ([ConditionalStateAction] raises the prompt; [DismissCallback] starts the download once answered).
 */
@Composable
fun ActionPrompt(visible: Boolean, state: WatchUiState, isCompact: Boolean, onDismiss: () -> Unit) {
    // Returning before the remember calls lets those states leave the composition, so a reopened
    // dialog starts its choices afresh.
    if (!visible) return
    val sources = state.streamingData?.sources.orEmpty().filter { !it.url.isNullOrBlank() }
    val qualities = sources.mapNotNull { it.quality }.distinct()
    // The preferred quality is kept only if a source offers it, else the first one; with no
    // quality at all the label is "Auto". Example: preferred "1080p" with qualities ["720p",
    // "480p"] gives "720p".
    val selectedQuality = remember { mutableStateOf(state.preferredQuality?.takeIf { it in qualities } ?: qualities.firstOrNull() ?: "Auto") }
    val qualityMenuExpanded = remember { mutableStateOf(false) }
    // "Auto" or a quality no source has falls back to the first source.
    val source = sources.firstOrNull { it.quality == selectedQuality.value } ?: sources.firstOrNull()
    // The url is non-null here because blank URLs were filtered out; a source's own headers win
    // over the shared ones.
    val stream = source?.let { WatchDownloadStream(it.url!!, it.headers ?: state.streamingData?.headers.orEmpty()) }
    val subtitleTracks = state.availableSubtitles.mapNotNull { it.label?.takeIf { _ -> !it.url.isNullOrBlank() } }
    // The subtitle in use is ticked to begin with.
    val selectedSubtitles = remember { mutableStateOf(setOfNotNull(state.availableSubtitles.firstOrNull { it.url == state.currentSubtitleUrl }?.label)) }
    val storagePrompt = remember { mutableStateOf(false) }
    val notificationPrompt = remember { mutableStateOf(false) }
    val title = state.episodeData?.anime?.displayTitle ?: state.animeId
    val audioLanguage = state.currentLanguage
    // The list always has two entries, so the launchers and effects are called in the same order
    // on every recomposition.
    for ((prompt, permission) in listOf(storagePrompt to Manifest.permission.WRITE_EXTERNAL_STORAGE,
            notificationPrompt to Manifest.permission.POST_NOTIFICATIONS)) {
        val onAnswer: (Any?) -> Any? = DismissCallback(prompt, stream, state, title, audioLanguage, true, onDismiss, selectedSubtitles)
        val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { onAnswer.invoke(it) }
        // Keyed on the flag, the request runs once each time the flag turns true.
        LaunchedEffect(prompt.value) { if (prompt.value) launcher.launch(permission) }
    }
    Dialog(onDismissRequest = onDismiss) {
        Column(Modifier.background(ThemeTokens.surface, RoundedCornerShape(16.dp)).padding(top = 20.dp)) { DownloadSheetContent(state, title, subtitleTracks, stream, selectedSubtitles, audioLanguage, true, onDismiss,
            state.currentServer ?: "", qualities, qualityMenuExpanded, selectedQuality, storagePrompt, notificationPrompt) }
    }
}
