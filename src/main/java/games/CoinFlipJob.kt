package games

import app.games.GameViewModel
import app.games.playCoinFlip
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The coin flip tap's job (TaskDispatcher case 9): flips [bet] Berries on [side] with the values read at the tap. */
class CoinFlipJob(
    val bet: Int,
    completion: Continuation<*>?,
    val side: String,
    val viewModel: GameViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.playCoinFlip(bet, side)
}
