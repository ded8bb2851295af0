/*
 * Runs when a game start or guess button is tapped. It reads the chosen value from the shared
 * selected state. It then writes a submitting marker and clears the previous round from the view
 * model's state. Finally it launches the matching start coroutine in the view model's scope. Guess
 * answers go through the view model instead.
 */
package app.games

import androidx.lifecycle.viewModelScope
import app.snapshot.MutableState2
import kotlinx.coroutines.launch

// Type 0 starts crash, 1 starts an anime guess, 2 submits a guess answer, anything else starts mines.
internal class GameStartAction(
    private val viewModel: GameViewModel,
    private val selected: MutableState2<Any?>,
    private val type: Int,
) : () -> Unit {
    override fun invoke() {
        when (this.type) {
            0 -> {
                // Crash expects a number in selected, and a fractional value is cut, so 25.9
                // becomes an entry cost of 25. A value that is not a number throws.
                val entryCost = (this.selected.value as Number).toInt()
                // The marker is set and the old round is cleared before the launch, so the screen
                // shows the request as running at once.
                this.viewModel.uiState =
                    this.viewModel.uiState.copy(
                        submitting = "crash-start",
                        error = null,
                        crash = null,
                        crashAction = null,
                    )
                this.viewModel.viewModelScope.launch {
                    // Crash passes type 1 to gameStartCoroutine, while mines below passes type 0.
                    gameStartCoroutine(viewModel = viewModel, entryCost = entryCost, type = 1)
                }
            }
            1 -> {
                val mode = this.selected.value as String
                this.viewModel.uiState =
                    this.viewModel.uiState.copy(
                        submitting = "guess-start",
                        error = null,
                        guess = null,
                        guessResult = null,
                    )
                this.viewModel.viewModelScope.launch {
                    animeGuessStartCoroutine(viewModel = viewModel, mode = mode)
                }
            }
            2 -> {
                val answer = this.selected.value as String
                // Nothing is written here. submitGuessAnswer sets its own marker, and it does
                // nothing when there is no guess round, the round is not playing, or another
                // request is running.
                this.viewModel.submitGuessAnswer(answer)
            }
            else -> {
                val entryCost = (this.selected.value as Number).toInt()
                this.viewModel.uiState =
                    this.viewModel.uiState.copy(
                        submitting = "mines-start",
                        error = null,
                        mines = null,
                        minesAction = null,
                        minesResult = null,
                    )
                this.viewModel.viewModelScope.launch {
                    gameStartCoroutine(viewModel = viewModel, entryCost = entryCost, type = 0)
                }
            }
        }
    }
}
