/*
 * Launches CloudflareBypassActivity for one URL, which it passes as the "extra_url" extra, using
 * the context returned by AppContext rather than an Activity.
 */
package app.settings

import android.content.Intent
import com.gallavex.belvirel.extensions.CloudflareBypassActivity
import app.cast.AppContext
import app.extensions.ExtensionManager

internal class CookieBypassJob(
    private val source: ExtensionManager,
    private val url: String,
) : suspend () -> Unit {

    override suspend fun invoke() {
        println("[CookieInjection] Opening Cloudflare bypass WebView for $url")

        val context = AppContext.get()
        val intent =
            Intent(context, CloudflareBypassActivity::class.java).apply {
                putExtra("extra_url", url)
                // Starting an activity from a context that is not an Activity requires
                // FLAG_ACTIVITY_NEW_TASK.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        context.startActivity(intent)
    }
}
