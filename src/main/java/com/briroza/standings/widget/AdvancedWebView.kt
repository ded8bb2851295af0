/*
 * Wraps one WebView in a FrameLayout, configures it once during construction, and forwards page,
 * error, progress, title and file-chooser events to an optional WebViewListener. Every navigation
 * request passes through handleUrlLoading, which matches the URL against an ordered chain of
 * prefixes. It then either lets the WebView load the URL, hands it to another app through an
 * Intent, or resolves it through handleIntentUrl. handleIntentUrl falls back to tryIntentFallback
 * and intentToHttpsFallback, and any URL that isHttpUrl accepts is loaded back into this WebView.
 * The public methods delegate to the inner webView, and destroyWebView must be the last call made
 * on it.
 */
package com.briroza.standings.widget

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.util.AttributeSet
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout

import com.briroza.standings.StringFog.decrypt
import com.briroza.standings.utils.LogUtil

class AdvancedWebView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned by setupWebView from init, so it is initialised before any other method can touch
     * it.
     */
    private lateinit var webView: WebView
    /**
     * May stay null; every callback uses a safe call, so events are dropped while no listener is
     * set.
     */
    var webViewListener: WebViewListener? = null

    // WebView 配置参数
    private var isJavaScriptEnabled = true
    /**
     * These settings are private, and only applySettings reads them, during init; changing one
     * afterwards has no effect unless applySettings runs again.
     */
    private var isDomStorageEnabled = true
    private var isDatabaseEnabled = true
    private var isZoomEnabled = true
    private var loadWithOverviewMode = true
    private var useWideViewPort = true
    private var builtInZoomControls = true
    private var displayZoomControls = false
    private var allowContentAccess = true
    private var allowFileAccess = true
    private var mediaPlaybackRequiresUserGesture = true
    private var cacheMode = WebSettings.LOAD_DEFAULT
    /**
     * Null keeps the WebView's default user agent, because applySettings only overrides it when a
     * value is present.
     */
    private var userAgentString: String? = null
    private var defaultTextEncodingName = decrypt(byteArrayOf(), byteArrayOf())

    /**
     * setupWebView must run first: the three later steps dereference the lateinit webView and
     * would throw UninitializedPropertyAccessException without it.
     */
    init {
        setupWebView()
        applySettings()
        setupWebViewClient()
        setupWebChromeClient()
    }
    
    /**
     * 创建 WebView 实例并添加到布局
     */
    private fun setupWebView() {
        webView = WebView(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )
        }
        addView(webView)
    }
    
    /**
     * 应用所有 WebView 设置
     */
    private fun applySettings() {
        webView.settings.apply {
            javaScriptEnabled = isJavaScriptEnabled
            domStorageEnabled = isDomStorageEnabled
            setDatabaseEnabled(isDatabaseEnabled)
            setSupportZoom(isZoomEnabled)
            builtInZoomControls = this@AdvancedWebView.builtInZoomControls
            displayZoomControls = this@AdvancedWebView.displayZoomControls
            setLoadWithOverviewMode(this@AdvancedWebView.loadWithOverviewMode)
            setUseWideViewPort(this@AdvancedWebView.useWideViewPort)
            setCacheMode(this@AdvancedWebView.cacheMode)
            setAllowContentAccess(this@AdvancedWebView.allowContentAccess)
            setAllowFileAccess(this@AdvancedWebView.allowFileAccess)
            mediaPlaybackRequiresUserGesture = this@AdvancedWebView.mediaPlaybackRequiresUserGesture
            defaultTextEncodingName = this@AdvancedWebView.defaultTextEncodingName
            // The user agent is only replaced when one was configured.
            this@AdvancedWebView.userAgentString?.let { setUserAgentString(it) }
            mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }
    }

    /**
     * 设置 WebViewClient
     */
    private fun setupWebViewClient() {
        webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                webViewListener?.onPageStarted(url)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                webViewListener?.onPageFinished(url)
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                // WebResourceError's errorCode and description need API 23; on older devices this
                // overload goes unreported, and the deprecated overload below reports errors
                // instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Reports -1 as the code when the framework passes no error object.
                    webViewListener?.onPageError(
                        error?.errorCode ?: -1,
                        error?.description?.toString(),
                        request?.url?.toString()
                    )
                }
            }

            @Suppress("DEPRECATION")
            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                webViewListener?.onPageError(errorCode, description, failingUrl)
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                return handleUrlLoading(request?.url.toString())
            }

            @Suppress("DEPRECATION")
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                return handleUrlLoading(url)
            }

            /** 启动 intent；没有可处理的应用或 context 不是 Activity 时只记日志，不崩溃 */
            private fun startOrLog(intent: Intent) {
                try {
                    context.startActivity(intent)
                } catch (e: Exception) {
                    LogUtil.e(msg = "handleUrlLoading startActivity failed: ${e.message}")
                }
            }

            // Returning true tells the WebView the URL was handled here and must not be loaded;
            // false lets the WebView load it itself. The branches are tested in order and the
            // first matching prefix wins.
            private fun handleUrlLoading(url: String?): Boolean {
                // With no URL there is nothing to route, so the WebView's own handling proceeds.
                if (url == null) return false
                LogUtil.e(msg = "handleUrlLoading url = $url")
                return when {
                    // Each of these three prefix branches builds an Intent from a fixed action
                    // with the URL as data, launches it through startOrLog and consumes the
                    // navigation.
                    url.startsWith(decrypt(byteArrayOf(), byteArrayOf())) -> {
                        startOrLog(
                            Intent(
                                decrypt(byteArrayOf(), byteArrayOf()),
                                Uri.parse(url)
                            )
                        )
                        true
                    }
                    url.startsWith(decrypt(byteArrayOf(), byteArrayOf())) -> {
                        startOrLog(Intent(decrypt(byteArrayOf(), byteArrayOf()), Uri.parse(url)))
                        true
                    }
                    url.startsWith(decrypt(byteArrayOf(), byteArrayOf())) -> {
                        startOrLog(
                            Intent(
                                decrypt(byteArrayOf(), byteArrayOf()),
                                Uri.parse(url)
                            )
                        )
                        true
                    }
                    // URLs with either of these prefixes carry an Intent description and are
                    // resolved by handleIntentUrl, whose result is returned as-is.
                    url.startsWith(decrypt(byteArrayOf(), byteArrayOf())) ||
                    url.startsWith(decrypt(byteArrayOf(), byteArrayOf())) ->
                        handleIntentUrl(url)
                    // Only these two prefixes are left for the WebView to load itself.
                    url.startsWith(decrypt(byteArrayOf(), byteArrayOf())) ||
                    url.startsWith(decrypt(byteArrayOf(), byteArrayOf())) -> false
                    else -> {
                        try {
                            context.startActivity(
                                Intent(
                                    decrypt(byteArrayOf(), byteArrayOf()),
                                    Uri.parse(url)
                                ).apply {
                                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                }
                            )
                        } catch (e: Exception) {
                            LogUtil.e(msg = "handleUrlLoading startActivity failed: ${e.message}")
                        }
                        // Returns true even when the launch failed, so the WebView never tries to
                        // load an unhandled scheme.
                        true
                    }
                }
            }
        }
    }

    /**
     * 处理需要解析为 Intent 的 URL
     * 优先在 WebView 加载 http(s) 地址，否则用系统 Intent 处理，失败再走兜底
     */
    private fun handleIntentUrl(url: String): Boolean {
        try {
            // URI_INTENT_SCHEME parses the Intent encoded in the URL; a malformed URL throws and
            // is caught below.
            val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)

            // 1. data、extra 或手动解析得到 http(s) 地址时，加载到 WebView
            val httpUrl = intent.dataString?.takeIf { isHttpUrl(it) }
                ?: intent.getStringExtra(decrypt(byteArrayOf(), byteArrayOf()))?.takeIf { isHttpUrl(it) }
                ?: intentToHttpsFallback(url)

            if (httpUrl != null) {
                LogUtil.e(
                    msg = "handleIntentUrl → WebView https: $httpUrl"
                )
                // Loads the result inside this WebView instead of leaving the app.
                webView.loadUrl(httpUrl)
                return true
            }

            // 2. 非 http 地址：用系统 Intent 处理
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            // With component and selector cleared and BROWSABLE added, the intent resolves by its
            // action and data only to browsable activities, rather than to a component named
            // inside the URL.
            intent.component = null
            intent.selector = null
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            return true
        } catch (e: ActivityNotFoundException) {
            LogUtil.e(msg = "handleIntentUrl ActivityNotFound: ${e.message}")
            return tryIntentFallback(url)
        } catch (e: Exception) {
            LogUtil.e(msg = "handleIntentUrl failed: ${e.message}")
            return tryIntentFallback(url)
        }
    }

    /** 手动解析 URL 拼出 scheme://host 的兜底地址（仅 http(s)） */
    private fun intentToHttpsFallback(raw: String): String? {
        // Returns null unless the raw URL starts with the expected prefix, compared without regard
        // to case.
        if (!raw.startsWith(decrypt(byteArrayOf(), byteArrayOf()), ignoreCase = true)) return null
        // pkg is the text between two markers. When the result is empty there is no host to build
        // from, so null is returned.
        val pkg = raw.substringAfter(decrypt(byteArrayOf(), byteArrayOf()))
            .substringBefore(decrypt(byteArrayOf(), byteArrayOf()))
            .takeIf { it.isNotEmpty() } ?: return null
        // Takes the first regex group as the scheme and uses a default when the regex finds
        // nothing. For example, pkg "a.b" with no regex match gives the default scheme followed by
        // "://a.b".
        val scheme = Regex(decrypt(byteArrayOf(), byteArrayOf()), RegexOption.IGNORE_CASE)
            .find(raw)?.groupValues?.getOrNull(1) ?: decrypt(byteArrayOf(), byteArrayOf())
        return "$scheme://$pkg".takeIf { isHttpUrl(it) }
    }

    /**
     * Parses the URL again. The extra, or failing that the manual address, decides the path: an
     * address that isHttpUrl accepts is loaded here; any other non-empty address is ignored; with
     * none at all, the intent is launched with its package, component and selector cleared.
     */
    private fun tryIntentFallback(url: String): Boolean {
        try {
            val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
            val fallbackUrl = intent.getStringExtra(decrypt(byteArrayOf(), byteArrayOf()))
                ?: intentToHttpsFallback(url)
            if (!fallbackUrl.isNullOrEmpty() && isHttpUrl(fallbackUrl)) {
                LogUtil.e(msg = "handleIntentUrl fallback → WebView: $fallbackUrl")
                webView.loadUrl(fallbackUrl)
            } else if (!fallbackUrl.isNullOrEmpty()) {
                // 非 http(s) 的兜底地址不加载到 WebView
            } else {
                intent.setPackage(null)
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                intent.component = null
                intent.selector = null
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
        } catch (e: Exception) {
            // This is reached on a parse failure or when launching finds no activity; the manually
            // built address, when there is one, is the last resort.
            LogUtil.e(msg = "handleIntentUrl fallback failed: ${e.message}")
            intentToHttpsFallback(url)?.let { fb ->
                LogUtil.e(msg = "handleIntentUrl manual → WebView: $fb")
                webView.loadUrl(fb)
            }
        }
        // Always consumes the navigation, whether or not anything was loaded or launched.
        return true
    }

    /**
     * A case-sensitive prefix check, unlike the case-insensitive check in intentToHttpsFallback.
     */
    private fun isHttpUrl(url: String) =
        url.startsWith(decrypt(byteArrayOf(), byteArrayOf())) || url.startsWith(decrypt(byteArrayOf(), byteArrayOf()))

    /**
     * 设置 WebChromeClient
     */
    private fun setupWebChromeClient() {
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                webViewListener?.onProgressChanged(newProgress)
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                webViewListener?.onReceivedTitle(title)
            }

            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                // Without a listener this returns false, so the WebView treats the chooser as not
                // shown. A listener returning true takes on calling filePathCallback.
                return webViewListener?.onShowFileChooser(filePathCallback, fileChooserParams) ?: false
            }
        }
    }
    
    /**
     * WebView 回调接口
     */
    interface WebViewListener {
        fun onPageStarted(url: String?)
        fun onPageFinished(url: String?)
        /**
         * errorCode is -1 when the newer error callback received no error object.
         */
        fun onPageError(errorCode: Int, description: String?, failingUrl: String?)
        fun onProgressChanged(newProgress: Int)
        fun onReceivedTitle(title: String?)
        fun onShowFileChooser(
            filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: WebChromeClient.FileChooserParams?
        ): Boolean
    }

    // ==================== 公开方法 ====================
    
    fun loadUrl(url: String) {
        webView.loadUrl(url)
    }
    
    fun loadUrl(url: String, additionalHttpHeaders: Map<String, String>) {
        webView.loadUrl(url, additionalHttpHeaders)
    }
    
    fun loadData(data: String, mimeType: String, encoding: String) {
        webView.loadData(data, mimeType, encoding)
    }
    
    fun loadDataWithBaseURL(
        baseUrl: String?,
        data: String,
        mimeType: String,
        encoding: String,
        historyUrl: String?
    ) {
        webView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl)
    }
    
    fun reload() {
        webView.reload()
    }
    
    /**
     * Does nothing when there is no back history; goForward below behaves the same way.
     */
    fun goBack() {
        if (webView.canGoBack()) {
            webView.goBack()
        }
    }
    
    fun goForward() {
        if (webView.canGoForward()) {
            webView.goForward()
        }
    }
    
    fun canGoBack(): Boolean {
        return webView.canGoBack()
    }
    
    fun canGoForward(): Boolean {
        return webView.canGoForward()
    }

    /**
     * WebView's cache is shared by the whole application, so this also clears the cache of every
     * other WebView in the app.
     */
    fun clearCache(includeDiskFiles: Boolean) {
        webView.clearCache(includeDiskFiles)
    }
    
    fun clearHistory() {
        webView.clearHistory()
    }
    
    fun clearFormData() {
        webView.clearFormData()
    }
    
    fun clearSslPreferences() {
        webView.clearSslPreferences()
    }
    
    /**
     * Stops loading and swaps in blank clients first, so no further callbacks reach the listener;
     * destroy comes last. removeAllViews acts on the WebView's own children, so the WebView stays
     * attached to this layout, and no method may be called on it afterwards.
     */
    fun destroyWebView() {
        webView.apply {
            stopLoading()
            webViewClient = WebViewClient()
            webChromeClient = null
            removeAllViews()
            clearHistory()
            clearCache(true)
            clearFormData()
            clearSslPreferences()
            destroy()
        }
    }
}
