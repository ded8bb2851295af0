/*
 * Composes the update banner for a library item at a fixed index and wires its tap to a
 * LaunchPairAction built from the manager, two of the states and the scope. The action is cached
 * in a composer slot and rebuilt only when the scope or manager instance changes.
 */
package app.settings

import androidx.compose.runtime.MutableState
import app.extensions.ExtensionManager
import g1.U
import kotlinx.coroutines.CoroutineScope

internal class LibraryItemContent(
    private val index: Int,
    private val manager: ExtensionManager,
    private val loadingState: MutableState<Boolean>,
    private val progressState: MutableState<Boolean>,
    private val errorState: MutableState<Boolean>,
    private val scope: CoroutineScope,
) : kotlin.jvm.functions.Function3<e0.b_2, androidx.compose.runtime.Composer, Int, Unit> {

    override operator fun invoke(item: e0.b_2, composer: androidx.compose.runtime.Composer, intValue: Int) {
        // Compose only when needed; otherwise skip the whole group.
        if (composer.U(intValue and 1, (intValue and 0x11) != 16)) {
            // Reading the state during composition makes this group recompose when loading
            // changes.
            val booleanValue = loadingState.value
            // progressState and errorState are not checked, so only a new scope or manager
            // instance rebuilds the action.
            val changed = composer.changedInstance(scope) or composer.changedInstance(manager)
            var action = composer.rememberedValue()
            if (changed || action === androidx.compose.runtime.Composer.Empty) {
                action = LaunchPairAction(manager, progressState, scope, errorState)
                composer.updateRememberedValue(action)
            }
            UpdateAvailableBanner(index, 0, composer, action as () -> Unit, booleanValue)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
