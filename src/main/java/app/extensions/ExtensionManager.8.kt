package app.extensions

import app.lambdas.HttpClient
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import io.ktor.http.isSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

class ExtensionManager(
    val client: HttpClient,
    val settingsStore: ExtensionSettingsStore,
    val loader: ExtensionLoader,
    val decoder: oo.t_2,
    val lazyDependency: yj.q_2
) {
    var lastUpdated: Long = 0L
    val extensionsState = MutableStateFlow<List<ExtensionInfo>>(emptyList())
    val extensions: StateFlow<List<ExtensionInfo>> = extensionsState.asStateFlow()
    val loadingState = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = loadingState.asStateFlow()
    val errorState = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = errorState.asStateFlow()
    val installedExtensions: StateFlow<List<ExtensionInfo>> = loader.installedExtensions
    val cache = LinkedHashMap<String, Any?>()

    suspend fun refreshExtensions() {
		if (loadingState.value) return // already refreshing
		loadingState.value = true
		errorState.value = null

		try {
			val extensionBundle = settingsStore.settings.first()
			val repoUrls = extensionBundle.repositories

			val fetched = ArrayList<ExtensionInfo>()
			for (repo in repoUrls) {
				// A repository that fails or answers with an error contributes no entries
				val entries = runCatching {
					val resp = client.get(repo.url)
					if (!resp.status.isSuccess()) {
						emptyList()
					} else {
						fetchExtensions(resp.bodyAsText(), repo.url, repo.engine)
					}
				}.getOrDefault(emptyList())
				fetched.addAll(entries)
			}
			// Deduplicates on engine plus id, and the first occurrence wins, so a repository
			// earlier in the settings list overrides later ones. For example, two repositories
			// both listing "ANIYOMI:42" yield only the first one's entry.
			val allIndexes = fetched.distinctBy { "${it.engine.name}:${it.id}" }

			val knownIds = prefixAniyomiIds(extensionBundle.knownSourceIds)
			val majorNames = collectSourceNames(allIndexes, knownIds)
			// The suffix check ignores case, but the path-segment check is case-sensitive.
			val currentNames = majorNames.filter { !it.endsWith(".asx", true) }
				.filterNot { it.contains("/anisurge/", false) }

			// When the loader is disabled, only the built-in extensions are published as loaded.
			val loaded = if (loader.config.state.value.enabled) {
				loader.loadExtensions(currentNames)
			} else {
				emptyList()
			}

			val builtIns = ExtensionUtils.builtInExtensions()
			val builtInIds = builtIns.map { ExtensionUtils.sourceKey(it) }
			// Remember built-in sources that the stored settings don't list yet
			if (builtInIds.any { it !in knownIds }) {
				settingsStore.update { it.copy(knownSourceIds = it.knownSourceIds + builtInIds) }
			}

			publishExtensions(allIndexes, loaded + builtIns, knownIds + builtInIds)
		} catch (e: Exception) {
			errorState.value = e.message ?: "Extension refresh failed"
		} finally {
			// Reset on every path so a failed refresh doesn't block later ones.
			loadingState.value = false
		}
	}

	@Suppress("SpellCheckingInspection")
    suspend fun reloadExtension(extension: ExtensionInfo): String {
        require(extension.isInstalled) { "Install the extension first" }
        require(ExtensionUtils.isRepairable(extension)) { "${extension.name} cannot be repaired on this platform" }

        // Cleared first so the load below starts from no loaded extensions.
        withContext(Dispatchers.IO) { loader.resetLoadedExtensions() }

        val fresh = settingsStore.settings.first()
        val knownIds = prefixAniyomiIds(fresh.knownSourceIds)
        // Source names come from the published list, not from a fresh repository fetch.
        val sources = collectSourceNames(extensionsState.value, knownIds)
        val stateList = loader.loadExtensions(sources)
        updateExtensions(stateList)
        refreshPages()
        val source = findMatchingSource(extension, stateList)
            ?: findExtension(ExtensionUtils.lookupKey(extension, false))

        // Only ANIYOMI extensions must resolve to a loaded source. Other engines report success
        // even when no source is found.
        if (extension.engine == ExtensionEngine.ANIYOMI) {
            require(source != null && ExtensionUtils.isLoaded(source)) {
                "${extension.name} failed to reload \u2014 try uninstalling and reinstalling"
            }
        }

        return "${extension.name} reloaded"
    }

}
