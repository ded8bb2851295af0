package app.chat

import com.gallavex.belvirel.data.models.SessionInfo
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.http.HttpHeaders
import java.net.URI

/**
 * Where the app's servers are. Every host the code names (its backend, the catalog API at
 * api.reanime.to and api.catalog.example, api.ani.zip, the analytics host, the backup domain ...)
 * is answered by the one [server] on this machine; [url] points such an address at it.
 */
object ApiConfig {
    /**
     * The setting: the server that stands in for every host, read from the system property
     * `belvirel.server` or the environment variable `BELVIREL_SERVER`, else port 8787 here.
     */
    @JvmStatic
    var server: String =
        (System.getProperty("belvirel.server") ?: System.getenv("BELVIREL_SERVER") ?: "http://127.0.0.1:8787").trimEnd('/')

    private var chosenBase: String? = null

    /**
     * The backend base without "/v1". The "switch to backup domain" action writes it; null
     * switches back to the default, [server].
     */
    @JvmStatic
    var baseUrl: String?
        get() = chosenBase?.let { url(it) } ?: server
        set(value) {
            chosenBase = value
        }

    /** The backup domain switched to, or null while the default is in use. */
    @JvmStatic
    val chosenDomain: String? get() = chosenBase

    /** The backend's API root, "<baseUrl>/v1". */
    @JvmStatic
    fun baseUrl(): String = "$baseUrl/v1"

    /** [address] with its scheme and host replaced by [server]; local addresses stay as they are. */
    @JvmStatic
    fun url(address: String): String {
        val uri = runCatching { URI(address) }.getOrNull() ?: return address
        if (uri.host == null || uri.host == "127.0.0.1" || uri.host == "localhost") return address
        return server + address.substring(address.indexOf(uri.rawAuthority) + uri.rawAuthority.length)
    }

    /** Sends the session's Anisurge token (the login token when it has none) as a bearer token. */
    @JvmStatic
    fun authorize(builder: HttpRequestBuilder, session: SessionInfo) {
        val token = session.anisurgeToken?.takeIf { it.isNotBlank() } ?: session.token
        builder.header(HttpHeaders.Authorization, "Bearer $token")
    }

    @JvmStatic
    fun applySession(builder: HttpRequestBuilder, session: SessionInfo) = authorize(builder, session)

    @JvmStatic
    fun applyAuth(builder: HttpRequestBuilder, session: SessionInfo) = authorize(builder, session)
}

fun HttpRequestBuilder.authorize(session: SessionInfo) = ApiConfig.authorize(this, session)

/** The backend base the announcement client builds on. */
val bffBaseUrlOverride: String? get() = ApiConfig.baseUrl
