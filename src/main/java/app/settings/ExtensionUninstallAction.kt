/*
 * Turns a one-argument callback into a launch: each call derives a key from the given extension
 * source and starts AppTaskCoroutine in the held scope, passing it the key, the three shared
 * boolean states, the manager, the source and null.
 */
package app.settings

import androidx.compose.runtime.MutableState
import app.extensions.ExtensionManager
import app.extensions.ExtensionSource
import app.tasks.AppTaskCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Function reference to `uninstallWithAnimation`: launches the uninstall task for the given
 * extension source in [scope].
 */
public class ExtensionUninstallAction(
    private val kind: Int,
    private val manager: ExtensionManager,
    private val animationState: MutableState<Boolean>,
    private val visibleState: MutableState<Boolean>,
    private val dialogState: MutableState<Boolean>,
    private val scope: CoroutineScope,
) : (ExtensionSource) -> Unit {
  public override operator fun invoke(p1: ExtensionSource) {
    // The key is computed on the caller's thread before launching, from the source alone.
    val key = extensionKey(p1)
    scope.launch(block = AppTaskCoroutine(key, animationState, visibleState, dialogState,
        manager, p1, null))
  }
}
