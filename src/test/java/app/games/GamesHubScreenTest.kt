package app.games

import androidx.activity.ComponentActivity
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.navigation.compose.rememberNavController
import app.chat.ScreenTest
import app.chat.click
import app.chat.has
import app.chat.nodes
import androidx.compose.ui.semantics.getOrNull
import app.chat.settle
import app.chat.tagged
import app.chat.texts
import app.navigation2.AnimePrefs
import app.navigation2.GamesRoute
import app.settings.SettingsViewModel
import backend.Backend
import androidx.lifecycle.viewModelScope
import app.chat.offMain
import kotlinx.coroutines.job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration

/** On the screen: the "games" route shows the status the GameViewModel loads and spins the free wheel. */
@RunWith(RobolectricTestRunner::class)
class GamesHubScreenTest : ScreenTest() {
    init {
        offMain { AnimePrefs.sessionRepository().register("kai_hub", "kai_hub@example.com", "correct-horse") }
    }

    /**
     * The "games" route on [vm], once it shows the starting balance and both status loads (the model's first and the
     * route's opening one) are over: a load still out when a game is played could answer after the game and put back
     * the balance and free spin from before it.
     */
    private fun openHub(vm: GameViewModel): ComponentActivity = show {
        GamesRoute(vm, rememberNavController(), remember { SettingsViewModel() }, LocalUriHandler.current)
    }.also { screen -> screen.settle { "\u0E3F 100" in screen.texts() && vm.viewModelScope.coroutineContext.job.children.none { it.isActive } } }

    @Test
    fun hubShowsBalanceAndTheFreeSpinPays() {
        val vm = GameViewModel()
        val screen = openHub(vm)
        screen.settle { "Free Spin" in screen.texts() }
        screen.click("wheel-free")
        screen.settle { "Used Today" in screen.texts() && vm.uiState.wheel != null }
        val prize = vm.uiState.wheel!!.prize
        screen.settle { "\u0E3F ${100 + prize}" in screen.texts() }
        assertTrue(screen.texts().toString(), (if (prize > 0) "Won $prize Berries" else "No prize this spin") in screen.texts())
        screen.click("wheel-paid") // the free spin used, a paid one costs 8 Berries
        screen.settle { vm.uiState.wheel?.freeSpin == false && "\u0E3F ${100 + prize - 8 + vm.uiState.wheel!!.prize}" in screen.texts() }
    }

