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
    /** The same config under the name the settings screen's add action reads (its accepted warning). */
    val repoFlow: StateFlow<ExtensionBackupConfig> get() = config

    /** Where the config is kept ([attach]: the manager's config store, read at start). */
    private var store: ExtensionConfigStore? = null

    /** Takes the saved [config] and keeps later updates in [store]. */
    fun attach(store: ExtensionConfigStore, config: ExtensionBackupConfig) {
        this.store = store
        apply(config)
    }

    /**
     * Applies an update of the extension config (a `ConfigUpdateAction`: an installed source) and
     * saves it; the repositories and installed ids the manager lists from follow it.
     */
    suspend fun setOutlinesTextView(update: (ExtensionBackupConfig) -> Any?) {
        val config = update(mutableConfig.value) as ExtensionBackupConfig
        apply(config)
        store?.save(config)
    }

    private fun apply(config: ExtensionBackupConfig) {
        mutableConfig.value = config
        update { it.copy(repositories = config.repositories, installedSourceIds = config.installedSourceIds) }
    }

    fun update(transform: (ExtensionRepositoryState) -> ExtensionRepositoryState) {
        mutableState.value = transform(mutableState.value)
    }
}
