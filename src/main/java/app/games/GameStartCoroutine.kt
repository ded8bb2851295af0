/*
 * Starts a mines or crash game through the repository and, on success, replaces that game's slot
 * in the shared state with values copied from the reply. Both follow the same path: update the
 * coin balance if a status exists, clear the error, store the game, then call
 * loadGameStatus(true). A failure only reaches showError and leaves the state as it was.
 */
package app.games

/**
 * A new mines game begins with no pending tiles and remotePending false, so clearMinesPending does
 * nothing for it until something sets remotePending.
 */
internal suspend fun GameViewModel.startMinesGame(bet: Int) {
    repository.createMinesGame(bet).fold(
        onSuccess = { created ->
            updateState(
                currentState().copy(
                    status = currentState().status?.copy(
                        coins = created.coins
                    ),
                    error = null,
                    mines = MinesGameState(
                        gameId = created.gameId,
                        bet = created.bet,
                        mineCount = created.mineCount,
                        gridSize = created.gridSize,
                        currentMultiplier = created.currentMultiplier,
                        nextMultiplier = created.nextMultiplier,
                        state = created.state,
                        revealedTiles = created.revealedTiles.toSet(),
                        pendingTiles = emptySet(),
                        remotePending = false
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

/**
 * currentMultiplier is stored as the reply gives it and is not advanced here.
 */
internal suspend fun GameViewModel.startCrashGame(bet: Int) {
    // If status is null it stays null, so the coin total from the reply is not kept.
    repository.startCrashGame(bet).fold(
        onSuccess = { created ->
            updateState(
                currentState().copy(
                    status = currentState().status?.copy(
                        coins = created.coins
                    ),
                    error = null,
                    crash = CrashGameState(
                        gameId = created.gameId,
                        bet = created.bet,
                        startedAt = created.startedAt,
                        growthPerSecond = created.growthPerSecond,
                        currentMultiplier = created.currentMultiplier,
                        state = created.state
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
