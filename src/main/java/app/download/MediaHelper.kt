/*
 * Collects helpers used around streaming, downloading, casting and subtitles. They classify URLs
 * by host and extension, parse HLS master playlists and resolve their references, and strip an
 * image prefix from segment bytes. They also read subtitles and convert them between SRT, VTT and
 * ASS, and copy finished files into shared storage or MediaStore. The object keeps no mutable
 * fields of its own and reaches the platform through the application context from AppContext.
 * Subtitle preparation runs readSubtitleText, then detectSubtitleFormat, then at most one
 * converter, and returns the path of a temp file or null on any failure. Storage export uses
 * MediaStore from API 29 and plain file copies below it, while the permission helpers report
 * granted wherever the API level has no runtime check.
 */
package app.download

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.cast.AppContext
import app.cast.StorageHelper
import com.gallavex.belvirel.R
import com.gallavex.belvirel.data.models.ContinueWatchingItem
import okio.buffer
import okio.source
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.OutputStream
import java.net.URI
import java.net.URL
import java.net.URLConnection
import java.time.Instant
import java.util.LinkedHashMap
import java.util.Locale
import java.util.regex.Pattern

internal object MediaHelper {
    /**
     * Blocks a URL only when its host belongs to one of the two host families checked below and
     * its path also ends in a static-asset extension, so a playlist or segment on those hosts
     * passes.
     */
    fun isBlockedUrl(url: String): Boolean {
        return (isLookaroundUrl(url) || isMewstreamUrl(url)) && isStaticAssetUrl(url)
    }

    fun isStaticAssetUrl(url: String): Boolean {
        // The fragment is cut before the query and the result is lower-cased, so "a/IMG.PNG?w=1#x"
        // becomes "a/img.png" and matches.
        val path = url.substringBefore('#').substringBefore('?').lowercase()
        return path.endsWith(".jpg") ||
            path.endsWith(".jpeg") ||
            path.endsWith(".png") ||
            path.endsWith(".webp") ||
            path.endsWith(".gif") ||
            path.endsWith(".ico") ||
            path.endsWith(".html") ||
            path.endsWith(".htm") ||
            path.endsWith(".js") ||
            path.endsWith(".css") ||
            path.endsWith(".txt") ||
            path.endsWith(".svg")
    }

    fun isStaticOrBlockedUrl(url: String): Boolean {
        return isBlockedUrl(url) || isStaticAssetUrl(url)
    }

    fun isLookaroundUrl(url: String): Boolean {
        // The host is the text between "://" and the first slash, so it still carries any port or
        // user info; a URL without "://" yields an empty host, which never matches.
        val host = url.substringAfter("://", "").substringBefore('/').lowercase()
        return host.contains("lookaround.click") || host.contains("lookaround.")
    }

    fun isMewstreamUrl(url: String): Boolean {
        // Same host extraction as isLookaroundUrl; the second substring test also accepts any host
        // that merely contains the bare prefix followed by a dot.
        val host = url.substringAfter("://", "").substringBefore('/').lowercase()
        return host.contains("mewstream.buzz") || host.contains("mewstream.")
    }
    
    fun isNekostreamUrl(url: String): Boolean {
        // Substring match on the extracted host, so subdomains of the listed domain also match.
        val host = url.substringAfter("://", "").substringBefore('/').lowercase()
        return host.contains("nekostream.site")
    }

    fun isVibePlayerUrl(url: String): Boolean {
        // Substring match on the extracted host, so subdomains of the listed domain also match.
        val host = url.substringAfter("://", "").substringBefore('/').lowercase()
        return host.contains("vibeplayer.site")
    }

    fun isAnikageUrl(url: String): Boolean {
        // Matches when the host contains the word anywhere, not only as a domain suffix.
        val host = url.substringAfter("://", "").substringBefore('/').lowercase()
        return host.contains("anikage")
    }

    fun extractHost(url: String): String? {
        val withoutScheme = url.substringAfter("://", "")
        if (withoutScheme == url) return null
        val hostPort = withoutScheme.substringBefore("/")
        return hostPort.substringBefore(":")
    }

    /**
     * A null source is treated as empty text and so matches nothing; the third case needs both the
     * "ext:" prefix and the substring, each compared case-insensitively.
     */
    fun isAnikotoSource(source: String?): Boolean {
        val src = source ?: ""
        return src.equals("anikoto-m3", ignoreCase = true) ||
            src.equals("aniko-sc", ignoreCase = true) ||
            (src.startsWith("ext:", ignoreCase = true) && src.contains("anokoto", ignoreCase = true))
    }

    /**
     * Substring match on the extracted host against the three listed image hosts, so their
     * subdomains count too.
     */
    fun isByteImageUrl(url: String): Boolean {
        val host = url.substringAfter("://", "").substringBefore('/').lowercase()
        return host.contains("ibyteimg.com") || host.contains("byteimg.com") || host.contains("ipstatp.com")
    }

    /**
     * True only on API 29 and up, for a path under the shared external root that is outside this
     * app's own external files directory; blank paths and content URIs give false, and when
     * getExternalFilesDir returns null every path under the root counts.
     */
    fun isScopedStoragePath(path: String): Boolean {
        if (path.isBlank() || path.startsWith("content://")) return false
        if (android.os.Build.VERSION.SDK_INT < 29) return false
        val externalRoot = Environment.getExternalStorageDirectory().absolutePath
        val appExternal = AppContext.get().getExternalFilesDir(null)?.absolutePath
        return path.startsWith(externalRoot) && (appExternal == null || !path.startsWith(appExternal))
    }

    /**
     * True when any of the three checks holds: an image host, the first host family, or a blocked
     * static asset.
     */
    fun isRestrictedUrl(url: String): Boolean {
        return isByteImageUrl(url) || isLookaroundUrl(url) || isBlockedUrl(url)
    }

    /**
     * The query is the text between the first "?" and the next "#". Values are decoded, keys are
     * not, a pair without "=" maps to an empty value, and a repeated key keeps its last value at
     * the first key's position, e.g. "x?a=1&b&a=2" gives {a=2, b=""}.
     */
    fun parseQueryParams(urlOrLink: String): Map<String, String> {
        val q = urlOrLink.substringAfter("?", "").substringBefore("#")
        if (q.isEmpty()) return emptyMap()
        val out = LinkedHashMap<String, String>()
        q.split("&").forEach { pair ->
            if (pair.isBlank()) return@forEach
            val idx = pair.indexOf('=')
            val key = if (idx >= 0) pair.substring(0, idx) else pair
            val value = if (idx >= 0) urlDecode(pair.substring(idx + 1)) else ""
            out[key] = value
        }
        return out
    }

    fun sortByEpisode(entries: List<ContinueWatchingItem>): List<ContinueWatchingItem> {
        // sortedWith is stable, so items with equal displayEpisode keep their input order.
        return entries.sortedWith(compareBy<ContinueWatchingItem> {
            it.displayEpisode
        })
    }

    /**
     * The order of checks decides the result: the named sources and the two host checks force
     * proxying first, then the next source and host check forces no proxying, and only after that
     * are segment hosts inspected. An empty segment list means no proxy.
     */
    fun shouldProxyPlaylist(playlistUrl: String?, source: String?, segmentUrls: List<String>): Boolean {
        if (source.equals("anitaku", ignoreCase = true) || isAnikotoSource(source)) return true
        if ((playlistUrl != null && isVibePlayerUrl(playlistUrl)) || (playlistUrl != null && isMewstreamUrl(playlistUrl))) return true
        // Returning false here before the segment scan means segments on image hosts never trigger
        // proxying for this source or host.
        if (source.equals("anikage", ignoreCase = true) || (playlistUrl != null && isAnikageUrl(playlistUrl))) return false

        if (segmentUrls.isEmpty()) return false
        return segmentUrls.any { segment ->
            isByteImageUrl(segment) || isLookaroundUrl(segment) || isBlockedUrl(segment)
        }
    }

