package app.comments

/** The comment sheet's holder (its other members are in no file yet). */
object LogTag {
    /** [comments] without the comment [id]; a reply with that id leaves its parent's replies. */
    @JvmStatic
    fun removeComment(id: String, comments: List<CommentUiModel>): List<CommentUiModel> =
        comments.filter { it.data.id != id }.map { c ->
            if (c.replies.isEmpty()) c else c.copy(replies = removeComment(id, c.replies))
        }
}
