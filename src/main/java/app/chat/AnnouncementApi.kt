/*
 * Wraps the announcement HTTP endpoints in suspend calls, and each call first reads the current
 * session from sessionStore and stops early when there is none. Each request goes to a path under
 * baseUrl with authorize(session) applied. The Result-returning calls turn a non-success status
 * into a failure whose message comes from readError, while the two status calls reduce every
 * problem to null. Besides the fixed base URL and JSON decoder, no state is shared between calls,
 * so they need no particular order.
 */
package app.chat

import com.gallavex.belvirel.data.models.AnnouncementStatusResponse
import com.gallavex.belvirel.data.models.AnnouncementCreateRequest
import com.gallavex.belvirel.data.models.AnnouncementCreateResponse
import com.gallavex.belvirel.data.models.AnnouncementPollVoteRequest
import com.gallavex.belvirel.data.models.AnnouncementPollVoteResponse
import com.gallavex.belvirel.data.models.AnnouncementReadResponse
import com.gallavex.belvirel.data.models.AnnouncementVoteResponse
import com.gallavex.belvirel.data.models.AnnouncementsResponse
import com.gallavex.belvirel.data.models.BffErrorResponse
import app.lambdas.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import kotlinx.serialization.json.Json

/**
 * Client for the announcement endpoints: listing, creating, voting,
 * poll voting and read tracking.
 *
 * Every call needs a signed-in session; failures are returned as a failed
 * [Result] carrying the server's error message when one can be read.
 * `status` is best-effort and yields null on any error.
 */
class AnnouncementApi(
    private val sessionStore: SessionStore,
    private val httpClient: HttpClient,
) {
    /**
     * Only readError uses this decoder; ignoreUnknownKeys lets an error body with extra fields
     * still decode into BffErrorResponse instead of falling back to the generic message.
     */
    private val json: Json = Json { ignoreUnknownKeys = true }

    /**
     * Built once per instance: bffBaseUrlOverride replaces the default host when it is non-null,
     * and either host gets /v1/announcements appended, so a host h yields h/v1/announcements.
     */
    private val baseUrl: String =
        (bffBaseUrlOverride ?: "https://db.backend.example").let { b ->
            val prefix = "$b/v1"
            "$prefix/announcements"
        }

    /**
     * Sends the same GET to the status endpoint as fetchStatus but asks for the body as Void?. It
     * returns null with no session, on a non-success status, or when the request or decoding
     * throws.
     */
    suspend fun postStatus(): Void? {
        val session = sessionStore.current() ?: return null
        return runCatching {
            val response = httpClient.get("$baseUrl/status") {
                authorize(session)
            }
            if (!response.status.isSuccess()) {
                null
            } else {
                response.body<Void?>()
            }
        }.getOrNull()
    }

    /** The unread count and latest announcement id of the signed-in user; null without a session or on any failure. */
    suspend fun fetchStatus(): AnnouncementStatusResponse? {
        val session = sessionStore.current() ?: return null
        return runCatching {
            val response = httpClient.get("$baseUrl/status") { authorize(session) }
            if (response.status.isSuccess()) response.body<AnnouncementStatusResponse>() else null
        }.getOrNull()
    }

    @JvmName("listAnnouncements")
    suspend fun listAnnouncements(
        limit: Int = 30,
        before: String? = null,
        includeDrafts: Boolean,
    ): Result<AnnouncementsResponse> {
        // With no session the call fails at once with IllegalStateException and no request is
        // made; the same guard opens every Result-returning method below.
        val session = sessionStore.current() ?: return Result.failure(IllegalStateException("Not signed in"))
        return runCatching {
            val response = httpClient.get(baseUrl) {
                authorize(session)
                parameter("limit", limit)
                // Optional query parameters are attached only when they carry something: with the
                // defaults and includeDrafts false the query is just limit=30, and includeDrafts
                // is never sent as false.
                if (before != null) {
                    parameter("before", before)
                }
                if (includeDrafts) {
                    parameter("includeDrafts", "true")
                }
            }
            if (response.status.isSuccess()) {
                response.body<AnnouncementsResponse>()
            } else {
                // Throwing inside runCatching turns the non-success response into Result.failure;
                // for example, a 403 whose body does not parse as BffErrorResponse fails with the
                // message Request failed (403).
                throw Exception(readError(response))
            }
        }
    }

    // Server error message, or a generic one with the status code if the body can't be parsed.
    private suspend fun readError(response: HttpResponse): String =
        runCatching { json.decodeFromString(BffErrorResponse.serializer(), response.bodyAsText()).displayMessage() }
            .getOrElse { "Request failed (${response.status.value})" }

    @JvmName("createAnnouncement")
    suspend fun createAnnouncement(request: AnnouncementCreateRequest): Result<AnnouncementCreateResponse> {
        val session = sessionStore.current() ?: return Result.failure(IllegalStateException("Not signed in"))
        return runCatching {
            val response = httpClient.post(baseUrl) {
                authorize(session)
                contentType(ContentType.Application.Json)
                // The request object itself becomes the JSON body, relying on the client's content
                // handling to serialize it.
                setBody(request)
            }
            if (response.status.isSuccess()) {
                response.body<AnnouncementCreateResponse>()
            } else {
                throw Exception(readError(response))
            }
        }
    }

    suspend fun voteAnnouncement(id: String): Result<AnnouncementVoteResponse> {
        val session = sessionStore.current() ?: return Result.failure(IllegalStateException("Not signed in"))
        return runCatching {
            val response = httpClient.post("$baseUrl/${id}/vote") {
                authorize(session)
                contentType(ContentType.Application.Json)
                // An empty map is sent as the JSON body, so the POST carries a body even though
                // the id in the path is the only real input.
                setBody(emptyMap<String, String>())
            }
            if (response.status.isSuccess()) {
                response.body<AnnouncementVoteResponse>()
            } else {
                throw Exception(readError(response))
            }
        }
    }

    suspend fun votePoll(announcementId: String, optionId: String): Result<AnnouncementPollVoteResponse> {
        val session = sessionStore.current() ?: return Result.failure(IllegalStateException("Not signed in"))
        return runCatching {
            val response = httpClient.post("$baseUrl/${announcementId}/poll/vote") {
                authorize(session)
                contentType(ContentType.Application.Json)
                // Only the chosen option id goes in the body; the path identifies the
                // announcement, so the two ids travel separately.
                setBody(AnnouncementPollVoteRequest(optionId))
            }
            if (response.status.isSuccess()) {
                response.body<AnnouncementPollVoteResponse>()
            } else {
                throw Exception(readError(response))
            }
        }
    }

    @JvmName("markAllRead")
    suspend fun markAllRead(): Result<AnnouncementReadResponse> {
        val session = sessionStore.current() ?: return Result.failure(IllegalStateException("Not signed in"))
        return runCatching {
            // Marks everything read in one call without sending any ids; the empty map body
            // follows the same pattern as voteAnnouncement.
            val response = httpClient.post("$baseUrl/read-all") {
                authorize(session)
                contentType(ContentType.Application.Json)
                setBody(emptyMap<String, String>())
            }
            if (response.status.isSuccess()) {
                response.body<AnnouncementReadResponse>()
            } else {
                throw Exception(readError(response))
            }
        }
    }
}
