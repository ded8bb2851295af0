// Stand-in for the Google Cast SDK (play-services-cast-framework is on Google's Maven only; no device here: no session ever starts).
package com.google.android.gms.cast.framework.media

import android.os.Handler
import android.os.Looper
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.MediaSeekOptions
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.TextTrackStyle

/**
 * Controls the media of a session's receiver. No session starts here, so none is ever made; its
 * requests would find no receiver ([isConnected] false) and do nothing.
 */
class RemoteMediaClient {
    /** Told when the receiver's status changes. */
    abstract class Callback {
        open fun onStatusUpdated() {}
    }

    /** Told the stream position and duration while media plays. */
    interface ProgressListener {
        fun onProgressUpdated(progressMs: Long, durationMs: Long)
    }

    /** The listeners that share one progress period and the runnable that posts their updates. */
    class ProgressEntry(val client: RemoteMediaClient, val periodMillis: Long) {
        val listeners = HashSet<Any>()
        val runnable = Runnable {}
        var started = false
    }

    val handler = Handler(Looper.getMainLooper())
    val callbacks = ArrayList<Callback>()
    /** Progress listener -> its entry, and period -> entry. */
    val progressListeners = HashMap<Any, ProgressEntry>()
    val progressEntries = HashMap<Long, ProgressEntry>()

    val mediaStatus: MediaStatus? get() = null
    val approximateStreamPosition: Long get() = 0L
    val streamDuration: Long get() = 0L

    fun hasMediaSession(): Boolean = false

    /** Whether a receiver answers requests; never here. */
    fun isConnected(): Boolean = false

    fun registerCallback(callback: Callback) {
        callbacks += callback
    }

    fun addProgressListener(listener: ProgressListener, periodMillis: Long) {
        val entry = progressEntries.getOrPut(periodMillis) { ProgressEntry(this, periodMillis) }
        entry.listeners += listener
        progressListeners[listener] = entry
    }

    fun load(request: MediaLoadRequestData) {}
    fun seek(options: MediaSeekOptions) {}
    fun stop() {}
    fun setActiveMediaTracks(trackIds: LongArray) {}
    fun setTextTrackStyle(style: TextTrackStyle) {}

    companion object {
        /** A request made while no receiver is connected: it fails at once (status 17). */
        @JvmStatic
        fun notConnected() {}
    }
}
