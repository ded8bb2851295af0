package app.games

import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import app.chat.StandIn
import app.navigation2.AnimePrefs
import app.ui.callbacks.CallbackDispatcher
import backend.Backend
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The games screen's view model against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class GamesTest {
    private val standIn = StandIn()
    private val url = standIn.base
    private lateinit var vm: GameViewModel

    @Before
    fun start() {
        app.chat.offMain { AnimePrefs.sessionRepository().register("kai_g", "kai@example.com", "correct-horse") }
        vm = GameViewModel()
        settle { !it.loading }
    }

    @After
    fun stop() = standIn.close()

    private fun settle(done: (GameUiState) -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done(vm.uiState)) {
            check(System.currentTimeMillis() < end) { "timed out: ${vm.uiState}" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    private fun coins(value: Int) = Backend.state(url).setCoins("kai_g", value)

    private fun action(value: Any, type: Int) = GameStartAction(vm, mutableStateOf(value), type).invoke()

    /** The games' buttons that the first commit's hub holds (13 crash cash-out, 17 higher/lower, 21 trivia). */
    private fun hub(kind: Int) = CallbackDispatcher(0, vm, GameViewModel::class.java, "game", "game()V", 0, kind)

    @Test
    fun statusAndWheel() {
        assertEquals(100, vm.uiState.status?.coins)
        assertTrue(vm.uiState.status!!.canFreeWheel)
        vm.spinWheel(paid = false)
        settle { it.submitting == null }
        assertEquals(false, vm.uiState.status!!.canFreeWheel) // "Used Today" with the prize, not only once the status reload is in
        val prize = vm.uiState.wheel!!.prize
        assertEquals(100 + prize, vm.uiState.status?.coins)
        assertEquals(if (prize > 0) "Won $prize Berries" else "No prize this spin", vm.uiState.message)
        // the free spin is used for today; a paid spin without Berries fails with the server's text
        coins(0)
        vm.spinWheel(paid = true)
        settle { it.submitting == null }
        assertEquals("Not enough coins", vm.uiState.error)
        assertNull(vm.uiState.wheel)
    }

    @Test
    fun minesAndCrashStartWithTheBetTaken() {
        action(20, 3)
        settle { it.submitting == null && it.status?.coins == 80 }
        val mines = vm.uiState.mines!!
        assertEquals(listOf("playing", 25, 3, 20), listOf(mines.state, mines.gridSize, mines.mineCount, mines.bet))
        action(30, 0)
        settle { it.submitting == null && it.status?.coins == 50 }
        assertEquals(listOf(30, "playing"), listOf(vm.uiState.crash!!.bet, vm.uiState.crash!!.state))
        // a bet above the balance is refused by the server and shown as its error
        action(500, 3)
        settle { it.submitting == null }
        assertEquals("Not enough coins", vm.uiState.error)
        assertNull(vm.uiState.mines)
    }

    @Test
    fun crashIsCashedOutOnce() { // the Cash Out button (CallbackDispatcher 13)
        action(30, 0)
        settle { it.submitting == null && it.crash != null }
        val cashOut = hub(13)
        cashOut.invoke()
        cashOut.invoke() // a second tap while the first is sent is not sent
        // the balance is loaded again after the answer (GameViewModel.refreshStatus)
        settle { it.submitting == null && it.crashAction != null && it.status?.coins == 70 + it.crashAction.payout }
        val done = vm.uiState.crashAction!!
        assertEquals(if (done.crashed) "Crashed at x${done.crashPoint}" else "Cashed x${done.multiplier}", vm.uiState.message)
        assertEquals(listOf(70 + done.payout, done.state), listOf(vm.uiState.status?.coins, vm.uiState.crash!!.state))
        // the round is over: a tap sends nothing (the server would refuse it with "This game is over")
        cashOut.invoke()
        assertEquals(listOf(null, null), listOf(vm.uiState.submitting, vm.uiState.error))
    }

    @Test
    fun minesBoardFollowUpsTouchOnlyTheirRound() = runBlocking {
        val board = MinesGameState("g1", 10, 3, 25, 1.0, 1.1, "playing", emptySet(), pendingTiles = setOf(4), remotePending = true)
        vm.uiState = vm.uiState.copy(mines = board)
        vm.clearMinesPending("g0")
        assertEquals(board, vm.uiState.mines)
        vm.clearMinesPending("g1")
        assertEquals(board.copy(pendingTiles = emptySet(), remotePending = false), vm.uiState.mines)
        // the mines shown at the end of a round are hidden again only on that round's board
        vm.uiState = vm.uiState.copy(mines = board.copy(state = "lost", showMines = true))
        GameFollowUpTask(0, null, "g0", vm).invoke(this)
        assertTrue(vm.uiState.mines!!.showMines)
        GameFollowUpTask(0, null, "g1", vm).invoke(this)
        assertEquals(false, vm.uiState.mines!!.showMines)
    }

    @Test
    fun higherLowerAndTrivia() {
        hub(17).invoke()
        settle { it.submitting == null && it.status?.coins == 90 }
        val round = vm.uiState.higherLowerGame!!
        vm.submitHigherLowerGuess("higher")
        settle { it.submitting == null }
        val answer = vm.uiState.higherLowerResult!!
        assertEquals(answer.state, vm.uiState.higherLowerGame!!.state)
        assertEquals(if (answer.correct) round.next.title else round.current.title, vm.uiState.higherLowerGame!!.current.title)
        hub(21).invoke()
        settle { it.submitting == null && it.triviaGame != null }
        val trivia = vm.uiState.triviaGame!!
        assertEquals(listOf("playing", 4), listOf(trivia.state, trivia.choices.size))
    }

    @Test
    fun animeGuessRound() {
        action("image", 1)
        settle { it.submitting == null && it.guess != null }
        val guess = vm.uiState.guess!!
        assertEquals(4, guess.choices.size)
        assertEquals(1, guess.hints.size)
        action(guess.choices[0].id, 2)
        settle { it.submitting == null && it.guessResult != null }
        val result = vm.uiState.guessResult!!
        assertEquals("finished", vm.uiState.guess!!.status)
        assertEquals(if (result.correct) "Correct: +30" else "Wrong: ${result.correctAnswer}", vm.uiState.message)
    }
}
