package app.extensions

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * What the manager keeps about its extensions beside the saved config: the repositories and
 * installed source ids ([bundle]), the sources picked as servers, and the title mappings found
 * per source (AniList title -> the source's media).
 */
data class ExtensionRepositoryState(
    val repositories: List<ExtensionRepository> = emptyList(),
    val installedSourceIds: List<String> = emptyList(),
    val selectedSources: List<String> = emptyList(),
    val anilistToExtension: List<ExtensionMapping> = emptyList(),
)

/**
 * The manager's `repository` (the pieces build it as `ExtensionRepository(context)`, a name the
 * serializable repository row already has): holds [ExtensionRepositoryState] and the last error.
 */
class ExtensionStateRepository(private val context: Context) {
    private val mutableState = MutableStateFlow(ExtensionRepositoryState())
    val itemsFlow: StateFlow<ExtensionRepositoryState> = mutableState.asStateFlow()
    val bundle: StateFlow<ExtensionRepositoryState> = itemsFlow

    private val mutableError = MutableStateFlow<ExtensionErrorState?>(null)
    val errorState: StateFlow<ExtensionErrorState?> = mutableError.asStateFlow()

    private val mutableConfig = MutableStateFlow(ExtensionBackupConfig())
    /** The extension config as the install steps last left it (repositories, installed sources). */
    val config: StateFlow<ExtensionBackupConfig> = mutableConfig.asStateFlow()

    /** Applies an update of the extension config (a `ConfigUpdateAction`: add a repository or an installed source). */
    fun setOutlinesTextView(update: (ExtensionBackupConfig) -> Any?) {
        mutableConfig.value = update(mutableConfig.value) as ExtensionBackupConfig
    }

    fun update(transform: (ExtensionRepositoryState) -> ExtensionRepositoryState) {
        mutableState.value = transform(mutableState.value)
    }
}
