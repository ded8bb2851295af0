package app.comments

import androidx.compose.runtime.MutableState

/**
 * Replaces the comment with [id] in [comments] by [transform] of it; a reply is found inside its
 * parent's replies. Other comments stay as they are; an unknown id changes nothing.
 */
fun updateComment(
    comments: MutableState<List<CommentUiModel>>,
    id: String,
    transform: (CommentUiModel) -> CommentUiModel,
) {
    comments.value = updated(comments.value, id, transform)
}

private fun updated(list: List<CommentUiModel>, id: String, transform: (CommentUiModel) -> CommentUiModel): List<CommentUiModel> =
    list.map {
        when {
            it.data.id == id -> transform(it)
            it.replies.isEmpty() -> it
            else -> it.copy(replies = updated(it.replies, id, transform))
        }
    }
