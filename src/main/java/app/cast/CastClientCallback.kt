package app.cast

import com.google.android.gms.cast.framework.media.RemoteMediaClient

/** The media client's status callback (kind 0): every status change republishes the cast state. */
class CastClientCallback(val kind: Int, val manager: CastManager) : RemoteMediaClient.Callback() {
    override fun onStatusUpdated() {
        manager.publishPlaybackState()
    }
}
