/*
 * Wraps the comment endpoints of a web API for listing comments and replies, posting, liking and
 * deleting. Every method reads the current session from sessionStore, builds a URL under baseUrl
 * and sends the request through httpClient, calling authorize(session) only when anisurgeToken is
 * non-blank. Failures come back as null or false rather than as exceptions. Reads go out without a
 * session, while every write returns early without a session or a token.
 */
package app.chat

import com.gallavex.belvirel.data.models.CommentLikeRequest
import com.gallavex.belvirel.data.models.CommentsResponse
import com.gallavex.belvirel.data.models.CreateCommentRequest
import com.gallavex.belvirel.data.models.PostCommentResponse
import app.lambdas.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

class CommentService(
    private val sessionStore: SessionStore,
    private val httpClient: HttpClient
) {
    /**
     * Computed once per instance, so a later change to ApiConfig.baseUrl is not picked up; with a
     * null config the fixed host is used, and "/v1" is appended either way.
     */
    private val baseUrl = (ApiConfig.baseUrl ?: "https://api.service.example") + "/v1" 

    suspend fun getComments(
        mediaId: Int,
        page: Int = 1,
        mediaType: String = "anime",
        sort: String = "newest"
    ): CommentsResponse? {
        return try {
            val session = sessionStore.getSession()
            val url = "$baseUrl/comments/$mediaType/$mediaId"
            
            val response = httpClient.get(url) {
                parameter("page", page)
                parameter("sort", sort)
                // A missing session or blank token still sends the request, just without
                // authorization.
                if (session != null && !session.anisurgeToken.isNullOrBlank()) {
                    authorize(session)
                }
            }

            // The body is parsed whatever the status, so a non-success reply either parses as
            // CommentsResponse or throws into the catch below.
            response.body<CommentsResponse>()
        } catch (e: Exception) {
            // Any exception, from network or parsing, ends as null, so callers see failure and "no
            // data" the same way.
            println("[CommentService] getComments error: ${e.message}")
            null
        }
    }

    /**
     * getComments in the form its Java resume frame (ProfileUpdateContinuation) calls: the continuation
     * before the two strings; null strings take the defaults.
     */
    fun getComments(mediaId: Int, page: Int, completion: kotlin.coroutines.Continuation<CommentsResponse?>, mediaType: String?, sort: String?): Any? {
        // Null strings fall back to the same defaults as the suspend version, e.g. (5, 2, c, null,
        // null) fetches page 2 of anime 5 sorted newest.
        val call: suspend () -> CommentsResponse? = { getComments(mediaId, page, mediaType ?: "anime", sort ?: "newest") }
        // Returns COROUTINE_SUSPENDED if the request suspends, and completion is resumed with the
        // result later; otherwise the result is returned directly.
        return call.startCoroutineUninterceptedOrReturn(completion)
    }

    suspend fun getReplies(
        mediaId: Int,
        parentId: String,
        page: Int = 1,
        mediaType: String = "anime"
    ): CommentsResponse? {
        return try {
            val session = sessionStore.getSession()
            val url = "$baseUrl/comments/$mediaType/$mediaId"
            
            val response = httpClient.get(url) {
                // Same URL as getComments; parent_id narrows it to one thread's replies, and no
                // sort parameter is sent.
                parameter("parent_id", parentId)
                parameter("page", page)
                if (session != null && !session.anisurgeToken.isNullOrBlank()) {
                    authorize(session)
                }
            }

            response.body<CommentsResponse>()
        } catch (e: Exception) {
            println("[CommentService] getReplies error: ${e.message}")
            null
        }
    }

    /** The reply page in the order the comment list asks for it. */
    suspend fun getReplies(mediaId: Int, page: Int, mediaType: String, parentId: String): CommentsResponse? =
        getReplies(mediaId, parentId, page, mediaType)

    suspend fun postComment(
        mediaId: String,
        episode: Int,
        content: String,
        parentId: String? = null,
        isSpoiler: Boolean = false,
        stickerId: String? = null
    ): PostCommentResponse? {
        return try {
            // No session yields null, the same as an exception, while a session without a token
            // yields a readable refusal the caller can show.
            val session = sessionStore.getSession() ?: return null
            if (session.anisurgeToken.isNullOrBlank()) return PostCommentResponse(ok = false, message = "Please log in to comment.")
            
            val url = "$baseUrl/comments"
            
            val response = httpClient.post(url) {
                authorize(session)
                contentType(ContentType.Application.Json)
                setBody(
                    CreateCommentRequest(
                        content = content,
                        anime = mediaId,
                        ep = episode,
                        parentCommentId = parentId,
                        spoiler = isSpoiler,
                        stickerId = stickerId
                    )
                )
            }

            if (response.status.isSuccess()) {
                // A successful post whose body can't be read still counts as success
                try { response.body<PostCommentResponse>() } catch (_: Exception) { PostCommentResponse(ok = true) }
            } else {
                // A non-2xx status is reported by its code, e.g. a 403 reply gives the message
                // "HTTP 403".
                PostCommentResponse(ok = false, message = "HTTP ${response.status.value}")
            }
        } catch (e: Exception) {
            println("[CommentService] postComment error: ${e.message}")
            null
        }
    }

    suspend fun toggleLike(commentId: String, action: String): Boolean {
        return try {
            val session = sessionStore.getSession() ?: return false
            if (session.anisurgeToken.isNullOrBlank()) return false
            
            val url = "$baseUrl/comments/like"
            val response = httpClient.post(url) {
                authorize(session)
                contentType(ContentType.Application.Json)
                // action is forwarded unchecked as likeState; only the status code decides the
                // result.
                setBody(CommentLikeRequest(commentId = commentId, likeState = action))
            }

            response.status.isSuccess()
        } catch (e: Exception) {
            println("[CommentService] toggleLike error: ${e.message}")
            false
        }
    }

    suspend fun deleteComment(commentId: String): Boolean {
        return try {
            val session = sessionStore.getSession() ?: return false
            val token = session.anisurgeToken
            if (token.isNullOrBlank()) return false
            
            // commentId is placed in the path as given.
            val url = "$baseUrl/comments/$commentId"
            val response = httpClient.delete(url) {
                authorize(session)
            }

            // Any 2xx status counts as deleted; a missing session, blank token or thrown error all
            // give false.
            response.status.isSuccess()
        } catch (e: Exception) {
            println("[CommentService] deleteComment error: ${e.message}")
            false
        }
    }
}
