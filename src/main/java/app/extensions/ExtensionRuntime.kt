package app.extensions

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The extension runtime (the downloadable plugin that runs Aniyomi, CloudStream, Sora and
 * Mangayomi extensions). [state] says whether it is installed and ready; until it is, only the
 * app's own ASX packs resolve.
 */
class ExtensionRuntime {
    private val mutableState = MutableStateFlow(ExtensionRuntimeState())
    val state: StateFlow<ExtensionRuntimeState> = mutableState.asStateFlow()

    /** Publishes a new runtime state (install progress, ready, error). */
    fun update(transform: (ExtensionRuntimeState) -> ExtensionRuntimeState) {
        mutableState.value = transform(mutableState.value)
        mutableStatus.value = extensions.RuntimeStatus(mutableState.value.installed)
    }

    private val mutableStatus = MutableStateFlow(extensions.RuntimeStatus(false))
    /** Whether the runtime is installed, as the extensions screen's runtime card reads it. */
    val status: StateFlow<extensions.RuntimeStatus> = mutableStatus.asStateFlow()

    /** The engines the runtime runs. */
    val components: List<String> = listOf("Aniyomi", "CloudStream", "Sora", "Mangayomi")
}