    /**
     * Walks the throwable and then each cause in turn, matching messages rather than class names
     * against the hints case-insensitively; a null message is treated as empty text and matches
     * nothing.
     */
    fun isNetworkError(error: Throwable): Boolean {
        val messageHints = listOf(
            "UnknownHostException",
            "ConnectException",
            "SocketTimeoutException",
            "NoRouteToHostException",
            "Failed to connect",
            "Unable to resolve host",
            "No route to host",
            "Connection refused"
        )
        return generateSequence(error) { it.cause }
            .any { throwable ->
                val message = throwable.message ?: ""
                messageHints.any { hint -> message.contains(hint, ignoreCase = true) }
            }
    }

    /**
     * The eight reference bytes compared by hasPngSignature; the array is shared by every caller
     * and must not be modified.
     */
    val pngSignature = byteArrayOf(
        0x89.toByte(), 0x50.toByte(), 0x4E.toByte(), 0x47.toByte(),
        0x0D, 0x0A, 0x1A, 0x0A
    )

    /**
     * Only the first eight bytes are compared, so anything after them is ignored; shorter arrays
     * are rejected outright.
     */
    fun hasPngSignature(data: ByteArray): Boolean {
        if (data.size < 8) return false
        for (i in 0 until 8) {
            if (data[i] != pngSignature[i]) return false
        }
        return true
    }

    /**
     * Walks the chunks after the 8-byte signature. Each chunk has 4 length bytes, 4 type bytes,
     * its data and 4 trailing bytes, hence the step of 12 + chunkLength; a first chunk of length
     * 13 at index 8 moves the index to 33. Returns the offset just past the terminating chunk, or
     * 0 when the data is truncated or malformed or the expected byte does not follow. length must
     * not exceed data.size.
     */
    fun findPngEnd(length: Int, data: ByteArray): Int {
        if (length < 12 || !hasPngSignature(data)) return 0
        var index = 8
        while (index + 12 <= length) {
            val chunkLength = readInt(data, index) ?: return 0
            // The Long addition keeps a large chunk length from overflowing Int before the bounds
            // check, and a length read with its top bit set comes out negative and is rejected.
            if (chunkLength < 0 || index + 12L + chunkLength > length) return 0
            val type = data.decodeToString(index + 4, index + 8)
            index += 12 + chunkLength
            if (type == "IEND") {
                // The PNG must be followed by an MPEG-TS sync byte (0x47).
                return if (index < length && data[index] == 0x47.toByte()) index else 0
            }
        }
        return 0
    }

    /**
     * Returns the very same array when nothing is stripped and a new copy of the trailing bytes
     * otherwise, so callers must not count on getting a fresh array.
     */
    fun stripLeadingBytes(data: ByteArray): ByteArray {
        // Drops a PNG image that precedes MPEG-TS data.
        if (data.size >= 12 && hasPngSignature(data)) {
            val end = findPngEnd(data.size, data)
            if (end > 0) return data.copyOfRange(end, data.size)
        }
        return data
    }

    fun isDirectVideoUrl(url: String): Boolean {
        // The fragment is removed for every check below, and the query is removed only for the
        // extension checks.
        val clean = url.substringBefore('#').lowercase()
        val cleanNoQuery = clean.substringBefore('?')
        // Playlists, segments and images are never direct video.
        if (cleanNoQuery.endsWith(".m3u8") || cleanNoQuery.endsWith(".ts") || cleanNoQuery.endsWith(".jpg") || cleanNoQuery.endsWith(".jpeg")) return false
        // Byte image hosts are never direct video.
        val host = url.substringAfter("://", "").substringBefore('/').lowercase()
        if (host.contains("ibyteimg.com") || host.contains("byteimg.com") || host.contains("ipstatp.com")) return false
        if (host.isEmpty()) return false
        val direct = cleanNoQuery.endsWith(".mp4") ||
            clean.contains(".mp4?") ||
            clean.contains("/mp4/") ||
                host == "video.wixstatic.com" ||
                host.endsWith(".wixmp.com") ||
            (host == "tools.fast4speed.rsvp" || host.endsWith(".fast4speed.rsvp")) &&
            cleanNoQuery.contains("/videos/") &&
            !cleanNoQuery.endsWith(".m3u8")
        return direct
    }

    /**
     * Pairs each stream-info tag with the line after it when that line is a non-blank URI, then
     * skips past that line. The quality label prefers NAME, then the RESOLUTION height plus "p",
     * else "?". For example "RESOLUTION=1280x720" followed by "hi/index.m3u8" gives ("720p",
     * playlist directory + "/hi/index.m3u8").
     */
    fun parseHlsVariants(masterPlaylist: String, playlistUrl: String): List<HlsVariant> {
        val lines = masterPlaylist.lines()
        val variants = mutableListOf<HlsVariant>()
        var index = 0
        while (index < lines.size) {
            val line = lines[index].trim()
            if (line.startsWith("#EXT-X-STREAM-INF", ignoreCase = true)) {
                val name = Regex("NAME\\s*=\\s*\"([^\"]+)\"", RegexOption.IGNORE_CASE)
                    .find(line)?.groupValues?.getOrNull(1)
                // Group 2 is the second number of WxH, the height.
                val resolution = Regex("RESOLUTION\\s*=\\s*(\\d+)x(\\d+)", RegexOption.IGNORE_CASE)
                    .find(line)?.groupValues?.get(2)
                val quality = when {
                    name != null -> name.trim()
                    resolution != null -> "${resolution}p"
                    else -> "?"
                }
                val next = lines.getOrNull(index + 1)?.trim()
                // A tag whose next line is blank, missing or another tag adds no variant, and that
                // next line is examined normally on the next pass.
                if (!next.isNullOrBlank() && !next.startsWith("#")) {
                    variants.add(HlsVariant(quality = quality, url = resolveUrl(playlistUrl, next)))
                    index += 1
                }
            }
            index += 1
        }
        // Sorts highest first by the first run of 2 to 4 digits in the label, so "1080p" (1080)
        // precedes "720p" (720). Labels with no such run, such as "?", count as 0 and sort last.
        return variants.sortedWith(compareByDescending { variant ->
            Regex("(\\d{2,4})").find(variant.quality)?.groupValues?.getOrNull(1)?.toIntOrNull() ?: 0
        })
    }

    fun resolveUrl(playlistUrl: String, reference: String): String {
        val ref = reference.trim()
        if (ref.startsWith("http://") || ref.startsWith("https://")) return ref
        if (ref.startsWith("/")) {
            val scheme = playlistUrl.substringBefore("://", "https")
            val host = playlistUrl.substringAfter("://", playlistUrl).substringBefore('/')
            return "$scheme://$host$ref"
        }
        val base = playlistUrl.substringBeforeLast("/", playlistUrl)
        return "$base/$ref"
    }

