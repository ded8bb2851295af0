/*
 * Player listener that restarts playback from the start after a playback error. It also loops back
 * to the start when playback ends while playWhenReady is set.
 */
package app.ui3

import androidx.compose.runtime.MutableState
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import x5.i

class PlayerErrorListener(
    private val playWhenReady: MutableState<Boolean>,
    private val exoPlayer: ExoPlayer
) : Player.Listener {

    override fun onPlayerError(playerError: PlaybackException) {
        (exoPlayer as x5.b0_2).i(1)
        exoPlayer.seekTo(0L)
        // After an error the player is idle, so it must be prepared again before play.
        exoPlayer.prepare()
        if (playWhenReady.value) {
            exoPlayer.playWhenReady = true
            exoPlayer.play()
        }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        // 4 is Player.STATE_ENDED.
        if (playbackState == 4) {
            if (playWhenReady.value) {
                (exoPlayer as x5.b0_2).i(1)
                exoPlayer.seekTo(0L)
                exoPlayer.playWhenReady = true
                exoPlayer.play()
            }
        }
    }
}
