/*
 * Holds cast playback state in a StateFlow and drives a cast media client through session start,
 * media load, track selection and stop. onSessionStarted and loadMedia attach the same two
 * listener instances to the session's client, replace the main-thread poller task and record the
 * client in mediaClient. detachListeners undoes that wiring by identity, so it relies on those
 * listener instances never being recreated. publishPlaybackState turns the client's status into a
 * new CastState copy. The companion holds helpers that classify URLs, convert and serve subtitles
 * through CastProxy, rewrite HLS playlists, build the load request and reapply text tracks after a
 * load.
 */
package app.cast

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import app.actions.ManagerAction
import app.download.MediaHelper
import app.player2.CastProxy
import app.tasks.ManagerTask
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaTrack
import com.gallavex.belvirel.R
import kotlinx.coroutines.flow.MutableStateFlow
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import androidx.mediarouter.app.*
import wb.*
import xb.*
import yb.*

class CastManager(val context: Context) {
    // The single source of truth for observers; state and setState both read and write this same
    // value, so every change is a full CastState copy.
    val stateFlow = MutableStateFlow(CastState())
    var state: CastState get() = stateFlow.value
        set(value) { stateFlow.value = value }
    val handler = Handler(Looper.getMainLooper())
    var session: xb.a_2? = null
    // The client that currently holds this manager's listeners; only this class assigns it, and
    // publishPlaybackState does nothing while it is null.
    var mediaClient: yb.g_2? = null
        private set

    // Forwards to a volatile backing field, so a request written on one thread is seen by reads on
    // another.
    var currentRequest: CastMediaRequest?
        get() = lastMediaRequest
        set(value: CastMediaRequest?) {
            lastMediaRequest = value
        }

    private var progressPoller: ManagerTask? = null
    @Volatile private var lastMediaRequest: CastMediaRequest? = null

    // Both listeners are created once so detachListeners can remove the exact instances that were
    // added.
    private val mediaClientCallback = CastMediaClientListener(this)
    private val sessionListener = CastClientCallback(0, this)
    val managerAction = ManagerAction(10, this)

    // ── Public API ──────────────────────────────────────────────────────────

    fun onSessionStarted(castSession: xb.c_2) {
        // Drops callbacks and the poller from any earlier client before the new session is wired,
        // so two clients never report into the same state.
        detachListeners()
        val current = state
        ic.r_2.c()
        val device = castSession.k
        // Keeps every other field but marks the session connected and clears any earlier error;
        // the device name is null when the session has no device.
        setState(current.copy(connected = true, deviceName = device?.u, error = null))
        ic.r_2.c()
        // Without a media client the state stays connected but no listeners or poller are
        // attached.
        val client = castSession.j ?: return
        mediaClient = client
        client.q(sessionListener)
        client.a(mediaClientCallback)
        // Cancels any pending poller before posting a new one, so only one such task is queued on
        // the handler; keeping it in progressPoller lets the next start or detachListeners cancel
        // it.
        progressPoller?.let { handler.removeCallbacks(it) }
        val poller = ManagerTask(12, this)
        progressPoller = poller
        handler.post(poller)
        // Publishes once right away instead of waiting for the first poll.
        publishPlaybackState()
    }

    fun loadMedia(castSession: xb.c_2, v_: CastMediaRequest) {
        ic.r_2.c()
        // A session without a client is reported through state.error rather than thrown.
        val client = castSession.j ?: run {
            setState(state.copy(error = "Cast device has no media client"))
            return
        }
        mediaClient = client
        client.q(sessionListener)
        client.a(mediaClientCallback)
        progressPoller?.let { handler.removeCallbacks(it) }
        val poller = ManagerTask(12, this)
        progressPoller = poller
        handler.post(poller)
        // The load itself runs on a separate named thread, handed the request, client and session;
        // this method returns before it finishes.
        Thread(CastLoadTask(this, v_, client, castSession, 0), "anisurge-cast-load").start()
    }

