/*
 * Starts a higher/lower or trivia round on the games service and folds the result into the view
 * model's state. On success it writes the coin balance, clears the submitting marker and stores a
 * fresh round in state playing, then launches a forced status reload. On failure, showError
 * records the message and also clears the marker.
 */
package app.games

import kotlinx.coroutines.CoroutineScope

// Type 0 starts a higher/lower round, any other type starts a trivia round.
internal class GameStartCoroutine2(
    private val type: Int,
    private val viewModel: GameViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (this.type == 0) {
            val response = this.viewModel.bffGamesService.startHigherLowerGame()
            // Coins are updated only when a status is already loaded, because status?.copy leaves
            // a null status null. The round starts with the streak the service returned.
            response.onSuccess { data ->
                this.viewModel.uiState =
                    this.viewModel.uiState.copy(
                        status =
                            this.viewModel.uiState.status?.copy(
                                coins = data.coins,
                            ),
                        submitting = null,
                        higherLowerGame =
                            HigherLowerGameState(
                                gameId = data.gameId,
                                current = data.current,
                                next = data.next,
                                streak = data.streak,
                                state = "playing",
                            ),
                    )
                // The reload is launched after the state write, so the new round is visible before
                // the refreshed status arrives.
                this.viewModel.loadGameStatus(forceSync = true)
            }
            // showError shows a null exception message as Request failed.
            response.onFailure { exception ->
                this.viewModel.showError(exception.message)
            }
        } else {
            val response = this.viewModel.bffGamesService.startTriviaGame()
            // Trivia mirrors the branch above: the question and choices come from the service, and
            // selectedIndex starts as null.
            response.onSuccess { data ->
                this.viewModel.uiState =
                    this.viewModel.uiState.copy(
                        status =
                            this.viewModel.uiState.status?.copy(
                                coins = data.coins,
                            ),
                        submitting = null,
                        triviaGame =
                            TriviaGameState(
                                gameId = data.gameId,
                                question = data.question,
                                choices = data.choices,
                                state = "playing",
                                selectedIndex = null,
                            ),
                    )
                this.viewModel.loadGameStatus(forceSync = true)
            }
            response.onFailure { exception ->
                this.viewModel.showError(exception.message)
            }
        }
    }

    /** The form the hub (CallbackDispatcher 17 and 21) launches: (view model, no continuation, type). */
    constructor(viewModel: GameViewModel, completion: kotlin.coroutines.Continuation<*>?, type: Int) : this(type, viewModel)
}
