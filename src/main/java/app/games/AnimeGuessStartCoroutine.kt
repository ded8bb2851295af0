/*
 * Starts an anime guess round and clears a mines game's pending tiles after a wait, each by
 * reading currentState(), copying it and writing it back through updateState.
 */
package app.games

import kotlinx.coroutines.delay

// Clears the pending tiles of the given mines game after a short delay
internal suspend fun GameViewModel.clearMinesPending(gameId: String) {
    delay(900)
    val passive = currentState().mines
    // Comparing gameId keeps a newer game, started during the delay, from having its tiles
    // cleared.
    if (passive?.gameId == gameId && passive.remotePending) {
        updateState(
            currentState().copy(
                mines = passive.copy(pendingTiles = emptySet(), remotePending = false)
            )
        )
    }
}

internal suspend fun GameViewModel.startAnimeGuess(mode: String) {
    // Success stores the new coin total, clears the error and sets a guess in "playing" state,
    // then calls loadGameStatus(true); failure only calls showError.
    repository.startAnimeGuess(mode).fold(
        onSuccess = { created ->
            updateState(
                currentState().copy(
                    status = currentState().status?.copy(
                        coins = created.coins
                    ),
                    error = null,
                    guess = AnimeGuessState(
                        gameId = created.gameId,
                        mode = created.mode,
                        imageUrl = created.imageUrl,
                        choices = created.choices,
                        hints = created.hints,
                        state = "playing"
                    )
                )
            )
            loadGameStatus(true)
        },
        onFailure = { t ->
            showError(t.message)
        }
    )
}
