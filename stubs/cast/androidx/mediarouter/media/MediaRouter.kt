// Stand-in for androidx.mediarouter, the Cast device picker (on Google's Maven only; no device here: the picker never lists a route).
package androidx.mediarouter.media

import android.content.Context

/** Finds routes for the callbacks' selectors; there are none here. */
class MediaRouter private constructor() {
    abstract class Callback

    private val callbacks = LinkedHashMap<Callback, MediaRouteSelector>()

    fun addCallback(selector: MediaRouteSelector, callback: Callback, flags: Int) {
        callbacks[callback] = selector
    }

    fun removeCallback(callback: Callback) {
        callbacks.remove(callback)
    }

    companion object {
        const val CALLBACK_FLAG_PERFORM_ACTIVE_SCAN = 1
        private val instance = MediaRouter()

        @JvmStatic
        fun getInstance(context: Context): MediaRouter = instance
    }
}
