package app.extensions

import java.time.Instant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Parses repository indexes, resolves episode lists for installed extensions
 * and merges catalog entries with locally known extensions.
 */
class ExtensionManager(
    private val cacheStore: EpisodeCacheStore,
    private val episodeLoader: EpisodeLoader,
    private val json: Json
) {
    private val _state = MutableStateFlow(ExtensionState())
    private val _extensions = MutableStateFlow<List<ExtensionSource>>(emptyList())
    private val _installedExtensions = MutableStateFlow<List<ExtensionSource>>(emptyList())

    suspend fun fetchExtensions(body: String, repoUrl: String, engine: ExtensionEngine): List<ExtensionSource> {
        val element = json.parseToJsonElement(body)
        return when (engine) {
            ExtensionEngine.ANIYOMI -> {
                // The index is either a bare array or an object holding an "extensions" array
                val items = element as? JsonArray
                    ?: element.jsonObject["extensions"] as? JsonArray
                    ?: JsonArray(emptyList())
                // Relative icon and apk paths resolve against the index's parent path, e.g.
                // ".../repo/index.json" gives ".../repo".
                val baseUrl = repoUrl.substringBeforeLast("/")
                val extensions = items.mapNotNull { el ->
                    val obj = el as? JsonObject ?: return@mapNotNull null
                    val pkg = ExtensionUtils.getString(obj, "pkg")
                        ?: ExtensionUtils.getString(obj, "pkgName")
                        ?: return@mapNotNull null
                    val lang = ExtensionUtils.getString(obj, "lang") ?: "all"
                    // The fixed display prefix is stripped, and without a name the last package
                    // segment is used.
                    val name = ExtensionUtils.getString(obj, "name")?.removePrefix("Aniyomi: ")
                        ?: pkg.substringAfterLast(".")
                    var apkUrl = ExtensionUtils.getString(obj, "apk") ?: "$pkg.apk"
                    val sourceId = ((obj["sources"] as? JsonArray)?.firstOrNull() as? JsonObject)
                        ?.let { ExtensionUtils.getString(it, "id") }
                    // A blank or missing source id falls back to the package, suffixed with the
                    // language unless it is "all", e.g. "a.b" with "en" gives "a.b:en".
                    val id = sourceId?.takeUnless { it.isBlank() }
                        ?: if (lang != "all") "$pkg:$lang" else pkg
                    val version = ExtensionUtils.getString(obj, "version")
                        ?: ExtensionUtils.getString(obj, "versionName")
                        ?: ""
                    val latestVersion = ExtensionUtils.getString(obj, "version")
                        ?: ExtensionUtils.getString(obj, "versionName")
                        ?: ""
                    val iconUrl = ExtensionUtils.getString(obj, "icon") ?: "$baseUrl/icon/$pkg.png"
                    // Values already starting with "http" are kept, and bare file names go under
                    // "/apk/".
                    if (!apkUrl.startsWith("http")) {
                        apkUrl = "$baseUrl/apk/$apkUrl"
                    }
                    // A missing or non-boolean nsfw value counts as false.
                    val isNsfw = obj["nsfw"]?.jsonPrimitive?.booleanOrNull ?: false
                    ExtensionSource(
                        id = id,
                        name = name,
                        engine = ExtensionEngine.ANIYOMI,
                        language = lang,
                        version = version,
                        latestVersion = latestVersion,
                        iconUrl = iconUrl,
                        downloadUrl = apkUrl,
                        repositoryUrl = repoUrl,
                        runtimeId = sourceId ?: pkg,
                        pkgName = pkg,
                        isEnabled = true,
                        isNsfw = isNsfw
                    )
                }
                // Keep only entries whose index item declares no type or an anime type
                extensions.filter { extension ->
                    val key = extension.pkgName ?: extension.id
                    // The raw index item is matched by its "pkg" field to read the type.
                    val raw = items.firstOrNull { item ->
                        (item as? JsonObject)?.let { ExtensionUtils.getString(it, "pkg") } == key
                    }
                    val type = (raw as? JsonObject)?.let { ExtensionUtils.getString(it, "type") }
                    // Items with no type, or a type containing "anime" in any case, are kept.
                    type == null || type.contains("anime", ignoreCase = true)
                }
            }
            ExtensionEngine.MANGAYOMI -> parseExtensionList(element, repoUrl, ExtensionEngine.MANGAYOMI)
            ExtensionEngine.SORA -> parseExtensionList(element, repoUrl, ExtensionEngine.SORA)
            ExtensionEngine.BUILTIN -> emptyList()
            ExtensionEngine.ANISURGE -> {
                val root = AnisurgeRepoParser.json.parseToJsonElement(body).jsonObject
                AnisurgeRepoParser.getInt(root, "schemaVersion")
                AnisurgeRepoParser.getString(root, "name")
                AnisurgeRepoParser.getString(root, "engine")
                AnisurgeRepoParser.getString(root, "homepage")
                val items = root["extensions"] as? JsonArray ?: JsonArray(emptyList())
                val entries = items.mapNotNull { el ->
                    val obj = el as? JsonObject ?: return@mapNotNull null
                    val id = AnisurgeRepoParser.getString(obj, "id")?.trim() ?: ""
                    val downloadUrl = AnisurgeRepoParser.getString(obj, "downloadUrl")?.trim() ?: ""
                    // Entries with an empty id or download URL after trimming are dropped.
                    if (id.isEmpty() || downloadUrl.isEmpty()) return@mapNotNull null
                    AnisurgeEntry(
                        id = id,
                        name = AnisurgeRepoParser.getString(obj, "name") ?: id,
                        version = AnisurgeRepoParser.getString(obj, "version") ?: "",
                        versionCode = AnisurgeRepoParser.getInt(obj, "versionCode") ?: 0,
                        language = AnisurgeRepoParser.getString(obj, "language") ?: "all",
                        isNsfw = (obj["nsfw"] as? JsonPrimitive)?.booleanOrNull ?: false,
                        description = AnisurgeRepoParser.getString(obj, "description"),
                        author = AnisurgeRepoParser.getString(obj, "author"),
                        iconUrl = AnisurgeRepoParser.getString(obj, "iconUrl"),
                        downloadUrl = downloadUrl,
                        minAppVersionCode = AnisurgeRepoParser.getInt(obj, "minAppVersionCode")
                    )
                }
                entries.map { entry ->
                    ExtensionSource(
                        id = entry.id,
                        name = entry.name,
                        engine = ExtensionEngine.ANISURGE,
                        language = entry.language,
                        version = entry.version,
                        latestVersion = entry.version,
                        versionCode = 0,
                        latestVersionCode = entry.versionCode,
                        iconUrl = entry.iconUrl,
                        downloadUrl = entry.downloadUrl,
                        repositoryUrl = repoUrl,
                        runtimeId = entry.id,
                        pkgName = "asx.${entry.id}",
                        isEnabled = true,
                        installed = false,
                        isNsfw = entry.isNsfw
                    )
                }
            }
            else -> parseIndexExtensions(element, repoUrl)
        }
    }

    suspend fun loadExtensionEntries(
        query: String,
        titles: List<String>,
        alternativeTitles: List<String>,
        extensionKey: String
    ): ExtensionPrefetchResult {
        // An unknown key throws rather than returning an empty result.
        val source = findExtension(extensionKey) ?: throw IllegalStateException("Extension is not installed")
        // The runtime is loaded only when this source is not loaded yet.
        if (!isLoaded(source)) {
            loadRuntime()
        }
        val engineKey = ExtensionUtils.getEngineKey(source)

        // Reuse a cached episode list for the same query and extension
        val cached = _state.value.episodeCache.firstOrNull { it.query == query && it.extensionKey == engineKey }
        // An empty cached list is not reused, so the lookup falls through to a fresh search.
        if (cached != null && cached.episodes.isNotEmpty()) {
            return ExtensionPrefetchResult(source, cached.match, cached.episodes, cached.matchId)
        }

        val bestMatch = searchMatch(query, source, titles, alternativeTitles).bestMatch
        // Episode loading runs on the IO dispatcher.
        val (match, episodes) = withContext(Dispatchers.IO) {
            episodeLoader.loadEpisodes(source, bestMatch)
        }
        // An empty result throws IllegalArgumentException before anything is cached.
        require(episodes.isNotEmpty()) { "${source.name} returned no episodes" }

        val entry = EpisodeCacheEntry(
            query,
            engineKey,
            match.id,
            match,
            episodes,
            Instant.now().toEpochMilli()
        )
        // The cache entry is keyed by query and engine key, not by the caller's extensionKey.
        cacheStore.update { it.replaceEntry(query, engineKey, entry) }
        return ExtensionPrefetchResult(source, match, episodes, match.id)
    }

    fun refreshExtensions(
        catalogExtensions: List<ExtensionSource>,
        localExtensions: List<ExtensionSource>,
        installedKeys: Set<String>
    ) {
        val merged = catalogExtensions.map { bundle ->
            val localMatch = findLocalMatch(bundle, localExtensions)
            // An extension counts as installed if its key is in installedKeys or its local match
            // says so.
            val installed = isInstalled(bundle, installedKeys) || (localMatch != null && localMatch.installed)
            // The current version is the local one if it is not blank, otherwise the catalog
            // version if installed, otherwise null.
            val currentVersion = localMatch?.version?.takeUnless { it.isBlank() }
                ?: if (installed) bundle.version else null
            val latestVersion = bundle.latestVersion.ifBlank { bundle.version }
            // The local code is used if it is positive, otherwise the catalog code only when
            // installed, otherwise 0.
            val versionCode = localMatch?.versionCode?.takeIf { it > 0 }
                ?: bundle.versionCode.takeIf { installed && it > 0 }
                ?: 0
            // The catalog's latest code takes precedence over the local one, and 0 means unknown.
            val latestVersionCode = bundle.latestVersionCode.takeIf { it > 0 }
                ?: localMatch?.latestVersionCode?.takeIf { it > 0 }
                ?: 0

            // Anisurge entries with a positive latest code compare integer codes, e.g. installed 3
            // and latest 5 flag an update. All other cases compare version strings, and only when
            // a local match exists.
            val updateAvailable = if (bundle.engine == ExtensionEngine.ANISURGE && latestVersionCode > 0) {
                installed && versionCode > 0 && latestVersionCode > versionCode
            } else {
                installed &&
                    localMatch != null &&
                    !latestVersion.isBlank() &&
                    currentVersion != null &&
                    !currentVersion.isBlank() &&
                    compareVersions(currentVersion, latestVersion) < 0
            }

            val sourceFilePath = localMatch?.sourceFilePath?.takeUnless { it.isBlank() }
                ?: if (isInstalled(bundle, installedKeys)) ExtensionUtils.getSourceFilePath(bundle) else null

            bundle.copy(
                version = currentVersion ?: bundle.version,
                latestVersion = latestVersion.ifBlank { bundle.latestVersion },
                versionCode = versionCode,
                latestVersionCode = latestVersionCode,
                sourceFilePath = sourceFilePath,
                runtimeId = localMatch?.runtimeId?.takeUnless { it.isBlank() } ?: bundle.runtimeId,
                pkgName = localMatch?.pkgName?.takeUnless { it.isBlank() } ?: bundle.pkgName,
                isEnabled = if (localMatch != null) localMatch.isEnabled else bundle.isEnabled,
                installed = installed,
                hasUpdate = updateAvailable
            )
        }

        // Installed extensions that no catalog entry covers
        val mergedKeys = merged.map { ExtensionUtils.getEngineKey(it) }.toSet()
        // Installed local extensions that match no merged entry, by engine key or by
        // isSameExtension, are appended so they stay visible.
        val orphaned = localExtensions.filter { local ->
            isInstalled(local, installedKeys) &&
                ExtensionUtils.getEngineKey(local) !in mergedKeys &&
                merged.none { isSameExtension(it, local) }
        }
        val removed = orphaned.map { local ->
            val matched = merged.firstOrNull { isSameExtension(it, local) }
            val currentVersion = local.version
            var remoteVersion = matched?.latestVersion?.ifBlank { matched.version } ?: ""
            val currentCode = local.versionCode
            val remoteLatest = matched?.latestVersionCode?.takeIf { it > 0 } ?: 0
            val updateAvailable = if (local.engine == ExtensionEngine.ANISURGE && remoteLatest > 0) {
                currentCode > 0 && remoteLatest > currentCode
            } else {
                matched != null &&
                    !remoteVersion.isBlank() &&
                    !currentVersion.isBlank() &&
                    compareVersions(currentVersion, remoteVersion) < 0
            }
            val sourceFilePath = local.sourceFilePath
                ?: if (isInstalled(local, toInstalledSet(_state.value.installedPackages))) {
                    ExtensionUtils.getSourceFilePath(local)
                } else {
                    null
                }
            // With no remote version, the local latest version is kept.
            if (remoteVersion.isBlank()) {
                remoteVersion = local.latestVersion
            }
            local.copy(
                latestVersion = remoteVersion,
                latestVersionCode = remoteLatest,
                sourceFilePath = sourceFilePath,
                installed = true,
                hasUpdate = updateAvailable
            )
        }

        // Builtin entries are never listed. distinctBy keeps the first entry per engine key, so a
        // catalog entry wins over an orphaned local one with the same key.
        val visible = (merged + removed)
            .filter { it.engine != ExtensionEngine.BUILTIN }
            .distinctBy { ExtensionUtils.getEngineKey(it) }
        _extensions.value = visible
        // This is always a subset of the visible list.
        _installedExtensions.value = visible.filter { it.installed }
    }
}
