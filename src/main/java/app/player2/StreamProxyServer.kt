package app.player2

import app.ui.layout.HlsUriRewriter
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.URL
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import kotlin.concurrent.thread

/**
 * The app's local HTTP proxy for streams ("[LocalStreamProxy]"), as its callers use it: [CastProxy] registers
 * a stream (an http(s) URL or a local file) under a token with its request headers and hands out
 * [getReverseProxyUrl]s, on the LAN address for a cast receiver or on loopback; each client connection is
 * served by [handleClient] (run by DeferredAction kind 0), which fetches the stream with the registered headers,
 * and passes an HLS playlist on with each of its URIs rewritten through the proxy by [HlsUriRewriter] kind 1 ([proxyUrl]).
 * A URL the player left is dropped 60 s later (DispatchRunnable 13 on [scheduler]).
 */
class StreamProxyServer {
    /** Stream URL -> its token (a URL keeps one token, so its proxy URL stays the same). */
    val tokens = ConcurrentHashMap<String, String>()

    /** Token -> the stream's request headers. */
    val streams = ConcurrentHashMap<String, Session>()

    /** Stream URL -> its scheduled removal. */
    val pending = ConcurrentHashMap<String, ScheduledFuture<*>>()

    /** Stream URL -> when a client last asked for it (ms). */
    val sessions = ConcurrentHashMap<String, Long>()

    /** "<token>:<playlist URL>" -> the playlist as fetched, kept until the stream is dropped. */
    val cache = ConcurrentHashMap<String, String>()

    /** [tokens] under the name the scheduled removal reads. */
    val sessionKeys: ConcurrentHashMap<String, String> get() = tokens

    /** [streams] under the name the scheduled removal reads. */
    val keyEntries: ConcurrentHashMap<String, Session> get() = streams

    /** Runs the removals ("anisurge-stream-release" threads). */
    val scheduler: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor(StreamThreadFactory(1))

    /** Serves the clients ("anisurge-stream-range" threads). */
    private val clients = Executors.newCachedThreadPool(StreamThreadFactory(0))

    @Volatile var lanAddress: String? = null
    @Volatile var serverSocket: ServerSocket? = null
    @Volatile var lanPort: Int = 0

    /** The loopback server's port; bound on first use. */
    val loopbackPort: Int by lazy {
        val socket = ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"))
        thread(name = "mediaapp-local-proxy", isDaemon = true) { serve(socket, "127.0.0.1") {} }
        socket.localPort
    }

    /** Drops the streams no client has asked for in [EXPIRY_MS] (a cast left without its removal). */
    fun pruneExpired() {
        val now = System.currentTimeMillis()
        for ((url, last) in sessions) {
            if (now - last > EXPIRY_MS) {
                sessions.remove(url)
                val token = tokens.remove(url) ?: continue
                streams.remove(token)
                cache.keys.removeIf { it.startsWith("$token:") }
            }
        }
    }

    /** The proxy URL of [url] under [token] on [host]:[port]; its path keeps the stream's file name. */
    fun getReverseProxyUrl(token: String, port: Int, url: String, host: String): String {
        val name = url.substringBefore('?').substringAfterLast('/').ifEmpty { "stream" }
        return "http://$host:$port/$token/${URLEncoder.encode(name, "UTF-8")}?u=${URLEncoder.encode(url, "UTF-8")}"
    }

    /** [getReverseProxyUrl] in the argument order of the playlist rewriter. */
    fun proxyUrl(token: String, port: Int, url: String, host: String): String = getReverseProxyUrl(token, port, url, host)

    /** Accepts clients on [socket] until it closes, each served by [handleClient]; then runs [onStop]. */
    fun serve(socket: ServerSocket, host: String, onStop: () -> Unit) {
        try {
            while (!socket.isClosed) {
                val client = socket.accept()
                clients.execute { DeferredAction(this, client, host, socket.localPort).invoke() }
            }
        } catch (e: Exception) {
            println("[LocalStreamProxy] server on $host stopped: ${e.message}")
        } finally {
            onStop()
        }
    }

    /** Answers one request: GET or HEAD of /<token>/<name>?u=<stream URL>. */
    fun handleClient(socket: Socket, host: String, port: Int) {
        socket.use {
            socket.soTimeout = 30_000
            val input = socket.getInputStream()
            val request = readLine(input)?.split(' ') ?: return
            val method = request[0]
            val target = request.getOrNull(1) ?: "/"
            var range: String? = null
            while (true) {
                val line = readLine(input) ?: break
                if (line.isEmpty()) break
                if (line.startsWith("range:", ignoreCase = true)) range = line.substring(6).trim()
            }
            val out = socket.getOutputStream().buffered()
            val token = target.removePrefix("/").substringBefore('/').substringBefore('?')
            val url = target.substringAfter("?u=", "").takeIf { it.isNotEmpty() }?.let { URLDecoder.decode(it, "UTF-8") }
            val session = streams[token]
            if (session == null || url == null) {
                respond(out, SegmentResponseHeaders(404, "Not Found", arrayListOf("Content-Type: text/plain")), "unknown stream".toByteArray(), method)
                return
            }
            sessions[url] = System.currentTimeMillis()
            val local = url.startsWith("/") || url.startsWith("file:", ignoreCase = true)
            if (local) {
                val file = File(if (url.startsWith("file:", true)) URL(url).path else url)
                if (!file.isFile || !isServable(file, token)) {
                    respond(out, SegmentResponseHeaders(404, "Not Found", arrayListOf("Content-Type: text/plain")), "no file".toByteArray(), method)
                } else if (isPlaylist(url, null)) {
                    sendPlaylist(out, file.readText(), url, token, host, port, method)
                } else {
                    sendFile(out, file, range, method)
                }
                return
            }
            val conn = URL(url).openConnection() as HttpURLConnection
            conn.connectTimeout = 15_000
            conn.readTimeout = 30_000
            conn.instanceFollowRedirects = true
            session.headers.forEach { (name, value) -> conn.setRequestProperty(name, value) }
            if (range != null) conn.setRequestProperty("Range", range)
            try {
                val code = conn.responseCode
                if (code in 200..299 && isPlaylist(url, conn.contentType)) {
                    val text = cache.getOrPut("$token:$url") { conn.inputStream.use { it.readBytes().decodeToString() } }
                    sendPlaylist(out, text, url, token, host, port, method)
                    return
                }
                val head = arrayListOf<String>()
                for (name in listOf("Content-Type", "Content-Length", "Content-Range", "Accept-Ranges")) {
                    conn.getHeaderField(name)?.let { head.add("$name: $it") }
                }
                writeHead(out, SegmentResponseHeaders(code, conn.responseMessage ?: "OK", head))
                if (method != "HEAD") (if (code >= 400) conn.errorStream else conn.inputStream)?.use { it.copyTo(out) }
                out.flush()
            } finally {
                conn.disconnect()
            }
        }
    }

