package app.player2

import android.content.Context
import android.graphics.Bitmap
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import android.view.SurfaceView
import dev.jdtech.mpv.MPVLib
import java.io.File
import kotlinx.coroutines.suspendCancellableCoroutine
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp

/**
 * The player's load bookkeeping: which file was last handed to mpv ([loadedPath]), and the resync of [PlayerState]
 * with what mpv plays when that file is asked for again.
 */
object SubtitleHelper {
    /** The path of the last "loadfile"; a second request for it resyncs instead of reloading. */
    @JvmField
    var loadedPath: String? = null

    /** Whether subtitles show; the gateway job's stage 2 reads it. */
    @JvmField
    var enabled: Boolean = true

    /**
     * Reads position, duration and pause back from mpv into [state] and shows or hides the subtitles as
     * [subtitlesEnabled] says.
     */
    @JvmStatic
    fun syncPlayer(state: PlayerState, subtitlesEnabled: Boolean) {
        MPVLib.setPropertyString("sub-visibility", if (subtitlesEnabled) "yes" else "no")
        MPVLib.getPropertyDouble("time-pos")?.let { state.setPosition(it) }
        MPVLib.getPropertyDouble("duration")?.let { if (it > 0.0) state.setDuration(it) }
        MPVLib.getPropertyString("pause")?.let { state.setPaused(it == "yes") }
    }

    /**
     * The player's screenshot: copies [surface]'s picture (PixelCopy) into a PNG named after [info]'s title and
     * episode, in the app's pictures folder, and gives the file's path.
     */
    @JvmStatic
    suspend fun loadBitmap(context: Context, surface: SurfaceView, info: VideoPlayerConfig): String {
        val bitmap = Bitmap.createBitmap(surface.width.coerceAtLeast(1), surface.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        suspendCancellableCoroutine<Unit> { PixelCopy.request(surface, bitmap, PixelCopyCallback(it, bitmap), Handler(Looper.getMainLooper())) }
        val dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: context.filesDir
        // a '/' of the title would name a folder that is not there
        val file = File(dir, "${info.screenshotAnimeTitle.replace('/', '_')}_EP${info.screenshotEpisodeNumber}_${System.currentTimeMillis()}.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        bitmap.recycle()
        return file.path
    }

    /**
     * Hands mpv the subtitle tracks, each (url, label, selected) as the state's subtitle list holds them, with the
     * stream's request [headers]: each track is added, the selected one shown; the state counts them.
     */
    @JvmStatic
    fun loadTracks(state: PlayerState, tracks: List<*>, headers: Map<*, *>) {
        if (headers.isNotEmpty()) {
            MPVLib.setOptionString("http-header-fields", headers.entries.joinToString(",") { "${it.key}: ${it.value}" })
        }
        for (track in tracks) {
            val (url, label, selected) = track as Triple<*, *, *>
            MPVLib.command(arrayOf("sub-add", url.toString(), if (selected == true) "select" else "auto", label.toString()))
        }
        state.subtitleCount.value = tracks.size
    }

    /** The message [state] shows over the picture ("Muted", "Volume: 80%" ...), if any; a tap on it runs [onClick]. */
    @JvmStatic
    @androidx.compose.runtime.Composable
    fun render(state: PlayerState, modifier: androidx.compose.ui.Modifier = androidx.compose.ui.Modifier, onClick: () -> Unit) {
        val message = state.getSubtitle() ?: return
        androidx.compose.material3.Text(
            message, color = androidx.compose.ui.graphics.Color.White,
            modifier = modifier.background(androidx.compose.ui.graphics.Color(0x99000000), androidx.compose.foundation.shape.RoundedCornerShape(8.dp))
                .clickable(onClick = onClick).padding(horizontal = 12.dp, vertical = 6.dp)
        )
    }
}
