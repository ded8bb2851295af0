package app.chat

import app.cast.HomeUiState
import androidx.compose.runtime.MutableState
import app.chat2.ChatViewModel
import com.gallavex.belvirel.data.models.ChatMessageMetadata
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/**
 * The chat's branches of a merged suspend lambda, as the chat's send actions launch it: 27 searches
 * the `/anime` picker, 25 opens the chat's image viewer, 28 sends a message with metadata (an anime card), 29 sends the draft with the
 * pending image if any.
 */
class SuspendTask(
    private val kind: Int,
    private val receiver: Any?,
    private val chatViewModel: ChatViewModel?,
    private val value: Any?,
    private val text: String,
) : suspend (CoroutineScope) -> Unit {
    /** `SuspendTask(query, viewModel, null, 27)`. */
    constructor(text: String, viewModel: ChatViewModel, receiver: Any?, kind: Int) : this(kind, receiver, viewModel, null, text)

    /** `SuspendTask(image, viewerImage, viewerOffset, null, 25)` (ActionTask kind 3): opens the image viewer on the image. */
    constructor(image: Any?, viewerImage: MutableState<Any?>, viewerOffset: MutableState<Any?>, value: Any?, kind: Int) :
        this(kind, image, null, viewerImage to viewerOffset, "")

    private val viewModel: ChatViewModel get() = chatViewModel!!

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            27 -> viewModel.search(text)
            25 -> {
                val (viewerImage, viewerOffset) = value as Pair<MutableState<Any?>, MutableState<Any?>>
                viewerImage.value = receiver
                viewerOffset.value = 0f
            }
            else -> {
                // The send counts from when it starts, for the five-second gap.
                viewModel.lastUpdateTime = java.time.Instant.now().toEpochMilli()
                viewModel.mutableState.update { it.copy(isSending = true, error = null) }
                if (kind == 28) viewModel.sendGlobalMessage(text, metadata = value as ChatMessageMetadata?)
                else viewModel.sendGlobalMessage(text, image = value as HomeUiState?)
            }
        }
    }
}
