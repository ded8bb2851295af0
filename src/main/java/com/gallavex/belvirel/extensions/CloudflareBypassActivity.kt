package com.gallavex.belvirel.extensions

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ProgressBar
import app.extensions.CloudflareBypassChromeClient

/**
 * Opens the page behind Cloudflare ("extra_url") in a WebView so the user can pass the check; the
 * WebView's cookies (the clearance cookie among them) are kept in the WebView CookieManager (the
 * "[CookieInjection]" log of CookieBypassJob). The screen closes once the clearance cookie is set.
 */
class CloudflareBypassActivity : Activity() {
    /** The load progress bar; CloudflareBypassChromeClient moves it and hides it outside 1..99. */
    lateinit var progressBar: ProgressBar

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val url = intent.getStringExtra("extra_url")
        if (url.isNullOrBlank()) {
            finish()
            return
        }
        val cookies = CookieManager.getInstance().apply { setAcceptCookie(true) }
        val webView = WebView(this)
        cookies.setAcceptThirdPartyCookies(webView, true)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webChromeClient = CloudflareBypassChromeClient(this)
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, loadedUrl: String?) {
                cookies.flush()
                if (cookies.getCookie(url)?.contains("cf_clearance") == true) finish()
            }
        }
        progressBar = ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal).apply {
            max = 100
            visibility = View.GONE
        }
        setContentView(FrameLayout(this).apply {
            addView(webView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            addView(progressBar, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        })
        webView.loadUrl(url)
    }
}
