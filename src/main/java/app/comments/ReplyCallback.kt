/*
 * Wraps a reply submission as a one-argument callback: the constructor captures every value
 * submitReply needs, and each invoke supplies the CommentUiModel it receives.
 */
package app.comments

import app.chat.CommentService
import app.core.Unit2
import app.snapshot.MutableState2
import app.core.value

class ReplyCallback(
    val flag: Boolean,
    val scope: on.b0_2,
    val client: MutableState2<Any?>,
    val target: CommentService,
    val replyId: String,
    val index: Int,
    val label: String,
    val author: String,
    val body: String,
    val primaryText: String,
    val secondaryText: String,
) : kotlin.jvm.functions.Function1<Any?, Any?> {

    override fun invoke(arg: Any?): Unit {
        // Anything other than a CommentUiModel makes this cast throw ClassCastException.
        val replyModel = arg as CommentUiModel
        // Captured values pass in constructor order, then the model, then null.
        FontResult.submitReply(
            this.flag, this.scope, this.client, this.target, this.replyId, this.index, this.label, this.author, this.body,
            this.primaryText, this.secondaryText, replyModel, null
        )
        return Unit2.value
    }
}
