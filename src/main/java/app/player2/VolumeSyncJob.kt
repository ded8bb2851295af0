/*
 * Consumes a pending seek target once and stamps timestamp with a value from the current UTC
 * instant. It then hands the position to the WebView on the main dispatcher and records it with
 * setPosition.
 */
package app.player2

import android.webkit.WebView
import app.text.SpecialEffectsHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import yn.a

internal class VolumeSyncJob(
    private val webView: WebView,
    private val player: PlayerState
) {
    suspend fun run() {
        val target = this.player.getSeekTarget() ?: return
        val position = target.toDouble()
        // Cleared before the suspending call, so a repeat run finds null and returns early.
        this.player.setSeekTarget(null)
        val now = yn.i_2(SpecialEffectsHelper.currentUtcInstant("instant(...)")).a()
        this.player.timestamp.value = now
        withContext(Dispatchers.Main, PlayerSeekVolumeLambda(webView, position, null, 0))
        this.player.setPosition(position)
    }
}
