/*
 * Resolves a playable stream for one episode from the SyvoDex site and returns null instead of
 * throwing on failure. resolveBatch checks a three-minute in-memory cache. On a miss it runs an
 * anilist lookup and, when a positive malId is given, a mal lookup in parallel, then caches the
 * combined response. Each lookup goes through resolveStream, which makes two requests through
 * fetchHtml: first the embed page, to pull out a numeric data id, then a getSources JSON call.
 * From that JSON it builds the stream URL, subtitle tracks and intro/outro skip ranges. batchMutex
 * guards batchCache, but the lock is never held across network calls.
 */
package app.syvodex

import app.chat.ApiConfig
import app.util.nowMillis
import app.util.resolveUrl
import com.gallavex.belvirel.data.models.BatchScrapeResponse
import com.gallavex.belvirel.data.models.BatchScrapeStreamData
import com.gallavex.belvirel.data.models.SkipData
import com.gallavex.belvirel.data.models.StreamHeaders
import com.gallavex.belvirel.data.models.StreamInfo
import com.gallavex.belvirel.data.models.StreamSubtitle
import app.lambdas.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpHeaders
import io.ktor.http.isSuccess
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.Json

/**
 * Resolves SyvoDex stream data for an episode. Network, HTTP and parse failures come back as null
 * instead of being thrown.
 */
