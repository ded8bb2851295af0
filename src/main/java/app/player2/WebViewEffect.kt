package app.player2

import android.webkit.WebView
import androidx.compose.runtime.DisposableEffectScope
import app.compose.WebViewDisposable

class WebViewEffect(
    private val view: WebView,
    private val kind: Int
) : (Any?) -> Any? {
    // kind 0 builds the dispose result for the view's effect; otherwise the view itself is returned
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // p1 must be a DisposableEffectScope here, or the cast throws.
            0 -> return WebViewDisposable(p1 as DisposableEffectScope, view)
            else -> return view
        }
    }
}
