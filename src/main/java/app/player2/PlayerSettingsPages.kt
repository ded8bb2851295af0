package app.player2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.LocalContext
import androidx.media3.ui.AspectRatioFrameLayout
import app.comments.ResOptionItem
import app.comments.SettingsPage
import app.comments.WatchUiState
import app.comments.WatchViewModel
import app.comments.setScaleMode

/**
 * The player's own pages of the watch screen's settings sheet: the picture's scale (the player state's scale mode:
 * fit, zoom or stretch) and the cache size (CacheSizeOptions' choices for this device's memory, kept with the playback
 * preferences; the player's buffer stops loading ahead at it).
 */
object PlayerSettingsPages {
    /** The main page's rows and the SettingsPageSelector kind that opens each. */
    val kinds = mapOf("Scale" to 11, "Cache size" to 12)
    val pages = setOf(SettingsPage.SCALE, SettingsPage.UTILITIES)

    @Composable
    fun Page(page: SettingsPage, state: WatchUiState, viewModel: WatchViewModel, player: PlayerState, close: () -> Unit) {
        if (page == SettingsPage.SCALE) {
            for (mode in listOf("Fit", "Zoom", "Stretch")) {
                ResOptionItem.selectableOption(0, currentComposer, mode, { player.setScaleMode(mode); close() }, player.scaleMode.value == mode)
            }
        } else {
            for (megabytes in PlayerCacheSettings.optionsFor(LocalContext.current)) {
                ResOptionItem.selectableOption(0, currentComposer, CacheSizeOptions.formatCacheSize(megabytes),
                    { viewModel.setCacheSize(megabytes); close() }, state.cacheSizeMb == megabytes)
            }
        }
    }

    /** The player view's resize mode for a scale mode. */
    @JvmStatic
    fun resizeMode(mode: Any?): Int = when (mode) {
        "Zoom" -> AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        "Stretch" -> AspectRatioFrameLayout.RESIZE_MODE_FILL
        else -> AspectRatioFrameLayout.RESIZE_MODE_FIT
    }
}
