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
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Buying Berries on the settings' Berries tab: the packs, a pack refused (billing is unpaid), the official checkout in the browser. */
@RunWith(RobolectricTestRunner::class)
class BuyBerriesTest {
    private val standIn = StandIn()

    @After
    fun close() = standIn.close()

    @Test
    fun packsAreRefusedUnpaidAndTheCheckoutOpensInTheBrowser() {
        app.chat.offMain { AnimePrefs.sessionStore().save(standIn.signUp("nori")) }
        val screen = showScreen { SettingsScreenContent(SettingsViewModel(), BerriesTab) }
        val app = screen.get()
        // Clicks the index-th node whose own text list holds exactly text and which carries
        // OnClick itself. Nodes with the text but no click action are skipped. An index past the
        // matches throws.
        fun click(text: String, index: Int = 0) = app.nodes().filter { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
            .filter { SemanticsActions.OnClick in it.config }[index].config[SemanticsActions.OnClick].action!!.invoke()
        try {
            app.settle { "100 Berries" in app.texts() }
            // Here the click action may sit on an ancestor. generateSequence walks up from the
            // text node through its parents to the first one with OnClick, and throws if none has
            // it.
            app.nodes().first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text.startsWith("Claim daily") } }
                .let { n -> generateSequence(n) { it.parent }.first { SemanticsActions.OnClick in it.config } }
                .config[SemanticsActions.OnClick].action!!.invoke() // the daily claim's notice, before a pack is tried
            app.settle { "+10 coins (day 1)" in app.texts() }
            click("Buy Berries")
            app.settle { "600 Berries" in app.texts() }
            // Index 1 picks the second clickable "Buy" node in semantics order.
            click("Buy", 1)
            app.settle { "Payments are not available; nothing was charged" in app.texts() }
            assertFalse("+10 coins (day 1)" in app.texts()) // the refusal does not show under the notice of the claim before
            // 110 is the 100 the user starts with plus the claim's 10; the refused pack added
            // nothing and did not make the account premium.
            with(Backend.state(standIn.base).findUser("nori")!!) { assertEquals(110, coins); assertFalse(isPremium) }
            click("Buy Berries", 1)
            // peekNextStartedActivity leaves the intent queued; the next line's
            // nextStartedActivity takes it. dataString!! fails if the intent carries no data URI.
            app.settle { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
            val url = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.dataString!!
            // The URL is the assertion message, so a failure shows what was opened.
            assertTrue(url, "/checkout/cs_" in url)
        } finally {
            screen.closeScreen()
        }
    }
}
