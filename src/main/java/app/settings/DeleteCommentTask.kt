package app.settings

import app.chat.CommentService
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * SuspendTaskRunner's case 28 as the comment menu launches it: `SuspendTaskRunner(commentService, id, null, 28)`
 * deletes the comment on the server.
 */
@Suppress("UNUSED_PARAMETER")
fun SuspendTaskRunner(commentService: CommentService, id: String, completion: Continuation<*>?, kind: Int): suspend CoroutineScope.() -> Unit =
    { commentService.deleteComment(id) }
