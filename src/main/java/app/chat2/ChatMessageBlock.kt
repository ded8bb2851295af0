package app.chat2

import kotlin.coroutines.Continuation

/** [ChatMessagesFetcher] as the message menu launches it (0 deletes the message). */
fun ChatMessageBlock(viewModel: ChatViewModel, messageId: String, completion: Continuation<*>?, kind: Int): ChatMessagesFetcher =
    ChatMessagesFetcher(viewModel, messageId, kind)

/** Marks the chat as seen: the unread badge goes back to zero. */
suspend fun resetChatBadge() {
    chatBadge.value = 0
}

/** The count of chat messages not yet seen, for the badge. */
val chatBadge = kotlinx.coroutines.flow.MutableStateFlow(0)
