/*
 * Connects an Android surface's lifecycle to mpv: creation attaches the surface and loads the file
 * on the IO dispatcher, each size change resizes mpv's output and seeks, and destruction turns
 * video output off before finishing the player.
 */
package app.player2

import android.os.Handler
import android.os.Looper
import android.view.SurfaceHolder
import app.snapshot.MutableState2
import dev.jdtech.mpv.MPVLib
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SurfaceCallback(
    private val scope: CoroutineScope,
    private val fileUrl: String,
    private val viewModel: PlayerState,
    private val state: MutableState2<Any?>,
) : SurfaceHolder.Callback {
    override fun surfaceCreated(holder: SurfaceHolder) {
        MPVLib.attachSurface(holder.surface)
        MPVLib.setOptionString("force-window", "yes")
        MPVLib.setPropertyString("vo", "gpu")
        // Video output is set synchronously before this coroutine starts, so loading always
        // follows that setup.
        scope.launch(Dispatchers.IO) {
            state.loadVideo(viewModel, fileUrl)
        }
    }

    override fun surfaceChanged(
        holder: SurfaceHolder,
        format: Int,
        width: Int,
        height: Int,
    ) {
        // The size is sent as one string, for example 1920x1080.
        MPVLib.setPropertyString("android-surface-size", "${width}x$height")
        scope.launch(Dispatchers.IO) {
            viewModel.seekTo()
        }
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        MPVLib.setPropertyString("vo", "null")
        // Finishing is posted 50 ms later on the main looper, after vo is already null.
        Handler(Looper.getMainLooper()).postDelayed(Player::finish, 50)
    }
}
