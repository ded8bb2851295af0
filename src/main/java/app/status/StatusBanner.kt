/*
 * Shows a full-width "No internet connection" strip while the device has no active network. It
 * tracks changes through a default-network callback that stays registered for as long as the
 * banner is composed. Banner runs the composable body with a composer the caller supplies, and the
 * style sets the strip's colours.
 */
package app.status

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

/** The connection banner over the root: "No internet connection" while the device has no network. */
object StatusBanner {
    /** How the banner looks: its background and text colours. */
    class Style(val background: Color, val text: Color)

    @JvmStatic
    fun defaultStyle(): Style = Style(Color(0xFFB3261E), Color.White)

    /**
     * Calls the composable lambda as a plain function of composer and changed flags, keeping only
     * the lowest bit of changed.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun Banner(style: Style, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = { BannerContent(style) }
        (body as (Composer, Int) -> Unit)(composer, changed and 1)
    }

    @Composable
    private fun BannerContent(style: Style) {
        val context = LocalContext.current
        val manager = remember(context) { context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager }
        // Starts from the network that is active at first composition, before any callback has
        // fired.
        val offline = remember(manager) { mutableStateOf(manager.activeNetwork == null) }
        DisposableEffect(manager) {
            val callback = object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) { offline.value = false }
                // Rechecks instead of setting offline, since another network may still be active
                // when one is lost.
                override fun onLost(network: Network) { offline.value = manager.activeNetwork == null }
            }
            manager.registerDefaultNetworkCallback(callback)
            // Unregisters when the banner leaves composition or the manager changes, so the
            // callback stops writing this state.
            onDispose { manager.unregisterNetworkCallback(callback) }
        }
        if (offline.value) {
            Text(
                "No internet connection",
                color = style.text,
                modifier = Modifier.fillMaxWidth().background(style.background).padding(8.dp),
            )
        }
    }
}
