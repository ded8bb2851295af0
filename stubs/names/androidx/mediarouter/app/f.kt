// Join: androidx.mediarouter.app.f hands on to the mediarouter stand-in's MediaRouteChooserDialog (stubs/cast): x router (its e removeCallback, a addCallback), y callback, z routeSelector, M attachedToWindow, k() refreshRoutes.
package androidx.mediarouter.app

import androidx.mediarouter.media.MediaRouteSelector
import androidx.mediarouter.media.MediaRouter

typealias f = MediaRouteChooserDialog

val MediaRouteChooserDialog.x: MediaRouter get() = router
val MediaRouteChooserDialog.y: MediaRouter.Callback get() = callback
var MediaRouteChooserDialog.z: MediaRouteSelector
    get() = routeSelector
    set(value) { routeSelector = value }
val MediaRouteChooserDialog.M: Boolean get() = attachedToWindow
fun MediaRouteChooserDialog.k() = refreshRoutes()

/** The dialog's router, reached as dialog.x: e removeCallback, a addCallback. */
fun MediaRouter.e(callback: MediaRouter.Callback) = removeCallback(callback)
fun MediaRouter.a(selector: MediaRouteSelector, callback: MediaRouter.Callback, flags: Int) = addCallback(selector, callback, flags)
