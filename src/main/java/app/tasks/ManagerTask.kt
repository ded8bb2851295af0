package app.tasks

import app.cast.CastManager

/** Kind 12: the cast progress poller; publishes the playback state and posts itself again a second later. */
class ManagerTask(val kind: Int, val manager: CastManager) : Runnable {
    override fun run() {
        manager.publishPlaybackState()
        manager.handler.postDelayed(this, 1_000L)
    }
}
