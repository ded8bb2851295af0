package app.settings

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.chat.StandIn
import app.chat.closeScreen
import app.chat.nodes
import app.chat.settle
import app.chat.showScreen
import app.chat.texts
import app.navigation2.AnimePrefs
import backend.Backend
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** On the settings' Berries tab: the daily claim adds the day's Berries (its XP may level up); a second claim the same day is refused. */
@RunWith(RobolectricTestRunner::class)
class DailyClaimTest {
    private val standIn = StandIn()

    @After
    fun close() = standIn.close()

    @Test
    fun theDailyClaimAddsBerriesOnceADay() {
        app.chat.offMain { AnimePrefs.sessionStore().save(standIn.signUp("mika")) }
        synchronized(Backend.state(standIn.base)) { Backend.state(standIn.base).findUser("mika")!!.xp = 90 } // the claim's +15 XP reaches level 2
        val viewModel = SettingsViewModel()
        val screen = showScreen { SettingsScreenContent(viewModel, BerriesTab) }
        val app = screen.get()
        try {
            app.settle { app.texts().any { it.startsWith("Claim daily") } }
            app.nodes().first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text.startsWith("Claim daily") } }
                .let { n -> generateSequence(n) { it.parent }.first { SemanticsActions.OnClick in it.config } }
                .config[SemanticsActions.OnClick].action!!.invoke()
            app.settle { "Daily claimed" in app.texts() && "110 Berries" in app.texts() }
            assertEquals(2, LevelUpEvents.pendingLevel.value.also { LevelUpEvents.pendingLevel.value = null }) // the root's LEVEL UP!
            assertEquals(110, Backend.state(standIn.base).findUser("mika")!!.coins)
            viewModel.claimDailyReward()
            app.settle { "Come back tomorrow" in app.texts() }
            assertEquals(false, "+10 coins (day 1)" in app.texts()) // the refusal does not show under the notice of the claim before
            assertEquals(110, Backend.state(standIn.base).findUser("mika")!!.coins)
        } finally {
            screen.closeScreen()
        }
    }
}
