// Stand-in for the loader of installed extension APKs/plugins (third-party code, not to be had here): disabled, loads nothing.
package app.extensions

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import io.ktor.client.HttpClient

class ExtensionLoader(private val context: Context, private val client: HttpClient) {
    data class State(val enabled: Boolean = false)

    class Config {
        val state: StateFlow<State> = MutableStateFlow(State())
    }

    /** The loader is off here: the manager then publishes only the built-in extensions. */
    val config = Config()

    suspend fun loadExtensions(names: List<String>): List<ExtensionSource> = emptyList()

    fun resetLoadedExtensions() {}
}
