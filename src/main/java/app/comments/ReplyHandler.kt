/*
 * Turns an (id, value) pair into a reply update on the shared client state via
 * FontResult.updateReply, picking the updater by kind.
 */
package app.comments

import app.core.Unit2
import app.snapshot.MutableState2
import app.ui.Toggle
import app.core.value

class ReplyHandler(val client: MutableState2<Any?>, val kind: Int) : Function2<Any?, Any?, Any?> {

    override fun invoke(id: Any?, body: Any?): Any? {
        when (kind) {
            // Kind 0 expects String text and wraps it in a kind 0 ReplyAction, which sets
            // replyText; any other kind expects a Boolean and wraps it in a Toggle with kind 1.
            0 -> {
                val id = id as String
                val body = body as String
                val updater = ReplyAction(body, 0)
                FontResult.updateReply(this.client, id, updater)
            }
            else -> {
                val id = id as String
                val body = body as Boolean
                val updater = Toggle(body, 1)
                FontResult.updateReply(this.client, id, updater)
            }
        }
        return Unit2.value
    }
}
