package app.ui

import app.comments.CommentUiModel

/** A comment's reply-box switch set to [value] (kind 1, the reply's spoiler flag, as ReplyHandler hands it). */
class Toggle(val value: Boolean, val kind: Int) : (Any?) -> Any? {
    override fun invoke(comment: Any?): Any? = (comment as CommentUiModel).copy(replyIsSpoiler = value)
}