class SyvoDexStreamResolver(
    private val httpClient: HttpClient,
) {
    companion object {
        /**
         * Matches data-id only when it follows id="syvodex-player" inside the same tag, because
         * [^>]* cannot cross a closing bracket.
         */
        private val playerIdPattern =
            Regex("""id="megaplay-player"[^>]*data-id="(\d+)"""")
        /**
         * Matches the first data-id made only of digits anywhere on the page, with no check on
         * which tag it is in, so it is used only as the fallback shown below.
         */
        private val dataIdPattern =
            Regex("""data-id="(\d+)"""")

        /**
         * This single origin is the Referer on every fetchHtml request, the base for relative
         * subtitle paths, and the header value placed in each returned StreamInfo.
         */
        private val SYVODEX_ORIGIN = ApiConfig.url("https://syvodex.buzz/")
        private const val DEFAULT_USER_AGENT =
            "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/124.0.0.0 Safari/537.36"

        // Cached batch responses stay valid for three minutes.
        private const val BATCH_CACHE_TTL_MS = 180_000L
    }

    /**
     * Extra keys in the getSources JSON are ignored, but a body that does not match
     * SourcesResponse still fails to decode and ends as null in resolveStream.
     */
    private val json = Json { ignoreUnknownKeys = true }

    internal val batchMutex = Mutex()
    /**
     * Keyed by the string built in resolveBatch, and read or written only inside batchMutex. A
     * stale entry is overwritten by the next successful fetch for that key, not removed.
     */
    internal val batchCache = linkedMapOf<String, CacheEntry>()

    suspend fun resolveBatch(
        anilistId: Int,
        episodeNumber: Int,
        malId: Int? = null,
    ): BatchScrapeResponse? {
        // A zero or negative id or episode returns null before any cache access or network call.
        if (anilistId <= 0 || episodeNumber <= 0) return null
        // For example, anilistId 21, episode 5 and malId null give "ani:21:ep:5:mal:0", so a null
        // malId and a malId of 0 share one entry.
        val cacheKey = buildString {
            append("ani:").append(anilistId)
            append(":ep:").append(episodeNumber)
            append(":mal:").append(malId ?: 0)
        }
        val now = nowMillis()
        val cached = batchMutex.withLock {
            val entry = batchCache[cacheKey]
            // The limit is inclusive. For an entry stored at 1,000,000 ms, a call at 1,180,000
            // gets the cached value, while a call at 1,180,001 fetches again.
            if (entry != null && (now - entry.storedAtMs) <= BATCH_CACHE_TTL_MS) {
                entry.response
            } else {
                null
            }
        }
        // The lock was released above, so two callers that miss on the same key at the same time
        // both fetch, and the later write wins.
        if (cached != null) return cached
        return try {
            coroutineScope {
                // Because createStreamData is the fallback, aniStream is never null: when both the
                // ani and mal lookups fail, it is a placeholder with no streams.
                val aniFetch = async {
                    resolveWithFallback(anilistId, episodeNumber, "sub", malId)
                        ?: createStreamData(anilistId, episodeNumber, "sub")
                }
                // The alternate mal lookup starts only for a positive malId and runs at the same
                // time as the anilist lookup.
                val malFetch = if (malId != null && malId > 0) {
                    async {
                        resolveStream(animeId = malId, episode = episodeNumber, provider = "mal", lang = "sub")
                    }
                } else {
                    null
                }
                val aniStream = aniFetch.await()
                val malStream = malFetch?.await()

                val response = SyvoDexBatchResult(
                    stream = aniStream,
                    altStream = malStream,
                    anilistId = anilistId,
                    malId = malId,
                    episodeNumber = episodeNumber,
                ).toBatchScrapeResponse()
                // The timestamp is taken after the fetch finishes, so the TTL counts from when the
                // response was stored, not from the start of the call.
                batchMutex.withLock {
                    batchCache[cacheKey] = CacheEntry(response = response, storedAtMs = nowMillis())
                }
                response
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            println("[SyvoDexStreamResolver] resolveBatch error: ${e.message}")
            null
        }
    }

    /**
     * Builds a result with no streams. For animeId 21, episode 5 and "sub" the id is "21|5|sub",
     * without the provider prefix that resolveStream adds.
     */
    internal fun createStreamData(
        animeId: Int,
        episode: Int,
        lang: String,
    ): BatchScrapeStreamData =
        BatchScrapeStreamData(animeId.toString(), "$animeId|$episode|$lang", emptyList())

    /**
     * Tries the "ani" provider first. Only when that returns null, and aniToMalId is positive,
     * does it make a second attempt with the "mal" provider.
     */
    internal suspend fun resolveWithFallback(
        anilistId: Int,
        episodeNumber: Int,
        lang: String = "sub",
        aniToMalId: Int? = null,
    ): BatchScrapeStreamData? {
        val primary = resolveStream(anilistId, episodeNumber, "ani", lang)
        if (primary != null) return primary
        val effectiveMalId = if (aniToMalId != null && aniToMalId > 0) aniToMalId else null
        if (effectiveMalId == null) return null
        return resolveStream(effectiveMalId, episodeNumber, "mal", lang)
    }

    suspend fun resolveStream(
        animeId: Int,
        episode: Int,
        provider: String = "ani",
        lang: String = "sub",
    ): BatchScrapeStreamData? {

        // For example, the defaults with animeId 21 and episode 5 request /stream/ani/21/5/sub.
        val embedUrl = ApiConfig.url("https://syvodex.buzz/stream/$provider/$animeId/$episode/$lang")
        val embedHtml = fetchHtml(embedUrl, "text/html, */*")
            ?: return null

        // The generic data-id match is only trusted when the player element is on the page.
        val dataId = playerIdPattern.find(embedHtml)?.groupValues?.getOrNull(1)
            ?: (if (embedHtml.contains("syvodex-player", ignoreCase = true)) {
                dataIdPattern.find(embedHtml)?.groupValues?.getOrNull(1)
            } else {
                null
            })
            ?: return null

        // The second request uses the id taken from the embed page. The X-Requested-With header is
        // added only to this JSON request.
        val sourcesUrl = ApiConfig.url("https://syvodex.buzz/stream/getSources?id=$dataId")
        val sourcesJson = fetchHtml(
            sourcesUrl,
            "application/json, text/plain, */*",
            extraHeaders = mapOf(
                "X-Requested-With" to "XMLHttpRequest",
            ),
        ) ?: return null

        // A malformed or unexpected body becomes null here instead of throwing out of
        // resolveStream.
        val parsed = runCatching {
            json.decodeFromString(SourcesResponse.serializer(), sourcesJson)
        }.getOrNull() ?: return null
        // Without a non-blank source URL the whole result is null, even when subtitle tracks were
        // returned.
        val directUrl = parsed.sources?.url?.takeIf { it.isNotBlank() }
            ?: return null

        val tracks = parsed.tracks?.filterIsInstance<SyvoDexTrack>() ?: emptyList()
        // Tracks with a null or blank file are dropped. Relative paths are resolved against
        // SYVODEX_ORIGIN.
        val subtitles = tracks.mapNotNull { track ->
            val rawFile = track.file?.takeIf { it.isNotBlank() }
                ?: return@mapNotNull null
            val resolvedFile = resolveUrl(SYVODEX_ORIGIN, rawFile)

            // A track with a file but no usable label is still kept, labelled "Unknown".
            val label = track.label?.takeIf { it.isNotBlank() } ?: "Unknown"
            println("[SyvoDexResolver] subtitle track: rawUrl=$rawFile resolved=$resolvedFile label=$label")

            StreamSubtitle(resolvedFile, label)
        }

        if (tracks.isNotEmpty()) {
            println("[SyvoDexResolver] tracks=${tracks.size} subtitles=${subtitles.size} kind=${provider}/${animeId} ep=${episode} lang=${lang}")
        }

        // The second field joins provider, id, episode and language, giving for example
        // "ani|21|5|sub".
        return BatchScrapeStreamData(
            animeId.toString(),
            buildString {
                append(provider).append("|").append(animeId).append("|").append(episode)
                append("|").append(lang)
            },
            listOf(
                StreamInfo(
                    directUrl,
                    "auto",
                    StreamHeaders(
                        SYVODEX_ORIGIN,
                        DEFAULT_USER_AGENT,
                    ),
                    subtitles,
                ),
            ),
            intro = parsed.intro?.let { timestamps ->
                val start = timestamps.start ?: return@let null
                val end = timestamps.end ?: return@let null
                // A range is kept only when both ends are present and end is strictly greater than
                // start, so start 90 with end 85, or start 90 with end 90, gives null.
                if (end > start) SkipData(start, end) else null
            },
            outro = parsed.outro?.let { timestamps ->
                val start = timestamps.start ?: return@let null
                val end = timestamps.end ?: return@let null
                if (end > start) SkipData(start, end) else null
            },
        )
    }

    /**
     * Every request carries the same user agent and a Referer of SYVODEX_ORIGIN. Headers in
     * extraHeaders are added after these three.
     */
    suspend fun fetchHtml(
        url: String,
        accept: String,
        extraHeaders: Map<String, String> = emptyMap(),
    ): String? {
        return try {
            val response = httpClient.get(url) {
                header(HttpHeaders.UserAgent, DEFAULT_USER_AGENT)
                header(HttpHeaders.Referer, SYVODEX_ORIGIN)
                header(HttpHeaders.Accept, accept)
                for ((key, value) in extraHeaders) {
                    header(key, value)
                }
            }
            // Any non-2xx status gives null. Only the last 60 characters of the URL are logged.
            if (!response.status.isSuccess()) {
                println("[SyvoDexStreamResolver] HTTP ${response.status} for ${url.takeLast(60)}")
                null
            } else {
                // The body is always decoded as UTF-8, whatever charset the response declares.
                response.bodyAsText(Charsets.UTF_8)
            }
        } catch (e: CancellationException) {
            // Cancellation passes through. Every other exception becomes null at the catch below.
            throw e
        } catch (e: Exception) {
            println("[SyvoDexStreamResolver] fetch error: ${e.message}")
            null
        }
    }

}
