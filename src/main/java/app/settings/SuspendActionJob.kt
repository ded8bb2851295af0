/*
 * Wraps a single suspending call that installs the stored extension source through the manager.
 */
package app.settings

import app.extensions.ExtensionManager
import app.extensions.ExtensionSource

// Every variant runs the same action.
private class SuspendActionJob(
    private val repository: ExtensionManager,
    private val request: ExtensionSource,
    private val variant: Int,
) {
    /**
     * Suspends until installExtension returns, and any exception from it reaches the caller.
     */
    suspend fun run() {
        repository.installExtension(request)
    }
}
