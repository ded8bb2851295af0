package app.animelist

import app.chat.onHome
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.chat.StandIn
import app.chat.closeScreen
import app.chat.nodes
import app.chat.settle
import app.chat.texts
import app.navigation2.AnimePrefs
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** On the screen: the running app's library tab lists the watchlist; a folder tab (its section header counts it), then the search, narrow it. */
@RunWith(RobolectricTestRunner::class)
class WatchlistScreenTest {
    private val standIn = StandIn()

    @Before
    fun signIn() = app.chat.offMain { AnimePrefs.sessionStore().save(standIn.signUp("nao")) }

    @After
    fun close() = standIn.close()

    @Test
    fun watchlistShowsAndFolderTabAndSearchNarrowIt() {
        runBlocking {
            AnimePrefs.watchlistRepository().updateWatchlist("starlit-harbor", "WATCHING", null, null)
            AnimePrefs.watchlistRepository().updateWatchlist("quiet-kitchen", "COMPLETED", null, null)
            AnimePrefs.watchlistRepository().updateWatchlist("iron-bloom", "COMPLETED", null, null)
        }
        // from the start: the home screen, then the bottom bar's Watchlist item (the fourth of five)
        app.chat.rearmComposeDispatcher()
        val controller = org.robolectric.Robolectric.buildActivity(com.gallavex.belvirel.MainActivity::class.java).setup()
        val screen = controller.get()
        screen.settle { screen.onHome() }
        // The bottom bar is taken to be the last five clickable nodes. The item is found by a
        // content description that contains Watchlist, or by its position when none has one.
        val bar = screen.nodes().filter { SemanticsActions.OnClick in it.config }.takeLast(5)
        (bar.firstOrNull { "Watchlist" in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() } ?: bar[3])
            .config[SemanticsActions.OnClick].action!!()
        screen.settle { screen.texts().containsAll(listOf("Starlit Harbor", "Quiet Kitchen", "Iron Bloom")) }

        // Clicks the first clickable node that matches, and fails if none does.
        fun click(pick: (androidx.compose.ui.semantics.SemanticsNode) -> Boolean) =
            screen.nodes().first { it.config.getOrNull(SemanticsActions.OnClick) != null && pick(it) }.config[SemanticsActions.OnClick].action!!()
        click { it.config.getOrNull(SemanticsProperties.Text)?.map { t -> t.text } == listOf("Completed") }
        screen.settle { "Starlit Harbor" !in screen.texts() && screen.texts().containsAll(listOf("Quiet Kitchen", "Iron Bloom")) }
        // the folder's section header (WatchlistSectionContent) beside the tab: its name and count
        screen.settle { screen.texts().count { it == "Completed" } == 2 && "2" in screen.texts() }

        click { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("Search") }
        // The search field only appears after the search button is tapped, so this waits for any
        // node that accepts text.
        screen.settle { screen.nodes().any { it.config.getOrNull(SemanticsActions.SetText) != null } }
        screen.nodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }.config[SemanticsActions.SetText].action!!(AnnotatedString("iron"))
        screen.settle { "Quiet Kitchen" !in screen.texts() && "Iron Bloom" in screen.texts() }

        // out of reach (a closed port): a folder's reload fails as a network error, which the library shows with its Retry
        app.chat.ApiConfig.server = "http://127.0.0.1:" + java.net.ServerSocket(0).use { it.localPort }
        click { it.config.getOrNull(SemanticsProperties.Text)?.map { t -> t.text } == listOf("Watching") }
        screen.settle { "Retry" in screen.texts() && anime.ui.DefaultAppStrings.noInternetMessage in screen.texts() }
        controller.closeScreen()
    }

    /** After a sign-in on the running app: the root's library model (built signed out) reloads for the account. */
    @Test
    fun theLibraryShowsTheAccountSignedInOnTheSignInScreen() {
        runBlocking {
            AnimePrefs.watchlistRepository().updateWatchlist("iron-bloom", "WATCHING", null, null)
            // The entry is saved while signed in; then the session is cleared so the app starts on
            // the sign-in screen.
            AnimePrefs.sessionStore().clear()
        }
        app.chat.rearmComposeDispatcher()
        val controller = org.robolectric.Robolectric.buildActivity(com.gallavex.belvirel.MainActivity::class.java).setup()
        val screen = controller.get()
        // Finds the editable field whose texts include the label.
        fun field(label: String) = screen.nodes().first { SemanticsActions.SetText in it.config && label in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
        screen.settle { "Email or username" in screen.texts() }
        field("Email or username").config[SemanticsActions.SetText].action!!(AnnotatedString("nao"))
        // Signs back in as the account created before the test, whose session was cleared above.
        field("Password").config[SemanticsActions.SetText].action!!(AnnotatedString("password-1"))
        // The last clickable node labelled Sign in is taken, in case the label appears more than
        // once.
        screen.nodes().last { SemanticsActions.OnClick in it.config && "Sign in" in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
            .config[SemanticsActions.OnClick].action!!()
        screen.settle { screen.onHome() }
        // The fourth of the last five clickable nodes is the Watchlist item, picked here by
        // position only.
        screen.nodes().filter { SemanticsActions.OnClick in it.config }.takeLast(5)[3].config[SemanticsActions.OnClick].action!!()
        screen.settle { "Iron Bloom" in screen.texts() }
        controller.closeScreen()
    }
}
