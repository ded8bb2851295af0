/*
 * Feeds the lifecycle of an embedded page's WebView into the shared PlayerState and, when blocking
 * is on, filters its traffic. Page start sets seeking and clears ended, page finish clears seeking
 * and injects one AdBlockRules script, and main-frame errors set a message.
 */
package app.player2

import android.graphics.Bitmap
import android.util.Log
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import app.codec.ActionRunnable
import java.io.ByteArrayInputStream

internal class EmbedWebViewClient(
    private val viewModel: PlayerState,
    private val useAltScript: Boolean,
    private val blockAds: Boolean,
) : WebViewClient() {

    override fun onPageFinished(view: WebView, url: String) {
        viewModel.seeking = false
        if (useAltScript) {
            view.evaluateJavascript(AdBlockRules.altScript, null)
        } else {
            view.evaluateJavascript(AdBlockRules.defaultScript, null)
        }
        if (viewModel.settings.controlsVisible) {
            // With controls visible, an ActionRunnable is posted 800 ms later, after the script
            // has been submitted.
            view.postDelayed(ActionRunnable(25, view), 800L)
        }
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        viewModel.seeking = true
        viewModel.ended.value = false
    }

    override fun onReceivedError(
        view: WebView,
        request: WebResourceRequest,
        error: WebResourceError,
    ) {
        // Subresource failures, such as blocked ads, leave state untouched.
        if (request.isForMainFrame) {
            viewModel.errorMessage = "Failed to load embed page"
            viewModel.seeking = false
        }
    }

    override fun shouldInterceptRequest(
        view: WebView,
        request: WebResourceRequest,
    ): WebResourceResponse? {
        if (!blockAds) return null
        val host = request.url.host?.removePrefix("www.") ?: return null
        val url = request.url.toString()
        val isBlockedHost = AdBlockRules.blockedRequestHosts.any { block -> AdBlockRules.matchesHost(host, block) }
        val isBlockedPattern = AdBlockRules.blockedUrlPatterns.any { pattern -> url.contains(pattern, ignoreCase = true) }

        return if (isBlockedHost || isBlockedPattern) {
            Log.d("WebViewPlayer", "blocked mega ad request: $url")
            // An empty response ends the request quietly rather than as a load error.
            WebResourceResponse("text/plain", "utf-8", ByteArrayInputStream(byteArrayOf()))
        } else {
            null
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        if (!blockAds) return false
        // Returning true cancels navigation, so hostless URLs are cancelled while blocking is on.
        val host = request.url.host?.removePrefix("www.") ?: return true
        return AdBlockRules.blockedNavHosts.any { block -> AdBlockRules.matchesHost(host, block) }
    }
}
