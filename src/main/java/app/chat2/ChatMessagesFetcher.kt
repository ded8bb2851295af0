/*
 * Runs one of four chat jobs as a suspend (CoroutineScope) -> Unit selected by caseIndex. The four
 * jobs are: a fetch whose failure is written into the state's error, loading newer messages,
 * loading older messages, or a plain update call. Every change to viewModel.uiState goes through a
 * read, copy and compareAndSet loop, so writes by other coroutines between the read and the write
 * are kept. The newer and older paths set their loading flag before the suspending load and clear
 * it for both a null and a non-null response.
 */
package app.chat2

import app.chat.ChatRepository
import com.gallavex.belvirel.data.models.ChatMessagesResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * chatId is passed to every repository call, and caseIndex fixes which branch invoke runs.
 */
class ChatMessagesFetcher(
    @JvmField val viewModel: ChatViewModel,
    @JvmField val chatId: String,
    @JvmField val caseIndex: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (caseIndex) {
            0 -> {
                val repo: ChatRepository = viewModel.chatService
                // fetch returns a Result, and only a failure changes state here. A success leaves
                // uiState as it was.
                val r = repo.fetch(chatId)
                val e = r.exceptionOrNull()
                if (e != null) {
                    val flow: MutableStateFlow<ChatState> = viewModel.uiState
                    // If another coroutine replaced the value after it was read, compareAndSet
                    // returns false and the loop retries from the fresh value. Only the error
                    // field changes, so other fields written meanwhile survive.
                    while (true) {
                        val value = flow.value
                        // A null exception message falls back to a fixed text.
                        val message = e.message ?: "Failed to delete"
                        if (flow.compareAndSet(value, value.copy(error = message))) {
                            break
                        }
                    }
                }
            }
            1 -> {
                val flow: MutableStateFlow<ChatState> = viewModel.uiState
                while (true) {
                    val value = flow.value
                    if (flow.compareAndSet(value, value.copy(isLoadingNewer = true))) {
                        break
                    }
                }
                // For newer messages, null is passed first and chatId second; the older case
                // passes them the other way round.
                val body: ChatMessagesResponse? = viewModel.chatService.load(null, chatId)
                if (body == null) {
                    while (true) {
                        val value = flow.value
                        if (flow.compareAndSet(value, value.copy(isLoadingNewer = false))) {
                            break
                        }
                    }
                } else {
                    while (true) {
                        val value = flow.value
                        // The merge is recomputed from the current messages on each retry, so
                        // messages added concurrently are part of the merged list that is finally
                        // stored.
                        val list = viewModel.mergeMessages(value.messages, body.messages)
                        viewModel.persistMessages(body.messages)
                        if (flow.compareAndSet(
                                value,
                                value.copy(
                                    messages = list,
                                    hasMoreNewer = body.hasMore,
                                    isLoadingNewer = false,
                                ),
                            )
                        ) {
                            break
                        }
                    }
                }
            }
            2 -> {
                val flow: MutableStateFlow<ChatState> = viewModel.uiState
                while (true) {
                    val value = flow.value
                    if (flow.compareAndSet(value, value.copy(isLoadingOlder = true))) {
                        break
                    }
                }
                // A null body only clears isLoadingOlder, leaving messages and hasMoreOlder as
                // they were.
                val body: ChatMessagesResponse? = viewModel.chatService.load(chatId, null)
                if (body == null) {
                    while (true) {
                        val value = flow.value
                        if (flow.compareAndSet(value, value.copy(isLoadingOlder = false))) {
                            break
                        }
                    }
                } else {
                    while (true) {
                        val value = flow.value
                        val list = viewModel.mergeMessages(value.messages, body.messages)
                        // Here the merged list is persisted, and hasMoreOlder takes body.hasMore
                        // while isLoadingOlder is cleared in the same write.
                        viewModel.persistMessages(list)
                        if (flow.compareAndSet(
                                value,
                                value.copy(
                                    messages = list,
                                    hasMoreOlder = body.hasMore,
                                    isLoadingOlder = false,
                                ),
                            )
                        ) {
                            break
                        }
                    }
                }
            }
            else -> {
                // Any caseIndex other than 0 to 2 only calls update and changes no state here.
                viewModel.chatService.update(chatId)
            }
        }
    }
}
