/*
 * Sends the current draft to the comment service and, when the service reports success, shows the
 * new comment at once from local data instead of reloading the list. The job is invoked as a
 * suspending function and shares Compose state objects with its caller. It raises isPosting,
 * awaits postComment, then on success prepends the comment, bumps the count and resets the draft
 * fields, and finally lowers isPosting.
 */
package app.comments

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.chat.CommentService
import app.util.nowMillis
import com.gallavex.belvirel.data.models.Comment
import com.gallavex.belvirel.data.models.PostCommentData
import com.gallavex.belvirel.data.models.PostCommentResponse
import com.gallavex.belvirel.data.models.Sticker
import com.gallavex.belvirel.data.models.StickerMessage
import kotlinx.coroutines.CoroutineScope

// Posts a root-level comment and, on success, prepends it to the comment list.
class PostRootCommentJob(
    private val commentService: CommentService,
    private val mediaId: String,
    private val mediaType: Int,
    private val sticker: Sticker?,
    private val userId: String,
    private val username: String,
    private val userAvatar: String,
    private val userBadge: String,
    private val userRole: String,
    private val isPosting: MutableState<Boolean>,
    private val commentText: MutableState<String>,
    private val spoilerFlag: MutableState<Boolean>,
    private val commentsList: MutableState<List<CommentUiModel>>,
    private val totalCount: MutableIntState,
    private val selectedOption: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        this.isPosting.value = true
        // The draft text and spoiler flag are read when the call starts. A null response is
        // handled like a non-success response below.
        val local: PostCommentResponse? = this.commentService.postComment(
            this.mediaId,
            this.mediaType,
            this.commentText.value,
            null,
            this.spoilerFlag.value,
            this.sticker?.id,
        )
        println("[CommentsSection] postRoot response: $local")
        if (local != null && local.success) {
            val data: PostCommentData? = local.data
            // The ID falls back from data.commentId to data.id, and then to the current
            // millisecond timestamp as a string. This means the inserted comment always has some
            // ID, even when the response carries no data.
            val local_commentId = data?.commentId
                ?: local.data?.id
                ?: nowMillis().toString()
            println("[CommentsSection] postRoot success! Assigning ID: $local_commentId")

            // These values are read after the await and before they are reset below, so the
            // inserted comment matches the draft as it stands at that moment.
            val local_text = commentText.value
            val local_message: StickerMessage? = sticker?.toMessage()
            val local_isSpoiler = spoilerFlag.value

            // A new list is assigned with the comment at index 0, followed by every existing item.
            // This replaces the state value, so observers see the change. Likes and dislikes start
            // at 0.
            commentsList.value = listOf(CommentUiModel(
                Comment(
                    id = local_commentId,
                    userId = userId,
                    username = username,
                    userAvatar = userAvatar,
                    userBadge = userBadge,
                    userRole = userRole,
                    content = local_text,
                    sticker = local_message,
                    isSpoiler = local_isSpoiler,
                    likes = 0,
                    dislikes = 0,
                ),
            )) + commentsList.value

            // The count is kept in step with the single inserted item, so 12 becomes 13.
            totalCount.intValue = totalCount.intValue + 1
            // The draft is cleared only on success, so after a failed post the text and spoiler
            // flag are kept for another attempt.
            commentText.value = ""
            spoilerFlag.value = false
            selectedOption.value = false
        } else {
            println("[CommentsSection] postRoot non-success: message=${local?.message}")
        }

        // Lowered on both the success and non-success paths.
        this.isPosting.value = false
    }
}
