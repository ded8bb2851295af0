/*
 * Loads the download choices for one episode from the selected server and publishes them into
 * shared mutable states: a list of (quality label, URL, headers) triples, a selected index,
 * subtitle names and the chosen subtitle set. load reads the server and sub/dub states, resets the
 * outputs, then takes one of two paths. A server that parses as an extension locator goes through
 * the source manager; any other server goes through a batch stream fetch. The batch path can fall
 * back to per-episode embed streams and can expand a single master playlist into its variants.
 */
package app.ui5

import app.chat.AnimeDetailsRepository
import app.download.MediaHelper
import app.download.SubtitleExtractor
import app.extensions.ExtensionUtils
import app.extensions.StreamMapper
import app.navigation2.AnimePrefs
import app.snapshot.IndexState
import app.snapshot.MutableState2
import app.sync.ServerList
import com.gallavex.belvirel.data.models.BatchScrapeStreamData
import com.gallavex.belvirel.data.models.StreamHeaders
import com.gallavex.belvirel.data.models.StreamInfo
import com.gallavex.belvirel.data.models.asHttpHeaderMap
import app.snapshot.set
import kotlin.coroutines.cancellation.CancellationException

/**
 * Results are written into the injected states instead of being returned, so callers see them
 * through those states; each completed load overwrites the quality list and the selected index.
 */
