// Backend stand-in: one small local Ktor server in place of every server the app calls (its backend
// "BFF", the catalog API, ani.zip, the SyvoDex scraper host, analytics, the extension repository and
// update info). Test class path only; data in memory, catalog from catalog.json beside this file.
package backend

import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.serialization.kotlinx.json.json
import io.ktor.server.application.Application
import io.ktor.server.application.ApplicationCall
import io.ktor.server.application.install
import io.ktor.server.cio.CIO
import io.ktor.server.engine.EmbeddedServer
import io.ktor.server.engine.embeddedServer
import io.ktor.server.plugins.contentnegotiation.ContentNegotiation
import io.ktor.server.request.receiveText
import io.ktor.server.response.respondText
import io.ktor.server.routing.Route
import io.ktor.server.routing.route
import io.ktor.server.routing.routing
import io.ktor.server.websocket.WebSockets
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.longOrNull
import java.util.concurrent.ConcurrentHashMap

/**
 * Starts and stops stand-in servers. Every start gets its own empty [State], so tests do not share data.
 *
 * Paths (each BFF path is served both bare and under `/v1`; the hosts named outright in the app, such
 * as api.reanime.to, api.catalog.example, api.ani.zip, api.aniskip.com, syvodex.buzz and analytics.example, map to
 * their own paths here, e.g. `/api/v1/home`, `/mappings`, `/stream/...`, `/api/v1/app/ping`):
 * see the "Backend stand-in" section of the README and the route files beside this one.
 */
object Backend {
    private class Running(val server: EmbeddedServer<*, *>, val state: State)

    private val running = ConcurrentHashMap<String, Running>()

    /** Starts a server on 127.0.0.1 ([port] 0 = a free port) and returns its base URL, e.g. `http://127.0.0.1:41234`. */
    @JvmStatic
    @JvmOverloads
    fun start(port: Int = 0): String {
        val state = State(Catalog.load())
        val server = embeddedServer(CIO, port = port, host = "127.0.0.1") { module(state) }
        server.start(wait = false)
        val actual = runBlocking { server.engine.resolvedConnectors().first().port }
        val base = "http://127.0.0.1:$actual"
        running[base] = Running(server, state)
        return base
    }

    /** The data of the server started at [baseUrl]; test code uses it to set premium, staff or read issued codes. */
    @JvmStatic
    fun state(baseUrl: String): State = running.getValue(baseUrl.trimEnd('/').removeSuffix("/v1")).state

    @JvmStatic
    fun stop(baseUrl: String) {
        running.remove(baseUrl.trimEnd('/').removeSuffix("/v1"))?.server?.stop(100, 1000)
    }

    /** `main`: starts on the port given as first argument (default 8787) and runs until stopped. */
    @JvmStatic
    fun main(args: Array<String>) {
        val base = start(args.firstOrNull()?.toIntOrNull() ?: 8787)
        println("Backend stand-in running at $base (BFF also at $base/v1); Ctrl+C stops it")
        Thread.currentThread().join()
    }
}

internal fun Application.module(state: State) {
    install(ContentNegotiation) { json(Json { ignoreUnknownKeys = true; explicitNulls = true }) }
    install(WebSockets)
    routing {
        catalogRoutes(state)
        mediaRoutes(state)
        discordRoutes(state)
        trackerRoutes(state)
        bff(state)
        route("/v1") { bff(state) }
    }
}

/** The backend's own routes; registered at the root and under `/v1`. */
private fun Route.bff(state: State) {
    accountRoutes(state)
    libraryRoutes(state)
    socialRoutes(state)
    chatRoutes(state)
    w2gRoutes(state)
    gameRoutes(state)
}

// ---- small JSON helpers shared by the route files ----------------------------------------------

internal val json = Json { ignoreUnknownKeys = true; isLenient = true }

