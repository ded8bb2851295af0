package app.compose

import android.webkit.WebView
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

/** The player's web view effect result (WebViewEffect kind 0): leaving the composition stops and destroys the view. */
class WebViewDisposable(private val scope: DisposableEffectScope, private val view: WebView) : DisposableEffectResult {
    override fun dispose() {
        view.stopLoading()
        view.destroy()
    }
}
