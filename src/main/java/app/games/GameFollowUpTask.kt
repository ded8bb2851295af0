package app.games

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Work launched in the view model's scope once a round has ended. Kind 0 ends the mines reveal of
 * the round [gameId]. The continuation slot is the coroutine frame's and is not used.
 */
class GameFollowUpTask(
    private val kind: Int,
    continuation: Continuation<*>?,
    private val gameId: String,
    private val viewModel: GameViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 0) viewModel.finishMinesRound(gameId)
    }
}
