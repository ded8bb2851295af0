/*
 * Checks the clearance flow that CookieBypassJob starts. The job must launch
 * CloudflareBypassActivity with the page's URL. The activity must load that URL in its WebView and
 * finish only once a page load ends with the cf_clearance cookie set for the URL. Page loads are
 * simulated by calling the WebView client's onPageFinished directly.
 */
package app.settings

import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.FrameLayout
import app.navigation2.AnimePrefs
import com.gallavex.belvirel.extensions.CloudflareBypassActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The Cloudflare branch opens the page in a WebView and closes once the clearance cookie is set. */
@RunWith(RobolectricTestRunner::class)
class CookieBypassTest {
    @Test
    fun bypassPageClosesOnClearanceCookie() {
        val url = "http://127.0.0.1:1/protected"
        // runBlocking runs the job to its end on the test thread, so the activity it starts is
        // already queued.
        runBlocking { CookieBypassJob(AnimePrefs.extensionManager(), url).invoke() }
        // Takes the queued intent; the activity below is built from this same intent, extras
        // included.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(url, intent.getStringExtra("extra_url"))
        val activity = Robolectric.buildActivity(CloudflareBypassActivity::class.java, intent).setup().get()
        // The WebView is reached by position: the content view's first child, a FrameLayout, and
        // its first child. A different layout makes a cast throw.
        val webView = (activity.findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0) as FrameLayout).getChildAt(0) as WebView
        assertEquals(url, shadowOf(webView).lastLoadedUrl)
        shadowOf(webView).webViewClient.onPageFinished(webView, url)
        // Without the cookie, a finished page leaves the activity open.
        assertFalse(activity.isFinishing)
        CookieManager.getInstance().setCookie(url, "cf_clearance=passed")
        // The same callback again, now with cf_clearance set for the URL in the CookieManager,
        // finishes the activity.
        shadowOf(webView).webViewClient.onPageFinished(webView, url)
        assertTrue(activity.isFinishing)
    }
}
