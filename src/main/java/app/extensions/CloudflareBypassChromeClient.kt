/*
 * Copies WebView load progress to the activity's progress bar and shows the bar only during a
 * partial load.
 */
package app.extensions

import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.gallavex.belvirel.extensions.CloudflareBypassActivity

class CloudflareBypassChromeClient(
    val activity: CloudflareBypassActivity
) : WebChromeClient() {

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        activity.progressBar.progress = newProgress
        // The bar stays hidden at 0 and at 100.
        activity.progressBar.visibility = if (newProgress in 1..99) View.VISIBLE else View.GONE
    }
}
