/*
 * Receives playback events from JavaScript running in a WebView and writes them into the shared
 * PlayerState. postMessage parses a JSON string and dispatches it: "progress" goes to
 * onTimeUpdate, onDuration and onBuffering(false), and "complete" goes to onEnded. The page can
 * also call the other annotated methods directly. Time values above 36000 are read as
 * milliseconds, and lastSecond limits progress logging to one line per five-second bucket.
 */
package app.player2

import android.util.Log
import app.json.JsonMessage

class JsBridge(
    private val player: PlayerState,
    private val endedListener: (() -> Unit)?
) {
    @android.webkit.JavascriptInterface
    fun postMessage(message: String) {
        // The try also covers the handlers called below, so an exception thrown by a PlayerState
        // setter is dropped the same way.
        try {
            val json = JsonMessage(message)
            val type = json.getString("type", "")
            // A missing type defaults to "" and matches no branch, as does any unknown type.
            when (type) {
                "progress" -> {
                    val current = json.getDouble("currentTime", 0.0)
                    val dur = json.getDouble("duration", 0.0)
                    // A missing currentTime defaults to 0.0 and is still forwarded, while a
                    // missing or zero duration is not.
                    if (current >= 0) {
                        onTimeUpdate(current)
                    }
                    if (dur > 0) {
                        onDuration(dur)
                    }
                    onBuffering(false)
                }
                "complete" -> onEnded()
            }
        } catch (e: Exception) {
            // Malformed messages are ignored.
        }
    }

    @android.webkit.JavascriptInterface
    fun onTimeUpdate(value: Double) {
        // Values above ten hours are taken to be milliseconds.
        val normalized = if (value > 36000) value / 1000.0 else value
        player.setPosition(normalized)
        // Playback time only moves forward here; seeking back from 120 to 30 sets position to 30
        // but leaves playback time at 120.
        if (normalized > player.getPlaybackTime()) player.setPlaybackTime(normalized)
        val sec = normalized.toInt()
        // Integer division puts seconds into five-second buckets. The initial -1 falls in bucket
        // 0, so seconds 0–4 stay silent and second 5 logs first; after that, 7 to 10 logs again
        // and 12 does not.
        if (sec >= 0 && (sec / 5) != (lastSecond / 5)) {
            lastSecond = sec
            Log.d("WebViewPlayer", "webview progress position=$normalized duration=${player.durationSeconds}")
        }
    }

    @android.webkit.JavascriptInterface
    fun onDuration(value: Double) {
        // Values above ten hours are taken to be milliseconds.
        val normalized = if (value > 36000) value / 1000.0 else value
        player.duration.value = normalized
        // Buffered time is raised to at least the duration.
        if (normalized > player.getBufferedTime()) player.setBufferedTime(normalized)
    }

    @android.webkit.JavascriptInterface
    fun onPlay() {
        player.setPaused(false)
        player.setBuffering(false)
        player.setSeeking(false)
    }

    @android.webkit.JavascriptInterface
    fun onPause() {
        player.setBuffering(false)
        player.setPaused(true)
    }

    @android.webkit.JavascriptInterface
    fun onEnded() {
        player.setPaused(false)
        endedListener?.invoke()
    }

    @android.webkit.JavascriptInterface
    fun onBuffering(value: Boolean) {
        player.setSeeking(value)
    }

    @android.webkit.JavascriptInterface
    fun onReady() {
        player.ended.value = false
        player.setErrorMessage(null)
    }

    @android.webkit.JavascriptInterface
    fun onError(msg: String) {
        Log.e("WebViewPlayer", "JS error: $msg")
        player.setErrorMessage("Stream error: $msg")
        player.setSeeking(false)
    }

    @android.webkit.JavascriptInterface
    fun getStartPositionSeconds(): Double {
        // A negative configured start position is clamped to 0.
        return player.getSettings().startPosition.coerceAtLeast(0.0)
    }

    /**
     * Holds the last logged whole second, or -1 before the first log.
     */
    private var lastSecond: Int = -1
}
