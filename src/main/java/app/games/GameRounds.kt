package app.games

import kotlinx.coroutines.delay

// The games screen's server round trips that GameViewModel and the start actions launch.

/** Loads the balance and game config; loading ends either way, a failure shows its text. */
internal suspend fun fetchGameStatus(viewModel: GameViewModel, forceSync: Boolean) {
    viewModel.bffGamesService.getGameStatus(forceSync).fold(
        onSuccess = { response ->
            viewModel.uiState = viewModel.uiState.copy(loading = false, status = response.status)
        },
        onFailure = { t ->
            viewModel.uiState = viewModel.uiState.copy(loading = false, error = t.message ?: "Request failed")
        },
    )
}

/** The free spin (paid = false) or a paid one; the server picks the prize and sets the balance. */
internal suspend fun spinWheelCoroutine(viewModel: GameViewModel, paid: Boolean) {
    val spin = viewModel.bffGamesService.spinWheel(paid).getOrElse { t ->
        viewModel.showError(t.message)
        return
    }
    viewModel.uiState = viewModel.uiState.copy(
        // the free spin is used up with its answer (SuspendActionLambda's spin case: a paid spin keeps the flag)
        status = viewModel.uiState.status?.let { it.copy(coins = spin.coins, canFreeWheel = paid && it.canFreeWheel) },
        submitting = null,
        error = null,
        wheel = spin,
        message = if (spin.prize > 0) "Won ${spin.prize} Berries" else "No prize this spin",
    )
    viewModel.loadGameStatus(forceSync = true)
}

/** Type 0 starts mines, 1 starts crash (GameStartAction's numbering is the other way round). */
internal suspend fun gameStartCoroutine(viewModel: GameViewModel, entryCost: Int, type: Int) {
    val marker = if (type == 0) "mines-start" else "crash-start"
    if (type == 0) viewModel.startMinesGame(entryCost) else viewModel.startCrashGame(entryCost)
    if (viewModel.uiState.submitting == marker) {
        viewModel.uiState = viewModel.uiState.copy(submitting = null)
    }
}

internal suspend fun animeGuessStartCoroutine(viewModel: GameViewModel, mode: String) {
    viewModel.startAnimeGuess(mode)
    if (viewModel.uiState.submitting == "guess-start") {
        viewModel.uiState = viewModel.uiState.copy(submitting = null)
    }
}

/**
 * Sends "higher" or "lower" for [game]. A right answer moves the next show up and keeps the round
 * going; a wrong one ends it, and the server pays the streak's pot when the round ends.
 */
internal suspend fun higherLowerAnswer(viewModel: GameViewModel, game: HigherLowerGameState, guess: String) {
    val answer = viewModel.bffGamesService.higherLowerAnswer(game.gameId, guess).getOrElse { t ->
        viewModel.showError(t.message)
        return
    }
    val next = answer.next
    val round = if (answer.state == "playing" && next != null) {
        game.copy(current = answer.current, next = next, streak = answer.streak, state = answer.state)
    } else {
        game.copy(streak = answer.streak, state = answer.state)
    }
    viewModel.uiState = viewModel.uiState.copy(
        status = viewModel.uiState.status?.copy(coins = answer.coins),
        submitting = null,
        error = null,
        higherLowerGame = round,
        higherLowerResult = answer,
        message = when {
            answer.state == "playing" -> "Correct! Streak ${answer.streak}"
            answer.correct -> "All right: +${answer.reward}"
            else -> "Wrong guess: +${answer.reward}"
        },
    )
    if (answer.state != "playing") viewModel.loadGameStatus(forceSync = true)
}

/** Sends the picked title for [game]; the round ends with the server's verdict and reward. */
internal suspend fun guessAnswer(viewModel: GameViewModel, game: AnimeGuessState, answer: String, timestamp: String?) {
    val result = viewModel.bffGamesService.guessAnswer(game.gameId, answer, timestamp).getOrElse { t ->
        viewModel.showError(t.message)
        return
    }
    viewModel.uiState = viewModel.uiState.copy(
        status = viewModel.uiState.status?.copy(coins = result.coins),
        submitting = null,
        error = null,
        guess = game.copy(state = result.state),
        guessResult = result,
        message = if (result.correct) "Correct: +${result.reward}" else "Wrong: ${result.correctAnswer}",
    )
    viewModel.loadGameStatus(forceSync = true)
}

/**
 * A finished mines round shows where the mines were for a moment; this ends that after the pause,
 * if the same round is still on the board (a newer round is left alone).
 */
internal suspend fun GameViewModel.finishMinesRound(gameId: String) {
    delay(1_500L)
    val round = currentState().mines
    if (round?.gameId == gameId && round.showMines) {
        updateState(currentState().copy(mines = round.copy(showMines = false)))
    }
}
