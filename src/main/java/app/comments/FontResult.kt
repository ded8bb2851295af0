package app.comments

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.chat.CommentService
import app.util.nowMillis
import com.gallavex.belvirel.data.models.Comment
import com.gallavex.belvirel.data.models.Sticker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The comment section's reply sending (the handlers in this package call it). */
object FontResult {
    /** Replaces the comment [id] in the list [comments] holds by [update] of it (ReplyHandler's typed text and spoiler flag). */
    @JvmStatic
    fun updateReply(comments: MutableState<Any?>, id: String, update: Any) {
        @Suppress("UNCHECKED_CAST")
        val change = update as (Any?) -> Any?
        @Suppress("UNCHECKED_CAST")
        updateComment(comments as MutableState<List<CommentUiModel>>, id) { change(it) as CommentUiModel }
    }

    /**
     * Sends [parent]'s typed reply (or [sticker]) as a reply on the media page [mediaId] /
     * [episode], signed as the given user. Nothing is sent while [enabled] is false. The parent
     * shows as submitting until the answer; on success the reply is appended under it, its replies
     * open and the reply box is cleared and closed; a refused reply keeps the typed text.
     */
    @JvmStatic
    fun submitReply(
        enabled: Boolean,
        scope: CoroutineScope,
        comments: MutableState<Any?>,
        service: CommentService,
        mediaId: String,
        episode: Int,
        userId: String,
        username: String,
        userAvatar: String,
        userBadge: String,
        userRole: String,
        parent: CommentUiModel,
        sticker: Sticker?,
    ) {
        if (!enabled) return
        @Suppress("UNCHECKED_CAST")
        val list = comments as MutableState<List<CommentUiModel>>
        val parentId = parent.data.id
        val text = parent.replyText
        val spoiler = parent.replyIsSpoiler
        updateComment(list, parentId) { it.copy(isSubmitting = true) }
        scope.launch {
            val response = service.postComment(mediaId, episode, text, parentId, spoiler, sticker?.id)
            if (response != null && response.success) {
                val id = response.data?.commentId ?: response.data?.id ?: nowMillis().toString()
                val reply = CommentUiModel(
                    Comment(
                        id = id, parentId = parentId, userId = userId, username = username, userAvatar = userAvatar,
                        userBadge = userBadge, userRole = userRole, content = text, sticker = sticker?.toMessage(),
                        isSpoiler = spoiler,
                    ),
                )
                updateComment(list, parentId) {
                    it.copy(
                        replies = it.replies + reply, showReplies = true, isReplying = false, replyText = "",
                        replyIsSpoiler = false, isSubmitting = false,
                    )
                }
            } else {
                println("[CommentsSection] reply non-success: message=${response?.message}")
                updateComment(list, parentId) { it.copy(isSubmitting = false) }
            }
        }
    }

    /** The comment [id] names in [comments] (a top-level comment of the list), as a sticker reply's target. */
    @JvmStatic
    fun findReplyTarget(id: String, comments: List<CommentUiModel>): CommentUiModel? = comments.firstOrNull { it.data.id == id }

    /** Sends [sticker] as a reply to [parent] with its typed text (submitReply). */
    @JvmStatic
    fun sendStickerReply(
        enabled: Boolean, scope: CoroutineScope, comments: MutableState<*>, service: CommentService, mediaId: String?,
        episode: Int, userId: String?, username: String?, userAvatar: String?, userBadge: String?, userRole: String?,
        parent: CommentUiModel, sticker: Sticker,
    ) {
        @Suppress("UNCHECKED_CAST")
        submitReply(
            enabled, scope, comments as MutableState<Any?>, service, mediaId ?: "", episode, userId ?: "", username ?: "",
            userAvatar ?: "", userBadge ?: "", userRole ?: "", parent, sticker,
        )
    }

    /** Posts [sticker] as a new top-level comment with the typed text (PostRootCommentJob); nothing is sent while [enabled] is false. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun sendStickerComment(
        enabled: Boolean, scope: CoroutineScope, isPosting: MutableState<*>, service: CommentService, mediaId: String?,
        mediaType: Int, userId: String?, username: String?, userAvatar: String?, userBadge: String?, userRole: String?,
        commentText: MutableState<*>, spoiler: MutableState<*>, comments: MutableState<*>, totalCount: MutableIntState,
        selectedOption: MutableState<*>, sticker: Sticker,
    ) {
        if (!enabled) return
        val job = PostRootCommentJob(
            service, mediaId ?: "", mediaType, sticker, userId ?: "", username ?: "", userAvatar ?: "", userBadge ?: "",
            userRole ?: "", isPosting as MutableState<Boolean>, commentText as MutableState<String>,
            spoiler as MutableState<Boolean>, comments as MutableState<List<CommentUiModel>>, totalCount,
            selectedOption as MutableState<Boolean>,
        )
        scope.launch { job(this) }
    }
}
