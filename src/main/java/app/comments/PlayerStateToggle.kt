/*
 * Flips one flag of a comment by returning a copy: kind 0 toggles showMoreDropdown, any other kind
 * toggles showReplies.
 */
package app.comments

class PlayerStateToggle(val kind: Int) : Function1<CommentUiModel, CommentUiModel> {
    companion object {
        val toggleMoreDropdown = PlayerStateToggle(0)
        val toggleReplies = PlayerStateToggle(1)
    }

    override fun invoke(comment: CommentUiModel): CommentUiModel {
        return when (kind) {
            0 -> comment.copy(showMoreDropdown = !comment.showMoreDropdown)
            else -> comment.copy(showReplies = !comment.showReplies)
        }
    }
}
