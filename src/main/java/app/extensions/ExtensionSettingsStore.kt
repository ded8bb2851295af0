package app.extensions

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The extension settings the manager and the script bridge read: the repositories to fetch indexes
 * from, the source ids already known (built-ins are added once), and whether temporary services
 * may run.
 */
data class ExtensionSettings(
    val repositories: List<ExtensionRepository> = emptyList(),
    val knownSourceIds: List<String> = emptyList(),
    val temporaryServicesEnabled: Boolean = false,
)

/** Holds [ExtensionSettings]; [update] publishes a changed copy. */
class ExtensionSettingsStore(initial: ExtensionSettings = ExtensionSettings()) {
    private val mutableSettings = MutableStateFlow(initial)
    val settings: StateFlow<ExtensionSettings> = mutableSettings.asStateFlow()

    fun update(transform: (ExtensionSettings) -> ExtensionSettings) {
        mutableSettings.value = transform(mutableSettings.value)
    }
}
