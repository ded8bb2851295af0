package app.download

/**
 * The download helpers as the watchlist screen calls them. MediaHelper (still pending) holds the
 * same network-error test; once it builds this name can become a typealias of it.
 */
internal object FileUtils {
    /** True when the message of [error] or of any cause names a connection failure, ignoring case. */
    fun isNetworkError(error: Throwable): Boolean {
        val hints = listOf(
            "UnknownHostException", "ConnectException", "SocketTimeoutException", "NoRouteToHostException",
            "Failed to connect", "Unable to resolve host", "No route to host", "Connection refused"
        )
        return generateSequence(error) { it.cause }.any { t -> hints.any { (t.message ?: "").contains(it, ignoreCase = true) } }
    }
}
