/*
 * Handles WebView chrome events for the player: it logs JavaScript console output, marks loading
 * pages as seeking in PlayerState, and shows HTML fullscreen video over the activity. The Ref
 * holders carry the current custom view, its callback, and the saved system UI flags and
 * orientation. onShowCustomView fills them, and both onHideCustomView and a repeated show pass
 * them to AdBlockRules.exitCustomView.
 */
package app.player2

import android.app.Activity
import android.content.pm.ActivityInfo
import android.os.Message
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebView
import kotlin.jvm.internal.Ref

class WebViewChromeClient(
    private val activity: Activity,
    private val customView: Ref.ObjectRef<View?>,
    private val customViewCallback: Ref.ObjectRef<WebChromeClient.CustomViewCallback?>,
    private val savedUiVisibility: Ref.ObjectRef<Int?>,
    private val savedOrientation: Ref.ObjectRef<Int?>,
    private val player: PlayerState
) : WebChromeClient() {
    override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
        val message = consoleMessage.message()
        val sourceId = consoleMessage.sourceId()
        val line = consoleMessage.lineNumber()
        Log.d("WebViewPlayer", "[JS] $message ($sourceId:$line)")
        // Returning true marks the message as handled by this client.
        return true
    }

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        // Nothing here clears the flag at 100; JsBridge methods such as onPlay and onError reset
        // it.
        if (newProgress < 100) {
            player.setSeeking(true)
        }
    }

    override fun onShowCustomView(view: View, callback: CustomViewCallback) {
        // Without a decor view the callback is told at once that the view is hidden, so the page
        // does not stay in a fullscreen state with nothing shown.
        val decorView = activity.window?.decorView as? ViewGroup ?: run {
            callback.onCustomViewHidden()
            return
        }
        
        // If a custom view is already showing, its state is handed to exitCustomView before the
        // Refs are overwritten with the new view.
        if (customView.element != null) {
            AdBlockRules.exitCustomView(customView, activity, savedUiVisibility, savedOrientation, customViewCallback)
        }
        
        customView.element = view
        customViewCallback.element = callback
        
        // The current flags and orientation are saved before they are changed below.
        savedUiVisibility.element = activity.window.decorView.systemUiVisibility
        savedOrientation.element = activity.requestedOrientation
        
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        
        view.setBackgroundColor(android.graphics.Color.BLACK)
        decorView.addView(view, ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ))
        
        // Immersive sticky mode, together with the hide-navigation and fullscreen flags, hides the
        // status and navigation bars while laying content out behind them.
        @Suppress("DEPRECATION")
        activity.window.decorView.systemUiVisibility = (
            android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
            android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
            android.view.View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
            android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
            android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
            android.view.View.SYSTEM_UI_FLAG_FULLSCREEN
        )
    }
    
    override fun onHideCustomView() {
        AdBlockRules.exitCustomView(customView, activity, savedUiVisibility, savedOrientation, customViewCallback)
    }

    override fun onCreateWindow(view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
        // Returning false declines every popup window request, so resultMsg is never sent.
        return false
    }
}
