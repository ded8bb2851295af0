package app.extensions

import app.chat.ApiConfig
import app.lambdas.HttpClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

// Extension manager: state flows and cache, start-up work, and helpers that match, merge and
// parse extension sources and plugin lists.
// Members used here that are declared elsewhere in this class:
// suspend fun resolveStreams(query: String, sources: List<ExtensionSource>, page: Int, kind: String, filters: List<String>, limit: Int?, offset: Int?): Any?
// fun refreshExtensions(list: List<ExtensionSource>, list1: List<ExtensionSource>, set: Set<String>)
class ExtensionManager(
    private val httpClient: HttpClient,
    private val store: ExtensionConfigStore,
    private val runtime: ExtensionRuntime
) {
    /**
     * Unknown keys are ignored and lenient parsing accepts loosely formatted repository JSON
     * instead of failing the whole list.
     */
    private val json = Json { ignoreUnknownKeys = true; isLenient = true }

    // Helpers built on first use.
    private val scriptRunner by lazy { ScriptRunner(httpClient, json) }
    private val pluginRunner by lazy { PluginRunner(httpClient, runtime) }

    private val _extensionState = MutableStateFlow(ExtensionBackupConfig())
    val extensionState = _extensionState.asStateFlow()

    private val _installedExtensions = MutableStateFlow<List<ExtensionSource>>(emptyList())
    val availableExtensions = _installedExtensions.asStateFlow()

    private val _enabledExtensions = MutableStateFlow<List<ExtensionSource>>(emptyList())
    val enabledExtensions = _enabledExtensions.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading = _isLoading.asStateFlow()

    var lastUpdated = 0L

    private val _error = MutableStateFlow<String?>(null)
    val error = _error.asStateFlow()

    private val _loadingState = MutableStateFlow<String?>(null)
    val loadingState = _loadingState.asStateFlow()

    private val cache = mutableMapOf<String, Any>()

    init {
        // SupervisorJob keeps a failure in one start-up load from cancelling the other; the two
        // loads run concurrently in no fixed order.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        // Runs synchronously with empty inputs before either background load starts.
        refreshExtensions(emptyList(), emptyList(), emptySet())
        scope.launch { loadConfig() }
        scope.launch { loadInstalledExtensions() }
    }

    companion object {
        private val DEFAULT_REPO_URL = ApiConfig.url("https://repo.example/SampleOrg/extensions/main/index.json")

        /**
         * Engines must match, except that s1 as SORA may pair with s2 as ANIYOMI; the reverse
         * order is rejected.
         */
        fun isSameSource(s1: ExtensionSource, s2: ExtensionSource): Boolean {
            val engineMatch = s1.engine == s2.engine
            val soraAniyomiBridge = s1.engine == ExtensionEngine.SORA && s2.engine == ExtensionEngine.ANIYOMI
            if (!engineMatch && !soraAniyomiBridge) return false
            
            // Without a package name, s1 uses the id's part before ':', e.g. "pkg:x" gives "pkg";
            // s2 uses only its package name.
            val pkg1 = s1.pkgName?.takeIf { p -> p.isNotBlank() }
                ?: s1.id.substringBefore(':')
            val pkg2 = s2.pkgName?.takeIf { p -> p.isNotBlank() }
            // Also matches when s1's id itself equals s2's package name.
            if (pkg2 != null && (pkg1 == pkg2 || s1.id == pkg2)) {
                // Same package: only differing languages (neither being "all") keep them apart
                if (s1.language != s2.language && !s1.language.equals("all", ignoreCase = true) && !s2.language.equals("all", ignoreCase = true)) return false
                return true
            }

            // When no id or runtimeId matches across the two, a file-id or name match is required.
            if (s1.id != s2.id && s1.runtimeId != s2.runtimeId && s1.runtimeId != s2.id && s1.id != s2.runtimeId) {
                // "/dir/foo.bar.js" gives "foo.bar"; without a path, id "com.x.foo" gives "foo".
                val fileId = s1.installedPath?.substringAfterLast("/")?.substringBeforeLast(".") ?: s1.id.substringAfterLast(".")
                val idMatch = fileId.isNotBlank() && (fileId == s2.id || fileId == s2.pkgName || fileId == s2.runtimeId)

                val n1 = s1.name
                val n2 = s2.name
                // Names match case-insensitively or when either contains the other, so an empty
                // name matches any name.
                if (!idMatch && !n1.equals(n2, ignoreCase = true) &&
                    !n1.contains(n2, ignoreCase = true) && !n2.contains(n1, ignoreCase = true)) return false
            }
            
            return true
        }

        fun isScriptSource(source: ExtensionSource): Boolean {
            val engine = source.engine
            // && binds tighter than ||, so the "js" check applies only to MANGAYOMI.
            return engine == ExtensionEngine.BUILTIN || engine == ExtensionEngine.ANISURGE || engine == ExtensionEngine.SORA ||
                engine == ExtensionEngine.MANGAYOMI && getScriptLanguage(source) == "js"
        }

        /**
         * Fallback order is isSameSource, then exact runtimeId, then package plus language, then
         * package alone only when the installed language is "all".
         */
        fun findMatchingSource(installed: ExtensionSource, metadataList: List<ExtensionSource>): ExtensionSource? {
            return metadataList.find { m -> isSameSource(installed, m) } ?: run {
                installed.runtimeId?.takeIf { rid -> rid.isNotBlank() }?.let { rid ->
                    metadataList.find { m -> m.runtimeId == rid }
                } ?: installed.pkgName?.takeIf { p -> p.isNotBlank() }?.let { p ->
                    metadataList.find { m -> m.pkgName == p && m.language.equals(installed.language, ignoreCase = true) }
                        ?: if (installed.language.equals("all", ignoreCase = true))
                            metadataList.find { m -> m.pkgName == p }
                        else null
                }
            }
        }

        fun mergeSourceUpdate(installed: ExtensionSource, metadata: List<ExtensionSource>): ExtensionSource {
            // Without a match, the installed source is returned unchanged.
            val match = findMatchingSource(installed, metadata) ?: return installed
            // Metadata path, runtime id and package win only when non-blank, but isAnime is always
            // taken from the match.
            return installed.copy(
                installedPath = match.installedPath?.takeIf { it.isNotBlank() } ?: installed.installedPath,
                runtimeId = match.runtimeId?.takeIf { it.isNotBlank() } ?: installed.runtimeId,
                pkgName = match.pkgName?.takeIf { it.isNotBlank() } ?: installed.pkgName,
                isAnime = match.isAnime
            )
        }

        /**
         * Non-numeric and missing parts count as 0, so "1.2" equals "1.2.0" and "1.10" vs "1.9"
         * returns 1. The result is a difference, not just a sign.
         */
        fun compareVersions(v1: String, v2: String): Int {
            val parts1 = v1.split(".").map { it.toIntOrNull() ?: 0 }
            val parts2 = v2.split(".").map { it.toIntOrNull() ?: 0 }
            for (i in 0 until maxOf(parts1.size, parts2.size)) {
                val p1 = parts1.getOrElse(i) { 0 }
                val p2 = parts2.getOrElse(i) { 0 }
                if (p1 != p2) return p1 - p2
            }
            return 0
        }

        fun parseSourceList(data: JsonElement, repoUrl: String, engine: ExtensionEngine): List<ExtensionSource> {
            // Accepts a bare array, a single object with "sourceName", or an object holding
            // "sources" or "extensions"; anything else yields an empty list.
            val list = when {
                data is JsonArray -> data
                data is JsonObject && data["sourceName"] != null -> JsonArray(listOf(data))
                else -> (data as? JsonObject)?.get("sources") as? JsonArray
                    ?: (data as? JsonObject)?.get("extensions") as? JsonArray
                    ?: JsonArray(emptyList())
            }

            return list.mapNotNull { element ->
                val obj = element as? JsonObject ?: return@mapNotNull null
                // Entries without a name are dropped.
                val name = obj.getJsonString("name") ?: obj.getJsonString("sourceName") ?: return@mapNotNull null

                val typeString = obj.getJsonString("type") ?: obj.getJsonString("itemType")
                // MANGAYOMI also treats an integer itemType of 1 as anime; for other engines, a
                // missing type counts as anime.
                val isAnime = when {
                    engine == ExtensionEngine.MANGAYOMI -> {
                        typeString?.contains("anime", ignoreCase = true) == true || obj.getJsonInt("itemType") == 1
                    }
                    typeString != null -> typeString.contains("anime", ignoreCase = true)
                    else -> true
                }

                // id falls back to the name, but runtimeId stays null when "id" is absent.
                ExtensionSource(
                    id = obj.getJsonString("id") ?: name,
                    name = name,
                    engine = engine,
                    language = obj.getJsonString("lang") ?: obj.getJsonString("language") ?: "all",
                    version = obj.getJsonString("version") ?: "",
                    latestVersion = obj.getJsonString("version") ?: "",
                    iconUrl = obj.getJsonString("iconUrl") ?: obj.getJsonString("icon"),
                    downloadUrl = obj.getJsonString("url") ?: obj.getJsonString("scriptUrl") ?: obj.getJsonString("sourceUrl") ?: obj.getJsonString("downloadUrl") ?: obj.getJsonString("sourceCodeUrl"),
                    repositoryUrl = repoUrl,
                    runtimeId = obj.getJsonString("id"),
                    isAnime = isAnime
                )
            }
        }

        fun ensureDefaultRepo(config: ExtensionBackupConfig): ExtensionBackupConfig {
            val hasRepo = config.repositories.any {
                // DEFAULT_REPO_URL ends in "index.json", so any ANISURGE repo whose URL ends in
                // "/index.json" counts as present.
                it.engine == ExtensionEngine.ANISURGE &&
                    (it.url.substringAfterLast('/') == DEFAULT_REPO_URL.substringAfterLast('/') ||
                        (it.url.contains("SampleOrg/extensions", ignoreCase = true) && it.url.contains("index.json", ignoreCase = true)))
            }

            if (hasRepo) return config

            val defaultRepo = ExtensionRepository(
                url = DEFAULT_REPO_URL,
                engine = ExtensionEngine.ANISURGE,
                name = "SampleOrg Official"
            )

            // The default repository is appended after existing ones.
            return config.copy(repositories = config.repositories + defaultRepo)
        }

        fun sourceDisplayName(source: ExtensionSource): String {
            return source.pkgName?.takeIf { it.isNotBlank() }
                ?: getEngineKey(source)
        }

        fun matchesFilter(source: ExtensionSource, extensionIds: Set<String>): Boolean {
            if (extensionIds.contains(getEngineKey(source))) return true
            val pkg = source.pkgName?.takeIf { it.isNotBlank() } ?: source.id
            if (extensionIds.contains("${source.engine.name}:$pkg")) return true
            if (extensionIds.contains(pkg)) return true
            // A ":pkg" suffix matches under any engine prefix.
            return extensionIds.any { it.endsWith(":$pkg") || it == pkg }
        }

        fun collectSourceNames(sources: List<ExtensionSource>, extensionIds: Set<String>): List<String> {
            return sources
                .filter { matchesFilter(it, extensionIds) }
                .mapNotNull { source ->
                    if (matchesFilter(source, extensionIds)) {
                        getSourceFilePath(source)
                    } else {
                        null
                    }
                }
        }

        fun matchesSourceId(sourceId: String, source: ExtensionSource): Boolean {
            val pkg = source.pkgName?.takeIf { it.isNotBlank() } ?: source.id
            val candidates = listOf(getEngineKey(source), "${source.engine.name}:$pkg", pkg, source.id)
            // With no ':', substringBefore returns the whole sourceId, so bare ids compare
            // directly.
            return candidates.contains(sourceId) || sourceId.substringBefore(':', sourceId).let { it == pkg || it == source.id }
        }

        /**
         * ["foo", "SORA:bar", "foo"] gives {"ANIYOMI:foo", "SORA:bar"}; duplicates collapse.
         */
        fun prefixAniyomiIds(ids: List<String>): Set<String> {
            return ids.map { id ->
                if (id.contains(":")) id else "ANIYOMI:$id"
            }.toSet()
        }

        fun parsePluginList(repoUrl: String, data: JsonElement): List<ExtensionSource> {
            val list = when (data) {
                is JsonArray -> data
                is JsonObject -> data["plugins"] as? JsonArray ?: data["pluginLists"] as? JsonArray ?: JsonArray(emptyList())
                else -> JsonArray(emptyList())
            }

            return list.mapNotNull { element ->
                val obj = element as? JsonObject ?: return@mapNotNull null
                // Entries need a url and either a name or an internalName.
                val url = obj.getJsonString("url") ?: obj.getJsonString("downloadUrl") ?: return@mapNotNull null
                
                val name = obj.getJsonString("name") ?: obj.getJsonString("internalName") ?: return@mapNotNull null
                val internalName = obj.getJsonString("internalName") ?: name

                // id and runtimeId both use internalName, which falls back to the name.
                ExtensionSource(
                    id = internalName,
                    name = name,
                    engine = ExtensionEngine.CLOUDSTREAM,
                    language = obj.getJsonString("language") ?: "all",
                    version = obj.getJsonString("version") ?: obj.getJsonInt("version").toString(),
                    latestVersion = obj.getJsonString("version") ?: obj.getJsonInt("version").toString(),
                    iconUrl = obj.getJsonString("iconUrl"),
                    downloadUrl = url,
                    repositoryUrl = repoUrl,
                    runtimeId = internalName
                )
            }
        }

        suspend fun fetchSourcesOrDefault(
            manager: ExtensionManager,
            query: String,
            sources: List<ExtensionSource>,
            filters: List<String>,
            page: Int,
            kind: String
        ): Any? {
            // Arguments are reordered to page, kind, filters, with no limit or offset.
            return manager.resolveStreams(query, sources, page, kind, filters, null, null)
        }
    }
}
