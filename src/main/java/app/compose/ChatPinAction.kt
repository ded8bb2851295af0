package app.compose

import app.chat2.ChatViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * CoroutineAction's case 4 as the message menu launches it: `CoroutineAction(viewModel, messageId, pin, null, 4)`
 * pins (or unpins) the message.
 */
fun CoroutineAction(viewModel: ChatViewModel, messageId: String, pin: Boolean, completion: Continuation<*>?, kind: Int): suspend CoroutineScope.() -> Unit =
    { viewModel.pinMessage(messageId, pin) }
