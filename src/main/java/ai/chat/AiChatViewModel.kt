/*
 * Drives a chat screen: it loads saved history on creation, then sends each user message to a
 * streaming service and builds the reply token by token. All state lives in one Compose-observable
 * AiChatUiState, and every step replaces it through setUiState. The history is saved back to the
 * settings store after each send and after each completed reply. Only one stream runs at a time:
 * sendMessage refuses input while streaming is set, and the running job is kept in pendingJob so
 * it can be cancelled.
 */
package ai.chat

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.gallavex.belvirel.data.models.AiChatMessageRequest
import com.gallavex.belvirel.data.models.AiChatUiMessage
import app.chat.BffClient
import app.chat.SettingsRepository
import di.ServiceLocator
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class AiChatViewModel(
    private val aiChatService: BffClient = ServiceLocator.aiChatService,
    private val settingsStore: SettingsRepository = ServiceLocator.settingsStore(),
) : ViewModel() {

    /**
     * Compose snapshot state, so UI that reads getUiState updates on each replacement.
     */
    private val stateFlow = mutableStateOf(AiChatUiState())
    private var pendingJob: Job? = null
    /**
     * Shared counter for user and assistant ids; each send takes two values from it.
     */
    private var messageCounter: Long = 0L

    init {
        viewModelScope.launch {
            val saved = settingsStore.chatHistory.first()
            // Saved messages go before any messages added before loading finished.
            setUiState(getUiState().copy(messages = saved + getUiState().messages))
            // Continue ids after the highest numeric suffix among the saved messages.
            messageCounter = maxOf(messageCounter, saved.maxOfOrNull {
                // For example, saved ids u-3 and a-4 give 4, so the next send makes u-5 and a-6; a
                // suffix that is not a number counts as 0.
                it.id.removePrefix("u-").removePrefix("a-").toLongOrNull() ?: 0L
            } ?: 0L)
        }
    }

    override fun onCleared() {
        pendingJob?.cancel()
    }

    fun setUiState(state: AiChatUiState) {
        stateFlow.value = state
    }

    fun getUiState(): AiChatUiState = stateFlow.value

    fun sendMessage(text: String) {
        val trimmed = text.trim()
        // Blank input, or input sent while a reply is streaming, is dropped.
        if (trimmed.isEmpty() || getUiState().streaming) return

        val userMsg = AiChatUiMessage("u-${++messageCounter}", "user", trimmed)
        val assistantId = "a-${++messageCounter}"

        // History leaves out the new message, which goes to the service separately as trimmed.
        val history = getUiState().messages.map { AiChatMessageRequest(it.role, it.content) }
        val messages = getUiState().messages + userMsg

        // A fresh state clears any earlier error and streaming text.
        setUiState(AiChatUiState(messages, streaming = true))
        viewModelScope.launch { settingsStore.saveChatHistory(getUiState().messages) }

        pendingJob?.cancel()
        // Set by onDone and read once the service call returns.
        var donePayload: String? = null
        pendingJob = viewModelScope.launch {
            val acc = StringBuilder()

            try {
                aiChatService.async(trimmed, history, onChunk = { token ->
                    acc.append(token)
                    setUiState(getUiState().copy(streamingText = acc.toString()))
                }, onDone = { answer ->
                    donePayload = answer
                }, onError = { ex ->
                    setUiState(
                        getUiState().copy(
                            streaming = false,
                            error = ex.message,
                            streamingText = ""
                        )
                    )
                })

                // A full answer from onDone wins; otherwise chunks Hel and lo give Hello.
                val final = donePayload ?: acc.toString()
                val assistantMsg = AiChatUiMessage(
                    id = assistantId, role = "assistant", content = final
                )
                setUiState(
                    AiChatUiState(
                        messages = getUiState().messages + assistantMsg,
                        streaming = false,
                        streamingText = "",
                    )
                )

                viewModelScope.launch(Dispatchers.IO) {
                    settingsStore.saveChatHistory(getUiState().messages)
                }
            } catch (t: Throwable) {
                // Acts only if nothing else, such as onError, has already ended the stream.
                if (getUiState().streaming) {
                    val partial = acc.toString()
                    // Cancellation ends the stream silently, without an error message.
                    val err = if (t is CancellationException) null else t.message
                    // Partial text is kept with an interrupted marker; an empty reply adds no
                    // message.
                    if (partial.isNotBlank()) {
                        val assistantMsg = AiChatUiMessage(
                            id = assistantId,
                            role = "assistant",
                            content = "$partial\n\n_[interrupted]_",
                        )
                        setUiState(
                            AiChatUiState(
                                messages = getUiState().messages + assistantMsg,
                                streaming = false,
                                streamingText = "",
                                error = err,
                            )
                        )
                    } else {
                        setUiState(
                            AiChatUiState(
                                messages = getUiState().messages,
                                streaming = false,
                                streamingText = "",
                                error = err,
                            )
                        )
                    }
                }
            }
        }
    }
}
