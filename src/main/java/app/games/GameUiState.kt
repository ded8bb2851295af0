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
) {
    /** The guess round and the request in flight under the names the hint button (GuessActions) reads. */
    @JvmField val session: AnimeGuessState? = guess
    @JvmField val pendingAction: String? = submitting

    companion object {
        /**
         * The Java form of copy GuessActions calls: the fields in constructor order, then the mask (a clear bit
         * passes the field). It passes fields 2 and 4 only: the error and the request in flight.
         */
        @JvmStatic
        fun `copy$default`(s: GameUiState, vararg a: Any?): GameUiState {
            val passed = { i: Int -> (a[a.size - 1] as Int) and (1 shl i) == 0 }
            return s.copy(
                error = if (passed(2)) a[2] as String? else s.error,
                submitting = if (passed(4)) a[4] as String? else s.submitting,
            )
        }
    }
}
