package app.player2

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import kotlin.jvm.internal.Ref

/** The embed web view's helpers (R8 kept them in one holder with the ad-block rules). */
object AdBlockRules {
    /**
     * Leaves a page's fullscreen video: the custom view comes off the decor view, the system UI flags and the
     * orientation saved when it was shown come back, and the page is told that the view is hidden.
     */
    @JvmStatic
    fun exitCustomView(
        customView: Ref.ObjectRef<View?>,
        activity: Activity,
        savedUiVisibility: Ref.ObjectRef<Int?>,
        savedOrientation: Ref.ObjectRef<Int?>,
        customViewCallback: Ref.ObjectRef<WebChromeClient.CustomViewCallback?>,
    ) {
        val view = customView.element ?: return
        (activity.window?.decorView as? ViewGroup)?.removeView(view)
        @Suppress("DEPRECATION")
        savedUiVisibility.element?.let { activity.window.decorView.systemUiVisibility = it }
        savedOrientation.element?.let { activity.requestedOrientation = it }
        customViewCallback.element?.onCustomViewHidden()
        customView.element = null
        customViewCallback.element = null
    }
}
