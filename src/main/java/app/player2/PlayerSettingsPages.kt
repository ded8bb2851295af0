package app.player2

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.ui.graphics.Color
import anime.ui.LocalAppStrings
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.media3.ui.AspectRatioFrameLayout
import app.chat3.ItemAccessor
import app.comments.EpisodeListContent3
import app.comments.OptionItemRenderer
import app.comments.ResOptionItem
import app.comments.SettingsPage
import app.comments.SettingsPageSelector
import app.comments.SubtitleSelectHandler
import app.comments.WatchUiState
import app.comments.WatchViewModel
import kotlinx.coroutines.flow.update
import com.gallavex.belvirel.data.models.ServerInfo

/**
 * The player's own pages of the watch screen's settings sheet: the playback speed, the subtitle, the server with its
 * audio (sub or dub) — the first commit's option lists (EpisodeListContent3, OptionItemRenderer) on the model —, the
 * picture's scale (the watch state's videoScaleMode, which each episode's player takes: fit, zoom or stretch) and the cache size (CacheSizeOptions' choices
 * for this device's memory, kept with the playback preferences; the player's buffer stops loading ahead at it).
 */
object PlayerSettingsPages {
    /**
     * The main page's rows (the app strings' labels: playbackSpeed, subtitlesTitle, serverLabel) and the
     * SettingsPageSelector kind that opens each (no kind opens the server page).
     */
    val kinds = mapOf("Playback speed" to 5, "Subtitle Language" to 3, "Server" to -1, "Scale" to 11, "Cache size" to 12)
    val pages = setOf(SettingsPage.SCALE, SettingsPage.UTILITIES, SettingsPage.SPEED, SettingsPage.SUBTITLES, SettingsPage.SERVER)
    private val speeds = listOf(0.5, 0.75, 1.0, 1.25, 1.5, 1.75, 2.0)

    /** Opens the page of the main page's [row]. */
    fun open(row: String, page: MutableState<SettingsPage?>) {
        if (row == "Server") page.value = SettingsPage.SERVER else SettingsPageSelector(page, kinds.getValue(row)).call()
    }

    @Composable
    fun Page(page: SettingsPage, state: WatchUiState, viewModel: WatchViewModel, player: PlayerState, close: () -> Unit) {
        when (page) {
            SettingsPage.SCALE -> for (mode in listOf("Fit", "Zoom", "Stretch")) {
                ResOptionItem.selectableOption(0, currentComposer, mode, { viewModel.uiState.update { it.copy(videoScaleMode = mode) }; close() }, player.scaleMode.value == mode)
            }
            SettingsPage.SPEED -> options(EpisodeListContent3(speeds, state, { viewModel.setPlaybackSpeed(it as Double) }, close, 1))
            SettingsPage.SUBTITLES -> if (state.availableSubtitles.isEmpty()) {
                Text(LocalAppStrings.current.noSubtitles, color = Color.White, modifier = Modifier.padding(16.dp))
            } else options {
                val subtitles = state.availableSubtitles
                items(subtitles.size, null, ItemAccessor(10, subtitles), composableLambdaInstance(802480018, true,
                    OptionItemRenderer(subtitles, state, SubtitleSelectHandler(state, viewModel, 0), close, 5)))
            }
            SettingsPage.SERVER -> {
                // The audio kinds the servers offer (a "-dub" entry plays dub), then the servers.
                val kinds = listOf("sub" to "Sub") + if (state.servers.any { it.id.endsWith("-dub") }) listOf("dub" to "Dub") else emptyList()
                options(EpisodeListContent3(kinds, state, { viewModel.selectLanguage(it as String) }, close, 2))
                options(EpisodeListContent3(state.servers, state, { viewModel.selectServer((it as ServerInfo).id) }, close, 0))
            }
            else -> for (megabytes in PlayerCacheSettings.optionsFor(LocalContext.current)) {
                ResOptionItem.selectableOption(0, currentComposer, CacheSizeOptions.formatCacheSize(megabytes),
                    { viewModel.setCacheSize(megabytes); close() }, state.cacheSizeMb == megabytes)
            }
        }
    }

    /** An option list of the sheet (the sheet's column scrolls, so the list's height is bounded). */
    @Composable
    private fun options(content: LazyListScope.() -> Unit) = LazyColumn(Modifier.heightIn(max = 360.dp)) { content() }

    /** The player view's resize mode for a scale mode. */
    @JvmStatic
    fun resizeMode(mode: Any?): Int = when (mode) {
        "Zoom" -> AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        "Stretch" -> AspectRatioFrameLayout.RESIZE_MODE_FILL
        else -> AspectRatioFrameLayout.RESIZE_MODE_FIT
    }
}