    fun publishPlaybackState() {
        val client = mediaClient ?: return
        val status = client.e()
        // Receiver player states: 1 idle, 2 playing, 4 buffering, 5 loading.
        val playerState = status?.v ?: 0
        // Per the receiver states above, a status of 4 gives isPlaying false and isBuffering true;
        // a missing status counts as 0, so both flags are false.
        val playing = playerState == 2
        val buffering = playerState == 4 || playerState == 5
        val hasMediaInfo = status?.r != null || client.h()
        // The client reports milliseconds; for example 90500 becomes 90.5 s, and a negative value
        // is clamped to 0.0.
        val position = (client.b() / 1000.0).let { if (it < 0.0) 0.0 else it }
        val durationMs = client.g()
        // A negative duration keeps the previously published value, so a known length of 1420.0 s
        // survives a poll that has none.
        val duration = if (durationMs < 0L) {
            state.durationSeconds
        } else {
            (durationMs / 1000.0).let { if (it < 0.0) 0.0 else it }
        }
        val current = state
        // Media counts as present only when media info exists and the player is not idle, so a
        // finished item in state 1 clears hasMedia.
        val hasMedia = hasMediaInfo && playerState != 1
        // The device name is looked up again on every publish, falling back to the stored name
        // when any step of the lookup is null.
        val deviceName = session?.let { castContext ->
            ic.r_2.c()
            castContext.b?.c()?.let { castSession ->
                ic.r_2.c()
                castSession.k?.u
            }
        } ?: current.deviceName
        // connected is set to true on every publish, even while idle, because a client is
        // attached.
        setState(current.copy(
            connected = true,
            hasMedia = hasMedia,
            deviceName = deviceName,
            positionSeconds = position,
            durationSeconds = duration,
            isPlaying = playing,
            isBuffering = buffering,
        ))
    }

    fun setState(newState: CastState) {
        stateFlow.value = newState
    }

    fun showDevicePicker(activity: Activity?) {
        // A null activity returns silently without touching state.
        if (activity == null) return
        val sess = session ?: run {
            setState(state.copy(error = "Cast not ready"))
            return
        }
        try {
            ic.r_2.c()
            // A missing category throws here and is caught below, so it reaches the user as an
            // error string rather than a crash.
            val category = wb.z_2.a(sess.d.r) ?: throw IllegalArgumentException("category must not be null")
            val categories = arrayListOf<String>().apply {
                if (!contains(category)) add(category)
            }
            val bundle = Bundle().apply {
                putStringArrayList("controlCategories", categories)
            }
            val selector = d8.v_2(bundle, categories)
            val builder = l.b_2(activity, R.style.Theme_AppCompat_Dialog)
            val dialog = androidx.mediarouter.app.f(builder)
            val callback = dialog.y
            val router = dialog.x
            // The selector is replaced only when it differs; while the dialog's M flag is set, the
            // router callback is removed and re-added with the new selector before k() runs.
            if (!dialog.z.equals(selector)) {
                dialog.z = selector
                if (dialog.M) {
                    router.e(callback)
                    router.a(selector, callback, 1)
                }
                dialog.k()
            }
            dialog.show()
        } catch (e: Exception) {
            // Any failure while building or showing the dialog is logged and published as an
            // error, including its message.
            Log.e(TAG, "showDevicePicker failed", e)
            setState(state.copy(error = "Cast picker failed: ${e.message}"))
        }
    }

    fun stopCasting() {
        // Failures while stopping are swallowed so local state is always reset afterwards.
        try {
            mediaClient?.let { client ->
                ic.r_2.c()
                if (!client.z()) yb.g_2.u()
                else yb.g_2.A(yb.h(client, 5))
            }
        } catch (ignored: Exception) {}
        detachListeners()
        // Only the media flags are cleared; connected and deviceName stay as they were.
        setState(state.copy(hasMedia = false, isPlaying = false, isBuffering = false))
    }

    fun detachListeners() {
        // Cancels and forgets the poller first, so it cannot run against a client that is about to
        // be released.
        progressPoller?.let { handler.removeCallbacks(it) }
        progressPoller = null
        mediaClient?.let { client ->
            ic.r_2.c()
            // Removing the callback from client.j returns its entry; only when the entry's
            // listener set becomes empty is its key dropped from client.k, its pending runnable
            // cancelled and its d flag cleared.
            val entry = client.j.remove(mediaClientCallback) as yb.o_2?
            if (entry != null) {
                val listeners = entry.a
                listeners.remove(mediaClientCallback)
                if (listeners.isEmpty()) {
                    client.k.remove(entry.b)
                    entry.e.b.removeCallbacks(entry.c)
                    entry.d = false
                }
            }
        }
        mediaClient?.let { client ->
            ic.r_2.c()
            client.i.remove(sessionListener)
        }
        // Clearing the field makes publishPlaybackState and stopCasting no-ops until a new client
        // is attached.
        mediaClient = null
    }

