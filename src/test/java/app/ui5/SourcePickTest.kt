package app.ui5

import app.chat.ScreenTest
import app.chat.installStandInScript
import app.navigation2.AnimePrefs
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The source match's hand pick: a source that answers only near misses asks "Choose the correct anime" on the details screen. */
@RunWith(RobolectricTestRunner::class)
class SourcePickTest : ScreenTest() {
    @OptIn(DelicateCoroutinesApi::class)
    @Test
    @Config(qualifiers = "w800dp-h2400dp")
    fun ambiguousMatchIsPickedOrCancelledOnTheDetailsScreen() {
        val manager = AnimePrefs.extensionManager()
        val script = installStandInScript()
        val vm = AnimeDetailViewModel(AnimePrefs.homeService(), AnimePrefs.animeDetailsRepository(), AnimePrefs.settingsRepository(),
            AnimePrefs.watchlistRepository(), manager)
        show { AnimeInfoScreen(vm, "starlit-harbor", onBack = {}, onOpenAnime = {}, onPlay = {}) }
        // The details' own title is answered exactly: no question.
        until { vm.uiState.value.status == ExtensionState.Mapped }
        // "lit" finds Starlit Harbor and Moonlit Ledger, neither a confident match: the user is asked.
        fun ask() = GlobalScope.async(Dispatchers.IO) { runCatching { manager.searchTitle("lit-show", script, listOf("lit"), emptyList()) } }
        val cancelled = ask()
        until { "Choose the correct anime" in texts() && "Moonlit Ledger" in texts() }
        assertTrue(texts().any { it.startsWith("Stand-in Script returned multiple matches for lit") })
        click("Cancel")
        assertTrue(runBlocking { cancelled.await() }.isFailure)
        until { "Choose the correct anime" !in texts() }
        val picked = ask()
        until { "Moonlit Ledger" in texts() }
        click("Moonlit Ledger")
        assertEquals("moonlit-ledger", runBlocking { picked.await() }.getOrThrow().media.url)
        assertEquals("moonlit-ledger", manager.repository.itemsFlow.value.anilistToExtension.single { it.animeId == "lit-show" }.media.url) // kept
        until { "Choose the correct anime" !in texts() }
    }
}
