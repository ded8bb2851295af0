package app.player2

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsActions
import androidx.media3.common.Player
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import app.chat.ScreenTest
import app.chat.nodes
import app.chat.settle
import app.chat.texts
import app.comments.WatchScreen
import app.comments.WatchViewModel
import app.navigation2.AnimePrefs
import app.navigation2.AppContainer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The player's own pages of the watch screen's settings sheet (the overlay's gear), on the stand-in's clip. */
@RunWith(RobolectricTestRunner::class)
class PlayerSettingsSheetTest : ScreenTest() {

    private fun vm() = WatchViewModel(AppContainer.animeRepository, AppContainer.watchlistRepository, AppContainer.sourceManager,
        AppContainer.preferences, AppContainer.tokenStore, AnimePrefs.userRepository(), AnimePrefs.httpClient(), null, null,
        AppContainer.skipTimesRepository, AppContainer.progressRepository, AppContainer.xpRepository)

    private fun find(view: View): PlayerView? = view as? PlayerView
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }

    /** The overlay's gear (the top row's last button), then a row of the sheet's main page. */
    private fun open(row: String) {
        activity.nodes().filter { SemanticsActions.OnClick in it.config }.let { n -> n.filter { it.boundsInRoot.top == n.minOf { m -> m.boundsInRoot.top } } }
            .maxBy { it.boundsInRoot.left }.config[SemanticsActions.OnClick].action!!()
        activity.settle { row in activity.texts() }
        click(row)
    }

    /**
     * Scale: "Scale" -> "Zoom" fills the view with the picture (the player view's resize mode), the next
     * episode's player keeps it, "Fit" fits it again.
     * Cache size: "Cache size" lists CacheSizeOptions' choices for the device ("Automatic" first); "64 MB" is kept
     * with the playback preferences, which the next watch screen's model opens with.
     */
    @Test
    fun scaleAndCacheSizeFromTheSettingsSheet() {
        val vm = vm()
        vm.setAutoPlay(false)
        show { WatchScreen(vm, "starlit-harbor", 1, null, null, null, "Starlit Harbor", null) {} }
        activity.settle { find(activity.window.decorView)?.player?.playbackState == Player.STATE_READY }
        val view = find(activity.window.decorView)!!

        open("Scale")
        activity.settle { "Stretch" in activity.texts() }
        click("Zoom")
        activity.settle { view.resizeMode == AspectRatioFrameLayout.RESIZE_MODE_ZOOM && "Stretch" !in activity.texts() }
        vm.selectEpisode(2) // the next episode's player keeps the scale
        activity.settle { find(activity.window.decorView)?.player?.currentMediaItem?.localConfiguration?.uri?.path?.contains("/2/") == true }
        val next = find(activity.window.decorView)!!
        activity.settle { next.resizeMode == AspectRatioFrameLayout.RESIZE_MODE_ZOOM }
        open("Scale")
        activity.settle { "Stretch" in activity.texts() }
        click("Fit")
        activity.settle { next.resizeMode == AspectRatioFrameLayout.RESIZE_MODE_FIT }

        open("Cache size")
        activity.settle { "Automatic" in activity.texts() && "64 MB" in activity.texts() }
        click("64 MB")
        activity.settle { vm.uiState.value.cacheSizeMb == 64 && "Automatic" !in activity.texts() }
        activity.settle { runBlocking { AppContainer.preferences.dataStore.data.first()[WatchViewModel.CACHE_SIZE] } == 64 }
    }

    /**
     * Speed: "Playback speed" -> "1.5x" plays at 1.5, kept with the playback preferences. Subtitles: "Subtitle
     * Language" lists the stream's subtitle, picked as the subtitle language. Audio: "Server" -> "Dub" plays the
     * server's dub stream, which has no subtitles.
     */
    @Test
    fun speedSubtitleAndAudioFromTheSettingsSheet() {
        val vm = vm()
        vm.setAutoPlay(false) // a playing player hides its controls 1.5 s after the last tap, and waits run the clock on
        show { WatchScreen(vm, "starlit-harbor", 1, null, null, null, "Starlit Harbor", null) {} }
        activity.settle { find(activity.window.decorView)?.player?.playbackState == Player.STATE_READY }

        open("Playback speed")
        activity.settle { "1.5x" in activity.texts() && "Normal" in activity.texts() }
        click("1.5x")
        activity.settle { find(activity.window.decorView)?.player?.playbackParameters?.speed == 1.5f && "Normal" !in activity.texts() }
        activity.settle { runBlocking { AppContainer.preferences.dataStore.data.first()[WatchViewModel.PLAYBACK_SPEED] } == 1.5 }

        open("Subtitle Language")
        activity.settle { "English" in activity.texts() }
        click("English")
        activity.settle { vm.uiState.value.subtitleLanguage == "English" && "English" !in activity.texts() }

        open("Server")
        activity.settle { "Dub" in activity.texts() && "HD-2" in activity.texts() }
        click("Dub")
        activity.settle { find(activity.window.decorView)?.player?.currentMediaItem?.localConfiguration?.uri?.path?.contains("/dub/") == true }
        assertEquals("dub", vm.uiState.value.currentLanguage)
        open("Subtitle Language")
        activity.settle { "No subtitles available" in activity.texts() }
    }
}
