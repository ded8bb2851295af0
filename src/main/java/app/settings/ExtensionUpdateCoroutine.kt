/*
 * Two ExtensionManager suspend helpers: one records the installed extensions into the repository,
 * the other counts updatable extensions and writes a status message into Compose state.
 */
package app.settings

import app.extensions.ExtensionManager
import app.extensions.ExtensionRuntimeState
import androidx.compose.runtime.MutableState

suspend fun ExtensionManager.checkRepositoryUpdates(state: MutableState<ExtensionRuntimeState>){
    extensionRepository.recordEvents(state.value.installed)
}

suspend fun ExtensionManager.announceUpdateCount(state: MutableState<String>){
    val updatable = countUpdatableExtensions()
        // For example 1 gives "Updated 1 extension", 3 gives "Updated 3 extensions", and 0 or less
        // gives the no-updates text.
        state.value = if (updatable > 0) {
            "Updated $updatable extension${if (updatable == 1) "" else "s"}"
        } else {
            "No updates available"
        }
}