internal class DownloadDialogLoader(
    private val api: AnimeDetailsRepository,
    private val query: String,
    private val episodeNumber: Int,
    private val serverList: ServerList,
    private val animeId: Int,
    private val serverState: MutableState2<String>,
    private val subDubState: MutableState2<String?>,
    private val loadingState: MutableState2<Boolean>,
    private val pendingState: MutableState2<Long>,
    private val qualitiesState: MutableState2<List<Triple<String, String, Map<String, String>>>>,
    private val selectedIndex: IndexState,
    private val subtitleNamesState: MutableState2<List<String>>,
    private val selectedSubtitlesState: MutableState2<Set<String>>,
    private val batchStreamsState: MutableState2<BatchScrapeStreamData?>
) {
    suspend fun load() {
        val server = serverState.value
        val subDub = subDubState.value
        // Returns before touching any state when no server is chosen or sub/dub is null, so the
        // outputs keep their previous values.
        if (server.isBlank() || subDub == null) return

        // Outputs are cleared before fetching, so a failed fetch leaves an empty quality list at
        // index 0 instead of entries from the previous server.
        loadingState.value   = true
        pendingState.set(0L)
        qualitiesState.value = emptyList()
        selectedIndex.set(0)

        try {
            if (ExtensionUtils.parseExtensionLocator(server) != null) {
                loadFromDetails(server)
            } else {
                loadFromServer(server, subDub)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            println("[DownloadDialog] Failed to fetch for $server: ${e.message}")
            e.printStackTrace()
        } finally {
            loadingState.value = false
        }
    }

    private suspend fun loadFromDetails(server: String) {
        val details       = api.fetchDetails(query)
        // Title candidates are added in the order english, romaji, native, then non-blank
        // synonyms; if details is null or every field is blank, the query alone is used.
        val animeTitles   = buildList {
            details?.title?.english?.takeIf { it.isNotBlank() }?.let(::add)
            details?.title?.romaji?.takeIf  { it.isNotBlank() }?.let(::add)
            details?.title?.native?.takeIf  { it.isNotBlank() }?.let(::add)
            details?.synonyms?.filter { it.isNotBlank() }?.let(::addAll)
        }.ifEmpty { listOf(query) }
        val anilistSynonyms = details?.synonyms?.filter { it.isNotBlank() } ?: emptyList()

        val streamResult = AnimePrefs.sourceManager().fetchSourcesOrDefault(
            selectedQuery = query,
            animeTitles = animeTitles,
            anilistSynonyms = anilistSynonyms,
            episode = episodeNumber,
            preferred = server,
        )

        val qualities = streamResult.videos.map { video ->
            val resolved = StreamMapper.resolve(video.url, video.headers)
            val mapped = video.copy(url = resolved.url, headers = resolved.headers)
            Triple(mapped.quality, mapped.url, mapped.headers)
        }
        qualitiesState.value = qualities
        selectedIndex.set(StreamMapper.selectedIndex(qualities))

        val subTracks = streamResult.videos.flatMap { it.subtitles }
        // Labels are gathered across all videos and deduplicated, and every one is selected by
        // default, unlike the batch path, which selects a single label.
        val names = subTracks.map { it.label }.distinct()
        subtitleNamesState.value = names
        selectedSubtitlesState.value = names.toSet()
        pendingState.set(0L)
    }

    private suspend fun loadFromServer(server: String, subDub: String) {
        val isDubServer = server.endsWith("-dub", ignoreCase = true)
        // For example "kiwi-dub" gives isDubServer true and baseServer "kiwi"; the cache lookup
        // tries the full name first, and the batch fetch always uses the base name.
        val baseServer  = if (isDubServer) server.dropLast(4) else server

        val cached = serverList.findServer(server) ?: serverList.findServer(baseServer)
        // An explicit "dub" or "sub" always decides; only for other values do the "-dub" suffix
        // and then the cached server type count, and anything left over means sub.
        val wantDub = when {
            subDub == "dub"  -> true
            subDub == "sub"  -> false
            isDubServer      -> true
            cached?.type == "dub" -> true
            cached?.type == "sub" -> false
            else             -> false
        }

        val batchResponse = api.fetchBatchStreams(animeId, episodeNumber, baseServer)
        val streamData    = if (wantDub) batchResponse?.dub else batchResponse?.sub
        // Stored even when null, replacing any batch data from an earlier load.
        batchStreamsState.value = streamData

        var qualities = emptyList<Triple<String, String, Map<String, String>>>()
        var rawStreams = streamData?.streams ?: emptyList()

        // Suzu server without streams → fetch embed streams from the episode URL
        if (baseServer.contains("suzu", ignoreCase = true) && rawStreams.isEmpty()) {
            val episodeUrl = streamData?.episodeId
            // The episode id is used as a URL only when it is non-blank and starts with "http".
            if (!episodeUrl.isNullOrBlank() && episodeUrl.startsWith("http", ignoreCase = true)) {
                val suzuStreams = api.fetchSuzuStreams(episodeUrl)
                if (suzuStreams?.isNotEmpty() == true) {
                    // The referer is the origin of the episode URL; if getOrigin throws, a fixed
                    // fallback host is used instead.
                    val referer = try { MediaHelper.getOrigin(episodeUrl).toString() } catch (_: Exception) { "https://senshi.live" }
                    val converted = suzuStreams.map { s ->
                        StreamInfo(url = s.url, quality = s.status ?: "Auto", headers = StreamHeaders(referer = referer))
                    }
                    // Embed streams are split by whether their label contains "Dub", ignoring
                    // case; if none match the wanted side, qualities stays empty and the raw
                    // streams are used below.
                    val filtered = if (wantDub) converted.filter { it.quality.contains("Dub", true) }
                    else converted.filter { !it.quality.contains("Dub", true) }
                    if (filtered.isNotEmpty()) {
                        qualities = filtered.map { Triple(it.quality ?: "Auto", it.url, it.headers.asHttpHeaderMap()) }
                    }
                }
            }
        }

        // Default fallback
        if (qualities.isEmpty()) {
            // Reached when the embed path produced nothing; a stream without a quality label is
            // named "Auto".
            qualities = rawStreams.map { stream ->
                Triple(stream.quality ?: "Auto", stream.url, stream.headers.asHttpHeaderMap())
            }
        }

        // Auto-expand HLS master playlist
        if (qualities.size == 1) {
            val single = qualities.first()
            // Expands only when there is exactly one entry whose label contains "auto" and whose
            // URL ends in ".m3u8"; the variants reuse that entry's headers, and an empty variant
            // list keeps the single entry.
            if (single.first.contains("auto", ignoreCase = true) &&
                single.second.endsWith(".m3u8", ignoreCase = true)
            ) {
                val variants = api.resolveVariants(single.second, single.third)
                if (variants.isNotEmpty()) {
                    val expanded = variants.map { (quality, url) -> Triple(quality, url, single.third) }
                    println("[DownloadDialog] expanded auto quality → variants: ${expanded.joinToString { it.first }}")
                    qualities = expanded
                }
            }
        }

        qualitiesState.value = qualities
        selectedIndex.set(selectBestQuality(qualities))

        // Subtitles
        val subtitleTracks = SubtitleExtractor.extract(streamData)
        // Each track is labelled by its title, else by its resolved language; tracks with neither
        // are dropped, then labels are filtered by isValidLabel and deduplicated.
        val allLangs = subtitleTracks.mapNotNull { it.title ?: it.resolvedLang }.filter(::isValidLabel).distinct()
        subtitleNamesState.value = allLangs
        // An earlier selection survives if any of its labels is still available; otherwise English
        // is chosen if present, else the first label, else nothing. For example, a prior selection
        // of {"Spanish"} with new labels ["French","English"] becomes {"English"}.
        if (selectedSubtitlesState.value.isEmpty() || selectedSubtitlesState.value.none { it in allLangs }) {
            selectedSubtitlesState.value = when {
                allLangs.contains("English") -> setOf("English")
                allLangs.isNotEmpty() -> setOf(allLangs.first())
                else -> emptySet()
            }
        }

        println("[DownloadDialog] subDub=$subDub server=$server qualities=${qualities.size} streams=${rawStreams.size} subs=${allLangs.size}")
    }
}