    /** The playlist with each line's URI (a segment line, or a tag's URI="...") sent through the proxy by HlsUriRewriter kind 1. */
    private fun sendPlaylist(out: OutputStream, text: String, url: String, token: String, host: String, port: Int, method: String) {
        val rewriter = HlsUriRewriter(this, url, token, host, port)
        val body = text.lines().joinToString("\n") { rewriter(it) as String }.toByteArray()
        respond(out, SegmentResponseHeaders(200, "OK", arrayListOf("Content-Type: application/vnd.apple.mpegurl")), body, method)
    }

    private fun sendFile(out: OutputStream, file: File, range: String?, method: String) {
        val length = file.length()
        val bounds = range?.removePrefix("bytes=")?.split('-')
        val suffix = bounds?.getOrNull(0) == ""
        val start = if (suffix) (length - (bounds?.getOrNull(1)?.toLongOrNull() ?: 0L)).coerceAtLeast(0L) else bounds?.getOrNull(0)?.toLongOrNull() ?: 0L
        val end = ((if (suffix) null else bounds?.getOrNull(1)?.toLongOrNull()) ?: (length - 1)).coerceAtMost(length - 1)
        val head = arrayListOf("Content-Type: ${contentType(file.name)}", "Accept-Ranges: bytes", "Content-Length: ${end - start + 1}")
        if (range != null) head.add("Content-Range: bytes $start-$end/$length")
        writeHead(out, SegmentResponseHeaders(if (range != null) 206 else 200, if (range != null) "Partial Content" else "OK", head))
        if (method != "HEAD") file.inputStream().use { input ->
            input.skip(start)
            var left = end - start + 1
            val buffer = ByteArray(64 * 1024)
            while (left > 0) {
                val n = input.read(buffer, 0, minOf(buffer.size.toLong(), left).toInt())
                if (n < 0) break
                out.write(buffer, 0, n)
                left -= n
            }
        }
        out.flush()
    }

    /** Whether [file] is a local stream registered under [token], or lies beside or below one. */
    private fun isServable(file: File, token: String): Boolean {
        val path = file.canonicalPath
        return tokens.any { (registered, t) ->
            t == token && (registered.startsWith("/") || registered.startsWith("file:", ignoreCase = true)) &&
                File(if (registered.startsWith("file:", true)) URL(registered).path else registered).canonicalFile.let { reg ->
                    path == reg.path || reg.parentFile?.let { dir -> path.startsWith(dir.path + File.separator) } == true
                }
        }
    }

    private fun respond(out: OutputStream, head: SegmentResponseHeaders, body: ByteArray, method: String) {
        head.extra.add("Content-Length: ${body.size}")
        writeHead(out, head)
        if (method != "HEAD") out.write(body)
        out.flush()
    }

    /** The status line and headers; receivers on other origins may read the stream. */
    private fun writeHead(out: OutputStream, head: SegmentResponseHeaders) {
        val text = StringBuilder("HTTP/1.1 ${head.status} ${head.message}\r\n")
        for (line in head.extra) text.append(line).append("\r\n")
        text.append("Access-Control-Allow-Origin: *\r\nConnection: close\r\n\r\n")
        out.write(text.toString().toByteArray(Charsets.ISO_8859_1))
    }

    private fun readLine(input: InputStream): String? {
        val line = StringBuilder()
        while (true) {
            val c = input.read()
            if (c < 0) return if (line.isEmpty()) null else line.toString()
            if (c == '\n'.code) return line.toString().trimEnd('\r')
            line.append(c.toChar())
        }
    }

    private fun isPlaylist(url: String, type: String?): Boolean =
        type?.contains("mpegurl", ignoreCase = true) == true || url.substringBefore('?').endsWith(".m3u8", ignoreCase = true)

    private fun contentType(name: String): String = when (name.substringAfterLast('.').lowercase()) {
        "vtt" -> "text/vtt"
        "mp4", "m4v" -> "video/mp4"
        "mkv" -> "video/x-matroska"
        "ts" -> "video/mp2t"
        else -> "application/octet-stream"
    }

    private companion object {
        /** A stream no client asked for in 6 hours is dropped at the next registration. */
        const val EXPIRY_MS = 6 * 60 * 60 * 1000L
    }
}
