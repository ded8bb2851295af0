/*
 * Runs game, watch, home, settings and network tasks as suspend functions: invoke dispatches on
 * kind to a mines reveal or a report send, and the companion functions are also called directly.
 * The game functions call bffGamesService, then replace the view model's uiState with a copy built
 * from the response; on failure they pass the error message to showError instead. fetchAll starts
 * every ItemInfoCoroutine task at once under one shared semaphore. syncMaps rewrites two JSON
 * preference maps together, so each pair is added to one map and, reversed, to the other.
 */
package app.chat

import androidx.datastore.preferences.core.MutablePreferences
import androidx.lifecycle.viewModelScope
import app.comments.WatchViewModel
import app.games.GameFollowUpTask
import app.games.GameViewModel
import app.games.MinesGameState
import app.games.TriviaGameState
import app.home.HomeViewModel
import app.home.SearchByGenreCoroutine
import app.settings.SettingsViewModel
import com.gallavex.belvirel.data.models.UserSettings
import e0.f
import e0.i
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlin.coroutines.Continuation
import ni.a
import ni.b
import ni.c
import ni.d
import ni.e
import ni.f
import ni.r

/**
 * The R8-merged suspend lambda of several screens: [kind] picks the task, run on the arguments it
 * was built with. Kind 5 reveals a mines tile (game model, round, tile index), kind 8 sends a
 * SyvoDex report (watch model, AniList id, episode number); the tasks are also callable by name.
 */