internal fun Any?.toJson(): JsonElement = when (this) {
    null -> JsonNull
    is JsonElement -> this
    is String -> JsonPrimitive(this)
    is Number -> JsonPrimitive(this)
    is Boolean -> JsonPrimitive(this)
    is Map<*, *> -> JsonObject(entries.associate { (k, v) -> k.toString() to v.toJson() })
    is Iterable<*> -> JsonArray(map { it.toJson() })
    is Array<*> -> JsonArray(map { it.toJson() })
    else -> JsonPrimitive(toString())
}

internal fun obj(vararg pairs: Pair<String, Any?>): JsonObject = JsonObject(pairs.associate { (k, v) -> k to v.toJson() })

internal fun JsonObject.str(vararg keys: String): String? =
    keys.firstNotNullOfOrNull { (this[it] as? JsonPrimitive)?.takeIf { p -> p !is JsonNull }?.contentOrNull }

internal fun JsonObject.long(vararg keys: String): Long? =
    keys.firstNotNullOfOrNull { k -> (this[k] as? JsonPrimitive)?.let { it.longOrNull ?: it.doubleOrNull?.toLong() ?: it.contentOrNull?.toDoubleOrNull()?.toLong() } }

internal fun JsonObject.int(vararg keys: String): Int? = long(*keys)?.toInt()

internal fun JsonObject.double(vararg keys: String): Double? =
    keys.firstNotNullOfOrNull { k -> (this[k] as? JsonPrimitive)?.let { it.doubleOrNull ?: it.contentOrNull?.toDoubleOrNull() } }

internal fun JsonObject.bool(vararg keys: String): Boolean? =
    keys.firstNotNullOfOrNull { k -> (this[k] as? JsonPrimitive)?.let { it.booleanOrNull ?: it.contentOrNull?.toBooleanStrictOrNull() } }

/** The request body as a JSON object; an empty or non-object body reads as `{}`. */
internal suspend fun ApplicationCall.body(): JsonObject {
    val text = runCatching { receiveText() }.getOrDefault("")
    if (text.isBlank()) return JsonObject(emptyMap())
    return runCatching { json.parseToJsonElement(text) as? JsonObject }.getOrNull()
        ?: throw ApiError(HttpStatusCode.BadRequest, "Invalid JSON body")
}

internal suspend fun ApplicationCall.ok(value: Any?, status: HttpStatusCode = HttpStatusCode.OK) =
    respondText(value.toJson().toString(), ContentType.Application.Json, status)

/** Thrown by handlers; answered as `BffErrorResponse {error, message}` with its status. */
internal class ApiError(val status: HttpStatusCode, override val message: String) : RuntimeException(message)

internal suspend fun ApplicationCall.fail(e: ApiError) =
    ok(obj("error" to e.message, "message" to e.message), e.status)

/** Runs [block] and turns an [ApiError] into the error body. */
internal suspend inline fun ApplicationCall.guard(block: () -> Unit) {
    try {
        block()
    } catch (e: ApiError) {
        fail(e)
    }
}

internal fun bad(message: String): Nothing = throw ApiError(HttpStatusCode.BadRequest, message)
internal fun notFound(message: String): Nothing = throw ApiError(HttpStatusCode.NotFound, message)
internal fun forbidden(message: String): Nothing = throw ApiError(HttpStatusCode.Forbidden, message)

/** The bearer token of the request, or null. */
internal fun ApplicationCall.bearer(): String? =
    request.headers[HttpHeaders.Authorization]?.takeIf { it.startsWith("Bearer ", ignoreCase = true) }
        ?.substring(7)?.trim()?.takeIf { it.isNotEmpty() }

/** The origin the client used (scheme://host:port), so every URL it gets back points at this server. */
internal fun ApplicationCall.origin(): String {
    val host = request.headers[HttpHeaders.Host] ?: "127.0.0.1"
    return "http://$host"
}

internal fun ApplicationCall.q(name: String): String? = request.queryParameters[name]?.takeIf { it.isNotEmpty() }
internal fun ApplicationCall.qInt(name: String): Int? = q(name)?.let { it.toIntOrNull() ?: bad("$name must be a number") }