    /**
     * Names a fixed subfolder of the public Downloads directory and tries to create it; a creation
     * failure is only printed, so the returned path may not exist.
     */
    fun downloadsDirPath(): String {
        val dir = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
            "Anisurge"
        )
        if (!dir.exists()) {
            try {
                dir.mkdirs()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return dir.absolutePath
    }

    fun appFilesDirPath(): String {
        return AppContext.get().filesDir.absolutePath
    }

    @JvmStatic
    fun hasStoragePermission(): Boolean {
        // From API 29 this reports true without checking anything; below it, both read and write
        // access must already be granted.
        if (android.os.Build.VERSION.SDK_INT >= 29) return true

        val hasRead = ContextCompat.checkSelfPermission(
            AppContext.get(),
            android.Manifest.permission.READ_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
        val hasWrite = ContextCompat.checkSelfPermission(
            AppContext.get(),
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
        return hasRead && hasWrite
    }

    @JvmStatic
    fun hasNotificationPermission(): Boolean {
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older levels always
        // report true.
        if (android.os.Build.VERSION.SDK_INT < 33) return true
        return ContextCompat.checkSelfPermission(
            AppContext.get(),
            android.Manifest.permission.POST_NOTIFICATIONS
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Posts a completion notification whose tap opens the containing folder, then also opens that
     * folder right away. With no NotificationManager, or on any exception, it still opens the
     * folder.
     */
    fun showThemeDownloadedNotification(title: String, path: String) {
        try {
            val manager = AppContext.get().getSystemService(NotificationManager::class.java)
            if (manager == null) {
                openDownloadFolder(path)
                return
            }
            // The channel is created on first use with low importance and without sound or
            // vibration; showThemeDownloadProgress uses the same ID and settings, so whichever
            // runs first creates it.
            if (manager.getNotificationChannel("anisurge_theme_dl") == null) {
                val channel = NotificationChannel("anisurge_theme_dl", "Theme Downloads", NotificationManager.IMPORTANCE_LOW)
                channel.setSound(null, null)
                channel.enableVibration(false)
                manager.createNotificationChannel(channel)
            }
            var folder = File(path)
            if (!folder.isDirectory) {
                folder = folder.parentFile ?: folder
            }
            val externalRoot = Environment.getExternalStorageDirectory().absolutePath
            // A file path maps to its parent folder, made relative to the external root with
            // slashes encoded for the documents provider, e.g. root + "/Download/Themes/t.zip"
            // becomes "Download%2FThemes".
            val relative = folder.absolutePath.removePrefix(externalRoot).removePrefix("/").replace("/", "%2F")
            val uri = Uri.parse("content://com.android.externalstorage.documents/document/primary%3A$relative")
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(uri, "vnd.android.document/directory")
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // The request code and notification ID match the progress notification, so notify
            // replaces that ongoing entry, and setProgress(0, 0, false) removes its bar.
            val pendingIntent = PendingIntent.getActivity(AppContext.get(), 2000, intent, PendingIntent.FLAG_IMMUTABLE)
            val notification = NotificationCompat.Builder(AppContext.get(), "anisurge_theme_dl")
                .setSmallIcon(R.mipmap.ic_launcher_foreground)
                .setContentTitle("Downloaded: $title")
                .setContentText("Tap to open folder")
                .setProgress(0, 0, false)
                .setOngoing(false)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .build()
            manager.notify(2000, notification)
            openDownloadFolder(path)
        } catch (e: Exception) {
            e.printStackTrace()
            openDownloadFolder(path)
        }
    }

    /**
     * Posts or updates the ongoing progress notification under the same ID as the completion one.
     * progress is shown as a percentage of 100, setOnlyAlertOnce keeps repeated updates silent,
     * and any exception is swallowed.
     */
    fun showThemeDownloadProgress(progress: Int) {
        try {
            val manager = AppContext.get().getSystemService(NotificationManager::class.java)
            if (manager != null) {
                if (manager.getNotificationChannel("anisurge_theme_dl") == null) {
                    val channel = NotificationChannel("anisurge_theme_dl", "Theme Downloads", NotificationManager.IMPORTANCE_LOW)
                    channel.setSound(null, null)
                    channel.enableVibration(false)
                    manager.createNotificationChannel(channel)
                }
                val notification = NotificationCompat.Builder(AppContext.get(), "anisurge_theme_dl")
                    .setSmallIcon(R.mipmap.ic_launcher_foreground)
                    .setContentTitle("Downloading theme...")
                    .setContentText("$progress%")
                    .setProgress(100, progress, false)
                    .setOngoing(true)
                    .setOnlyAlertOnce(true)
                    .build()
                manager.notify(2000, notification)
            }
        } catch (e: Exception) {
            // Progress updates are best effort.
        }
    }

    /**
     * For content URIs it opens the longest persisted-permission URI that prefixes the path, or
     * the path itself when none does. File paths become a documents-provider folder URI, with a
     * file opening its parent. If anything throws, it retries once with a fixed
     * Downloads-subfolder URI and then gives up quietly.
     */
    fun openDownloadFolder(path: String) {
        try {
            if (path.startsWith("content://")) {
                val granted = AppContext.get().contentResolver.persistedUriPermissions.map { it.uri.toString() }
                // Prefer the longest persisted URI that the path lies under.
                val best = granted.filter { path.startsWith(it) }.maxByOrNull { it.length }
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(best ?: path)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                AppContext.get().startActivity(intent)
                return
            }
            var folder = File(path)
            if (!folder.isDirectory) {
                folder = folder.parentFile ?: folder
            }
            val externalRoot = Environment.getExternalStorageDirectory().absolutePath
            val relative = folder.absolutePath.removePrefix(externalRoot).removePrefix("/").replace("/", "%2F")
            val uri = Uri.parse("content://com.android.externalstorage.documents/document/primary%3A$relative")
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(uri, "vnd.android.document/directory")
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            AppContext.get().startActivity(intent)
        } catch (e: Exception) {
            try {
                val uri = Uri.parse("content://com.android.externalstorage.documents/document/primary%3ADownload%2FAnisurge")
                val intent = Intent(Intent.ACTION_VIEW)
                intent.setDataAndType(uri, "vnd.android.document/directory")
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                AppContext.get().startActivity(intent)
            } catch (e2: Exception) {
                e2.printStackTrace()
            }
        }
    }

    /**
     * The returned callback reports the fixed relative path without showing any picker. remember
     * has no keys, so the lambda captured at first composition is kept, and a later
     * onFolderSelected passed in is never called.
     */
    @Composable
    fun rememberFolderPicker(
        onFolderSelected: (String?) -> Unit
    ): () -> Unit {
        return remember {
            {
                onFolderSelected("Download/Anisurge")
            }
        }
    }

    /**
     * Runs during composition. When access is held, which includes every API 29+ device,
     * onResult(true) fires on each recomposition, so the callback must tolerate repeats. Below 29
     * a launcher is registered and SideEffect launches the request after each composition in which
     * access is still missing; the result is true only if both permissions were granted.
     */
    @Composable
    fun requestStoragePermission(
        onResult: (Boolean) -> Unit
    ) {
        if (hasStoragePermission()) {
            onResult(true)
        } else if (android.os.Build.VERSION.SDK_INT >= 29) {
            onResult(true)
        } else {
            val launcher = rememberLauncherForActivityResult(
                contract = ActivityResultContracts.RequestMultiplePermissions(),
                onResult = { result ->
                    val granted = (result[android.Manifest.permission.READ_EXTERNAL_STORAGE] == true) &&
                        (result[android.Manifest.permission.WRITE_EXTERNAL_STORAGE] == true)
                    onResult(granted)
                }
            )
            SideEffect {
                launcher.launch(
                    arrayOf(
                        android.Manifest.permission.READ_EXTERNAL_STORAGE,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                )
            }
        }
    }

    /**
     * Same pattern as requestStoragePermission: onResult(true) repeats on each composition while
     * granted or below API 33; otherwise the request is launched after each composition in which
     * permission is missing.
     */
    @Composable
    fun requestNotificationPermission(
        onResult: (Boolean) -> Unit
    ) {
        if (hasNotificationPermission()) {
            onResult(true)
        } else if (android.os.Build.VERSION.SDK_INT < 33) {
            onResult(true)
        } else {
            val launcher = rememberLauncherForActivityResult(
                contract = ActivityResultContracts.RequestPermission(),
                onResult = { granted -> onResult(granted) }
            )
            SideEffect {
                launcher.launch(android.Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }

    /**
     * Groups items by effectiveAnimeId, or by animeId when that is blank, and keeps per group the
     * item with the highest displayEpisode, then progress, then updatedAt text. Groups are ordered
     * ascending by the group's newest updatedAt (compared as text, missing as ""), ties by
     * episode, so the most recently touched show comes last.
     */
    fun dedupeContinueWatching(list: List<ContinueWatchingItem>): List<ContinueWatchingItem> {
        return list.groupBy { it.effectiveAnimeId.ifBlank { it.animeId } }
            .mapNotNull { (_, items) ->
                val chosen = items.maxWithOrNull(
                    compareBy(
                        { it.displayEpisode },
                        { it.progress },
                        { it.updatedAt ?: "" }
                    )
                ) ?: return@mapNotNull null
                // The group's newest timestamp may come from an item other than the chosen one, so
                // ordering reflects any activity in the group.
                val updatedAt = items.maxOf { it.updatedAt ?: "" }
                chosen to updatedAt
            }
            .sortedWith(compareBy({ it.second }, { it.first.displayEpisode }))
            .map { it.first }
    }

    /**
     * Pads values below 10 with one zero: 7 gives "07" and 12 gives "12".
     */
    fun twoDigits(value: Int): String {
        return if (value < 10) "0$value" else value.toString()
    }

    /**
     * Scales by 10^decimals, truncates toward zero and splits into whole and fraction, so 3.14159
     * with 2 gives 314, which becomes "3.14", and 2.999 gives "2.99" because nothing is rounded.
     * Double.toInt clamps to the Int range, so very large scaled values saturate.
     */
    @JvmStatic
    fun formatDecimal(value: Double, decimals: Int): String {
        var factor = 1
        repeat(decimals) { factor *= 10 }
        val scaled = (value * factor).toInt()
        val whole = scaled / factor
        val frac = kotlin.math.abs(scaled % factor)
        val fracText = frac.toString().padStart(decimals, '0')
        return "$whole.$fracText"
    }

    /**
     * Fractional seconds are dropped and negatives clamp to zero; 3725.9 gives 1 h, 2 min, 5 s,
     * which becomes "1:02:05", while 65 gives "01:05" with no hour field.
     */
    fun formatDuration(durationSec: Double): String {
        var total = durationSec.toLong()
        if (total < 0) total = 0
        val hours = total / 3600
        val minutes = (total % 3600) / 60
        val seconds = total % 60
        return if (hours > 0) {
            "$hours:${twoDigitsLong(minutes)}:${twoDigitsLong(seconds)}"
        } else {
            "${twoDigitsLong(minutes)}:${twoDigitsLong(seconds)}"
        }
    }

    /**
     * Content URIs are sized through their file descriptor, with an unknown negative size reported
     * as 0. Plain paths use File.length, which is 0 for a missing file, and any exception also
     * gives 0, so 0 cannot tell empty from unreadable.
     */
    @JvmStatic
    fun getFileSize(path: String): Long {
        if (path.isBlank()) return 0L
        return try {
            if (path.startsWith("content://")) {
                val uri = Uri.parse(path)
                val pfd = AppContext.get().contentResolver.openFileDescriptor(uri, "r") ?: return 0L
                return try {
                    val size = pfd.statSize
                    if (size < 0) 0L else size
                } finally {
                    // The descriptor is closed in finally even when statSize throws.
                    pfd.close()
                }
            }
            File(path).length()
        } catch (e: Exception) {
            0L
        }
    }

    /**
     * A missing timestamp becomes "", which sorts before any non-empty timestamp text.
     */
    fun getUpdatedAtOrEmpty(item: ContinueWatchingItem): String = item.updatedAt ?: ""

    /**
     * Deletes the directory tree recursively; deleteRecursively can stop partway and leave files
     * behind, and exceptions are only printed.
     */
    fun deleteWorkDir(path: String) {
        // Never attempt direct deletion for SAF URIs (content://).
        if (path.isBlank() || path.startsWith("content://")) return
        
        try {
            val dir = File(path)
            if (dir.exists()) {
                dir.deleteRecursively()
            }
        } catch (e: Exception) {
            println("[Download] work cleanup failed for $path: ${e.message}")
        }
    }

    @JvmStatic
    fun nowMillis(): Long = Instant.now().toEpochMilli()

    /**
     * Reads four bytes as a big-endian Int, e.g. 00 00 01 00 gives 256; returns null when the four
     * bytes do not fit inside the array.
     */
    private fun readInt(data: ByteArray, offset: Int): Int? {
        if (offset < 0 || offset + 4 > data.size) return null
        return ((data[offset].toInt() and 0xFF) shl 24) or
            ((data[offset + 1].toInt() and 0xFF) shl 16) or
            ((data[offset + 2].toInt() and 0xFF) shl 8) or
            (data[offset + 3].toInt() and 0xFF)
    }

    /**
     * Keeps the RFC 3986 unreserved characters and percent-encodes the UTF-8 bytes of everything
     * else in uppercase hex, e.g. " " gives "%20" and "é" gives "%C3%A9". "/" is encoded too, so
     * the result suits a single path or query component.
     */
    fun urlEncode(value: String): String {
        val builder = StringBuilder()
        val unreserved = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-._~"
        value.forEach { char ->
            when {
                unreserved.indexOf(char) >= 0 -> builder.append(char)
                else -> {
                    val bytes = char.toString().toByteArray(Charsets.UTF_8)
                    bytes.forEach { byte ->
                        val value = byte.toInt() and 0xFF
                        builder.append('%')
                        // padStart keeps byte values below 16 at two hex digits, e.g. 10 gives
                        // "0A".
                        builder.append(value.toString(16).uppercase(Locale.ROOT).padStart(2, '0'))
                    }
                }
            }
        }
        return builder.toString()
    }

    /**
     * "+" becomes a space and "%" followed by two hex digits becomes the character with that code;
     * "%" with non-hex digits is copied literally, e.g. "a%2Fb+c" gives "a/b c".
     */
    private fun urlDecode(value: String): String {
        val out = StringBuilder(value.length)
        var i = 0
        while (i < value.length) {
            val c = value[i]
            when (c) {
                '+' -> { out.append(' '); i++ }
                '%' -> {
                    if (i + 2 < value.length) {
                        val hex = value.substring(i + 1, i + 3)
                        val byte = hex.toIntOrNull(16)
                        if (byte != null) {
                            out.append(byte.toChar())
                            i += 3
                        } else {
                            out.append(c)
                            i++
                        }
                    } else {
                        out.append(c)
                        i++
                    }
                }
                else -> {
                    out.append(c)
                    i++
                }
            }
        }
        return out.toString()
    }

    fun getOrigin(url: String): String {
        val schemeEnd = url.indexOf("://")
        val scheme = if (schemeEnd > 0) url.substring(0, schemeEnd) else "https"
        val host = extractHost(url)
        return if (host != null) "$scheme://$host" else ""
    }

    /**
     * The URL extension wins over content, with the query dropped but any fragment kept. Content
     * markers are checked only when no known extension matched, and anything else falls back to
     * SRT.
     */
    fun detectSubtitleFormat(url: String, content: String): SubtitleFormat {
        val cleanUrl = url.lowercase()
        val pathNoQuery = cleanUrl.substringBefore('?')
        return when {
            pathNoQuery.endsWith(".ass") || pathNoQuery.endsWith(".ssa") -> SubtitleFormat.ASS
            pathNoQuery.endsWith(".vtt") -> SubtitleFormat.VTT
            pathNoQuery.endsWith(".srt") -> SubtitleFormat.SRT
            pathNoQuery.endsWith(".sup") -> SubtitleFormat.PGS

            content.contains("[Script Info]") -> SubtitleFormat.ASS
            content.trimStart().startsWith("WEBVTT") -> SubtitleFormat.VTT

            else -> SubtitleFormat.SRT // default fallback
        }
    }

    /**
     * Dispatches on the form of the location: file URI, content URI through StorageHelper, an
     * existing absolute file path, and otherwise a network read. An absolute path that is not a
     * file falls through to the network branch, and any exception is printed and turned into null.
     */
    fun readSubtitleText(url: String, headers: Map<String, String>?): String? {
        return try {
            when {
                url.startsWith("file://") -> File(URI(url)).readText()
                url.startsWith("content://") -> {
                    StorageHelper.openForRead(url).buffer().use { input -> input.readUtf8() }
                }
                url.startsWith("/") && File(url).isFile -> File(url).readText()
                else -> openUrlConnection(url, headers).getInputStream().bufferedReader().readText()
            }
        } catch (e: Exception) {
            println("[SubtitleUtils] read failed: ${e.message}")
            null
        }
    }

    /**
     * Returns a connection that is not yet connected; the caller's getInputStream performs the
     * request. The User-Agent comes from either casing of that header or a fixed desktop-browser
     * string, Referer and Origin are copied only under these exact keys, and all other headers are
     * ignored.
     */
    fun openUrlConnection(url: String, headers: Map<String, String>?): URLConnection {
        val connection = URL(url).openConnection()
        val ua = headers?.get("User-Agent") ?: headers?.get("user-agent")
            ?: "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36"
        connection.setRequestProperty("User-Agent", ua)
        headers?.get("Referer")?.let { connection.setRequestProperty("Referer", it) }
        headers?.get("Origin")?.let { connection.setRequestProperty("Origin", it) }
        return connection
    }

    /**
     * Writes a fixed header with a 1920x1080 play resolution and one Default style used by every
     * dialogue. A cue is a digits-only line followed directly by a timing line, and its text lines
     * up to the next blank are tag-converted and joined with the ASS break "\N". "1",
     * "00:00:01,500 --> 00:00:03,000", "Hi" gives "Dialogue:
     * 0,0:00:01.50,0:00:03.00,Default,,0,0,0,,Hi".
     */
    fun srtToAss(srt: String): String {
        val ass = StringBuilder()
        ass.append("[Script Info]\n")
        ass.append("ScriptType: v4.00+\n")
        ass.append("PlayResX: 1920\n")
        ass.append("PlayResY: 1080\n")
        ass.append("ScaledBorderAndShadow: yes\n\n")
        ass.append("[V4+ Styles]\n")
        ass.append("Format: Name, Fontname, Fontsize, PrimaryColour, SecondaryColour, OutlineColour, BackColour, Bold, Italic, Underline, StrikeOut, ScaleX, ScaleY, Spacing, Angle, BorderStyle, Outline, Shadow, Alignment, MarginL, MarginR, MarginV, Encoding\n")
        ass.append("Style: Default,Arial,52,&H00FFFFFF,&H000000FF,&H00000000,&H80000000,0,0,0,0,100,100,0,0,1,2.5,1.5,2,80,80,40,1\n\n")
        ass.append("[Events]\n")
        ass.append("Format: Layer, Start, End, Style, Name, MarginL, MarginR, MarginV, Effect, Text\n")

        val lines = srt.lines()
        var i = 0
        while (i < lines.size) {
            val line = lines[i].trim()
            if (line.matches(Regex("\\d+"))) {
                if (i + 1 < lines.size) {
                    val timeLine = lines[i + 1].trim()
                    // The timing must use two-digit fields and a comma before three millisecond
                    // digits; find lets trailing text after the end time pass.
                    val timeMatch = Pattern.compile("(\\d{2}:\\d{2}:\\d{2},\\d{3})\\s*-->\\s*(\\d{2}:\\d{2}:\\d{2},\\d{3})").matcher(timeLine)
                    if (timeMatch.find()) {
                        val start = toAssTimestamp(timeMatch.group(1)!!)
                        val end = toAssTimestamp(timeMatch.group(2)!!)
                        i += 2
                        val textLines = mutableListOf<String>()
                        while (i < lines.size && lines[i].trim().isNotEmpty()) {
                            textLines.add(htmlToAssText(lines[i].trim()))
                            i++
                        }
                        if (textLines.isNotEmpty()) {
                            val text = textLines.joinToString("\\N")
                            ass.append("Dialogue: 0,$start,$end,Default,,0,0,0,,$text\n")
                        }
                        // continue skips the i++ below, because i already points at the blank line
                        // that ends the cue, or at the end.
                        continue
                    }
                }
            }
            // A line that does not start a valid cue is skipped on its own, so stray text or a
            // number without timing is dropped.
            i++
        }
        return ass.toString()
    }

    /**
     * Output cues are renumbered from 1, counting only cues that have text. The comma before the
     * milliseconds becomes a dot, so "00:00:01,500" gives "00:00:01.500", and tags and entities
     * are removed from the text.
     */
    fun srtToVtt(srt: String): String {
        val vtt = StringBuilder("WEBVTT\n\n")
        val lines = srt.lines()
        var i = 0
        var index = 1
        while (i < lines.size) {
            val line = lines[i].trim()
            if (line.matches(Regex("\\d+"))) {
                if (i + 1 < lines.size) {
                    val timeLine = lines[i + 1].trim()
                    val timeMatch = Pattern.compile("(\\d{2}:\\d{2}:\\d{2},\\d{3})\\s*-->\\s*(\\d{2}:\\d{2}:\\d{2},\\d{3})").matcher(timeLine)
                    if (timeMatch.find()) {
                        val start = timeMatch.group(1)!!.replace(',', '.')
                        val end = timeMatch.group(2)!!.replace(',', '.')
                        i += 2
                        val textLines = mutableListOf<String>()
                        while (i < lines.size && lines[i].trim().isNotEmpty()) {
                            textLines.add(stripHtmlTagsAndEntities(lines[i].trim()))
                            i++
                        }
                        if (textLines.isNotEmpty()) {
                            vtt.append(index++).append("\n")
                            vtt.append("$start --> $end\n")
                            textLines.forEach { vtt.append(it).append("\n") }
                            vtt.append("\n")
                        }
                        continue
                    }
                }
            }
            i++
        }
        return vtt.toString()
    }

    /**
     * The pattern takes Start and End, skips six more fields and keeps the rest as Text, so commas
     * inside the text survive. "Dialogue: 0,0:00:01.50,0:00:03.00,Default,,0,0,0,,Hi, you" gives a
     * cue from 00:00:01.500 to 00:00:03.000 with text "Hi, you". Cues with unparseable times, or
     * with empty text after stripping, are skipped.
     */
    fun assToVtt(ass: String): String {
        val vtt = StringBuilder()
        vtt.append("WEBVTT\n\n")
        val dialogueRegex = Pattern.compile(
            "^Dialogue:\\s*[^,]*,\\s*([^,]+),\\s*([^,]+),[^,]*,[^,]*,[^,]*,[^,]*,[^,]*,[^,]*,(.*)$",
            Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE
        )
        var cueIndex = 1
        for (rawLine in ass.lines()) {
            val line = rawLine.trim()
            if (!line.startsWith("Dialogue:", ignoreCase = true)) continue
            val matcher = dialogueRegex.matcher(line)
            if (!matcher.find()) continue
            val start = normalizeTimestamp(matcher.group(1).trim()) ?: continue
            val end = normalizeTimestamp(matcher.group(2).trim()) ?: continue
            var text = matcher.group(3)
            // Both break escapes become real newlines and the hard space becomes a plain space.
            // Brace override blocks are removed next, so "{\i1}Hi{\i0}" gives "Hi".
            text = text.replace("\\N", "\n").replace("\\n", "\n").replace("\\h", " ")
            text = text.replace(Regex("\\{[^}]*\\}"), "")
            text = stripHtmlTagsAndEntities(text).trim()
            if (text.isEmpty()) continue
            vtt.append(cueIndex++).append('\n')
            vtt.append("$start --> $end\n")
            for (cueLine in text.lines()) {
                vtt.append(cueLine.trim()).append('\n')
            }
            vtt.append('\n')
        }
        return vtt.toString()
    }

    /**
     * Accepts h:mm:ss with "." or "," before the fraction. One or two fraction digits are read as
     * centiseconds and three or more as truncated milliseconds, so "0:00:01.5" gives
     * "00:00:01.500" and "1:02:03,4567" gives "01:02:03.456". Fewer than three colon parts or a
     * non-numeric field gives null.
     */
    fun normalizeTimestamp(raw: String): String? {
        val parts = raw.split(':')
        if (parts.size < 3) return null
        val hh = parts[0].toIntOrNull() ?: return null
        val mm = parts[1].toIntOrNull() ?: return null
        val secMs = parts[2].split('.', ',')
        val ss = secMs.getOrNull(0)?.toIntOrNull() ?: return null
        val msRaw = secMs.getOrNull(1) ?: ""
        val ms = if (msRaw.length <= 2) {
            (msRaw.padEnd(2, '0').take(2).toIntOrNull() ?: 0) * 10
        } else {
            msRaw.take(3).padEnd(3, '0').toIntOrNull() ?: 0
        }
        return String.format("%02d:%02d:%02d.%03d", hh, mm, ss, ms.coerceIn(0, 999))
    }

    /**
     * Matched <i> and <b> pairs become ASS override tags and any other tag is dropped. Entities
     * are decoded with &amp; last, so "&amp;lt;" ends as "&lt;" rather than "<".
     */
    fun htmlToAssText(value: String): String {
        var s = value
        s = Regex("<i>(.*?)</i>", RegexOption.DOT_MATCHES_ALL).replace(s) { "{\\i1}${it.groupValues[1]}{\\i0}" }
        s = Regex("<b>(.*?)</b>", RegexOption.DOT_MATCHES_ALL).replace(s) { "{\\b1}${it.groupValues[1]}{\\b0}" }
        s = s.replace(Regex("<[^>]+>"), "")
        s = s.replace("&lt;", "<")
            .replace("&gt;", ">")
            .replace("&nbsp;", " ")
            .replace("&#39;", "'")
            .replace("&quot;", "\"")
            .replace("&amp;", "&")
        return s
    }

    /**
     * Expects exactly "hh:mm:ss,mmm" and throws on anything else; milliseconds are truncated to
     * centiseconds and the hour loses its leading zero, so "00:00:12,345" gives "0:00:12.34".
     */
    fun toAssTimestamp(srtTime: String): String {
        // Convert "00:00:12,000" to "0:00:12.00"
        val parts = srtTime.split(",")
        val main = parts[0]
        val ms = parts[1].toInt() / 10 // Convert ms to cs (centiseconds)
        val timeParts = main.split(":")
        return "${timeParts[0].toInt()}:${timeParts[1]}:${timeParts[2]}.${ms.toString().padStart(2, '0')}"
    }

    /**
     * Uses the same fixed header as srtToAss. Header, NOTE, STYLE and REGION blocks are skipped up
     * to and including the next blank line. The timing may sit on the current line or on the next
     * one after a cue identifier, and cue settings after the end time are ignored because find is
     * used; "00:05.250 --> 00:07.000" gives 0:00:05.25 to 0:00:07.00.
     */
    fun vttToAss(vtt: String): String {
        val ass = StringBuilder()
        ass.append("[Script Info]\n")
        ass.append("ScriptType: v4.00+\n")
        ass.append("PlayResX: 1920\n")
        ass.append("PlayResY: 1080\n")
        ass.append("ScaledBorderAndShadow: yes\n\n")
        ass.append("[V4+ Styles]\n")
        ass.append("Format: Name, Fontname, Fontsize, PrimaryColour, SecondaryColour, OutlineColour, BackColour, Bold, Italic, Underline, StrikeOut, ScaleX, ScaleY, Spacing, Angle, BorderStyle, Outline, Shadow, Alignment, MarginL, MarginR, MarginV, Encoding\n")
        ass.append("Style: Default,Arial,52,&H00FFFFFF,&H000000FF,&H00000000,&H80000000,0,0,0,0,100,100,0,0,1,2.5,1.5,2,80,80,40,1\n\n")
        ass.append("[Events]\n")
        ass.append("Format: Layer, Start, End, Style, Name, MarginL, MarginR, MarginV, Effect, Text\n")

        val lines = vtt.lines()
        // Each side accepts either hh:mm:ss.mmm or the shorter mm:ss.mmm form.
        val timestampRegex = Pattern.compile("(\\d{2}:\\d{2}:\\d{2}\\.\\d{3}|\\d{2}:\\d{2}\\.\\d{3})\\s*-->\\s*(\\d{2}:\\d{2}:\\d{2}\\.\\d{3}|\\d{2}:\\d{2}\\.\\d{3})")
        var i = 0
        while (i < lines.size) {
            val line = lines[i].trim()
            // Skip WEBVTT header, NOTE, STYLE and REGION blocks
            if (line.startsWith("WEBVTT") || line.startsWith("NOTE") ||
                line.startsWith("STYLE") || line.startsWith("REGION")) {
                i++
                while (i < lines.size && lines[i].trim().isNotEmpty()) i++
                i++
                continue
            }
            // The timestamp line is this line or the next one (after a cue identifier)
            var matched = false
            for (offset in 0 until 2) {
                if (i + offset >= lines.size) break
                val m = timestampRegex.matcher(lines[i + offset].trim())
                if (!m.find()) continue
                // Moving i past the timing line also consumes an identifier line when the timing
                // was found at offset 1.
                i += offset + 1
                val start = vttTimeToAss(m.group(1)!!)
                val end = vttTimeToAss(m.group(2)!!)
                // Collect text lines until an empty line
                val textLines = mutableListOf<String>()
                while (i < lines.size && lines[i].trim().isNotEmpty()) {
                    textLines.add(htmlToAssText(lines[i].trim()))
                    i++
                }
                if (textLines.isNotEmpty()) {
                    val text = textLines.joinToString("\\N") // Newline in ASS is \N
                    ass.append("Dialogue: 0,$start,$end,Default,,0,0,0,,$text\n")
                }
                matched = true
                break
            }
            // When neither line holds a timing, only one line is consumed, so the next line gets
            // its own chance.
            if (!matched) {
                i++
            }
        }
        return ass.toString()
    }

    /**
     * Needs a "." in the input, which the caller's pattern guarantees. Milliseconds are truncated
     * to centiseconds and a missing hour becomes 0, so "01:02:03.456" gives "1:02:03.45" and
     * "02:03.456" gives "0:02:03.45".
     */
    fun vttTimeToAss(vttTime: String): String {
        // Convert "00:00:12.000" to "0:00:12.00" or "00:12.000" to "0:00:12.00"
        val dot = vttTime.lastIndexOf('.')
        val main = vttTime.substring(0, dot)
        val ms = vttTime.substring(dot + 1).toInt() / 10
        val parts = main.split(":")
        return if (parts.size == 3) {
            "${parts[0].toInt()}:${parts[1]}:${parts[2]}.${ms.toString().padStart(2, '0')}"
        } else {
            "0:${parts[0]}:${parts[1]}.${ms.toString().padStart(2, '0')}"
        }
    }

    /**
     * Removes every <...> tag, then decodes entities with &amp; last for the same reason as
     * htmlToAssText.
     */
    fun stripHtmlTagsAndEntities(text: String): String {
        var s = text.replace(Regex("<[^>]+>"), "")
        s = s.replace("&lt;", "<")
            .replace("&gt;", ">")
            .replace("&nbsp;", " ")
            .replace("&#39;", "'")
            .replace("&quot;", "\"")
            .replace("&amp;", "&")
        return s
    }

    /**
     * Picks a SUP subtitle by extension or by "format=sup" anywhere in the URL and copies its
     * bytes unchanged to a temp .sup file. Otherwise it reads the text and detects the format; VTT
     * is written unchanged to a .vtt file, and ASS, or SRT converted to ASS, goes to a .ass file.
     * Returns the temp file's absolute path, or null on any failure.
     */
    fun prepareSubtitleFile(url: String, headers: Map<String, String>?): String? {
        try {
            val cleanUrl = url.lowercase()
            val pathNoQuery = cleanUrl.substringBefore('?')
            if (pathNoQuery.endsWith(".sup") || cleanUrl.contains("format=sup")) {
                // PGS/SUP subtitles are bitmaps; copy them as-is instead of converting them as text.
                val supFile = File.createTempFile("anisuge_sub_", ".sup")
                // deleteOnExit removes the file only when the JVM exits normally.
                supFile.deleteOnExit()
                try {
                    when {
                        url.startsWith("file://") -> File(URI(url)).copyTo(supFile, overwrite = true)
                        url.startsWith("content://") -> {
                            StorageHelper.openForRead(url).buffer().use { input ->
                                FileOutputStream(supFile).use { output -> output.write(input.readByteArray()) }
                            }
                        }
                        else -> {
                            val conn = openUrlConnection(url, headers)
                            conn.getInputStream().use { input ->
                                supFile.outputStream().use { output -> input.copyTo(output) }
                            }
                        }
                    }
                } catch (e: Exception) {
                    println("[SubtitleUtils] Error: ${e.message}")
                    return null
                }
                println("[SubtitleUtils] Prepared PGS subtitle → ${supFile.absolutePath}")
                return supFile.absolutePath
            }

            var content: String? = readSubtitleText(url, headers)
            if (content == null) return null

            // Detection sees both the URL and the text, so a URL extension can override what the
            // content looks like.
            val format = detectSubtitleFormat(url, content)

            // VTT is passed through unchanged
            if (format == SubtitleFormat.VTT) {
                val fileToCast = File.createTempFile("anisuge_sub_", ".vtt")
                fileToCast.writeText(content)
                Log.i("AnisugeSubs", "Prepared VTT → ${fileToCast.absolutePath}")
                return fileToCast.absolutePath
            }
            when (format) {
                SubtitleFormat.ASS -> {}
                SubtitleFormat.SRT -> content = srtToAss(content!!)
                SubtitleFormat.VTT -> content = vttToAss(content!!)
                SubtitleFormat.PGS -> {
                    println("[SubtitleUtils] PGS format should be handled earlier")
                    return null
                }
                SubtitleFormat.UNKNOWN -> {
                    println("[SubtitleUtils] Unknown format, skipping")
                    return null
                }
            }

            // The temp file name gets a random middle part, so repeated calls never overwrite each
            // other.
            val fileToCast = File.createTempFile("anisuge_sub_", ".ass")
            fileToCast.deleteOnExit()
            fileToCast.writeText(content)
            println("[SubtitleUtils] Prepared subtitle ($format) → ${fileToCast.absolutePath}")
            return fileToCast.absolutePath
        } catch (e: Exception) {
            println("[SubtitleUtils] Error: ${e.message}")
            return null
        }
    }

    // -------------------------------------------------------------------------
    // Cast-specific subtitle preparation
    // -------------------------------------------------------------------------

    fun prepareCastSubtitle(url: String, headers: Map<String, String>?): String? {
        /**
         * Download and prepare a subtitle file for casting.
         *
         * - ASS  → converted to WebVTT
         * - SRT  → converted to WebVTT
         * - VTT  → used as is, with a WEBVTT header added if missing
         * - PGS  → not supported for casting; returns null
         *
         * @return local absolute path of the prepared .vtt file, or null on failure
         */
        return try {
            val cleanUrl = url.lowercase()
            val pathNoQuery = cleanUrl.substringBefore('?')
            if (pathNoQuery.endsWith(".sup") || cleanUrl.contains("format=sup")) {
                println("[SubtitleUtils] PGS/SUP cannot be cast as text tracks")
                return null
            }

            // A failed read has already been printed by readSubtitleText; here it simply yields
            // null.
            val content = readSubtitleText(url, headers) ?: return null

            val format = detectSubtitleFormat(url, content)
            val vttContent = when (format) {
                SubtitleFormat.VTT -> {
                    // A leading byte-order mark, spaces, tabs and line breaks are ignored when
                    // looking for the header; without one, a header and a blank line are
                    // prepended.
                    if (!content.trimStart('\ufeff', ' ', '\t', '\r', '\n').startsWith("WEBVTT", ignoreCase = true)) {
                        "WEBVTT\n\n$content"
                    } else {
                        content
                    }
                }
                SubtitleFormat.ASS -> assToVtt(content)
                SubtitleFormat.SRT -> srtToVtt(content)
                SubtitleFormat.PGS -> {
                    println("[SubtitleUtils] Cast: unsupported format PGS for $url")
                    return null
                }
                SubtitleFormat.UNKNOWN -> {
                    println("[SubtitleUtils] Cast: unsupported format UNKNOWN for $url")
                    return null
                }
            }

            // "-->" is taken as proof of at least one cue, so a conversion that kept only the
            // header returns null instead of a file.
            if (vttContent.isNotBlank() && vttContent.contains("-->")) {
                val subFile = File.createTempFile("anisuge_cast_sub_", ".vtt")
                subFile.deleteOnExit()
                subFile.writeText(vttContent)

                Log.i("AnisugeCastSubs", "Prepared Cast WebVTT ($format) → ${subFile.absolutePath} (${vttContent.length} bytes)")
                println("[AnisugeCast] Prepared WebVTT ($format) bytes=${vttContent.length} path=${subFile.absolutePath}")

                subFile.absolutePath
            } else {
                println("[SubtitleUtils] Cast: converted VTT has no cues for $url")
                null
            }
        } catch (e: Exception) {
            println("[AnisugeCast] prepareCastWebVtt error: ${e.message}")
            null
        }
    }

    /**
     * The source must exist and be non-empty. From API 29 the file always goes to MediaStore and a
     * content URI string comes back, whatever downloadRoot is. Below 29 a content root gives null,
     * and a file root or the default downloads folder receives root/<id>/ep_<n>/fileName. The id
     * keeps only ASCII letters and digits, so "a b/c" becomes "a_b_c".
     */
    fun exportEpisodeFile(
        sourcePath: String,
        fileName: String,
        mimeType: String,
        animeId: String,
        episodeNumber: Int,
        downloadRoot: String
    ): String? {
        val src = File(sourcePath)
        if (!src.exists() || src.length() == 0L) return null
        val safeAnimeId = animeId.replace(Regex("[^A-Za-z0-9]"), "_")
        val episodeSubDir = "$safeAnimeId/ep_$episodeNumber"
        try {
            if (Build.VERSION.SDK_INT >= 29) {
                return insertIntoMediaStore(src, fileName, mimeType, safeAnimeId, episodeNumber)
            }
            if (!downloadRoot.startsWith("content://")) {
                if (!downloadRoot.isBlank() && !isScopedStoragePath(downloadRoot)) {
                    val root = if (downloadRoot.isBlank()) downloadsDirPath() else downloadRoot
                    val dest = File(root, "$episodeSubDir/$fileName")
                    dest.parentFile?.mkdirs()
                    // copyTo does not overwrite, so an existing destination throws, which the
                    // catch below turns into null.
                    src.copyTo(dest)
                    if (dest.exists() && dest.length() > 0L) {
                        return dest.absolutePath
                    }
                } else {
                    val dest = File(downloadsDirPath(), "$episodeSubDir/$fileName")
                    dest.parentFile?.mkdirs()
                    src.copyTo(dest)
                    if (dest.exists() && dest.length() > 0L) {
                        return dest.absolutePath
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Content URIs are streamed through StorageHelper, scoped paths on API 29+ go through
     * MediaStore Downloads, and anything else is a direct file copy. Returns false for a missing
     * or empty source, a failed insert or stream, or any exception, including an already existing
     * destination file.
     */
    fun copyFileToStorage(source: String, outputPath: String): Boolean {
        val src = File(source)
        if (!src.exists() || src.length() == 0L) return false
        try {
            if (outputPath.startsWith("content://")) {
                // SAF Path
                StorageHelper.openForWrite(outputPath).buffer().use { fsWriter ->
                    FileInputStream(src).source().use { reader -> fsWriter.writeAll(reader) }
                }
                return true
            }

            // MediaStore or Absolute Path
            if (Build.VERSION.SDK_INT >= 29 && isScopedStoragePath(outputPath)) {
                // The MIME type comes only from the extension: .mkv and .mp4 are recognised and
                // anything else is sent as a generic byte stream.
                val mimeType = if (outputPath.endsWith(".mkv", ignoreCase = true)) "video/x-matroska" 
                               else if (outputPath.endsWith(".mp4", ignoreCase = true)) "video/mp4"
                               else "application/octet-stream"
                val displayName = outputPath.substringAfterLast('/').substringAfterLast('\\')
                val externalRoot = Environment.getExternalStorageDirectory().absolutePath
                // The relative path is the folder part below the external root, e.g. root +
                // "/Download/Shows/ep.mkv" gives "Download/Shows"; with no slash left, the default
                // download folder is used.
                val relativePath = outputPath.removePrefix(externalRoot).trimStart('/').substringBeforeLast('/', "Download/Anisurge")
                val finalRelativePath = if (relativePath.isNotBlank()) relativePath else "Download/Anisurge"

                val collection = MediaStore.Downloads.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
                val values = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, displayName)
                    put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
                    put(MediaStore.MediaColumns.RELATIVE_PATH, finalRelativePath)
                    // IS_PENDING 1 hides the entry from other apps until it is cleared after the
                    // copy completes.
                    put(MediaStore.MediaColumns.IS_PENDING, 1)
                }
                
                val resolver = AppContext.get().contentResolver
                val uri = resolver.insert(collection, values) ?: return false
                val out: OutputStream = resolver.openOutputStream(uri) ?: return false

                out.use { output ->
                    src.inputStream().use { it.copyTo(output) }
                }

                values.clear()
                values.put(MediaStore.MediaColumns.IS_PENDING, 0)
                resolver.update(uri, values, null, null)
                return true
            } else {
                // Absolute file fallback
                val dest = File(outputPath)
                dest.parentFile?.mkdirs()
                src.copyTo(dest)
                return dest.exists() && dest.length() > 0L
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    /**
     * Inserts a pending row under the app's Downloads subfolder for this id and episode, copies
     * the bytes and clears the pending flag. It returns the content URI as text, or null when the
     * insert fails. A null output stream or any exception deletes the inserted row. The id is
     * placed in the path as given, so callers pass it already sanitized.
     */
    fun insertIntoMediaStore(file: File, fileName: String, mimeType: String, animeId: String, episodeNumber: Int): String? {
        val relativePath = "${Environment.DIRECTORY_DOWNLOADS}/Anisurge/$animeId/ep_$episodeNumber"

        val collection = MediaStore.Downloads.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
            put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath)
            put(MediaStore.MediaColumns.IS_PENDING, 1)
        }

        val uri = AppContext.get().contentResolver.insert(collection, values) ?: return null
        
        return try {
            AppContext.get().contentResolver.openOutputStream(uri).use { out ->
                if (out == null) {
                    AppContext.get().contentResolver.delete(uri, null, null)
                    // This return leaves insertIntoMediaStore itself, not only the lambda, and use
                    // still closes the stream.
                    return null
                }
                file.inputStream().use { input -> input.copyTo(out) }
            }

            values.clear()
            values.put(MediaStore.MediaColumns.IS_PENDING, 0)
            AppContext.get().contentResolver.update(uri, values, null, null)
            uri.toString()
        } catch (e: Exception) {
            runCatching { AppContext.get().contentResolver.delete(uri, null, null) }
            e.printStackTrace()
            null
        }
    }

    /**
     * Keeps only ASCII letters, digits and spaces in the title, so "A-B: C" with episode 3 gives
     * epDir + "/AB C_Ep_3.mkv". The extension is always .mkv and no directory is created.
     */
    fun buildEpisodePath(episodeNumber: Int, epDir: String, title: String): String {
        val safeTitle = title.replace(Regex("[^A-Za-z0-9 ]"), "")
        return "$epDir/${safeTitle}_Ep_$episodeNumber.mkv"
    }

    /**
     * Long version of twoDigits, used by formatDuration for minutes and seconds.
     */
    fun twoDigitsLong(value: Long): String {
        return if (value < 10) "0$value" else value.toString()
    }

    /** The wall clock in ms (the servers cache's timestamp, the extension sync's age). */
    fun currentTimeMillis(): Long = nowMillis()
}
