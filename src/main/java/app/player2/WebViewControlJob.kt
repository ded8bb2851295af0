/*
 * Sends one of four commands to the WebView on the main dispatcher, chosen by caseId: play or
 * pause, a speed sync, a true/false flag, or a volume value.
 */
package app.player2

import android.webkit.WebView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class WebViewControlJob(
    private val caseId: Int,
    private val webView: WebView,
    private val player: PlayerState
) {
    suspend fun run() {
        when (this.caseId) {
            0 -> {
                // Visible controls send pause and hidden controls send play; buffering is then set
                // from the same visibility check.
                val command = if (this.player.isControlsVisible()) "pause" else "play"
                withContext(Dispatchers.Main, PlayerJsCommandLambda(webView, command, null, 0))
                this.player.setBuffering(this.player.isControlsVisible())
            }
            1 -> {
                withContext(Dispatchers.Main, SpeedSyncJob(0, webView, null, player))
            }
            2 -> {
                // The isLoaded result is sent as the text "true" or "false".
                val command = if (this.player.isLoaded()) "true" else "false"
                withContext(Dispatchers.Main, PlayerJsCommandLambda(webView, command, null, 1))
            }
            else -> {
                // maxVolume is scaled down by 100, so 80 becomes 0.8.
                val command = (this.player.maxVolume.value as Number).toDouble() / 100.0
                withContext(Dispatchers.Main, PlayerSeekVolumeLambda(webView, command, null, 1))
            }
        }
    }
}
