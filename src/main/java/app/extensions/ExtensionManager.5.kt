package app.extensions

import app.download.MediaHelper
import app.lambdas.HttpClient
import io.ktor.client.request.request
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.http.isSuccess
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

class ExtensionManager(private val bridge: ExtensionBridge, private val repository: AnimeRepository, private val client: HttpClient, private val json: Json, private val appScope: Lazy<*>, private val lazyDependency: Lazy<*>) {
    private var lastSyncAt = 0L

    private val extensionState = MutableStateFlow(ExtensionRuntimeState())

    private val installedExtensions = MutableStateFlow<List<ExtensionInfo>>(emptyList())

    private val availableExtensions = MutableStateFlow<List<ExtensionInfo>>(emptyList())

    val extensions: StateFlow<List<ExtensionInfo>> = availableExtensions.asStateFlow()

    private val loading = MutableStateFlow(false)

    val isLoading: StateFlow<Boolean> = loading.asStateFlow()

    private val progress = MutableStateFlow<Any?>(null)

    val progressState: StateFlow<Any?> = progress.asStateFlow()

    val state: StateFlow<ExtensionRuntimeState> = extensionState.asStateFlow()

    // Pending media requests, completed by request id
    private val pendingRequests = LinkedHashMap<String, CompletableDeferred<ExtensionMedia>>()

    fun updateExtensions(list: List<ExtensionInfo>) {
        // An empty update is a no-op, and the merge never adds entries missing from either list.
        if (list.isEmpty()) return

        installedExtensions.value = installedExtensions.value.map { mergeSourceUpdate(it, list) }
        availableExtensions.value = availableExtensions.value.map { mergeSourceUpdate(it, list) }
    }

    fun completeRequest(requestId: String, media: ExtensionMedia) {
        // Unknown ids are ignored, and a request that already completed keeps its first value.
        pendingRequests[requestId]?.complete(media)
    }

    suspend fun syncExtensions() {
        if (!bridge.runtime.state.value.ready) error("Install the extension runtime first")

        if (loading.value) reloadExtensions()

        // Wait for a running load to finish
        if (loading.value) isLoading.first { !it }

        val selectedIds = prefixAniyomiIds(repository.itemsFlow.first().selectedSources)

        if (selectedIds.isEmpty()) return

        val missingInfo = availableExtensions.value.any {
            ExtensionHelpers.isInstalled(it) && (it.engine == ExtensionSource.ANIYOMI || it.engine == ExtensionSource.SORA) && !ExtensionHelpers.hasSources(it)
        }

        // lastSyncAt starts at 0, so the first sync always counts as stale; later syncs within 30
        // seconds of the last one are skipped.
        val isStale = MediaHelper.currentTimeMillis() - lastSyncAt > 30_000L

        // Reload only if an installed ANIYOMI or SORA entry lacks sources, the data is stale, or
        // nothing has been loaded yet.
        if (!missingInfo && !isStale && availableExtensions.value.isNotEmpty()) return

        val targets = collectSourceNames(installedExtensions.value, selectedIds)

        val loaded = bridge.loadSources(targets)

        // The first load builds the full list; later loads only merge into entries already
        // present.
        if (availableExtensions.value.isEmpty()) refreshExtensions(installedExtensions.value, loaded, selectedIds) else updateExtensions(loaded)

        // Set only after loadSources returns, so a throwing load is retried on the next call.
        lastSyncAt = MediaHelper.currentTimeMillis()
    }

