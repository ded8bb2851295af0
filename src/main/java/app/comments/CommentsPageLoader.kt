/*
 * Fetches the next page of replies for one comment and merges it into the shared comment list,
 * then starts background resolution of the fetched comments. Each write goes through
 * updateComment, keyed by the comment id. On a null response only the loading flag is cleared and
 * repliesPage is left as it was, so the next call asks for the same page again.
 */
package app.comments

import androidx.compose.runtime.MutableState
import app.data.WatchRepository
import com.gallavex.belvirel.data.models.Comment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Load replies for a specific comment.
 */
suspend fun CommentSectionContent.loadReplies(
        comment: CommentUiModel,
        api: WatchRepository,
        episodeId: String,
        sortMode: Int,
        mutableState: MutableState<List<CommentUiModel>>,
        scope: CoroutineScope
) {
        // For example, repliesPage 2 requests page 3. The page is stored only when a response
        // arrives.
        val nextPage = comment.repliesPage + 1
        // A null response is the only failure this function handles; nothing here catches an
        // exception thrown by getReplies.
        val response = api.getReplies(sortMode, nextPage, episodeId, comment.data.id)
        if (response != null) {
                // Ids come from the current state, so replies it already holds are not appended
                // twice.
                updateComment(mutableState, comment.data.id) {
                        val existingIds = it.replies.map { r -> r.data.id }.toSet()
                        it.copy(
                                replies = it.replies +
                                        response.comments
                                                .filterNot { c -> c.id in existingIds }
                                                .map { c -> createCommentUiModel(c) },
                                hasMoreReplies = response.hasNextPage,
                                isLoadingReplies = false,
                                repliesPage = nextPage
                        )
                }
                // collectComments fills pending from the response. Resolution then runs in its own
                // coroutine on scope, so this function returns without waiting for it.
                val pending = LinkedHashMap<String, Comment>()
                collectComments(pending, response.comments)
                if (pending.isNotEmpty()) {
                        scope.launch { resolveComments(pending) }
                }
        } else {
                updateComment(mutableState, comment.data.id) { it.copy(isLoadingReplies = false) }
        }
}
