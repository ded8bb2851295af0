/*
 * Deletes a comment by id. It removes the comment from the shown list, lowers the shared count,
 * and then launches the remote delete in the given scope.
 */
package app.comments

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.chat.CommentService
import app.settings.SuspendTaskRunner

class DeleteCommentAction(
 val scope: CoroutineScope,
 val comments: MutableState<List<CommentUiModel>>,
 val commentCount: MutableIntState,
 val commentService: CommentService
): (String) -> Unit {
	override fun invoke(id: String) {
		val currentSize = comments.value.size
		comments.value = LogTag.removeComment(id, comments.value)
		// Only lower the counter when a comment was actually removed locally
		if (comments.value.size < currentSize) {
			// The clamp keeps a count that is already 0 at 0 instead of letting it reach -1.
			commentCount.intValue = Math.max(0, commentCount.intValue - 1)
		}
		// launch returns at once, so the list and count change without waiting for the remote
		// call.
		scope.launch(block = SuspendTaskRunner(commentService, id, null, 28))
	}
}