    suspend fun searchTitle(title: String, source: ExtensionInfo, titles: List<String>, synonyms: List<String>): ExtensionMapping {
        val sourceKey = ExtensionHelpers.sourceKey(source)

        extensionState.value.anilistToExtension.firstOrNull { m -> m.anilistId == title && m.sourceId == sourceKey }?.let { return it }

        val queries = buildList {
            addAll(titles.filter { it.isNotBlank() && !TitleMatcher.isIgnored(it) }.map { it.trim() })

            // Only the first five synonyms are taken, before filtering, so ignored ones still use
            // up that limit.
            addAll(synonyms.take(5).filter { it.isNotBlank() && !TitleMatcher.isIgnored(it) }.map { it.trim() })
        }.distinct()

        require(queries.isNotEmpty()) { "No searchable titles available" }

        // Previously matched media is passed to the matcher as a hint
        val cachedMapping = extensionState.value.anilistToExtension.firstOrNull { m -> m.anilistId == title && m.sourceId == sourceKey }

        val hintedEpisodes = cachedMapping?.ep?.id

        val queryLog = buildString { append("[ExtensionManager] searching "); append(source.displayName); append(" (engine="); append(source.engine); append(") for titles: "); append(queries.joinToString(", ")) }

        println(queryLog)

        val scoredMatch = TitleMatcher.findBestMatch(source, bridge, queries, hintedEpisodes) { buildSearchReport(source) }

        val selectedMatch = scoredMatch ?: error("No title match found in ${source.displayName} — searched titles: ${queries.joinToString(", ")}")

        val mapping = ExtensionMapping(anilistId = title, sourceId = sourceKey, ep = selectedMatch.first, score = selectedMatch.second)

        // Drops any earlier mapping for the same title and source, so each pair keeps exactly one
        // entry.
        repository.update { state ->
            state.copy(anilistToExtension = state.anilistToExtension.filterNot { it.anilistId == title && it.sourceId == sourceKey } + mapping)
        }

        return mapping
    }

    suspend fun collectDistinctEntries(bundle: ExtensionRuntimeState): List<ExtensionInfo> {
        val raw = buildList {
            // A repository that throws or returns a non-success status is skipped, so one bad
            // repository never fails the whole fetch.
            for (entry in bundle.repositories) try {
                val response = client.request(entry.url) { method = HttpMethod.Get }

                if (!response.status.isSuccess()) continue

                val body = response.bodyAsText()

                addAll(fetchExtensions(body, entry.url, entry.engine))
            } catch (e: Throwable) {}
        }

        // distinctBy keeps the first entry per engine and name, so earlier repositories win.
        return raw.distinctBy { it.engine.name + ":" + it.name }
    }

    fun findExtension(id: String): ExtensionInfo? {
        val stored = ExtensionHelpers.parseSourceId(id) ?: return null

        val identity = stored.engine

        val otherName = stored.name

        val duplicateIndex = stored.index

        val installed = availableExtensions.value

        val byGroup = installed.groupBy { sourceDisplayName(it) }

        // Exact identity-name match comes first; when several share it, the stored duplicate index
        // picks one, falling back to the first.
        val byDisplayName = availableExtensions.value.filter { source -> source.engine == identity && ExtensionHelpers.identityName(source).equals(otherName, ignoreCase = true) }

        if (byDisplayName.isNotEmpty()) {
            if (byDisplayName.size == 1) return byDisplayName.first()

            for (s in byDisplayName) if (ExtensionHelpers.duplicateIndex(s, byGroup[sourceDisplayName(s)] ?: emptyList()) == duplicateIndex) return s

            return byDisplayName.first()
        }

        // Looser fallback: name, alias, or either formatted id form, all case-insensitive.
        for (s in availableExtensions.value) {
            if (s.engine != identity) continue

            if (s.name.equals(otherName, ignoreCase = true) || s.alias?.equals(otherName, ignoreCase = true) == true) return s

            if (ExtensionHelpers.formatSourceId(s, false).equals(id, ignoreCase = true) || ExtensionHelpers.formatSourceId(s, true).equals(id, ignoreCase = true)) return s
        }

        return null
    }


    suspend fun loadEpisodes(id: String, ep: ExtensionMedia): List<ExtensionMedia> {
        val extension = findExtension(id)

        if (extension == null) return emptyList()

        // Runs on the IO dispatcher; any Exception is logged and yields an empty list.
        return try {
            withContext(Dispatchers.IO) {
                bridge.getEpisodes(extension, ep)
            }.second
        } catch (e: Exception) {
            println("[ExtensionManager] get episodes failed: " + e.message)
            emptyList()
        }
    }
}