class GameCoroutine(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    continuation: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    /**
     * A kind other than 5 or 8 does nothing, and an argument of the wrong type throws
     * ClassCastException. Numbers go through Number.toInt, so any boxed numeric type is accepted.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            5 -> minesReveal(first as GameViewModel, second as MinesGameState, (third as Number).toInt())
            8 -> sendReport(first as WatchViewModel, (second as Number).toInt(), (third as Number).toInt())
        }
    }

    companion object {
    // Runs one task per pair, at most [limit] of them at the same time.
    suspend fun fetchAll(
        scope: CoroutineScope,
        limit: Int,
        items: ArrayList<Pair<String, String>>,
    ): List<Any?> {
        // The kotlinx Semaphore constructor throws IllegalArgumentException when limit is zero or
        // less.
        val semaphore = Semaphore(limit)
        // Every task is started before any is awaited, and the tasks are created in the order of
        // items.
        val result = items.map { (key, value) ->
            @Suppress("UNCHECKED_CAST")
            scope.async(block = ItemInfoCoroutine(semaphore, key, value, null) as suspend CoroutineScope.() -> Any?)
        }
        // Results come back in the same order as items. If a task fails, awaitAll throws that
        // failure instead of returning a list.
        return result.awaitAll()
    }

    // Stores the pair in both directions as JSON maps keyed by the id as text.
    suspend fun syncMaps(
        prefs: MutablePreferences,
        forward: Int,
        backward: Int,
    ) {
        // Adding with + replaces any existing entry for the same key. With forward 12 and backward
        // 40, the maps gain 12→40 and 40→12.
        val newForward = EpisodeRepository.parseMap(prefs[EpisodeRepository.forwardKey]) + (forward to backward)
        val newBackward = EpisodeRepository.parseMap(prefs[EpisodeRepository.backwardKey]) + (backward to forward)
        // The serializer takes String keys, so each Int key is turned into its text before
        // encoding.
        prefs[EpisodeRepository.forwardKey] = EpisodeRepository.json.encodeToString(
            MapSerializer(String.serializer(), Int.serializer()),
            newForward.mapKeys { it.key.toString() },
        )
        prefs[EpisodeRepository.backwardKey] = EpisodeRepository.json.encodeToString(
            MapSerializer(String.serializer(), Int.serializer()),
            newBackward.mapKeys { it.key.toString() },
        )
    }

    suspend fun animateScrollToItem(scrollScope: y.y1_2, state: e0.y_2, index: Int) {
        val scrollAdapter = e0.s_2(scrollScope, state, 0)
        val density = (state.f.value as e0.o_2).i
        g0.c1_2.a(scrollAdapter, index, 100, density)
    }

    suspend fun validateResponseBody(response: ni.c_2) {
        // Status checking runs only when this attribute is true. Otherwise the URL is logged and
        // the function returns without looking at the status.
        if (!(response.a().attributes.c(ei.t_2.c) as Boolean)) {
            ei.f.b.h("Skipping default response validation for " + response.a().c().url)
            return
        }
        val statusCode = response.e().r
        val originCall = response.a()
        // Codes under 300 pass. A call that already carries the marker key also returns here; the
        // copy built below gets that marker before its body is read.
        if (statusCode < 300 || originCall.attributes.b(ei.f.a)) return
        val exceptionCall = z0.k.d(originCall)
        exceptionCall.attributes.f(ei.f.a, Unit)
        val exceptionResponse = exceptionCall.d()
        // If reading the body throws the decoding exception, the placeholder text is used, so an
        // exception is still thrown with some text.
        val exceptionResponseText = try {
            qc.e_2.h(exceptionResponse, ln.a_2.a)
        } catch (e: dj.a_2) {
            "<body failed decoding>"
        }
        // The 3xx, 4xx and 5xx ranges pass 1, 0 and 2 as the last argument. Any other code of 300
        // or more, such as 600, falls to the base type.
        val exception: bi.a_2 = when (statusCode) {
            in 300..399 -> ei.e_2(exceptionResponse, exceptionResponseText, 1)
            in 400..499 -> ei.e_2(exceptionResponse, exceptionResponseText, 0)
            in 500..599 -> ei.e_2(exceptionResponse, exceptionResponseText, 2)
            else -> bi.a_2(exceptionResponse, exceptionResponseText)
        }
        ei.f.b.h("Default response validation for " + response.a().c().url + " failed with " + exception)
        throw exception
    }

    suspend fun triviaAnswer(
        gameViewModel: GameViewModel,
        gameState: TriviaGameState,
        answerIndex: Int,
    ) {
        // The call returns a Result; exceptionOrNull being null marks success.
        val result = gameViewModel.bffGamesService.triviaAnswer(answerIndex, gameState.gameId)
        val error = result.exceptionOrNull()
        if (error == null) {
            val response = result.getOrThrow()
            val uiState = gameViewModel.uiState
            val answeredGame = gameState.copy(state = response.state, selectedIndex = answerIndex)
            val status = gameViewModel.uiState.status
            // Both uiState and status were read before this copy is built. With correct true and
            // reward 5, the message is "Correct: +5".
            gameViewModel.uiState = uiState.copy(
                status = status?.copy(coins = response.coins),
                message = if (response.correct) "Correct: +${response.reward}" else "Wrong answer",
                error = null,
                triviaGame = answeredGame,
                triviaResult = response,
            )
            gameViewModel.loadGameStatus(forceSync = true)
        } else {
            gameViewModel.showError(error.message)
        }
    }

    suspend fun minesReveal(
        gameViewModel: GameViewModel,
        gameState: MinesGameState,
        tileIndex: Int,
    ) {
        val result = gameViewModel.bffGamesService.minesReveal(tileIndex, gameState.gameId)
        val error = result.exceptionOrNull()
        if (error == null) {
            val response = result.getOrThrow()
            val bet = gameState.bet
            // With bet 100 and winAmount 250, profit is 150. With winAmount 0 on a loss, profit is
            // 0 rather than −100.
            val profit = (response.winAmount - bet).coerceAtLeast(0)
            val isPlaying = response.state == "playing"
            val uiState = gameViewModel.uiState
            val newGameState = gameState.copy(
                currentMultiplier = response.currentMultiplier,
                nextMultiplier = response.nextMultiplier,
                state = response.state,
                revealedTiles = response.revealedTiles.toSet(),
                mineTiles = response.mineTiles.toSet(),
                showMines = !isPlaying && response.mineTiles.isNotEmpty(),
            )
            val currentStatus = gameViewModel.uiState.status
            // Coins are taken from the response only once the round is no longer "playing"; during
            // play the earlier status is kept.
            val status = if (!isPlaying) currentStatus?.copy(coins = response.coins) else currentStatus
            // isMine is checked first, so it decides the message even if state says otherwise.
            val message = when {
                response.isMine -> "Mine hit. Bet lost."
                response.state == "won" -> "Board cleared: +$profit profit"
                else -> {
                    // With bet 100 and multiplier 1.37, the floor gives 137 and a profit of 37, so
                    // the message is "Safe · cash out +37". A multiplier of 1.0 gives 0 and just
                    // "Safe tile".
                    val cashOut = Math.floor(bet * response.currentMultiplier).toInt()
                    val cashOutProfit = (cashOut.coerceAtLeast(0) - bet).coerceAtLeast(0)
                    if (cashOutProfit > 0) "Safe · cash out +$cashOutProfit" else "Safe tile"
                }
            }
            gameViewModel.uiState = uiState.copy(
                status = status,
                message = message,
                error = null,
                mines = newGameState,
                minesResult = response,
            )
            // The follow-up is launched in viewModelScope, not in the caller's scope, so it runs
            // on its own after this function returns.
            if (!isPlaying) {
                gameViewModel.loadGameStatus(forceSync = true)
                val gameId = gameState.gameId
                @Suppress("UNCHECKED_CAST")
                gameViewModel.viewModelScope.launch(
                    block = GameFollowUpTask(0, null, gameId, gameViewModel) as suspend CoroutineScope.() -> Unit,
                )
            }
        } else {
            gameViewModel.showError(error.message)
        }
    }

    suspend fun loadNewSeasons(homeViewModel: HomeViewModel, genre: String, page: Int): List<*> {
        val seasons = homeViewModel.fetchOrNull(
            "new seasons",
            SearchByGenreCoroutine(homeViewModel, genre, page, null),
        )
        // A null result from fetchOrNull becomes an empty list.
        return seasons ?: emptyList<Any?>()
    }

    suspend fun waitAndApply(settingsViewModel: SettingsViewModel, user: UserSettings, value: Int) {
        // delay can be cancelled, so if the caller is cancelled during these 250 ms, applySettings
        // is never called.
        delay(250L)
        settingsViewModel.applySettings(user, value)
    }

    suspend fun sendReport(seasonViewModel: WatchViewModel, episodeId: Int, serverId: Int) {
        // The message is set before the repository call and replaced after it. update copies the
        // current value each time, so other fields changed in between are kept.
        seasonViewModel._uiState.update { it.copy(statusMessage = "Sending SyvoDex report...") }
        val sent = seasonViewModel.reportRepository.sendReport(episodeId, serverId)
        seasonViewModel._uiState.update {
            it.copy(statusMessage = if (sent) "SyvoDex report sent" else "SyvoDex report failed")
        }
    }
}
}