    companion object {
        private const val TAG = "AnisugeCast"

        fun onMediaLoaded(
            manager: CastManager,
            activeIds: LongArray?,
            client: yb.g_2,
            v_: CastMediaRequest,
            deviceName: String?
        ) {
            log("load OK device=$deviceName activeIds=${activeIds?.toList()}")
            val hr = manager.handler
            // A successful load marks the device connected with media and clears any earlier
            // error, keeping the other fields.
            manager.setState(manager.state.copy(
                connected = true,
                hasMedia = true,
                deviceName = deviceName,
                error = null,
            ))

            applyTextTrackStyle(client)

            // The same track ids are sent at 500, 1500 and 4000 ms after the load; each send also
            // reapplies the text style, and the return skips the warning below.
            if (activeIds != null) {
                // Re-apply the active tracks a few times while the receiver settles
                hr.postDelayed({ setActiveTracks(client, activeIds, manager) }, 500L)
                hr.postDelayed({ setActiveTracks(client, activeIds, manager) }, 1_500L)
                hr.postDelayed({ setActiveTracks(client, activeIds, manager) }, 4_000L)
                return
            }
            // Logged when the request carried subtitles but no active track ids came back, which
            // leaves the receiver with no selected text track.
            if (v_.subtitles.isNotEmpty()) {
                log("WARNING: had ${v_.subtitles.size} source subs but 0 cast tracks")
            }
        }

        /** Apply the Cast text-track style: white text on a translucent black background. */
        fun applyTextTrackStyle(client: yb.g_2) {
            // The style values are filled in first; if client.z() is false, g_2.u() is called
            // instead and the style is not sent.
            try {
                val style = wb.t_2()
                style.A = 0
                style.r = 1.15f
                style.s = -1
                style.t = -1728053248
                style.u = 2
                style.v = -16777216
                ic.r_2.c()
                if (!client.z()) {
                    yb.g_2.u()
                    return
                }
                yb.g_2.A(yb.i_2(client, style, 1))
            } catch (e: Exception) {
                // A failure is only logged, so a style problem never stops the load flow.
                log("setTextTrackStyle failed: ${e.message}")
            }
        }

        @JvmStatic
        fun setActiveTracks(client: yb.g_2, ids: LongArray, manager: CastManager) {
            // Errors are logged rather than thrown, so a failed delayed retry posted on the main
            // handler does not escape into the main looper.
            try {
                ic.r_2.c()
                if (!client.z()) {
                    yb.g_2.u()
                } else {
                    yb.g_2.A(yb.i_2(client, ids, 0))
                }
                applyTextTrackStyle(client)
                log("setActiveMediaTracks ${ids.toList()}")
            } catch (e: Exception) {
                log("setActiveMediaTracks failed: ${e.message}")
            }
        }

        fun fetchText(url: String): String? {
            // Returns the whole body as UTF-8 text, or null on any failure; HttpURLConnection
            // throws when reading the input of an error response, so 4xx and 5xx also give null.
            return try {
                val connection = URL(url).openConnection() as HttpURLConnection
                connection.connectTimeout = 10000
                connection.readTimeout = 15000
                connection.instanceFollowRedirects = true
                connection.requestMethod = "GET"
                connection.setRequestProperty("User-Agent", "AnisurgeCast/1.0")
                val reader = BufferedReader(InputStreamReader(connection.inputStream, Charsets.UTF_8), 8192)
                reader.use { it.readText() }
            } catch (e: Exception) {
                // The URL is cut to 80 characters to keep log lines short.
                log("fetchText failed ${url.take(80)}: ${e.message}")
                null
            }
        }

        fun guessMimeType(url: String, sourceUrl: String): String {
            val path = (if (sourceUrl.isBlank()) url else sourceUrl).substringBefore('?').lowercase()
            // Any m3u8 marker in the chosen path or in url skips the extension checks; an unknown
            // extension such as ".bin" also falls through to the HLS type.
            if (!path.endsWith(".m3u8") && !url.contains("playlist.m3u8") && !url.contains(".m3u8")) {
                if (path.endsWith(".mp4") || path.endsWith(".m4v")) return "video/mp4"
                if (path.endsWith(".mkv")) return "video/x-matroska"
                if (path.endsWith(".webm")) return "video/webm"
                if (path.endsWith(".ts")) return "video/mp2t"
            }
            return "application/x-mpegURL"
        }

        /** Maps a subtitle label to a two-letter language code; unknown labels become "en". */
        fun normalizeLanguage(langLabel: String): String {
            val l = langLabel.lowercase()
            // The first matching branch wins, and most tests are substring checks, so "Portuguese
            // (Brazil)" maps to "pt" and "English / Japanese" maps to "en".
            return when {
                l.contains("eng") || l == "en" -> "en"
                l.contains("jpn") || l.contains("jap") || l == "ja" || l.contains("japanese") -> "ja"
                l.contains("spa") || l.contains("esp") || l == "es" || l.contains("spanish") -> "es"
                l.contains("por") || l == "pt" || l.contains("portuguese") -> "pt"
                l.contains("fre") || l.contains("fra") || l == "fr" || l.contains("french") -> "fr"
                l.contains("ger") || l.contains("deu") || l == "de" || l.contains("german") -> "de"
                l.contains("ita") || l == "it" || l.contains("italian") -> "it"
                l.contains("kor") || l == "ko" || l.contains("korean") -> "ko"
                l.contains("chi") || l.contains("zh") || l.contains("chinese") -> "zh"
                l.contains("ara") || l == "ar" || l.contains("arabic") -> "ar"
                l.contains("rus") || l == "ru" || l.contains("russian") -> "ru"
                l.contains("ind") || l == "id" || l.contains("indonesia") -> "id"
                l.contains("vie") || l == "vi" || l.contains("vietnam") -> "vi"
                l.contains("tha") || l == "th" || l.contains("thai") -> "th"
                else -> "en"
            }
        }

        /**
         * Inserts the subtitle group before the first playlist entry, drops existing
         * subtitle groups and points every stream variant at the "subs" group.
         */
        fun injectSubtitleGroup(master: String, groupLines: String): String {
            // For example, "#EXTM3U", "#EXT-X-VERSION:3", "#EXT-X-STREAM-INF:BANDWIDTH=1",
            // "v.m3u8" becomes the header, the group lines, the version line, the stream line
            // ending in ,SUBTITLES="subs", then v.m3u8.
            val out = StringBuilder()
            var patched = false
            for (raw in master.lines()) {
                val line = raw.trim()
                // The group goes before the first non-empty line that is not the header, and only
                // if nothing already written contains TYPE=SUBTITLES.
                if (!patched && line.isNotEmpty() && !line.startsWith("#EXTM3U") && !out.contains("TYPE=SUBTITLES")) {
                    out.append(groupLines)
                    if (!groupLines.endsWith("\n")) out.appendLine()
                    patched = true
                }
                if (line.startsWith("#EXT-X-STREAM-INF")) {
                    // An existing SUBTITLES value is replaced in place so each variant names
                    // exactly one group; stream lines are written trimmed, while other lines keep
                    // their raw text.
                    val attrs = if (line.contains("SUBTITLES=", ignoreCase = true)) {
                        line.replace(Regex("SUBTITLES=\"[^\"]*\"", RegexOption.IGNORE_CASE), "SUBTITLES=\"subs\"")
                    } else {
                        "$line,SUBTITLES=\"subs\""
                    }
                    out.appendLine(attrs)
                } else if (!line.startsWith("#EXT-X-MEDIA:TYPE=SUBTITLES", ignoreCase = true)) {
                    out.appendLine(raw)
                }
            }
            var result = out.toString()
            // When no line triggered the insert, the group is prepended together with a header,
            // and the next check adds a header to output that lacks one.
            if (!patched) result = "#EXTM3U\n$groupLines$result"
            if (!result.trim().startsWith("#EXTM3U")) result = "#EXTM3U\n$result"
            return result
        }

        @JvmStatic
        fun buildLoadRequest(
            isHls: Boolean,
            v_: CastMediaRequest,
            tracks: ArrayList<MediaTrack>,
            startPositionMs: Long,
            activeTrackIds: LongArray?,
            url: String,
            withSubtitles: Boolean
        ): wb.k {
            // The HLS type is used whenever the URL contains .m3u8 or the caller says HLS;
            // otherwise the type is guessed from this URL and the request's own URL.
            val mime = if (!url.contains(".m3u8") && !isHls) guessMimeType(url, v_.url) else "application/x-mpegURL"
            val metadata = wb.l_2(1)
            val title = v_.title
            // A blank title is shown as "Anime"; the subtitle line is added only when it is
            // non-blank.
            val displayTitle = if (title.isBlank()) "Anime" else title
            wb.l_2.b("com.google.android.gms.cast.metadata.TITLE")
            val extras = metadata.s
            extras.putString("com.google.android.gms.cast.metadata.TITLE", displayTitle)
            v_.subtitle?.takeUnless { it.isBlank() }?.let {
                wb.l_2.b("com.google.android.gms.cast.metadata.SUBTITLE")
                extras.putString("com.google.android.gms.cast.metadata.SUBTITLE", it)
            }
            // Only a poster whose URL starts with "http" is attached as an image.
            v_.posterUrl?.takeIf { it.startsWith("http") }?.let {
                metadata.r.add(hc.a_2(Uri.parse(it), 0, 0))
            }
            // Tracks and active ids are both dropped unless withSubtitles is set, and an empty
            // track list is sent as null.
            val mediaTracks = if (withSubtitles && tracks.isNotEmpty()) tracks else null
            val info = MediaInfo(
                url, 1, mime, metadata, -1L, mediaTracks, null, null, null, null, null, null, -1L,
                null, null, null, null
            )
            val trackIds = if (withSubtitles && activeTrackIds != null) activeTrackIds else null
            return wb.k(info, null, true, startPositionMs, 1.0, trackIds, null, null, null, null, null, 0L)
        }

        /** Builds an HLS master playlist that carries the prepared subtitles and serves it to the receiver. */
        fun muxHlsMaster(url: String, subs: List<PreparedCastSub>): String? {
            // Returns null when there are no subtitles, none could be served, or any step throws.
            if (subs.isEmpty()) return null
            return try {
                // 14400 already lies within 60..43200, so each subtitle playlist declares a target
                // duration and one segment of 14400 seconds covering the whole VTT file.
                val targetDuration = 14400.0.coerceIn(60.0, 43200.0).toInt().coerceAtLeast(60)
                val groupLines = StringBuilder()
                for (sub in subs) {
                    val playlist = "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:$targetDuration" +
                        "\n#EXT-X-MEDIA-SEQUENCE:0\n#EXT-X-PLAYLIST-TYPE:VOD\n#EXTINF:${targetDuration}.0,\n" +
                        sub.vttUrl + "\n#EXT-X-ENDLIST\n"
                    // Each one-segment playlist is written to a temp file that the JVM deletes at
                    // exit, then served through CastProxy; a subtitle whose playlist cannot be
                    // served is skipped.
                    val file = File.createTempFile("anisuge_cast_subpl_", ".m3u8")
                    file.deleteOnExit()
                    file.writeText(playlist)
                    val playlistUrl = CastProxy.serve(file.absolutePath, emptyMap()) ?: continue
                    val isDefault = if (sub.isDefault) "YES" else "NO"
                    // Double quotes in the label become apostrophes so the quoted NAME attribute
                    // stays well-formed.
                    groupLines.append(
                        "#EXT-X-MEDIA:TYPE=SUBTITLES,GROUP-ID=\"subs\",NAME=\"" + sub.label.replace("\"", "'") +
                            "\",DEFAULT=" + isDefault + ",AUTOSELECT=YES,FORCED=NO,LANGUAGE=\"" + sub.language +
                            "\",URI=\"" + playlistUrl + "\""
                    )
                    groupLines.append('\n')
                }
                if (groupLines.isEmpty()) return null
                val original = fetchText(url)
                // A fetched playlist with stream lines is treated as a master; relative URIs are
                // made absolute first, because the rewritten copy is served from the proxy's URL
                // and relative references would no longer resolve.
                val master = if (original != null &&
                    original.lineSequence().any { it.trim().startsWith("#EXT-X-STREAM-INF") }
                ) {
                    log("Injecting SUBTITLES into existing master (${original.length} bytes)")
                    injectSubtitleGroup(absolutizeUris(original, url), groupLines.toString())
                } else {
                    log("Wrapping media playlist as single-variant master")
                    // Otherwise the source URL is wrapped as the only variant with fixed
                    // bandwidth, resolution and codec attributes.
                    buildString {
                        append("#EXTM3U").append('\n')
                        append("#EXT-X-VERSION:3").append('\n')
                        append(groupLines)
                        append("#EXT-X-STREAM-INF:BANDWIDTH=8000000,RESOLUTION=1920x1080,CODECS=\"avc1.640028,mp4a.40.2\",SUBTITLES=\"subs\"")
                        append('\n')
                        append(url).append('\n')
                    }
                }
                val file = File.createTempFile("anisuge_cast_master_", ".m3u8")
                file.deleteOnExit()
                file.writeText(master)
                val masterUrl = CastProxy.serve(file.absolutePath, emptyMap())
                log("HLS master with ${subs.size} sub(s):\n${master.take(800)}")
                masterUrl
            } catch (e: Exception) {
                log("muxHlsMaster failed: ${e.message}")
                null
            }
        }

        /** Converts each subtitle source to WebVTT and keeps those reachable from the receiver. */
        fun prepareSubtitles(
            sources: List<Triple<String, String, Boolean>>,
            headers: Map<String, String>?
        ): List<PreparedCastSub> {
            if (sources.isEmpty()) {
                log("No subtitle tracks passed to cast")
                return emptyList()
            }
            // Sorting happens before ids are assigned, so ids follow the comparator's order.
            val ordered = sources.sortedWith(SubtitleComparator())
            val prepared = ArrayList<PreparedCastSub>()
            // Ids start at 1 and advance only after a track is kept, so kept tracks are numbered
            // 1, 2, 3 without gaps.
            var nextId = 1L
            for ((url, label, isDefault) in ordered) {
                if (url.isBlank()) continue
                try {
                    log("prepare sub label=$label default=$isDefault url=${url.take(100)}")
                    val vttPath = MediaHelper.convertToVtt(url, headers)
                    if (vttPath == null) {
                        log("SKIP convert failed: $label")
                        continue
                    }
                    val vttUrl = CastProxy.serve(vttPath, emptyMap())
                    // Null, blank or loopback URLs are rejected because the receiver is another
                    // device and cannot reach this phone's loopback address.
                    if (vttUrl != null && !vttUrl.isBlank() &&
                        !vttUrl.contains("127.0.0.1") && !vttUrl.contains("localhost")
                    ) {
                        val language = normalizeLanguage(label)
                        val name = if (label.isBlank()) "Subtitles" else label
                        val track = MediaTrack(nextId, 1, vttUrl, "text/vtt", name, language, 1, null, null)
                        val displayLabel = if (label.isBlank()) "Subtitles" else label
                        // The first kept track is always selected and so is every default one; for
                        // English (not default) then Spanish (default), both are selected.
                        val selected = isDefault || prepared.isEmpty()
                        prepared.add(PreparedCastSub(nextId, displayLabel, language, selected, vttUrl, track))
                        log("OK sub id=$nextId lang=$language vtt=$vttUrl")
                        nextId += 1L
                        continue
                    }
                    log("SKIP no LAN for vtt: $label ($vttUrl)")
                } catch (e: Exception) {
                    // An exception for one source is logged and the loop moves on to the next.
                    log("sub exception $label: ${e.message}")
                }
            }
            return prepared
        }

        /**
         * Returns a URL the receiver can load: local files, header-bound and loopback
         * sources go through the proxy; null when they can't be served.
         */
        @Throws(IOException::class)
        fun resolveCastUrl(url: String, headers: Map<String, String>?, forceProxy: Boolean): String? {
            // Absolute paths, file: URIs and non-HTTP strings that name an existing file all count
            // as local.
            val isLocal = url.startsWith("/") || url.startsWith("file:", ignoreCase = true) ||
                (!url.startsWith("http://", ignoreCase = true) &&
                    !url.startsWith("https://", ignoreCase = true) && File(url).exists())
            if (forceProxy || isLocal || !headers.isNullOrEmpty() ||
                MediaHelper.needsProxyByHost(url) || MediaHelper.needsProxyByPath(url) ||
                MediaHelper.needsProxyByType(url) ||
                url.contains("127.0.0.1") || url.contains("localhost")
            ) {
                val proxied = CastProxy.serve(url, headers)
                if (proxied != null) return proxied
                if (!url.startsWith("https://", ignoreCase = true) || !headers.isNullOrEmpty()) return null
            }
            return url
        }

        /** Rewrites relative playlist entries and URI attributes as absolute URLs against base. */
        private fun absolutizeUris(playlist: String, base: String): String =
            playlist.lines().joinToString("\n") { raw ->
                val line = raw.trim()
                when {
                    line.isEmpty() -> raw
                    !line.startsWith("#") -> resolveAgainst(base, line)
                    else -> Regex("URI=\"([^\"]*)\"").replace(raw) {
                        "URI=\"" + resolveAgainst(base, it.groupValues[1]) + "\""
                    }
                }
            }

        /**
         * An already absolute ref comes back unchanged; when base or ref cannot be parsed as a
         * URL, ref is returned as given.
         */
        private fun resolveAgainst(base: String, ref: String): String =
            try { URL(URL(base), ref).toString() } catch (e: Exception) { ref }

        /**
         * Each message goes both to Logcat under TAG and to standard output.
         */
        fun log(msg: String) {
            Log.i(TAG, msg)
            println("[$TAG] $msg")
        }
    }
}
