package app.cast

import com.google.android.gms.cast.framework.media.RemoteMediaClient

/** The media client's progress listener: every update republishes the cast state. */
class CastMediaClientListener(val manager: CastManager) : RemoteMediaClient.ProgressListener {
    override fun onProgressUpdated(progressMs: Long, durationMs: Long) {
        manager.publishPlaybackState()
    }
}
