/*
 * Drives the search, details, announcements and AI chat screens in Robolectric activities against
 * a StandIn backend, reading and acting on Compose semantics nodes. show() keeps the
 * ActivityController, so @After closes the screen before shutting the backend. The SemanticsNode
 * helpers read a node's Text and invoke its OnClick and SetText actions directly, so taps and
 * typing go straight to the handlers the screen registered. Tests wait with settle on a condition
 * over the screen's nodes or the view model's state.
 */
package chat

import app.chat.showScreen
import app.chat.tagged
import ai.chat.AiChatViewModel
import app.chat.closeScreen
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import app.chat.nodes
import app.chat.settle
import app.chat.texts
import app.chat.windowNodes
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.announcements.AnnouncementsViewModel
import app.announcements.ComposerScreen
import app.chat.BffClient
import app.ui5.AnimeDetailViewModel
import app.ui5.AnimeInfoScreen
import app.chat.StandIn
import app.navigation2.AnimePrefs
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.job
import kotlinx.coroutines.awaitCancellation
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.ui.platform.WindowRecomposerFactory
import androidx.compose.ui.platform.WindowRecomposerPolicy
import androidx.compose.ui.platform.createLifecycleAwareWindowRecomposer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import search.SearchScreen
import search.SearchViewModel

/** The search, announcements and AI chat screens under Robolectric against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class InfoScreensTest {
    /**
     * JUnit makes a new instance per test, so each test has its own StandIn.
     */
    private val standIn = StandIn()

    /**
     * Stays null in tests that never show a screen, such as the AI chat refusal test, so close()
     * only closes a screen that exists.
     */
    private var shown: org.robolectric.android.controller.ActivityController<ComponentActivity>? = null

    @After
    fun close() {
        // The screen is closed before the backend it talks to.
        shown?.closeScreen()
        standIn.close()
    }

    /**
     * Records the controller for close() and returns the activity that the nodes, tagged and
     * settle helpers take.
     */
    private fun show(content: @Composable () -> Unit): ComponentActivity = showScreen(content).also { shown = it }.get()

    /**
     * A node without Text gives an empty list, so "in texts()" checks are simply false instead of
     * throwing.
     */
    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()


    /**
     * Indexing the config throws if the node has no OnClick, and action!! throws if it has one
     * without an action.
     */
    private fun SemanticsNode.click() = config[SemanticsActions.OnClick].action!!.invoke()

    /**
     * SetText replaces the field's whole text in one call rather than typing character by
     * character.
     */
    private fun SemanticsNode.type(text: String) = config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))

    @Test
    fun keywordNarrowsResultsAndAResultOpensItsDetails() {
        var opened: String? = null
        val vm = SearchViewModel(AnimePrefs.animeSearchService())
        val screen = show { SearchScreen(vm, onOpen = { opened = it }, onBack = {}) }
        // A result is ScreenContentLambda 2's card: a clickable poster described by the title it shows.
        fun cards() = screen.nodes().filter { n -> SemanticsActions.OnClick in n.config && n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().any { it in n.texts() } }
        // Waiting for more than one card makes the narrowing to a single result observable.
        screen.settle { cards().size > 1 }
        screen.tagged("search-keyword").type("iron")
        // ContentDescription is a list per node, so this waits for exactly one card described as
        // "Iron Bloom".
        screen.settle { cards().map { it.config[SemanticsProperties.ContentDescription] } == listOf(listOf("Iron Bloom")) }
        cards().single().click()
        // onOpen receives the result's id.
        assertEquals("iron-bloom", opened)
    }

    @Test
    @Config(qualifiers = "w400dp-h1200dp")
    fun aNarrowTallScreenShowsThreeResultsARow() {
        val vm = SearchViewModel(AnimePrefs.animeSearchService())
        val screen = show { SearchScreen(vm, onOpen = {}, onBack = {}) }
        // A card counts as a result only if it is clickable and its content description matches
        // one of its own texts.
        fun cards() = screen.nodes().filter { n -> SemanticsActions.OnClick in n.config && n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().any { it in n.texts() } }
        screen.settle { cards().size > 3 }
        // Cards whose top lies above the first card's bottom are in the first row; on the
        // 400dp-wide screen that row holds three.
        assertEquals(3, cards().count { it.boundsInRoot.top < cards().first().boundsInRoot.bottom })
    }

    @Test
    @Config(qualifiers = "w800dp-h2400dp")
    fun detailsScreenShowsInfoEpisodesThemesAndOpensARecommendation() {
        var opened: String? = null
        // signed in, with episode 2 left five minutes in
        app.chat.offMain { AnimePrefs.sessionStore().save(standIn.signUp("yuki")) }
        // Fetching ep-2's source with a position of 300.0 of 1440.0 leaves yuki's progress on
        // episode 2.
        runBlocking { AnimePrefs.animeRepository().fetchEpisodeSource("starlit-harbor", null, null, "ep-2", 300.0, 1440.0, null, "sub") }
        val vm = AnimeDetailViewModel(AnimePrefs.homeService(), AnimePrefs.animeDetailsRepository(), AnimePrefs.settingsRepository(),
            AnimePrefs.watchlistRepository(), AnimePrefs.extensionManager())
        val screen = show { AnimeInfoScreen(vm, "starlit-harbor", onBack = {}, onOpenAnime = { opened = it }, onPlay = {}) }
        screen.settle { screen.texts().any { it.startsWith("Episode 1") } && "Recommendations" in screen.texts() }
        // the episodes before the last one watched are watched, the last one (left part-way) in progress
        val episodes = screen.texts().filter { it.startsWith("Episode ") }
        // Episode 1 (before the last one watched) is marked watched, episode 2 in progress, and no
        // later episode carries either mark.
        assertTrue(episodes.toString(), episodes[0].endsWith(" · watched") && episodes[1].endsWith(" · in progress") &&
            episodes.drop(2).none { it.endsWith("watched") || it.endsWith("in progress") })
        assertTrue("Starlit Harbor" in screen.texts())
        screen.settle { screen.texts().any { it.startsWith("OP1  Starlit Harbor Opening") } }
        val rec = vm.uiState.value.recommendations.first()
        // Each recommendation card is tagged "rec-" plus its id.
        screen.settle { screen.nodes().any { it.config.getOrNull(SemanticsProperties.TestTag) == "rec-${rec.id}" } }
        screen.tagged("rec-${rec.id}").click()
        // The callback receives the slug when there is one, otherwise the id.
        assertEquals(rec.slug ?: rec.id, opened)
    }

    @OptIn(androidx.compose.ui.InternalComposeUiApi::class)
    @Test
    fun theDetailsFolderMenuMovesTheAnimeAndRemovesIt() {
        // An open menu polls its place every frame (an infinite animation); such loops wait, as in ExtensionsScreenTest.
        WindowRecomposerPolicy.setFactory(object : WindowRecomposerFactory {
            // Every infinite operation suspends until cancelled, so the open menu's per-frame loop
            // never runs and settle can reach idle.
            override fun createRecomposer(windowRootView: android.view.View) = windowRootView.createLifecycleAwareWindowRecomposer(
                object : InfiniteAnimationPolicy { override suspend fun <R> onInfiniteOperation(block: suspend () -> R): R = awaitCancellation() })
        })
        // The factory is global, so the default is restored in finally even when folderMenu fails,
        // keeping later tests unaffected.
        try { folderMenu() } finally { WindowRecomposerPolicy.setFactory(WindowRecomposerFactory.LifecycleAware) }
    }

    private fun folderMenu() {
        app.chat.offMain { AnimePrefs.sessionStore().save(standIn.signUp("nao")) }
        val vm = AnimeDetailViewModel(AnimePrefs.homeService(), AnimePrefs.animeDetailsRepository(), AnimePrefs.settingsRepository(),
            AnimePrefs.watchlistRepository(), AnimePrefs.extensionManager())
        val screen = show { AnimeInfoScreen(vm, "iron-bloom", onBack = {}, onOpenAnime = {}, onPlay = {}) }
        fun pick(folder: String) {
            // The folder button is ready once either "Add to list" is shown or the anime is
            // already in the watchlist.
            screen.settle { "Add to list" in screen.texts() || vm.uiState.value.isInWatchlist }
            screen.tagged("watchlist-folder").click()
            // The menu opens in its own window, so its items are looked up through windowNodes,
            // not the activity's nodes.
            screen.settle { windowNodes().any { folder in it.texts() } }
            // The first node that both shows the folder and has OnClick is taken, since a text
            // node alone may not be clickable.
            windowNodes().first { folder in it.texts() && SemanticsActions.OnClick in it.config }.click()
        }
        pick("PAUSED")
        screen.settle { "PAUSED" in screen.texts() }
        pick("Remove")
        // After Remove, the button shows "Add to list" again and the view model agrees.
        screen.settle { "Add to list" in screen.texts() && !vm.uiState.value.isInWatchlist }
    }

    @Test
    @Config(qualifiers = "w800dp-h2400dp")
    fun themeDownloadFromTheDetailsScreenSavesTheFile() {
        val vm = AnimeDetailViewModel(AnimePrefs.homeService(), AnimePrefs.animeDetailsRepository(), AnimePrefs.settingsRepository(),
            AnimePrefs.watchlistRepository(), AnimePrefs.extensionManager())
        val screen = show { AnimeInfoScreen(vm, "starlit-harbor", onBack = {}, onOpenAnime = {}, onPlay = {}) }
        screen.settle { screen.texts().any { it.startsWith("OP1  Starlit Harbor Opening") } }
        val op = vm.uiState.value.anilistEntries.filterIsInstance<com.gallavex.belvirel.data.models.AnimeThemeItem>().first { it.type == "OP" }
        // The download button is tagged "theme-download-" plus the opening's id.
        screen.tagged("theme-download-${op.id}").click()
        screen.settle { "Downloaded ✓" in screen.texts() }
        val notices = shadowOf(app.cast.AppContext.get().getSystemService(android.app.NotificationManager::class.java))
        // The finished download posts a notification with id 2000 titled with the song's name.
        screen.settle { notices.getNotification(2000)?.extras?.getString("android.title") == "Downloaded: Starlit Harbor Opening" }
        // The file is named after the song title with .webm and must not be empty.
        assertTrue(java.io.File(app.download.MediaHelper.downloadsDirPath(), "Starlit Harbor Opening.webm").length() > 0)
    }

    @Test
    fun announcementsListAndPollVoteOnScreen() {
        app.chat.offMain { AnimePrefs.sessionStore().save(standIn.signUp("mio")) }
        val vm = AnnouncementsViewModel(AnimePrefs.announcementApi(), AnimePrefs.chatService())
        val screen = show { ComposerScreen(vm) {} }
        screen.settle { vm.state.value.announcements.isNotEmpty() && !vm.state.value.isLoading }
        // The first announcement that has a poll.
        val a = vm.state.value.announcements.first { it.poll != null }
        screen.settle { a.title in screen.texts() }
        // The second option is picked.
        val option = a.poll!!.options[1]
        screen.nodes().first { option.text in it.texts() && it.config.getOrNull(SemanticsActions.OnClick) != null }.click()
        screen.settle { vm.state.value.announcements.first { it.id == a.id }.poll!!.myOptionId == option.id }
        // A node whose texts are exactly the option and "1" shows the vote counted on screen.
        screen.settle { screen.nodes().any { n -> n.texts() == listOf(option.text, "1") } }
    }

    /** The view model with the client ServiceLocator builds, made for this test's application (ServiceLocator keeps the first). */
    private fun aiChat() = AiChatViewModel(BffClient(AnimePrefs.sessionStore(), AnimePrefs.httpClient()), AnimePrefs.settingsRepository())

    @Test
    @OptIn(androidx.compose.ui.text.ExperimentalTextApi::class)
    fun answerStreamsInAndShowsAsMarkdown() {
        app.chat.offMain { AnimePrefs.sessionRepository().register("aki_s", "aki@example.com", "correct-horse") }
        val vm = aiChat()
        val opened = mutableListOf<String>()
        val screen = show { AiChatScreen(vm, onBack = {}, onOpenAnime = {}) }
        screen.settle { screen.nodes().any { it.config.getOrNull(SemanticsProperties.TestTag) == "ai-chat-input" } }
        screen.tagged("ai-chat-input").type("any **fantasy** anime?")
        // Send is enabled once the button no longer carries the Disabled property.
        screen.settle { screen.tagged("ai-chat-send").config.getOrNull(SemanticsProperties.Disabled) == null }
        screen.tagged("ai-chat-send").click()
        // Two messages: the user's question and the streamed answer.
        screen.settle { !vm.getUiState().streaming && vm.getUiState().messages.size == 2 }
        screen.settle { screen.texts().any { it.startsWith("You might like ") } }
        assertTrue("any **fantasy** anime?" in screen.texts())
        // the first show the answer names is a link that opens that show: what a tap on it runs (MarkdownLink's onClick)
        val shown = ai.chat.parseAnnotatedString(vm.getUiState().messages.last().content)
        // The catalog anime whose English title follows "You might like " is the first one the
        // answer names.
        val first = backend.Backend.state(standIn.base).catalog.anime.first { shown.text.startsWith("You might like ${it.english}") }
        // Offset 15 is the first character after "You might like " (15 characters), so these are
        // the link annotations covering the start of that title.
        shown.getUrlAnnotations(15, 15).forEach { ai.chat.handleAnimeLink(it.item.url) { id -> opened += id } }
        // Exactly one id is opened: that anime's AniList id as a string.
        assertEquals(listOf(first.anilistId.toString()), opened)
    }

    @Test
    fun aiChatRefusalShowsTheServersError() {
        app.chat.offMain { AnimePrefs.sessionRepository().register("aki_e", "akie@example.com", "correct-horse") }
        val vm = aiChat()
        // the saved conversation (none) comes in first: the model's start-up load has ended, so it cannot land on the send
        val startUp = vm.viewModelScope.coroutineContext.job
        // Waits until viewModelScope's job has no children left, meaning the start-up load has
        // finished.
        repeat(500) { if (startUp.children.any()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }
        assertFalse(startUp.children.any())
        // 2001 characters is one over the limit the server reports.
        vm.sendMessage("a".repeat(2001))
        repeat(500) { shadowOf(Looper.getMainLooper()).idle(); if (!vm.getUiState().streaming) return@repeat; Thread.sleep(10) }
        assertFalse(vm.getUiState().streaming)
        // The server's refusal text is shown as the error.
        assertEquals("Messages are limited to 2000 characters", vm.getUiState().error)
        // Only the user's message remains; no answer was added.
        assertEquals(listOf("user"), vm.getUiState().messages.map { it.role })
    }
}
