package app.extensions

import app.syvodex.SyvoDexStreamResolver
import kotlinx.coroutines.flow.MutableStateFlow

object ExtensionManager {

    /**
     * Both are lazy, so the shared HTTP client and JSON instance are not touched until the first
     * resolve.
     */
    private val syvoDexResolver = lazy { SyvoDexStreamResolver(ApiClient.getOkHttpClient()) }
    private val pipelineRunner    = lazy { PipelineRunner(ApiClient.getOkHttpClient(), ApiClient.getSharedJson()) }

    private val installedExtensions = MutableStateFlow<List<ExtensionInfo>>(emptyList())
    // ── Stream resolution ─────────────────────────────────────────────────────

    /**
     * Resolves an Anokoto episode directly through SyvoDex using the AniList id,
     * preferring the requested sub/dub track and falling back to the other one.
     */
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
                    ExtensionSubtitle(url = sub.url, lang = sub.label.ifBlank { "Unknown" })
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
            extension = source,
            anime = ExtensionMedia(title, "anilist://$al", description = "Anokoto SyvoDex fallback"),
            episode = ExtensionEpisode(
                title = "Episode $episodeNumber",
                url = "anokoto://$al/$episodeNumber/${if (isDub) "dub" else "sub"}",
                number = episodeNumber.toDouble(),
                metadata = mapOf(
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
    internal suspend fun resolveAsx(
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
                extension = source,
                anime = ExtensionMedia(
                    title     = title,
                    url       = if (al > 0) "anilist://$al" else "mal://$mal",
                    description = "Anisurge pack ${pack.id} v${pack.version}",
                ),
                episode = ExtensionEpisode(
                    title    = "Episode $episodeNumber",
                    url      = "asx://${pack.id}/$episodeNumber/$lang",
                    number   = episodeNumber.toDouble(),
                    metadata = mapOf(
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

}
