/*
 * Acts as a callback that receives an ExtensionSource and launches one extension action through
 * launchWithStates, passing the scope and both pending-package states. The variant given at
 * construction chooses the action: 0 toggles, 1 installs, 2 uninstalls and any other value
 * updates. The install and uninstall branches then clear their own pending state inside the
 * launched block.
 */
package app.settings

import androidx.compose.runtime.MutableState
import app.extensions.ExtensionManager
import app.extensions.ExtensionSource
import kotlinx.coroutines.CoroutineScope

class SourceHandler(
    private val extensionManager: ExtensionManager,
    private val pendingApprovalPkg: MutableState<String?>,
    private val scope: CoroutineScope,
    private val pendingUninstallPkg: MutableState<String?>,
    private val variant: Int,
) : (ExtensionSource) -> Unit {

    /**
     * Takes the scope second instead of third and forwards everything to the primary constructor,
     * so either argument order builds the same handler; the two MutableState parameters share a
     * type, so swapping them would still compile.
     */
    constructor(
        extensionManager: ExtensionManager,
        scope: CoroutineScope,
        pendingApprovalPkg: MutableState<String?>,
        pendingUninstallPkg: MutableState<String?>,
        variant: Int,
    ) : this(extensionManager, pendingApprovalPkg, scope, pendingUninstallPkg, variant)

    override fun invoke(source: ExtensionSource) {
        when (variant) {
            0 -> launchWithStates(scope, pendingApprovalPkg, pendingUninstallPkg) {
                extensionManager.toggleEnabled(source)
            }
            // The two states are handed to the helper in the opposite order here.
            1 -> launchWithStates(scope, pendingUninstallPkg, pendingApprovalPkg) {
                extensionManager.installExtension(source)
                pendingApprovalPkg.value = null
            }
            2 -> launchWithStates(scope, pendingUninstallPkg, pendingApprovalPkg) {
                extensionManager.uninstallExtension(source)
                pendingUninstallPkg.value = null
            }
            else -> launchWithStates(scope, pendingApprovalPkg, pendingUninstallPkg) {
                extensionManager.updateExtension(source)
            }
        }
    }
}
