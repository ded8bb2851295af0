package app.ui5

import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.chat.StandIn
import app.chat.closeScreen
import app.chat.settle
import app.chat.showScreen
import app.chat.windowNodes
import app.navigation2.AnimePrefs
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/** J43's hand pick: a source that answers only near misses asks "Choose the correct anime" on the details screen. */
@RunWith(RobolectricTestRunner::class)
class SourcePickTest {
    private val standIn = StandIn()
    private var shown: ActivityController<ComponentActivity>? = null

    @After
    fun close() {
        shown?.closeScreen()
        standIn.close()
    }

    private fun nodes() = windowNodes()

    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text)?.map { it.text }.orEmpty()

    private fun texts() = nodes().flatMap { it.texts() }

    private fun click(text: String) = nodes().last { text in it.texts() && it.config.getOrNull(SemanticsActions.OnClick) != null }
        .config[SemanticsActions.OnClick].action!!.invoke()

    @OptIn(DelicateCoroutinesApi::class)
    @Test
    @Config(qualifiers = "w800dp-h2400dp")
    fun j43AmbiguousMatchIsPickedOrCancelledOnTheDetailsScreen() {
        val manager = AnimePrefs.extensionManager()
        val script = runBlocking {
            manager.refresh()
            manager.addRepository(app.chat.ApiConfig.url("https://repo.example/SampleOrg/extensions/main/scripts/index.json"))
            manager.install(manager.extensions.value.first { it.id == "standin-script" })
            manager.installRuntime()
            manager.extensions.value.first { it.id == "standin-script" }
        }
        val vm = AnimeDetailViewModel(AnimePrefs.homeService(), AnimePrefs.animeDetailsRepository(), AnimePrefs.settingsRepository(),
            AnimePrefs.watchlistRepository(), manager)
        shown = showScreen { AnimeInfoScreen(vm, "starlit-harbor", onBack = {}, onOpenAnime = {}, onPlay = {}) }
        val screen = shown!!.get()
        // The details' own title is answered exactly: no question.
        screen.settle { vm.uiState.value.status == ExtensionState.Mapped }
        // "lit" finds Starlit Harbor and Moonlit Ledger, neither a confident match: the user is asked.
        fun ask() = GlobalScope.async(Dispatchers.IO) { runCatching { manager.searchTitle("lit-show", script, listOf("lit"), emptyList()) } }
        val cancelled = ask()
        screen.settle { "Choose the correct anime" in texts() && "Moonlit Ledger" in texts() }
        assertTrue(texts().any { it.startsWith("Stand-in Script returned multiple matches for lit") })
        click("Cancel")
        assertTrue(runBlocking { cancelled.await() }.isFailure)
        screen.settle { "Choose the correct anime" !in texts() }
        val picked = ask()
        screen.settle { "Moonlit Ledger" in texts() }
        click("Moonlit Ledger")
        assertEquals("moonlit-ledger", runBlocking { picked.await() }.getOrThrow().media.url)
        screen.settle { "Choose the correct anime" !in texts() }
    }
}
