/*
 * A function object used as a sticker callback. It reads the pending reply id, then clears it
 * along with the busy flag before routing. With a reply id, it sends a sticker reply to that
 * comment through FontResult. Otherwise it posts a new sticker comment, passing along the
 * selected, error, loading, progress and result states.
 */
package app.comments

import androidx.compose.runtime.MutableState
import app.chat.CommentService
import com.gallavex.belvirel.data.models.Sticker
import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.CoroutineScope

/** Handles a sticker click by routing it to either a reply send or a new comment send. */
internal class StickerClickHandler(
    private val queryState: MutableState<String?>,
    private val busyState: MutableState<Boolean>,
    private val listState: MutableState<List<CommentUiModel>>,
    private val isDub: Boolean,
    private val scope: CoroutineScope,
    private val source: CommentService,
    private val animeTitle: String?,
    private val episodeNumber: Int,
    private val episodeTitle: String?,
    private val subtitleLang: String?,
    private val audioLang: String,
    private val quality: String?,
    private val server: String?,
    private val selectedState: MutableState<Any?>,
    private val errorState: MutableState<Any?>,
    private val loadingState: MutableState<Any?>,
    private val progressState: MutableIntState,
    private val resultState: MutableState<Any?>,
) : (Sticker) -> Unit {
    override fun invoke(sticker: Sticker) {
        // The id is captured before it is cleared on the next lines; clearing first would lose the
        // reply target.
        val replyingToId = queryState.value
        busyState.value = false
        queryState.value = null

        if (replyingToId != null) {
            // If the target is not in the current list, nothing is sent, and no new comment is
            // posted either, because of the return below.
            FontResult.findReplyTarget(replyingToId, listState.value)?.let { targetComment ->
                FontResult.sendStickerReply(
                    isDub, scope, listState, source, animeTitle, episodeNumber, episodeTitle,
                    subtitleLang, audioLang, quality, server, targetComment, sticker
                )
            }
            return
        }

        // Reached only when no reply was pending.
        FontResult.sendStickerComment(
            isDub, scope, selectedState, source, animeTitle, episodeNumber, episodeTitle,
            subtitleLang, audioLang, quality, server, errorState, loadingState, listState,
            progressState, resultState, sticker
        )
    }
}
