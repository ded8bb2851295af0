/*
 * Builds a downloaded video by trying several strategies in turn, each writing to one timestamped
 * temp file in the cache directory, and stops at the first that succeeds. The order is mux of the
 * referer stream with separate audio tracks, then a plain export of the referer, then an export of
 * the playback URL, then a remux when the playback URL is a local source. A successful temp file
 * is copied to `displayUrl` and then deleted. `resolveUrl` sends network URLs that carry headers
 * through `CastProxy` and records each pair in `castProxyUrls`, which the `finally` block uses to
 * schedule their removal.
 */
package app.download

import app.cast.AppContext
import app.player2.CastProxy
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Routes network URLs that need custom headers through the local cast proxy and remembers the mapping for cleanup.
private fun resolveUrl(
    url: String,
    castProxyUrls: MutableList<Pair<String, String>>,
    streamHeaders: Map<String, String>?,
): String {
    val isLocal = !url.startsWith("http")
    // Only URLs starting with lowercase "http" that have a non-empty header map are proxied; each
    // recorded pair holds the proxy URL first and the original URL second.
    if (!isLocal && streamHeaders != null && streamHeaders.isNotEmpty()) {
        val finalUrl = CastProxy.registerLocalStream(url, streamHeaders)
        castProxyUrls.add(Pair(finalUrl, url))
        return finalUrl
    }
    return url
}

suspend fun downloadAndMux(
    displayUrl: String,
    playbackUrl: String,
    needsMux: Boolean,
    streamReferer: String? = null,
    streamHeaders: Map<String, String>? = null,
    audioTracks: List<Pair<String, String>> = emptyList(),
    knownDuration: Double? = null,
    onProgress: ((Double, Double) -> Unit)? = null,
    animeName: String?,
): Boolean {
    val castProxyUrls = mutableListOf<Pair<String, String>>()
    val bridge = AppContext.get()
    try {
        // The container follows the target name, case-insensitively: "ep.MKV" gives mkv, and any
        // other name gives mp4.
        val ext = if (displayUrl.endsWith(".mkv", true)) "mkv" else "mp4"
        val tempFile = File(bridge.cacheDir, "mux_temp_${System.currentTimeMillis()}.$ext")
        tempFile.parentFile?.mkdirs()
        val tempOutputPath = tempFile.absolutePath
        val isNetworkUrl = playbackUrl.startsWith("http", true)
        val isLocalFile = !isNetworkUrl
        // Export applies only to network playback URLs that are neither byte-image nor vibe-player
        // sources.
        val needsExport =
            isNetworkUrl &&
                !playbackUrl.isByteImageUrl() &&
                (streamReferer == null || !streamReferer.isVibePlayerUrl())
        val isAbsoluteUrl = streamReferer != null && streamReferer.startsWith("http")
        var videoSuccess = false
        if (isAbsoluteUrl && needsExport && needsMux) {
            // `isAbsoluteUrl` already ensures that `streamReferer` is non-null here.
            videoSuccess = ConversionProgress.mux(streamReferer!!, streamHeaders, audioTracks, tempOutputPath, knownDuration, onProgress)
        }
        // Fall back to a direct export of the referer stream when muxing failed
        if (isAbsoluteUrl && needsExport && !videoSuccess) {
            val requestUrl = resolveUrl(streamReferer!!, castProxyUrls, streamHeaders)
            // The export runs on the main dispatcher, or inline if the caller is already on it.
            videoSuccess = withContext(Dispatchers.Main.immediate) {
                exportStream(bridge, streamHeaders, requestUrl, tempOutputPath)
            }
        }
        if (!videoSuccess && playbackUrl.startsWith("http") && needsExport) {
            val finalDownloadUrl =
                if (isAbsoluteUrl && playbackUrl == streamReferer && castProxyUrls.isNotEmpty()) {
                    castProxyUrls.last().first
                } else {
                    resolveUrl(playbackUrl, castProxyUrls, streamHeaders)
                }
            videoSuccess = withContext(Dispatchers.Main.immediate) {
                exportStream(bridge, streamHeaders, finalDownloadUrl, tempOutputPath)
            }
        }
        // Local sources are remuxed straight from disk
        if (!videoSuccess && isLocalFile) {
            val inputPath = ConversionProgress.toFfmpegInput(playbackUrl)
            if (animeName != null) {
                ConversionProgress.toFfmpegInput(animeName)
            }
            val audioInputs = audioTracks.map { (url, label) -> Pair(ConversionProgress.toFfmpegInput(url), label) }
            videoSuccess = ConversionProgress.remux(inputPath, audioInputs, tempOutputPath)
        }
        if (!videoSuccess) {
            val loggableDomain = streamReferer?.substringAfter("://")?.substringBefore('/')
            println("[Download] mux/export failed for host=$loggableDomain")
            tempFile.delete()
            return false
        }
        val savedPath = tempFile.absolutePath
        // The temp file is deleted whether or not the copy succeeds, so a failed copy leaves no
        // output.
        val copied = savedPath.copyFileToStorage(displayUrl)
        tempFile.delete()
        if (!copied) {
            println("[Download] failed to copy temp result to final path: $displayUrl")
        }
        return copied
    } catch (e: CancellationException) {
        // Cancellation is rethrown so the coroutine is cancelled rather than reporting a plain
        // false.
        throw e
    } catch (e: Exception) {
        e.printStackTrace()
        return false
    } finally {
        for (proxy in castProxyUrls) {
            // This runs on every exit, including early returns and exceptions, and removal is
            // keyed by the original URL.
            CastProxy.scheduleRemoval(proxy.second)
        }
    }
}
