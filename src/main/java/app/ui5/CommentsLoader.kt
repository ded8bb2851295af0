/*
 * Runs one of two jobs as a suspend function object, picked by the constructor used. The download
 * form sends a HEAD request for each source, one at a time. It turns each reply into a size text
 * or a dash and passes that to SizeUpdateTask on the Main dispatcher. The comments form fetches
 * one page from CommentService and maps it to UI models, merging it with the shown list after page
 * 1. It then writes the total, page and has-more values and launches reply resolution in the given
 * scope. Fields that the chosen form does not use are null or empty and are forced with !!, so
 * only the two public constructors give a usable object.
 */
package app.ui5

import app.chat.CommentService
import app.chat.SizeUpdateTask
import app.comments.CommentSectionContent
import app.comments.CommentUiModel as CommentItem
import com.gallavex.belvirel.data.models.Comment
import g1.i
import com.gallavex.belvirel.data.models.CommentsResponse
import app.lambdas.HttpClient
import io.ktor.client.request.head
import io.ktor.client.request.header
import io.ktor.http.isSuccess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * mode 0 runs the download branch, and any other value runs the comments branch.
 */
class CommentsLoader private constructor(
    private val mode: Int,
    private val downloads: List<Triple<String, String, Map<String, String>>>,
    private val client: HttpClient?,
    private val sizes: s1.r_2?,
    private val resolved: s1.r_2?,
    private val service: CommentService?,
    private val animeQuery: String,
    private val perPage: Int,
    private val page: Int,
    private val commentsState: g1.z0_2<Any?>?,
    private val sortState: g1.z0_2<Any?>?,
    private val commentsList: g1.z0_2<Any?>?,
    private val totalCount: g1.f1_2?,
    private val pageState: g1.f1_2?,
    private val hasMoreState: g1.z0_2<Any?>?,
    private val scope: CoroutineScope?,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Sets mode 1 and leaves the download fields empty or null.
     */
    constructor(
        service: CommentService,
        animeQuery: String,
        perPage: Int,
        page: Int,
        commentsState: g1.z0_2<Any?>,
        sortState: g1.z0_2<Any?>,
        commentsList: g1.z0_2<Any?>,
        totalCount: g1.f1_2,
        pageState: g1.f1_2,
        hasMoreState: g1.z0_2<Any?>,
        scope: CoroutineScope,
    ) : this(
        1, emptyList(), null, null, null, service, animeQuery, perPage, page, commentsState, sortState,
        commentsList, totalCount, pageState, hasMoreState, scope
    )

    /**
     * Sets mode 0, with every comment field null, an empty query, and 0 for perPage and page.
     */
    constructor(
        downloads: List<Triple<String, String, Map<String, String>>>,
        client: HttpClient,
        sizes: s1.r_2,
        resolved: s1.r_2,
    ) : this(0, downloads, client, sizes, resolved, null, "", 0, 0, null, null, null, null, null, null, null)

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        when (mode) {
            0 -> {
                // Probe each source with a HEAD request to show its size; failures show a dash
                for ((name, url, headers) in downloads) {
                    // Sources are probed sequentially in list order, and any Exception during a
                    // request turns into a dash so the loop moves on to the next source.
                    val size = try {
                        val response = client!!.head(url) {
                            for ((key, value) in headers) {
                                header(key, value)
                            }
                        }
                        // A 200 reply with "1048576" gives formatSize(1048576), while a missing,
                        // non-numeric or "0" header or a failing status gives a dash.
                        val length = response.headers["Content-Length"]?.toLongOrNull()
                        if (response.status.isSuccess() && length != null && length > 0L) {
                            AnimeInfoComponents.formatSize(length)
                        } else {
                            "\u2014"
                        }
                    } catch (e: Exception) {
                        "\u2014"
                    }
                    // Each source switches to Main on its own, so sizes appear one by one rather
                    // than all at the end.
                    withContext(Dispatchers.Main, SizeUpdateTask(sizes, name, size, resolved, null, 2))
                }
            }
            else -> {
                val loading = commentsState!!
                // The flag is cleared at the end even when the response is null.
                loading.value = true
                val resp: CommentsResponse? =
                    service!!.getComments(perPage, page, animeQuery, sortOption(sortState!!.value as String?))
                resp?.let {
                    var fetched: List<CommentItem> = it.comments.map { comment -> CommentSectionContent.createCommentUiModel(comment) }
                    val list = commentsList!!
                    // Page 1 replaces the list, and later pages keep the old items first.
                    if (page != 1) {
                        // Append only comments whose ids are not already shown
                        val existing = (list.value as List<CommentItem>).map { item -> item.data.id }.toSet()
                        val uniqueOld = list.value as List<CommentItem>
                        // For example, with ids a and b shown and b and c fetched, the result is
                        // a, b, c.
                        val uniqueFetched = fetched.filter { item -> !existing.contains(item.data.id) }
                        fetched = uniqueOld + uniqueFetched
                    }
                    list.value = fetched
                    totalCount!!.i(it.total_comments)
                    pageState!!.i(page)
                    hasMoreState!!.value = it.has_more
                    // An insertion-ordered map keeps the targets in the order collectComments
                    // adds them.
                    val repliesSeen = linkedMapOf<String, Comment>()
                    CommentSectionContent.collectComments(repliesSeen, it.comments)
                    if (repliesSeen.isNotEmpty()) {
                        // Resolution is launched but not awaited, so the loading flag clears
                        // before it finishes.
                        scope!!.launch { CommentSectionContent.resolveComments(repliesSeen) }
                    }
                }
                loading.value = false
            }
        }
    }

    /**
     * For example, "top" or null maps to "new", and only "oldest" and "best" pass through
     * unchanged.
     */
    private fun sortOption(option: String?): String {
        return when (option) {
            "oldest" -> "oldest"
            "best" -> "best"
            else -> "new"
        }
    }
}
