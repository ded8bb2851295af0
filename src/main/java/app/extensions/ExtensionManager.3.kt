package app.extensions

import android.content.Context
import java.util.regex.Pattern
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient

class ExtensionManager(
    private val context: Context,
    private val client: OkHttpClient,
) {
    private val repository = ExtensionRepository(context)
    private val loader = ExtensionLoader(context, client)
    private val sourceRepository = ExtensionSourceRepository(client)
    val streamRepository = AniyomiStreamRepository(
        context = context,
        aniyomiBridgeClient = AniyomiBridgeClient(),
        mangayomiBridgeClient = MangayomiBridgeClient(),
        mkvToMp4Repository = MkvToMp4Repository(client),
    )

    val availableExtensions: StateFlow<List<ExtensionSource>> = repository.available
    val installedExtensions: StateFlow<List<ExtensionSource>> = repository.installed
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
            // An episode matches by its number or by the number standing as a whole word in its title
            val matches = episodes.filter { candidate ->
                abs(candidate.number - episodeNumber) < 0.01 ||
                    candidate.number.toInt() == episodeNumber ||
                    Pattern.compile("\\b" + Pattern.quote(episodeNumber.toString()) + "\\b")
                        .matcher(candidate.title)
                        .find()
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
}
