package app.games

import app.chat.BffAnimeGuessAnswerResponse
import app.chat.BffCrashCashoutResponse
import app.chat.BffHigherLowerAnswerResponse
import app.chat.BffTriviaAnswerResponse
import app.chat.BffWheelSpinResponse
import com.gallavex.belvirel.data.models.BffCoinFlipResponse
import com.gallavex.belvirel.data.models.BffGameStatus
import com.gallavex.belvirel.data.models.BffMinesCashoutResponse
import com.gallavex.belvirel.data.models.BffMinesRevealResponse

/**
 * The games screen: the status (Berries balance, costs), the running round of each game with its
 * last server answer, the request in flight (submitting, e.g. "wheel", "mines-start"), and the
 * message or error to show.
 */
data class GameUiState(
    val loading: Boolean = false,
    val status: BffGameStatus? = null,
    val error: String? = null,
    val message: String? = null,
    val submitting: String? = null,
    val wheel: BffWheelSpinResponse? = null,
    val coinFlip: BffCoinFlipResponse? = null,
    val crash: CrashGameState? = null,
    val crashAction: BffCrashCashoutResponse? = null,
    val mines: MinesGameState? = null,
    val minesAction: BffMinesCashoutResponse? = null,
    val minesResult: BffMinesRevealResponse? = null,
    val higherLowerGame: HigherLowerGameState? = null,
    val higherLowerResult: BffHigherLowerAnswerResponse? = null,
    val triviaGame: TriviaGameState? = null,
    val triviaResult: BffTriviaAnswerResponse? = null,
    val guess: AnimeGuessState? = null,
    val guessResult: BffAnimeGuessAnswerResponse? = null,
)
