package app.games

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat.BffClient2
import app.navigation2.AnimePrefs
import kotlinx.coroutines.launch

class GameViewModel : ViewModel() {
    /**
     * The cast runs when the view model is built, and it throws ClassCastException if the service
     * is not a BffClient2.
     */
    val bffGamesService = AnimePrefs.gamesService.value as BffClient2

    /**
     * Starts with loading set to true, and the init block starts the first status fetch without
     * forcing a sync.
     */
    var uiState by mutableStateOf(GameUiState(loading = true))

    /** The session token of the account whose rounds the state holds (the hub's opening drops another's). */
    var account: String? = null

    init {
        loadGameStatus(forceSync = false)
    }

    /** The games service, the state read and write, and the status refresh under the names the hub actions use. */
    val gamesRepository: BffClient2 get() = bffGamesService
    val repository: BffClient2 get() = bffGamesService

    fun currentState(): GameUiState = uiState

    fun setState(state: GameUiState) {
        uiState = state
    }

    fun updateState(state: GameUiState) = setState(state)

    /**
     * The status reload that ends a cash-out or hint (ActionSuspendLambda 7-9, whose taps set submitting and
     * whose answers leave it): the request is over, then the balance is loaded again.
     */
    fun refreshStatus(forceSync: Boolean) {
        uiState = uiState.copy(submitting = null)
        loadGameStatus(forceSync)
    }

    fun showError(message: String?) {
        this.uiState =
            this.uiState.copy(
                error = message ?: "Request failed",
                submitting = null,
            )
    }

    fun spinWheel(paid: Boolean) {
        // The old wheel result and error are cleared before the launch, so a stale result is not
        // shown while the spin request is running.
        this.uiState = this.uiState.copy(submitting = "wheel", error = null, wheel = null)
        viewModelScope.launch { spinWheelCoroutine(viewModel = this@GameViewModel, paid = paid) }
    }

    fun loadGameStatus(forceSync: Boolean) {
        viewModelScope.launch { fetchGameStatus(viewModel = this@GameViewModel, forceSync = forceSync) }
    }

    fun submitHigherLowerGuess(guess: String) {
        val game = this.uiState.higherLowerGame ?: return
        // Ignore guesses once the round is over or while another request is running.
        if (game.state != "playing" || this.uiState.submitting != null) {
            return
        }
        this.uiState =
            this.uiState.copy(
                submitting = "higher-answer",
                error = null,
            )
        // The game is captured before the launch, so the guess is sent for this round even if
        // uiState changes first.
        viewModelScope.launch { higherLowerAnswer(viewModel = this@GameViewModel, game = game, guess = guess) }
    }

    fun submitGuessAnswer(
        answer: String = "",
        timestamp: String? = null,
    ) {
        val game = this.uiState.guess ?: return
        // Same guard as the higher/lower guess, but this state keeps its phase in status, not
        // state.
        if (game.status != "playing" || this.uiState.submitting != null) {
            return
        }
        this.uiState =
            this.uiState.copy(
                submitting = "guess-answer",
                error = null,
            )
        viewModelScope.launch {
            guessAnswer(
                viewModel = this@GameViewModel,
                game = game,
                answer = answer,
                timestamp = timestamp,
            )
        }
    }
}
