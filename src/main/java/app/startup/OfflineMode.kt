package app.startup

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** The device's connection as the start-up model keeps it ([StartupViewModel.connection]). */
sealed interface ConnectionStatus

/** A network is up. */
object Online : ConnectionStatus

/** No network is up: the home route opens on the downloads. */
object OfflineMode : ConnectionStatus

/** Follows the device's default network: [status] is [OfflineMode] while none is up. */
class AppConnection(context: Context) {
    private val manager = context.getSystemService(ConnectivityManager::class.java)
    private val state = MutableStateFlow(current())
    val status: StateFlow<ConnectionStatus> = state.asStateFlow()

    init {
        manager?.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) { state.value = Online }
            override fun onLost(network: Network) { state.value = current() }
        })
    }

    private fun current(): ConnectionStatus = if (manager?.activeNetwork == null) OfflineMode else Online
}
