package app.extensions

import app.chat.ApiConfig
import app.chat.ConfigUpdateAction
import app.download.MediaHelper
import app.lambdas.HttpClient
import app.lambdas.c_2
import app.syvodex.SyvoDexStreamResolver
import android.content.Context
import app.navigation2.AnimePrefs
import io.ktor.client.request.get
import io.ktor.client.request.request
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.http.isSuccess
import java.io.File
import java.time.Instant
import java.util.regex.Pattern
import kotlin.math.abs
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.OkHttpClient
import oo.t_2
import rn.i0_2
import rn.j
import rn.w0_2

// Extension manager: state flows and cache, start-up work, and helpers that match, merge and
// parse extension sources and plugin lists.
// Members used here that are declared elsewhere in this class:
// suspend fun resolveStreams(query: String, sources: List<ExtensionSource>, page: Int, kind: String, filters: List<String>, limit: Int?, offset: Int?): Any?
// fun refreshExtensions(list: List<ExtensionSource>, list1: List<ExtensionSource>, set: Set<String>)
class ExtensionManager(
    private val httpClient: HttpClient,
    private val store: ExtensionConfigStore,
    val runtime: ExtensionRuntime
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
    val availableExtensions = _installedExtensions

    private val _enabledExtensions = MutableStateFlow<List<ExtensionSource>>(emptyList())
    val enabledExtensions = _enabledExtensions.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading = _isLoading.asStateFlow()

    var lastUpdated = 0L

    private val _error = MutableStateFlow<String?>(null)
    val error = _error.asStateFlow()

    private val _loadingState = MutableStateFlow<String?>(null)
    // The load flag, as the info screen waits on it (one piece declared loadingState as that flag).
    val loadingState: StateFlow<Boolean> get() = isLoading

    private val cache = mutableMapOf<String, Any>()


    // ---- from ExtensionManager.2.kt ----

    /**
     * Both are lazy, so the shared HTTP client and JSON instance are not touched until the first
     * resolve.
     */
    private val syvoDexResolver = lazy { ServiceFactory(this, 0).a() as SyvoDexStreamResolver }
    private val pipelineRunner    = lazy { ServiceFactory(this, 1).a() as PipelineRunner }

    // The installed list refreshExtensions publishes (the pieces name it installedExtensions too).
    val installedExtensions = _installedExtensions
    // ── Stream resolution ─────────────────────────────────────────────────────

    /**
     * Resolves an Anokoto episode directly through SyvoDex using the AniList id,
     * preferring the requested sub/dub track and falling back to the other one.
     */
    @JvmName("resolveSyvoDex")
    internal suspend fun resolveSyvoDex(
        titles: List<String>,
        episodeNumber: Int,
        source: ExtensionInfo,
        isDub: Boolean,
        anilistId: Int?,
        malId: Int?,
    ): ExtensionStreamResult {
        val al = anilistId?.takeIf { it > 0 }
            ?: error("Anokoto needs an AniList id for this anime")
        require(episodeNumber > 0) { "Invalid episode number" }

        val resolved = syvoDexResolver.value.resolveBatch(al, episodeNumber, malId)
            ?: error("Anokoto: no stream from SyvoDex for AniList $al ep $episodeNumber")

        val pref = if (isDub) resolved.dub else resolved.sub
        val secondary = if (isDub) resolved.sub else resolved.dub
        // The requested track wins only if it has at least one stream. An empty dub falls back to
        // sub, and vice versa.
        val chosen = when {
            pref != null && pref.streams.isNotEmpty() -> pref
            secondary != null && secondary.streams.isNotEmpty() -> secondary
            else -> error("Anokoto: SyvoDex returned no playable URLs")
        }

        // A missing quality becomes "Auto". Missing headers give an empty map rather than null.
        val videos = chosen.streams.mapNotNull { s ->
            val url = s.url?.takeIf { it.isNotBlank() } ?: return@mapNotNull null
            ExtensionVideo(
                url = url,
                quality = s.quality?.takeIf { it.isNotBlank() } ?: "Auto",
                headers = s.headers?.let { h ->
                    buildMap<String, String> {
                        // Blank header values are left out entirely, not sent as empty headers.
                        h.referer?.takeIf { it.isNotBlank() }?.let { put("Referer", it) }
                        h.userAgent?.takeIf { it.isNotBlank() }?.let { put("User-Agent", it) }
                        h.origin?.takeIf { it.isNotBlank() }?.let { put("Origin", it) }
                    }
                } ?: emptyMap(),
                subtitles = s.subtitles.map { sub ->
                    ExtensionSubtitle(url = sub.url, label = sub.label.ifBlank { "Unknown" })
                },
            )
        }

        // A track with streams can still yield nothing, because entries with a null or blank URL
        // are dropped above.
        if (videos.isEmpty()) {
            throw IllegalArgumentException("Anokoto: no m3u8/HLS/mp4 URLs extracted")
        }

        val title = titles.firstOrNull { it.isNotBlank() }
            ?: "AniList $al"

        return ExtensionStreamResult(
            source = source,
            media = ExtensionMedia(title, "anilist://$al", description = "Anokoto SyvoDex fallback"),
            episode = ExtensionEpisode(
                name = "Episode $episodeNumber",
                url = "anokoto://$al/$episodeNumber/${if (isDub) "dub" else "sub"}",
                number = episodeNumber.toDouble(),
                sortMap = mapOf(
                    "anilistId" to al.toString(),
                    "malId" to (malId?.toString() ?: ""),
                    "lang" to if (isDub) "dub" else "sub",
                ),
            ),
            videos = videos,
        ).also {
            println("[ExtensionManager] Anokoto fallback ok al=$al ep=$episodeNumber dub=$isDub videos=${videos.size}")
        }
    }

    /**
     * Resolves a stream through the extension's installed ASX pack.
     * Anokoto extensions fall back to [resolveSyvoDex] when the pack fails.
     */
    suspend fun resolveAsx(
        titles: List<String>,
        episodeNumber: Int,
        source: ExtensionInfo,
        isDub: Boolean,
        anilistId: Int?,
        malId: Int?,
    ): ExtensionStreamResult {
        val sourceId = source.id
        val name = source.name
        val pack = ExtensionUtils.loadExtensionMeta(sourceId) ?: error("$name: pack file missing — reinstall the extension")
        // Null and non-positive ids both become 0, so 0 means "absent" from here on. A MAL-only
        // Anokoto request passes the check below but still fails in the SyvoDex fallback, which
        // needs an AniList id.
        val al = (anilistId?.takeIf { it > 0 } ?: 0)
        val mal = (malId?.takeIf { it > 0 } ?: 0)
        require(episodeNumber > 0) { "Invalid episode number" }
        if (al <= 0 && mal <= 0) {
            throw IllegalArgumentException("$name needs an AniList or MAL id for this anime")
        }
        val lang = if (isDub) "dub" else "sub"
        val title = titles.firstOrNull { it.isNotBlank() } ?: "Anime"

        return try {
            val runner = pipelineRunner.value

            val ctx = AsxResolveContext(
                anilistId = al,
                malId = mal,
                episode = episodeNumber,
                lang = lang,
                title = title,
            )
            val result = runner.run(pack, ctx)
            if (result.videos.isEmpty()) throw IllegalArgumentException("$name: no playable URLs")

            ExtensionStreamResult(
                source = source,
                media = ExtensionMedia(
                    title     = title,
                    url       = if (al > 0) "anilist://$al" else "mal://$mal",
                    description = "Anisurge pack ${pack.id} v${pack.version}",
                ),
                episode = ExtensionEpisode(
                    name     = "Episode $episodeNumber",
                    url      = "asx://${pack.id}/$episodeNumber/$lang",
                    number   = episodeNumber.toDouble(),
                    sortMap  = mapOf(
                        "anilistId" to al.toString(),
                        "malId"     to mal.toString(),
                        "lang"      to lang,
                    ),
                ),
                videos = result.videos,
            ).also { println("[ExtensionManager] ASX ${pack.id} ok ep=$episodeNumber lang=$lang videos=${result.videos.size}") }
        } catch (e: Exception) {
            println("[ExtensionManager] ASX $sourceId failed: ${e.message}")
            // Keep Anokoto content working if the pack itself does not return streams.
            val isFallbackTarget =
                sourceId.equals("anokoto", ignoreCase = true) ||
                source.runtimeId.equals("anokoto", ignoreCase = true) ||
                source.name.equals("Anokoto", ignoreCase = true) ||
                pack.id.equals("anokoto", ignoreCase = true)
            // Only failures inside the try reach here: a missing pack, a bad episode number and
            // missing ids are thrown before it and never fall back. If SyvoDex also fails, its
            // error replaces the pack error, which is only logged.
            if (isFallbackTarget) {
                resolveSyvoDex(titles, episodeNumber, source, isDub, anilistId, malId)
            } else {
                throw e
            }
        }
    }

    // ---- from ExtensionManager.3.kt ----
    private val context: Context = AnimePrefs.appContext()
    @JvmField internal val client: HttpClient = httpClient
    val repository = ExtensionStateRepository(context)
    private val loader = ExtensionLoader(context, client)
    private val sourceRepository = ExtensionSourceRepository(client)
    val streamRepository = AniyomiStreamRepository(
        context = context,
        aniyomiBridgeClient = AniyomiBridgeClient(),
        mangayomiBridgeClient = MangayomiBridgeClient(),
        mkvToMp4Repository = MkvToMp4Repository(client),
    )

    // same member as above (this piece declared it as: val availableExtensions: StateFlow<List<ExtensionSource>> = repository.available)
    // same member as above (this piece declared it as: val installedExtensions: StateFlow<List<ExtensionSource>> = repository.installed)
    val errorState: StateFlow<ExtensionErrorState?> = repository.errorState

    /**
     * Throws when the locator, source, episode or streams cannot be found, so callers must catch.
     */
    suspend fun resolveStreams(
        mediaId: String,
        animeNames: List<String>,
        episodeNumber: Int,
        extensionServer: String,
        qualities: List<String>,
        anilistId: Int?,
        malId: Int?,
    ): ExtensionStreamResult {
        val locator = ExtensionUtils.parseExtensionLocator(extensionServer)
            ?: error("Invalid extension server")
        val source = findExtension(extensionServer)
            ?: error("Extension is not installed")
        // Anisurge sources skip the sync and runtime checks below and resolve on their own path.
        if (ExtensionUtils.isAnisurgeSource(source)) {
            return resolveAsx(animeNames, episodeNumber, source, locator.dub, anilistId, malId)
        }
        // Non-builtin sources are synced before each resolve so the runtime checks see their
        // current state.
        if (!isBuiltinSource(source)) {
            syncExtensions()
        }
        require(ExtensionUtils.canUninstall(source)) {
            "${source.name} requires a supported extension runtime"
        }
        require(source.engine != ExtensionEngine.ANIYOMI || ExtensionUtils.hasNumericName(source)) {
            "${source.name} is not loaded in the extension bridge — open Settings → Extensions and refresh"
        }
        ExtensionUtils.getEngineKey(source)
        val prefetch = loadExtensionEntries(mediaId, animeNames, qualities, extensionServer)
        val dub = locator.dub
        val episodes = prefetch.episodes
        // A candidate matches on number within 0.01, on its truncated number (12.5 counts as
        // episode 12), or on the number as a whole word in the title ("Episode 1" matches 1,
        // "Episode 10" does not).
        val episode = if (episodes.isEmpty()) {
            null
        } else {
            // An episode matches by its number, or, when none does, by the number standing as a whole word in its title
            val matches = episodes.filter { candidate ->
                abs(candidate.number - episodeNumber) < 0.01 ||
                    candidate.number.toInt() == episodeNumber
            }.ifEmpty {
                episodes.filter { candidate ->
                    Pattern.compile("\\b" + Pattern.quote(episodeNumber.toString()) + "\\b")
                        .matcher(candidate.name)
                        .find()
                }
            }
            when {
                matches.isEmpty() -> null
                matches.size == 1 -> matches.first()
                else -> {
                    // Several matches: prefer the one whose dub state fits the requested server
                    val dubbed = matches.filter { ExtensionUtils.isDubbedEpisode(it) }
                    val subbed = matches.filter { !ExtensionUtils.isDubbedEpisode(it) }
                    when {
                        dub && dubbed.isNotEmpty() -> dubbed.first()
                        !dub && subbed.isNotEmpty() -> subbed.first()
                        // A dub request with no dubbed match falls back to the first match, and a
                        // sub request with no subbed match does the same.
                        dub -> matches.first()
                        else -> subbed.firstOrNull() ?: matches.first()
                    }
                }
            }
        } ?: error("Episode $episodeNumber was not found in ${source.name}")
        val videos = withContext(Dispatchers.IO) {
            // The chosen episode is passed to the bridge as JSON, on the IO dispatcher.
            streamRepository.getStreamSources(source, Json.encodeToString(episode))
        }
        require(videos.isNotEmpty()) { "No playable streams returned by ${source.name}" }
        return ExtensionStreamResult(prefetch.source, prefetch.media, episode, videos)
    }

    suspend fun searchDirect(sourceId: String, query: String): List<ExtensionMedia> {
        val source = findExtension(sourceId) ?: return emptyList()
        // Unsupported sources give an empty list rather than an error, the same as a search with
        // no hits.
        if (ExtensionUtils.isAnisurgeSource(source) || !ExtensionUtils.canUninstall(source)) return emptyList()
        return try {
            withContext(Dispatchers.IO) {
                streamRepository.search(source, query)
            }.distinctBy { it.url }
        } catch (e: Exception) {
            // Any failure is logged and reported as no results.
            println("[ExtensionManager] direct search failed: ${e.message}")
            emptyList()
        }
    }

    /**
     * Never throws: every resolve failure becomes a failure report.
     */
    suspend fun buildTestReport(source: ExtensionSource): String {
        val testTitle = "Demon Slayer: Kimetsu no Yaiba"
        val anilistId = 101922
        val malId = 38000
        return try {
            val streams = resolveStreams(
                mediaId = "test-$anilistId",
                animeNames = listOf(testTitle),
                episodeNumber = 1,
                extensionServer = ExtensionUtils.getSourceKey(source, dub = false),
                qualities = emptyList(),
                anilistId = anilistId,
                malId = malId,
            )
            // Blank qualities are shown as "Auto", and repeats are listed once.
            val qualities = streams.videos
                .map { it.quality.ifBlank { "Auto" } }
                .toSet()
                .joinToString(", ")
            // Only the last 48 characters of the first stream URL are shown.
            val sample = streams.videos.firstOrNull()?.url?.takeLast(48).orEmpty()
            buildString {
                appendLine("✅ ${source.name} OK")
                appendLine()
                appendLine("Test: $testTitle ep 1 (AniList $anilistId)")
                appendLine("Streams: ${streams.videos.size}")
                if (qualities.isNotEmpty()) appendLine("Qualities: $qualities")
                if (sample.isNotBlank()) appendLine("Sample: …$sample")
            }.trim()
        } catch (e: Exception) {
            buildString {
                append("❌ ${source.name} failed")
                appendLine()
                appendLine()
                // Falls back to the exception class name, then to "error", when the message is
                // blank.
                append(e.message?.takeIf { it.isNotBlank() } ?: e::class.simpleName ?: "error")
            }
        }
    }

    suspend fun buildSearchReport(source: ExtensionSource): String {
        val query = "Demon Slayer"
        return try {
            // searchDirect swallows its own errors, so a failed search reads as "No results".
            val results = searchDirect(ExtensionUtils.getSourceKey(source, dub = false), query)
            if (results.isEmpty()) {
                "❌ No results for '$query'"
            } else {
                buildString {
                    appendLine("✅ Found ${results.size} results")
                    appendLine()
                    results.take(5).forEach { media ->
                        appendLine("• ${media.title}")
                    }
                }.trim()
            }
        } catch (e: Exception) {
            "❌ ${e.message ?: "Extension error"}"
        }
    }

    // ---- from ExtensionManager.4.kt ----
    // same member as above (this piece declared it as: private val client: HttpClient)
    private val appSettings: AppSettings = AppSettings()
    private val bridge: MihonExtensionBridge = MihonExtensionBridge(runtime)
    private val jsonParser: Json = json
    // same member as above (this piece declared it as: private val installedExtensions: MutableStateFlow<List<ExtensionSource>>)
    private val mutableLoading: MutableStateFlow<Boolean> = _isLoading
    private val mutableError: MutableStateFlow<String?> = _error
    suspend fun uninstallExtension(source: ExtensionSource) {
        // Built-in sources are rejected before the loading flag is set, so loading and error state
        // stay untouched.
        if (source.engine == ExtensionEngine.BUILTIN) {
            throw IllegalStateException("${source.name} is built into the app and cannot be uninstalled")
        }
        mutableLoading.value = true
        mutableError.value = null
        try {
            if (ExtensionUtils.isAnisurgeSource(source)) {
                ExtensionUtils.deleteExtensionFiles(source.id)
            } else {
                val packageName = ExtensionUtils.getPackageNameOrId(source)
                // Delete the plugin files, making each writable first
                for (path in ExtensionUtils.getExtensionFilePaths(source)) {
                    val file = File(path)
                    if (!file.exists()) continue
                    file.setWritable(true, false)
                    file.delete()
                }
                // A failed bridge uninstall is only logged, so the settings update, reload and
                // page refresh still run. An exception from reloadExtensions, however, ends up in
                // the catch block.
                runCatching {
                    withContext(Dispatchers.IO) {
                        bridge.uninstallPackage(
                            packageName = packageName,
                            isAnime = source.isAnime,
                        )
                    }
                }.onFailure { error ->
                    println("[ExtensionManager] bridge uninstall failed for ${source.name}: ${error.message}")
                }
                withContext(Dispatchers.IO) {
                    bridge.reloadExtensions()
                }
            }
            // Only reached after the removal steps above succeed; the id is then dropped from the
            // selected list.
            appSettings.updateList { settings ->
                settings.copy(
                    selectedExtensionIds = settings.selectedExtensionIds - source.id,
                )
            }
            refreshPages()
        } catch (error: Exception) {
            // The message is published for the UI and the error is rethrown, while the finally
            // block always clears the loading flag.
            mutableError.value = error.message ?: "Uninstall failed"
            throw error
        } finally {
            mutableLoading.value = false
        }
    }

    /** Reinstalls every installed extension that has an update and returns how many there were. */
    suspend fun countUpdatableExtensions(): Int {
        // The count is fixed before any reinstall starts, and an exception from installExtension
        // skips the remaining extensions.
        val updatable = installedExtensions.value.filter { it.isInstalled && it.hasUpdate }
        updatable.forEach { ext ->
            require(ext.isInstalled) { "Extension is not installed" }
            installExtension(ext)
        }
        return updatable.size
    }

    suspend fun detectRepositoryType(url: String): ExtensionEngine {
        require(url.startsWith("https://") || url.startsWith("http://")) { "Enter a valid HTTP repository URL" }
        val response = client.get(url)
        require(response.status.isSuccess()) { "Repository returned HTTP ${response.status.value}" }
        val body = response.bodyAsText()
        val root = jsonParser.parseToJsonElement(body)
        // Anisurge repos have an "engine" field we can check directly
        val isAnisurge = root is JsonObject && run {
            val explicitEngine = (root["engine"] as? JsonPrimitive)?.contentOrNull
            val firstExt = when (val ext = root["extensions"]) {
                is JsonArray -> ext.firstOrNull() as? JsonObject
                else -> null
            }
            // A missing downloadUrl becomes an empty string, which never ends in ".asx".
            val firstExtDownloadUrl = (firstExt?.get("downloadUrl") as? JsonPrimitive)?.contentOrNull.orEmpty()
            val isAsxExtension = firstExtDownloadUrl.endsWith(".asx", ignoreCase = true)
            val hasAnisurgeManifestShape = firstExt?.get("versionCode") != null &&
                explicitEngine == null &&
                root["schemaVersion"] != null
            // Any one signal marks the repo as Anisurge. The manifest-shape check counts only when
            // there is no "engine" field.
            explicitEngine.equals("ANISURGE", ignoreCase = true) ||
                isAsxExtension ||
                hasAnisurgeManifestShape ||
                (root["pipeline"] != null && root["versionCode"] != null && root["id"] != null)
        }
        val engine = when {
            isAnisurge -> ExtensionEngine.ANISURGE
            root is JsonObject && root["sourceName"] != null && (root["scriptUrl"] != null || root["sourceUrl"] != null) -> ExtensionEngine.SORA
            else -> {
                val array = when (root) {
                    is JsonArray -> root
                    is JsonObject -> root["extensions"] as? JsonArray
                        ?: root["plugins"] as? JsonArray
                        ?: root["pluginLists"] as? JsonArray
                        ?: root["sources"] as? JsonArray
                    else -> null
                }
                if (array == null) {
                    // With no recognised array, a "pluginLists" key still means Cloudstream; every
                    // other shape, including a non-object root, falls back to Aniyomi.
                    if (root is JsonObject && root["pluginLists"] != null) ExtensionEngine.CLOUDSTREAM else ExtensionEngine.ANIYOMI
                } else {
                    val hasPkgName = array.any { el -> (el as? JsonObject)?.get("pkg") != null || (el as? JsonObject)?.get("pkgName") != null }
                    val hasSourceName = array.any { el -> (el as? JsonObject)?.get("name") != null || (el as? JsonObject)?.get("sourceName") != null }
                    val hasSourceUrl = array.any { el -> (el as? JsonObject)?.get("sourceUrl") != null }
                    val hasLang = array.any { el -> (el as? JsonObject)?.get("lang") != null }
                    val hasUrlField = array.any { el -> (el as? JsonObject)?.get("url") != null || (el as? JsonObject)?.get("downloadUrl") != null }
                    val allStrings = array.all { it is kotlinx.serialization.json.JsonPrimitive && it.isString }
                    when {
                        // Order matters here: "pkg"/"pkgName" on any entry wins, then "sourceUrl".
                        // Entries with "name" and "url" but no "lang" give Cloudstream; adding
                        // "lang" gives Mangayomi.
                        hasPkgName -> ExtensionEngine.ANIYOMI
                        hasSourceUrl -> ExtensionEngine.MANGAYOMI
                        allStrings && root is JsonObject && root["pluginLists"] != null -> ExtensionEngine.CLOUDSTREAM
                        hasUrlField && hasSourceName && !hasLang -> ExtensionEngine.CLOUDSTREAM
                        hasSourceName -> ExtensionEngine.MANGAYOMI
                        else -> ExtensionEngine.ANIYOMI
                    }
                }
            }
        }
        // Settings change only after this fetch yields at least one extension, so an empty repo
        // leaves the saved repo as it was.
        val extensions = fetchExtensions(body, url, engine)
        require(extensions.isNotEmpty()) { "No extensions found in repository" }
        appSettings.updateList { it.copy(extensionRepos = url, repoEngine = engine.name) }
        return engine
    }

    // ---- from ExtensionManager.5.kt ----
    // same member as above (this piece declared it as: private val bridge: ExtensionBridge)
    // same member as above (this piece declared it as: private val repository: AnimeRepository)
    // same member as above (this piece declared it as: private val client: HttpClient)
    // same member as above (this piece declared it as: private val json: Json)
    private val appScope: Lazy<*> = lazy { CoroutineScope(SupervisorJob() + Dispatchers.IO) }
    private val lazyDependency: Lazy<*> = lazy { runtime }
    private var lastSyncAt = 0L

    // same member as above (this piece declared it as: private val extensionState = MutableStateFlow(ExtensionRuntimeState()))

    // same member as above (this piece declared it as: private val installedExtensions = MutableStateFlow<List<ExtensionInfo>>(emptyList()))

    // same member as above (this piece declared it as: private val availableExtensions = MutableStateFlow<List<ExtensionInfo>>(emptyList()))

    // Every listed extension (installed or not), as refreshExtensions publishes it.
    val extensions: StateFlow<List<ExtensionInfo>> get() = _extensions

    private val loading = _isLoading

    // same member as above (this piece declared it as: val isLoading: StateFlow<Boolean> = loading.asStateFlow())

    private val progress = MutableStateFlow<Any?>(null)

    val progressState: StateFlow<Any?> = progress.asStateFlow()

    val state: StateFlow<ExtensionRuntimeState> = runtime.state

    // Pending media requests, completed by request id
    private val pendingRequests = LinkedHashMap<String, CompletableDeferred<ExtensionMedia>>()

    fun updateExtensions(list: List<ExtensionInfo>) {
        // An empty update is a no-op, and the merge never adds entries missing from either list.
        if (list.isEmpty()) return

        installedExtensions.value = installedExtensions.value.map { mergeSourceUpdate(it, list) }
        availableExtensions.value = availableExtensions.value.map { mergeSourceUpdate(it, list) }
    }

    /** The older settings form's add ([app.settings.AddRepositoryAction]): adds the repository at [url]; a refusal lands in [error]. */
    suspend fun updateExtensions(url: String) {
        runCatching { addRepository(url) }.onFailure { _error.value = it.message }
    }

    fun completeRequest(requestId: String, media: ExtensionMedia) {
        // Unknown ids are ignored, and a request that already completed keeps its first value.
        pendingRequests[requestId]?.complete(media)
    }

    /** The extension-match picker's choice (DispatchAction): completes request [requestId] with [media]. */
    fun resolve(requestId: String, media: ExtensionMedia) = completeRequest(requestId, media)

    /** The picker dismissed (ClearCacheAction): drops request [requestId] and cancels its waiter with [cause]. */
    fun remove(requestId: String, cause: kotlinx.coroutines.CancellationException?) {
        pendingRequests.remove(requestId)?.cancel(cause)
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

        repository.itemsFlow.value.anilistToExtension.firstOrNull { m -> m.animeId == title && m.sourceId == sourceKey }?.let { return it }

        val queries = buildList {
            addAll(titles.filter { it.isNotBlank() && !TitleMatcher.isIgnored(it) }.map { it.trim() })

            // Only the first five synonyms are taken, before filtering, so ignored ones still use
            // up that limit.
            addAll(synonyms.take(5).filter { it.isNotBlank() && !TitleMatcher.isIgnored(it) }.map { it.trim() })
        }.distinct()

        require(queries.isNotEmpty()) { "No searchable titles available" }

        // Previously matched media is passed to the matcher as a hint
        val cachedMapping = repository.itemsFlow.value.anilistToExtension.firstOrNull { m -> m.animeId == title && m.sourceId == sourceKey }

        val hintedEpisodes = cachedMapping?.media?.url

        val queryLog = buildString { append("[ExtensionManager] searching "); append(source.displayName); append(" (engine="); append(source.engine); append(") for titles: "); append(queries.joinToString(", ")) }

        println(queryLog)

        val scoredMatch = TitleMatcher.findBestMatch(source, bridge, queries, hintedEpisodes) { buildSearchReport(source) }

        val selectedMatch = scoredMatch ?: error("No title match found in ${source.displayName} — searched titles: ${queries.joinToString(", ")}")

        val mapping = ExtensionMapping(animeId = title, sourceId = sourceKey, media = selectedMatch.first, confidence = selectedMatch.second)

        // Drops any earlier mapping for the same title and source, so each pair keeps exactly one
        // entry.
        repository.update { state ->
            state.copy(anilistToExtension = state.anilistToExtension.filterNot { it.animeId == title && it.sourceId == sourceKey } + mapping)
        }

        return mapping
    }

    suspend fun collectDistinctEntries(bundle: ExtensionRepositoryState): List<ExtensionInfo> {
        val raw = buildList {
            // A repository that throws or returns a non-success status is skipped, so one bad
            // repository never fails the whole fetch; a cancelled refresh stops here and publishes nothing.
            for (entry in bundle.repositories) try {
                val response = client.request(entry.url) { method = HttpMethod.Get }

                if (!response.status.isSuccess()) continue

                val body = response.bodyAsText()

                addAll(fetchExtensions(body, entry.url, entry.engine))
            } catch (e: Throwable) { if (e is kotlinx.coroutines.CancellationException) throw e }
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

    // ---- from ExtensionManager.6.kt ----
    // same member as above (this piece declared it as: private val repository: ChatRepository)
    private val soraBridge: ExtensionBridge = ExtensionBridge()

    // same member as above (this piece declared it as: private val client = HttpClient())
    // same member as above (this piece declared it as: private val json: Json = Json { ignoreUnknownKeys = true })
    // same member as above (this piece declared it as: private var lastUpdated: Long = 0L)

    private val pageCache = mutableMapOf<String, Pair<Long, List<Page>>>()

    // The one load flag the screen and the info screen follow (isLoading): installs and refreshes set it.
    private val _loading = _isLoading
    // same member as above (this piece declared it as: val loading: StateFlow<Boolean> = _loading)

    // same member as above (this piece declared it as: private val _error = MutableStateFlow<String?>(null))
    // same member as above (this piece declared it as: val error: StateFlow<String?> = _error)

    suspend fun installExtension(extension: ExtensionInfo) {
        if (extension.engine == ExtensionSource.BUILTIN) {
            refreshPages()
            return
        }

        _loading.value = true
        _error.value = null

        try {
            val url = extension.downloadUrl

            val isAsx = ExtensionUtils.isAnisurgeSource(extension) ||
                    ExtensionUtils.getSourceExtension(extension) == "asx" ||
                    url?.substringBefore('?')?.endsWith(".asx", ignoreCase = true) == true
            if (isAsx) {
                installFromAsxPack(extension)
                refreshPages()
                return
            }

            if (!isBuiltinSource(extension) && !soraBridge.settingsStore.settings.value.temporaryServicesEnabled) {
                soraBridge.setTemporaryServicesEnabled(true)
            }

            val source = extension.downloadUrl ?: throw IllegalStateException("Extension has no download URL")
            val localPath = ExtensionUtils.getSourceFilePath(extension)
            ExtensionUtils.ensureParentWritable(localPath)
            withContext(Dispatchers.IO) { client.downloadTo(source, localPath) }

            val success = withContext(Dispatchers.IO) {
                soraBridge.installSourceInternal(localPath, ExtensionUtils.isAnimeSource(extension))
            }

            if (!success) {
                println("[ExtensionManager] installSourceInternal returned false for ${extension.name}, trying fallback via folder scan")
            }

            val sourceName = ExtensionUtils.getEngineKey(extension)
            repository.setOutlinesTextView(ConfigUpdateAction(sourceName, 2))

            refreshPages()
        } catch (e: Exception) {
            (e.message ?: "Install failed").also { _error.value = it }
            throw e
        } finally {
            _loading.value = false
        }
    }

    suspend fun installFromAsxPack(extension: ExtensionInfo) {
        val url = extension.downloadUrl ?: throw IllegalStateException("Extension has no download URL")
        val tempPath = ExtensionUtils.joinPath(
            ExtensionUtils.getExtensionsDir(),
            "anisurge",
            "_staging",
            extension.id.replace(Regex("[^A-Za-z0-9._-]"), "_") + ".asx",
        )
        ExtensionUtils.ensureParentWritable(tempPath)
        withContext(Dispatchers.IO) { client.downloadTo(url, tempPath) }
        val tempFile = File(tempPath)
        val jsonStr = (if (tempFile.isFile) runCatching { tempFile.readText() }.getOrNull() else null)
            ?: throw IllegalStateException("Downloaded .asx pack is empty")
        val pack = AsxParser.parse(jsonStr)
        check(isPlainFileName(pack.id)) { "Invalid pack id" }
        val packPath = ExtensionUtils.getExtensionFilePath(pack.id)
        ExtensionUtils.ensureParentWritable(packPath)
        val rawJson = pack.rawJson
        check(!rawJson.isBlank()) { "Pack rawJson is empty" }
        val packFile = File(packPath)
        ExtensionUtils.ensureParentWritable(packPath)
        packFile.writeText(rawJson)
        val meta = """{"id":"${pack.id}","version":"${pack.version}","versionCode":${pack.versionCode}}"""
        val metaPath = ExtensionUtils.getMetaFilePath(pack.id)
        ExtensionUtils.ensureParentWritable(metaPath)
        val metaFile = File(metaPath)
        ExtensionUtils.ensureParentWritable(metaPath)
        metaFile.writeText(meta)
        ExtensionUtils.deleteFile(tempPath)
        val sourceInfo = AsxParser.toSourceInfo(pack, downloadUrl = url, repositoryUrl = extension.repositoryUrl)
        val sourceName = ExtensionUtils.getEngineKey(sourceInfo)
        repository.setOutlinesTextView(ConfigUpdateAction(sourceName, 3))
    }

    suspend fun collectPluginUrls(
        element: JsonElement,
        play_video: String,
    ): List<ExtensionSource> {
        val plugins = mutableListOf<ExtensionSource>()
        val root = element as? JsonObject ?: return plugins

        (root["plugins"] as? JsonArray)?.let { array ->
            plugins.addAll(parsePluginList(play_video, array))
        }

        val subUrls =
            root["pluginLists"]?.let { it as? JsonArray }
                ?.mapNotNull { (it as? JsonPrimitive)?.takeIf { it.isString }?.content }
                .orEmpty()

        subUrls.forEach { subUrl ->
            try {
                val response = client.get(subUrl)
                if (response.status.isSuccess()) {
                    val subText = response.bodyAsText(Charsets.UTF_8)
                    val subJson = json.parseToJsonElement(subText)
                    plugins += parsePluginList(play_video, subJson)
                }
            } catch (e: Exception) {
                println("[ExtensionManager] failed to fetch plugin sub-url $subUrl: ${e.message}")
            }
        }
        return plugins
    }

    private fun isPlainFileName(name: String): Boolean =
        name.isNotEmpty() && name != "." && name != ".." &&
            name.none { it == '/' || it == '\\' || it == '\u0000' }

    // ---- from ExtensionManager.7.kt ----
    /**
     * Parses repository indexes, resolves episode lists for installed extensions
     * and merges catalog entries with locally known extensions.
     */
    private val cacheStore: EpisodeCacheStore by lazy { EpisodeCacheStore(_state) }
    private val episodeLoader: EpisodeLoader = EpisodeLoader(streamRepository::getEpisodes)
    // same member as above (this piece declared it as: private val json: Json)
    private val _state = MutableStateFlow(ExtensionState())
    private val _extensions = MutableStateFlow<List<ExtensionSource>>(emptyList())
    // same member as above (this piece declared it as: private val _installedExtensions = MutableStateFlow<List<ExtensionSource>>(emptyList()))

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
                    // The raw index item is matched by its "pkg" or "pkgName" field to read the type.
                    val raw = items.firstOrNull { item ->
                        (item as? JsonObject)?.let { ExtensionUtils.getString(it, "pkg") ?: ExtensionUtils.getString(it, "pkgName") } == key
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
        val cached = _state.value.episodeCache.firstOrNull { it.animeId == query && it.sourceId == engineKey }
        // An empty cached list is not reused, so the lookup falls through to a fresh search.
        if (cached != null && cached.episodes.isNotEmpty()) {
            return ExtensionPrefetchResult(source, cached.media, cached.episodes, cached.mappedTitle)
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
        _enabledExtensions.value = visible.filter { it.isEnabled }
    }

    // ---- from ExtensionManager.8.kt ----
    // same member as above (this piece declared it as: val client: HttpClient)
    val settingsStore: ExtensionSettingsStore = soraBridge.settingsStore
    // same member as above (this piece declared it as: val loader: ExtensionLoader)
    val decoder: oo.t_2 = json
    // same member as above (this piece declared it as: val lazyDependency: yj.q_2)
    // same member as above (this piece declared it as: var lastUpdated: Long = 0L)
    val extensionsState = MutableStateFlow<List<ExtensionInfo>>(emptyList())
    // same member as above (this piece declared it as: val extensions: StateFlow<List<ExtensionInfo>> = extensionsState.asStateFlow())
    // same member as above (this piece declared it as: val loadingState = MutableStateFlow(false))
    // same member as above (this piece declared it as: val isLoading: StateFlow<Boolean> = loadingState.asStateFlow())
    // same member as above (this piece declared it as: val errorState = MutableStateFlow<String?>(null))
    // same member as above (this piece declared it as: val error: StateFlow<String?> = errorState.asStateFlow())
    // same member as above (this piece declared it as: val installedExtensions: StateFlow<List<ExtensionInfo>> = loader.installedExtensions)
    // same member as above (this piece declared it as: val cache = LinkedHashMap<String, Any?>())

    suspend fun refreshExtensions() {
		if (_loading.value) return // already refreshing
		_loading.value = true
		_error.value = null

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
				}.onFailure { if (it is kotlinx.coroutines.CancellationException) throw it }.getOrDefault(emptyList())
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
			if (e is kotlinx.coroutines.CancellationException) throw e
			_error.value = e.message ?: "Extension refresh failed"
		} finally {
			// Reset on every path so a failed refresh doesn't block later ones.
			_loading.value = false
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

    // ---- from app/app/extensions/ExtensionManager.kt ----
    // same member as above (this piece declared it as: val client: c_2)
    // same member as above (this piece declared it as: val repository: AnimeRepository)
    val repository2: ExtensionRepository2 = ExtensionRepository2(runtime) { source, query -> streamRepository.search(source, query) }
    /** The repository side under the name the update check (checkRepositoryUpdates) uses. */
    val extensionRepository: ExtensionRepository2 get() = repository2
    // same member as above (this piece declared it as: val json: t_2)
    // same member as above (this piece declared it as: val installedExtensions: w0_2<List<String>>)
    val statusFlow: i0_2<String?> = _loadingState
    val errorFlow: i0_2<String?> = error
    val pages: w0_2<Any?> = MutableStateFlow(null)
    val progressFlow: i0_2<Float?> = MutableStateFlow<Float?>(null).asStateFlow()
    val isRefreshing: i0_2<Boolean> = isLoading

    // same member as above (this piece declared it as: var lastUpdated: Long = 0)
    // same member as above (this piece declared it as: val cache = LinkedHashMap<String, Any>())

    /**
     * Reads the current bundle, resolves the remaining source entries when the runtime is ready
     * or sora/manga script entries are present, and hands everything to [refreshExtensions].
     */
    suspend fun refreshPages() {
        val bundle = repository.bundle.j()
        val packageNames = prefixAniyomiIds(bundle.installedSourceIds)
        val filteredNames = collectSourceNames(installedExtensions.value, packageNames).filterNot { name ->
            name.endsWith(".asx", ignoreCase = true) || name.contains("/anisurge/")
        }
        // Both slash styles are checked so backslash-separated paths match too. A .js file counts
        // only under exts_manga.
        val hasScriptEntries = filteredNames.any { name ->
            name.contains("/sora/") || name.contains("\\sora\\") ||
                name.endsWith(".js", ignoreCase = true) && (name.contains("/exts_manga/") || name.contains("\\exts_manga\\"))
        }
        // When the runtime is not ready and no sora or exts_manga script entries exist, takeIf
        // yields null, so resolveAsxEntries is skipped and orEmpty leaves an empty list.
        val asx = repository2.takeIf {
            repository2.runtime.state.value.isReady || hasScriptEntries
        }?.resolveAsxEntries(filteredNames).orEmpty()
        val explicitAniyomi = Extensions.getInstalledExtensions()
        // The installed sources and the repositories' other entries. The installed flag
        // is worked out again below from the saved keys and the local files.
        val allInstalledSources = installedExtensions.value.map { it.copy(installed = false) }.let { own ->
            own + collectDistinctEntries(bundle).filter { e -> own.none { ExtensionUtils.getEngineKey(it) == ExtensionUtils.getEngineKey(e) } } }
        refreshExtensions(allInstalledSources, asx + explicitAniyomi, packageNames)
    }

    // ---- members the pieces call on the class but none declares ----
    private fun isBuiltinSource(source: ExtensionSource): Boolean = source.engine == ExtensionEngine.BUILTIN

    /** Reads the saved extension config (with the default repository) into [extensionState]. */
    private suspend fun loadConfig() {
        _extensionState.value = ensureDefaultRepo(store.config.first())
        repository.attach(store, _extensionState.value)
    }

    private fun isSameExtension(a: ExtensionSource, b: ExtensionSource): Boolean = isSameSource(a, b)

    private fun isInstalled(source: ExtensionSource, installedKeys: Set<String>): Boolean =
        source.installed || matchesFilter(source, installedKeys)

    private fun toInstalledSet(packages: List<String>): Set<String> = prefixAniyomiIds(packages)

    private fun findLocalMatch(source: ExtensionSource, localExtensions: List<ExtensionSource>): ExtensionSource? =
        findMatchingSource(source, localExtensions)

    private fun parseExtensionList(element: JsonElement, repoUrl: String, engine: ExtensionEngine): List<ExtensionSource> =
        parseSourceList(element, repoUrl, engine)

    /** A CloudStream index: its plugins, with those of the plugin lists a repo.json names; a bare list as it stands. */
    private suspend fun parseIndexExtensions(element: JsonElement, repoUrl: String): List<ExtensionSource> =
        if (element is JsonObject) collectPluginUrls(element, repoUrl) else parsePluginList(repoUrl, element)

    /** Merges the fetched indexes with the loaded sources and publishes the result. */
    private fun publishExtensions(indexes: List<ExtensionSource>, loaded: List<ExtensionSource>, installedKeys: Set<String>) {
        refreshExtensions(indexes, loaded, installedKeys)
        extensionsState.value = _extensions.value
    }

    private fun isLoaded(source: ExtensionSource): Boolean = ExtensionUtils.isLoaded(source)

    /** Loads the selected sources into the runtime. */
    private suspend fun loadRuntime() = syncExtensions()

    private suspend fun reloadExtensions() = refreshExtensions()

    private suspend fun searchMatch(query: String, source: ExtensionSource, titles: List<String>, synonyms: List<String>): ExtensionMapping =
        searchTitle(query, source, titles, synonyms)

    private val ExtensionMapping.bestMatch: ExtensionMedia get() = media

    /** The list search (the `.7` piece's form): what [query] finds in each of [sources], [offset] on, at most [limit]. */
    @JvmName("searchStreams")
    suspend fun resolveStreams(query: String, sources: List<ExtensionSource>, page: Int, kind: String, filters: List<String>, limit: Int?, offset: Int?): Any? {
        val found = sources.flatMap { searchDirect(ExtensionHelpers.formatSourceId(it, false), query) }.drop(offset ?: 0)
        return if (limit != null) found.take(limit) else found
    }


    // ---- members the extensions screen calls (app/settings/ExtensionsScreens.kt) ----
    /** The saved extension config (repositories, installed sources) the screen lists. */
    val repositoryState: StateFlow<ExtensionBackupConfig> get() = repository.config

    /** Reads the saved config and lists the repositories' extensions. */
    suspend fun refresh() {
        loadConfig()
        refreshPages()
    }

    /** Adds the repository at [url] once its index answers with extensions (its engine detected), then lists them. */
    suspend fun addRepository(url: String): String {
        val engine = detectRepositoryType(url.trim())
        repository.setOutlinesTextView { config ->
            config.copy(repositories = config.repositories.filterNot { it.url == url.trim() } + ExtensionRepository(url.trim(), engine))
        }
        refreshPages()
        return "Repository added"
    }

    suspend fun removeRepository(removed: ExtensionRepository): String {
        repository.setOutlinesTextView { config -> config.copy(repositories = config.repositories - removed) }
        refreshPages()
        return "Repository removed"
    }

    suspend fun install(source: ExtensionSource): String {
        installExtension(source)
        return "${source.name} installed"
    }

    suspend fun uninstall(source: ExtensionSource): String {
        uninstallExtension(source)
        // The installed key leaves the saved config, so the next listing shows the source as available.
        val key = ExtensionUtils.getEngineKey(source)
        repository.setOutlinesTextView { config -> config.copy(installedSourceIds = config.installedSourceIds - key) }
        refreshPages()
        return "${source.name} uninstalled"
    }

    /** Runs the source's test resolve and search and reports both. */
    suspend fun test(source: ExtensionSource): String = buildTestReport(source) + "\n\n" + buildSearchReport(source)

    /** The screen's Update all: reinstalls the sources with an update and says how many, as the first commit's announceUpdateCount words it. */
    suspend fun updateAll(): String {
        val count = countUpdatableExtensions()
        return if (count > 0) "Updated $count extension${if (count == 1) "" else "s"}" else "No updates available"
    }

    /** Enables or disables the source for the source picker (its id among the selected extensions). */
    suspend fun toggle(source: ExtensionSource): String {
        val enabled = !source.isEnabled
        appSettings.updateList { it.copy(selectedExtensionIds = if (enabled) (it.selectedExtensionIds + source.id).distinct() else it.selectedExtensionIds - source.id) }
        if (enabled) repository2.disabledIds -= source.id else repository2.disabledIds += source.id
        _extensions.value = _extensions.value.map { if (isSameExtension(it, source)) it.copy(isEnabled = enabled) else it }
        _installedExtensions.value = _extensions.value.filter { it.installed }
        _enabledExtensions.value = _extensions.value.filter { it.isEnabled }
        return if (enabled) "${source.name} enabled" else "${source.name} disabled"
    }

    suspend fun repair(source: ExtensionSource): String = reloadExtension(source)

    /** The settings rows' forms (SourceHandler): the enable switch, and an update, which installs the newer version over the old. */
    suspend fun toggleEnabled(source: ExtensionSource): String = toggle(source)

    suspend fun updateExtension(source: ExtensionSource) = installExtension(source)

    /** Lists the repositories' extensions again. */
    suspend fun refreshRepositories() = refreshPages()

    /** What the runtime reports per extension (by the screen's extension key); nothing is reported here. */
    val runtimeStates: StateFlow<Map<String, Any?>> = MutableStateFlow(emptyMap<String, Any?>()).asStateFlow()

    /** The manager's last message (loading step), as the screen follows it. */
    val events: StateFlow<String?> get() = _loadingState

    /** A shared extension or repository from chat: a repository is added, an extension installed from its link. */
    suspend fun importShare(share: com.gallavex.belvirel.data.models.ChatExtensionShare): String {
        if (share.type.equals("repo", ignoreCase = true)) return addRepository(share.url)
        share.repoUrl?.takeIf { it.isNotBlank() }?.let { runCatching { addRepository(it) } }
        val source = _extensions.value.firstOrNull { it.downloadUrl == share.url || it.name.equals(share.name, ignoreCase = true) }
            ?: error("${share.name.ifBlank { "The extension" }} is not in any repository")
        return install(source)
    }

    /** The runtime plugin: here the script host in the build (Rhino), so installing it readies the engines at once. */
    suspend fun installRuntime(): String {
        runtime.update { it.copy(installed = true, ready = true, status = "Runtime installed") }
        return "Runtime installed"
    }

    suspend fun updateRuntime(): String = installRuntime()

    suspend fun removeRuntime(): String {
        runtime.update { ExtensionRuntimeState() }
        return "Runtime removed"
    }

    // ---- members the info screen's extension match calls (app/ui5/AnimeInfoFetcher.kt, RequestJob.kt) ----
    /** The waiters of the open match requests, by request id ([resolve] and [remove] end them). */
    internal val pendingResults: MutableMap<String, CompletableDeferred<ExtensionMedia>> get() = pendingRequests

    /** The match request waiting for the user's pick. */
    val pendingRequest = MutableStateFlow<PendingExtensionMatch?>(null)

    /** The open match request, as the info screen reads it (while one is open the user can pick by hand). */
    val pluginsFlow: StateFlow<PendingExtensionMatch?> get() = pendingRequest

    /** Sources of one extension (the same engine key, from several repositories) form a group. */
    fun groupKey(source: ExtensionSource): String = ExtensionUtils.getEngineKey(source)

    /** The info screen's prefetch: [sourceName]'s match for the anime and its episodes. */
    suspend fun loadEpisodes(animeId: String, title: List<String>, synonyms: List<String>, sourceName: String): ExtensionPrefetchResult =
        loadExtensionEntries(animeId, title, synonyms, sourceName)

    // Runs after every member above is set.
    init {
        // SupervisorJob keeps a failure in one start-up load from cancelling the other; the two
        // loads run concurrently in no fixed order.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        // Runs synchronously with empty inputs before either background load starts.
        refreshExtensions(emptyList(), emptyList(), emptySet())
        scope.launch { loadConfig() }
        // The packs installed before this start are listed beside whatever is listed by then.
        scope.launch { refreshExtensions(_extensions.value, loadInstalledExtensions(), emptySet()) }
    }

    companion object {
        // Read at use, so it follows the server setting when that changes.
        private val DEFAULT_REPO_URL get() = ApiConfig.url("https://repo.example/SampleOrg/extensions/main/index.json")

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
                    version = obj.getJsonString("version") ?: obj.getJsonInt("version")?.toString() ?: "",
                    latestVersion = obj.getJsonString("version") ?: obj.getJsonInt("version")?.toString() ?: "",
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

/** A script source's language: its file extension ("js" for a JavaScript source). */
private fun getScriptLanguage(source: ExtensionSource): String = ExtensionUtils.getSourceExtension(source)
