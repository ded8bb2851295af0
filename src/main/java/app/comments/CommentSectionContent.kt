package app.comments

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.chat.CommentService
import com.gallavex.belvirel.data.models.Comment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The comment list's helpers (the comment section, its reply pages and its LOAD MORE row call them). */
object CommentSectionContent {

    /** The row model of [comment]: its counts and own vote, its embedded replies, more replies when the count says so. */
    fun createCommentUiModel(comment: Comment): CommentUiModel = CommentUiModel(
        data = comment,
        likes = comment.likes,
        dislikes = comment.dislikes,
        isLiked = comment.userVote > 0,
        isUnliked = comment.userVote < 0,
        replies = comment.replies.map { createCommentUiModel(it) },
        hasMoreReplies = comment.reply_count > comment.replies.size,
    )

    /** Adds [comments] and the replies they carry to [pending] by id (a later copy of an id replaces the earlier). */
    fun collectComments(pending: LinkedHashMap<String, Comment>, comments: List<Comment>) {
        for (comment in comments) {
            pending[comment.id] = comment
            collectComments(pending, comment.replies)
        }
    }

    /** What the collected comments are resolved against is in no file; nothing is fetched here. */
    @Suppress("UNUSED_PARAMETER")
    suspend fun resolveComments(pending: LinkedHashMap<String, Comment>) = Unit

    /**
     * Loads comment page [page] of the media [serverId] in [scope]: page 1 replaces [comments], later pages append the
     * ids not shown yet; the page, the total and whether more follow are kept. A failed load keeps the list and says so
     * in [errorMessage]. Nothing starts while a load runs.
     */
    fun loadMore(
        page: Int,
        api: CommentService,
        isLoading: MutableState<Boolean>,
        comments: MutableState<List<Comment>>,
        hasMore: MutableState<Boolean>,
        errorMessage: MutableState<String?>,
        currentPage: MutableIntState,
        totalComments: MutableIntState,
        serverId: String,
        scope: CoroutineScope,
    ) {
        if (isLoading.value) return
        isLoading.value = true
        errorMessage.value = null
        scope.launch {
            val response = api.getComments(serverId.toIntOrNull() ?: 0, page)
            if (response != null) {
                val shown = if (page == 1) emptyList() else comments.value
                val ids = shown.map { it.id }.toSet()
                comments.value = shown + response.comments.filterNot { it.id in ids }
                hasMore.value = response.hasNextPage
                currentPage.intValue = page
                totalComments.intValue = response.total_comments
            } else {
                errorMessage.value = "Could not load comments"
            }
            isLoading.value = false
        }
    }
}