    @Test
    fun theHubShowsTheBalanceOfTheAccountSignedInAfterItsModelWasBuilt() {
        offMain { AnimePrefs.sessionRepository().signOut() }
        val vm = GameViewModel() // the root builds it at the start, before the sign-in: its first load is refused
        repeat(400) { if (vm.uiState.loading) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)).also { Thread.sleep(10) } }
        offMain { AnimePrefs.sessionRepository().login("kai_hub", "correct-horse") }
        val screen = openHub(vm)
        screen.settle { "Free Spin" in screen.texts() && "Not signed in" !in screen.texts() }
    }

    @Test
    fun theHubOpenedByTheNextAccountDropsTheRoundsOfTheLastOne() {
        val vm = GameViewModel()
        val screen = openHub(vm)
        screen.click("mines-start")
        screen.settle { vm.uiState.mines?.state == "playing" && screen.has("mine-0") }
        // signed out, then another account opens Games on the same model (the root's)
        offMain { AnimePrefs.sessionRepository().signOut(); AnimePrefs.sessionRepository().register("mio_hub", "mio_hub@example.com", "correct-horse") }
        val next = openHub(vm)
        assertEquals(null, vm.uiState.mines)
        assertTrue(!next.has("mine-0"))
    }

    @Test
    fun refreshAfterAFailedLoadShowsTheBalanceWithoutTheFailure() {
        app.chat.ApiConfig.server = "http://127.0.0.1:" + java.net.ServerSocket(0).use { it.localPort } // the backend out of reach
        val vm = GameViewModel()
        repeat(400) { if (vm.uiState.error == null) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)).also { Thread.sleep(10) } }
        val screen = show { GamesRoute(vm, rememberNavController(), remember { SettingsViewModel() }, LocalUriHandler.current) }
        screen.settle { vm.uiState.error != null && screen.has("games-result") } // the hub's own load failed too
        app.chat.ApiConfig.server = standIn.base
        screen.click("games-refresh")
        screen.settle { "\u0E3F 100" in screen.texts() && !screen.has("games-result") }
    }

    @Test
    fun guessRoundIsPlayedOnTheHub() {
        val vm = GameViewModel()
        val screen = openHub(vm)
        screen.click("guess-start")
        screen.settle { vm.uiState.guess?.choices?.size == 4 && "\u0E3F 88" in screen.texts() }
        // the round's question in image mode: the poster to name
        assertTrue(screen.nodes().any { "Poster" in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() })
        screen.click("guess-hint") // the guess round's hint: one more hint line for its cost
        screen.settle { vm.uiState.guess?.hints?.size == 2 && vm.uiState.submitting == null && "\u0E3F 84" in screen.texts() }
        val answer = Backend.state(standIn.base).let { s -> synchronized(s) { s.games.getValue(vm.uiState.guess!!.gameId).data["answer"] } }
        val pick = vm.uiState.guess!!.choices.first { it.id == answer } // the right one: the server judges the choice tapped
        screen.click("guess-${pick.id}")
        screen.settle { vm.uiState.guessResult != null && vm.uiState.submitting == null }
        val result = vm.uiState.guessResult!!
        assertTrue(result.correct)
        val line = "Correct: +${result.reward}"
        screen.settle { line in screen.texts() && "Guess the Anime" in screen.texts() && "\u0E3F ${result.coins}" in screen.texts() }
    }

    @Test
    fun crashIsBetAndCashedOutOnTheHub() {
        val vm = GameViewModel()
        val screen = openHub(vm)
        screen.click("crash-start")
        screen.settle { vm.uiState.crash?.state == "playing" && screen.texts().any { it.startsWith("Cash Out") } }
        screen.click("crash-cashout")
        screen.settle { vm.uiState.crashAction != null }
        val done = vm.uiState.crashAction!!
        val line = if (done.crashed) "Crashed at x${done.crashPoint}" else "Cashed x${done.multiplier}"
        screen.settle { line in screen.texts() && "\u0E3F ${90 + done.payout}" in screen.texts() && screen.has("crash-start") }
        // a bet above the balance is refused by the server, and the refusal shows under the games
        Backend.state(standIn.base).setCoins("kai_hub", 5)
        screen.click("crash-start")
        screen.settle { "Not enough coins" in screen.texts() && vm.uiState.crash == null }
    }

    @Test
    fun coinFlipMovesTheBalanceByTheBet() {
        val vm = GameViewModel()
        val screen = openHub(vm)
        screen.click("coin-heads")
        screen.settle { vm.uiState.coinFlip != null && vm.uiState.message != null }
        val flip = vm.uiState.coinFlip!!
        assertEquals(flip.result == "heads", flip.won) // the server flipped for the side tapped
        val line = if (flip.won) "Won ${flip.payout} Berries" else "Lost 10 Berries"
        screen.settle { line in screen.texts() && "\u0E3F ${if (flip.won) 110 else 90}" in screen.texts() }
        // a bet above the balance is refused, and the refusal shows under the games
        Backend.state(standIn.base).setCoins("kai_hub", 5)
        screen.click("coin-tails")
        screen.settle { "Not enough coins" in screen.texts() && vm.uiState.coinFlip == null }
    }

    /** The guess the stand-in counts right for the round's next show. */
    private fun rightGuess(vm: GameViewModel): String = Backend.state(standIn.base).let { s ->
        synchronized(s) {
            val g = s.games.getValue(vm.uiState.higherLowerGame!!.gameId)
            val scores = (g.data["order"] as List<*>).map { s.catalog.get(it as String).score }
            val pos = g.data["pos"] as Int
            if (scores[pos + 1] >= scores[pos]) "higher" else "lower"
        }
    }

    @Test
    fun higherLowerStreakIsPaidOnTheHub() {
        val vm = GameViewModel()
        val screen = openHub(vm)
        screen.settle { "Start Round (\u0E3F10)" in screen.texts() } // the start button's label is the first commit's (StartButtonContent 0)
        screen.click("higher-lower-start")
        screen.settle { vm.uiState.higherLowerGame?.state == "playing" && screen.has("higher") && "\u0E3F 90" in screen.texts() }
        screen.click(rightGuess(vm))
        screen.settle { "Correct! Streak 1" in screen.texts() && vm.uiState.submitting == null }
        screen.click(if (rightGuess(vm) == "higher") "lower" else "higher") // a lost round pays the streak's pot
        screen.settle { "Wrong guess: +4" in screen.texts() && "\u0E3F 94" in screen.texts() && screen.has("higher-lower-start") }
        // a round guessed right to the last show is won: its pot and the level screen's Game Win +10 XP
        screen.click("higher-lower-start")
        screen.settle { vm.uiState.higherLowerGame?.state == "playing" && "\u0E3F 84" in screen.texts() }
        Backend.state(standIn.base).let { s -> synchronized(s) { s.games.getValue(vm.uiState.higherLowerGame!!.gameId).let { it.data["pos"] = (it.data["order"] as List<*>).size - 2 } } }
        screen.click(rightGuess(vm))
        screen.settle { "All right: +4" in screen.texts() && "\u0E3F 88" in screen.texts() }
        assertEquals(10L, Backend.state(standIn.base).findUser("kai_hub")!!.xp)
    }

    @Test
    fun triviaIsAnsweredOnTheHub() {
        val vm = GameViewModel()
        val screen = openHub(vm)
        screen.settle { "Start Trivia (\u0E3F8)" in screen.texts() } // StartButtonContent 1
        screen.click("trivia-start")
        screen.settle { vm.uiState.triviaGame?.state == "playing" && screen.has("trivia-0") && "\u0E3F 92" in screen.texts() }
        // an answer that cannot reach the server shows the failure and leaves the choices open to answer again
        app.chat.ApiConfig.server = "http://127.0.0.1:" + java.net.ServerSocket(0).use { it.localPort }
        screen.click("trivia-0")
        screen.settle { vm.uiState.error != null }
        app.chat.ApiConfig.server = standIn.base
        screen.settle { SemanticsProperties.Disabled !in screen.tagged("trivia-0").config }
        // the right answer: the server judges the one tapped
        val right = Backend.state(standIn.base).let { s -> synchronized(s) { s.catalog.list("trivia")[s.games.getValue(vm.uiState.triviaGame!!.gameId).data["q"] as Int]["answer"].toString().toInt() } }
        screen.click("trivia-$right")
        screen.settle { vm.uiState.triviaResult != null }
        val result = vm.uiState.triviaResult!!
        assertTrue(result.correct)
        val line = "Correct: +${result.reward}"
        screen.settle { line in screen.texts() && "\u0E3F ${result.coins}" in screen.texts() && screen.has("trivia-start") }
        assertEquals(10L, Backend.state(standIn.base).findUser("kai_hub")!!.xp) // the level screen's Game Win: +10 XP
    }

    @Test
    fun minesTileIsRevealedAndCashedOutOnTheHub() {
        val vm = GameViewModel()
        val screen = openHub(vm)
        screen.click("mines-start")
        screen.settle { vm.uiState.mines?.state == "playing" && screen.has("mine-0") && "\u0E3F 90" in screen.texts() }
        screen.click("mine-0")
        screen.settle { vm.uiState.minesResult != null }
        vm.uiState.minesResult!!.let { assertTrue(0 in if (it.isMine) it.mineTiles else it.revealedTiles) } // the tile tapped was revealed
        if (vm.uiState.minesResult!!.isMine) {
            screen.settle { "Mine hit. Bet lost." in screen.texts() && "\u0E3F 90" in screen.texts() }
            return
        }
        screen.click("mines-cashout")
        screen.settle { vm.uiState.minesAction != null }
        val win = vm.uiState.minesAction!!.winAmount
        screen.settle { "Cashed out +${win - 10} profit ($win returned)" in screen.texts() && "\u0E3F ${90 + win}" in screen.texts() }
    }
}
