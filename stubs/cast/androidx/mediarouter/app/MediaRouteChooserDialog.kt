// Stand-in for androidx.mediarouter, the Cast device picker (on Google's Maven only; no device here: the picker never lists a route).
package androidx.mediarouter.app

import android.content.Context
import androidx.appcompat.app.AppCompatDialog
import androidx.mediarouter.media.MediaRouteSelector
import androidx.mediarouter.media.MediaRouter

/** The device list dialog: it scans with [routeSelector] while attached; it finds no route here. */
class MediaRouteChooserDialog(context: Context) : AppCompatDialog(context) {
    val router: MediaRouter = MediaRouter.getInstance(context)
    val callback = object : MediaRouter.Callback() {}
    var routeSelector = MediaRouteSelector(android.os.Bundle(), emptyList())
    var attachedToWindow = false

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        attachedToWindow = true
        router.addCallback(routeSelector, callback, MediaRouter.CALLBACK_FLAG_PERFORM_ACTIVE_SCAN)
    }

    override fun onDetachedFromWindow() {
        attachedToWindow = false
        router.removeCallback(callback)
        super.onDetachedFromWindow()
    }

    /** Lists the routes that match the selector: none here. */
    fun refreshRoutes() {}
}
