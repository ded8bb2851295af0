/*
 * Fetches the selected stream's playlist and derives from it an estimated byte size and the audio
 * tracks, writing both into Compose state. The selected index is clamped and written back, and the
 * entry's headers are stored and sent with the request. An empty list, the skip flag or a URL that
 * isDashUrl accepts returns early with progress and tracks reset; only the empty case also clears
 * headers. Failures reset progress and tracks, but cancellation is rethrown.
 */
package app.ui5

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.navigation2.AnimePrefs
import net.jalvovia.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import kotlin.coroutines.cancellation.CancellationException

internal class LoadStreamCoroutine(
    private val skipRefresh: Boolean,
    private val durationMs: Long,
    private val streams: MutableState<List<Triple<Any?, String, Map<String, String>>>>,
    private val progress: MutableState<Long>,
    private val tracks: MutableState<List<Pair<String, String>>>,
    private val headers: MutableState<Map<String, String>?>,
    private val selectedIndex: MutableIntState,
    private val audioLanguage: MutableState<String?>,
) {
    suspend fun invoke() {
        val urlList = streams.value
        if (urlList.isEmpty()) {
            progress.value = 0L
            tracks.value = emptyList()
            headers.value = null
            return
        }
        if (skipRefresh) {
            progress.value = 0L
            tracks.value = emptyList()
            return
        }
        // lastIndex is safe here because the empty case already returned; e.g. index 5 with three
        // streams becomes 2 and is stored back below.
        val index = selectedIndex.intValue.coerceIn(0, urlList.lastIndex)
        val entry = urlList[index]
        if (isDashUrl(entry.second)) {
            progress.value = 0L
            tracks.value = emptyList()
            return
        }
        if (index != selectedIndex.intValue) {
            selectedIndex.intValue = index
        }
        val useUrl = entry.second
        headers.value = entry.third

        try {
            val client = AnimePrefs.httpClient()
            val builder = HttpRequestBuilder()
            builder.url(useUrl)
            entry.third.forEach { (name, value) ->
                builder.header(name, value)
            }
            builder.method = HttpMethod.Get
            val response = HttpStatement(builder, client).execute()
            val body = response.bodyAsText(Charsets.UTF_8)
            val youtubeLines = body.lines()

            val subs = mutableListOf<Pair<String, String>>()
            var maxBandwidth = 0L
            for (line in youtubeLines) {
                // Each audio media tag yields a language and name pair. A missing LANGUAGE gives
                // unknown, and a missing NAME falls back to the language.
                if (line.startsWith("#EXT-X-MEDIA:TYPE=AUDIO")) {
                    val langCode = Regex("LANGUAGE=\"([^\"]+)\"").find(line)?.groupValues?.get(1) ?: "unknown"
                    val name = Regex("NAME=\"([^\"]+)\"").find(line)?.groupValues?.get(1) ?: langCode
                    subs.add(Pair(langCode, name))
                }
                if (line.startsWith("#EXT-X-STREAM-INF:")) {
                    // Only the highest BANDWIDTH among variant entries is kept, and an entry
                    // without a number counts as 0.
                    val match = Regex("BANDWIDTH=(\\d+)").find(line)
                    val bw = match?.groupValues?.get(1)?.toLongOrNull() ?: 0L
                    if (bw > maxBandwidth) maxBandwidth = bw
                }
            }
            // Small bandwidth values are treated as kilobits.
            if (maxBandwidth > 0 && maxBandwidth < 100000L) maxBandwidth *= 1000
            // Bits per second over 8 gives bytes per second, times seconds of duration; e.g.
            // 800000 for 60000 ms gives 100000 * 60000 / 1000 = 6,000,000.
            progress.value = if (maxBandwidth > 0L) (maxBandwidth / 8) * durationMs / 1000L else 0L
            // When two tracks share a language code, the first one is kept.
            val distinct = subs.distinctBy { it.first }
            tracks.value = distinct
            if (distinct.isNotEmpty()) {
                val currentLang = audioLanguage.value
                // The language is replaced only when it is unset or missing from the tracks; jpn
                // or ja is preferred, otherwise the first track.
                if (currentLang == null || distinct.none { it.first == currentLang }) {
                    val preferred = distinct.find { it.first == "jpn" || it.first == "ja" }?.first ?: distinct.first().first
                    audioLanguage.value = preferred
                }
            }
        } catch (e: Exception) {
            // Rethrowing lets coroutine cancellation propagate instead of being treated as a
            // failed fetch.
            if (e is CancellationException) throw e
            progress.value = 0L
            tracks.value = emptyList()
        }
    }
}
