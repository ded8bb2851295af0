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
        val file = File(dir, "${info.screenshotAnimeTitle}_EP${info.screenshotEpisodeNumber}_${System.currentTimeMillis()}.png")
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
}
