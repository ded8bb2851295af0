package app.settings

import androidx.compose.runtime.MutableState
import app.extensions.ExtensionManager
import kotlin.coroutines.Continuation

/** The extension list's suspend blocks launched through launchWithStates; kind 1 is the banner's update of every extension (ExtensionsContent's onUpdateAll). */
class EpisodeNavigator(val manager: ExtensionManager, val state: MutableState<*>?, completion: Continuation<*>?, val kind: Int) : suspend () -> Any? {
    override suspend fun invoke(): Any? = when (kind) {
        1 -> manager.updateAll()
        else -> error("EpisodeNavigator kind $kind")
    }
}
