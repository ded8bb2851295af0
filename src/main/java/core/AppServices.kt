package core

import app.extensions.ExtensionManager
import app.navigation2.AnimePrefs
import com.gallavex.belvirel.data.models.ChatExtensionShare
import kotlinx.coroutines.flow.MutableStateFlow

/** The services the extensions screen takes from the app's graph, and the extension share waiting for it. */
object AppServices {
    @JvmStatic
    fun extensionManager(): ExtensionManager = AnimePrefs.extensionManager()

    /** An extension or repository shared in chat, shown by the extensions screen until installed or dismissed. */
    @JvmField
    val pendingShare = MutableStateFlow<ChatExtensionShare?>(null)
}
