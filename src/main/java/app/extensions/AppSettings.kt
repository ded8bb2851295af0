package app.extensions

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The app settings the extension manager writes: the extensions picked as servers, and the
 * repository URL with the engine detected for it.
 */
data class AppSettingsState(
    val selectedExtensionIds: List<String> = emptyList(),
    val extensionRepos: String = "",
    val repoEngine: String = "",
)

/** Holds [AppSettingsState]; [updateList] publishes a changed copy. */
class AppSettings(initial: AppSettingsState = AppSettingsState()) {
    private val mutableState = MutableStateFlow(initial)
    val state: StateFlow<AppSettingsState> = mutableState.asStateFlow()

    fun updateList(transform: (AppSettingsState) -> AppSettingsState) {
        mutableState.value = transform(mutableState.value)
    }
}
