package app.chat2

import android.content.ClipboardManager
import android.view.View
import androidx.activity.ComponentActivity
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.ui.platform.WindowRecomposerFactory
import androidx.compose.ui.platform.WindowRecomposerPolicy
import androidx.compose.ui.platform.createLifecycleAwareWindowRecomposer
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import android.os.Looper
import app.chat.ChatService
import app.chat.ScreenTest
import app.chat.has
import app.chat.nodes
import app.chat.onHome
import app.chat.windowNodes
import app.chat.settle
import app.chat.tagged
import app.chat.texts
import app.chat.type
import app.navigation2.AnimePrefs
import app.navigation2.openPendingLink
import backend.Backend
import com.gallavex.belvirel.data.models.ChatExtensionShare
import com.gallavex.belvirel.data.models.ChatMessageMetadata
import com.gallavex.belvirel.data.models.SessionInfo
import core.AppServices
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.contentType
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The live chat screen (LiveChatRoute's) under Robolectric, on the view model as the service graph builds it. */
@RunWith(RobolectricTestRunner::class)
class LiveChatScreenTest : ScreenTest() {
    /**
     * The model as the service graph builds it, signed in as [session] and already in the room: the screen then opens
     * on the messages (the loading spinner animates for as long as it shows, which a paused looper never finishes).
     */
    private fun model(session: SessionInfo): ChatViewModel {
        app.chat.offMain { AnimePrefs.sessionStore().save(session); AnimePrefs.sessionRepository().checkSession() }
        val vm = ChatViewModel(AnimePrefs.chatService(), AnimePrefs.sessionRepository(), AnimePrefs.animeSearchService(), AnimePrefs.shopRepository())
        vm.settle { it.currentUserId != null }
        vm.viewModelScope.launch { vm.authenticateAndConnect() }
        vm.settle { !it.isLoading }
        return vm
    }

    /** Also until the model's chat cache write has ended: an action's session read while it runs may find no session (ChatJobsTest). */
    private fun ChatViewModel.settle(done: (LiveChatUiState) -> Boolean) {
        repeat(6000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done(uiState.value) && shownMessagesCached()) return
            Thread.sleep(10)
        }
        assertTrue(uiState.value.toString(), done(uiState.value))
    }

    private fun SemanticsNode.enabled() = config.getOrNull(SemanticsProperties.Disabled) == null

    @Test
    fun roomMessagesShowAndTheFieldSends() {
        runBlocking { ChatService(standIn.store(standIn.signUp("rin")), standIn.http).sendMessage("hello from rin").getOrThrow() }
        val vm = model(standIn.signUp("aki"))
        val screen = show { LiveChatScreen(vm, {}, {}) }
        screen.settle { "hello from rin" in screen.texts() && "Global" in screen.texts() }
        // an empty draft cannot be sent
        assertFalse(screen.tagged("chat-send").enabled())
        screen.type("chat-input", "hi all")
        screen.settle { screen.tagged("chat-send").enabled() }
        screen.tagged("chat-send").config[SemanticsActions.OnClick].action!!.invoke()
        screen.settle { "hi all" in screen.texts() && vm.uiState.value.draft.isEmpty() }
        val page = runBlocking { ChatService(standIn.store(standIn.signUp("sora")), standIn.http).getMessages(before = null)!! }
        assertTrue(page.messages.map { it.body }.toString(), page.messages.any { it.body == "hi all" && it.username == "aki" })
    }

    /** A long press opens a message's menu, whose Copy text puts the message's text on the clipboard. The open menu
     *  polls its place every frame (an infinite animation): such loops wait, as in ExtensionsScreenTest. */
    @OptIn(InternalComposeUiApi::class)
    @Test
    fun copyTextPutsTheMessageOnTheClipboard() {
        runBlocking { ChatService(standIn.store(standIn.signUp("rin")), standIn.http).sendMessage("hello from rin").getOrThrow() }
        val vm = model(standIn.signUp("aki"))
        WindowRecomposerPolicy.setFactory(object : WindowRecomposerFactory {
            override fun createRecomposer(windowRootView: View) = windowRootView.createLifecycleAwareWindowRecomposer(
                object : InfiniteAnimationPolicy { override suspend fun <R> onInfiniteOperation(block: suspend () -> R): R = awaitCancellation() })
        })
        try {
            val screen = show { LiveChatScreen(vm, {}, {}) }
            screen.settle { "hello from rin" in screen.texts() }
            screen.nodes().first { SemanticsActions.OnLongClick in it.config && "hello from rin" in it.texts() }.config[SemanticsActions.OnLongClick].action!!.invoke()
            screen.settle { "Copy text" in texts() }
            click("Copy text")
            screen.settle { "Copy text" !in texts() }
            assertEquals("hello from rin", screen.getSystemService(ClipboardManager::class.java)!!.primaryClip?.getItemAt(0)?.text?.toString())
        } finally { WindowRecomposerPolicy.setFactory(WindowRecomposerFactory.LifecycleAware) }
    }

    /** From the running app: the home tab opens the community chat (its route's live-chat callback was called by nothing). */
    @Test
    fun theHomeTabOpensTheCommunityChat() {
        start(standIn.signUp("yui"))
        until { activity.onHome() }
        windowNodes().last { SemanticsActions.OnClick in it.config && "Community Chat" in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
            .config[SemanticsActions.OnClick].action!!.invoke()
        until { "Global" in activity.texts() && "Sign in to join community chat" !in activity.texts() }
    }

    /** An older page raises its loading flag at once (it stayed down, so the list's spinner never showed and its older
     *  edge asked again meanwhile), and lowers it with the page. The spinner itself animates for as long as it shows, which a
     *  paused looper never finishes: it is not looked for while the flag holds. */
    @Test
    fun anOlderPageRaisesItsLoadingFlagWhileItLoads() {
        val other = ChatService(standIn.store(standIn.signUp("pia")), standIn.http)
        runBlocking { repeat(51) { other.sendMessage("m$it").getOrThrow() } }
        val vm = model(standIn.signUp("quin"))
        val flags = ArrayList<Boolean>() // the list's older edge may ask first, as it opens: either load raises the flag
        vm.viewModelScope.launch { vm.uiState.collect { flags += it.isLoadingOlder } }
        val screen = show { LiveChatScreen(vm, {}, {}) }
        screen.settle { "m50" in screen.texts() && vm.olderMessagesJob?.isActive != true }
        vm.loadOlderMessages()
        screen.settle { vm.uiState.value.messages.size == 51 && !vm.uiState.value.isLoadingOlder && !screen.has("chat-older") }
        assertTrue(flags.toString(), true in flags)
    }

    private fun ComponentActivity.click(label: String) = nodes().first { n ->
        n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true ||
            n.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(label) == true
    }.let { n -> generateSequence(n) { it.parent }.first { SemanticsActions.OnClick in it.config } }
        .config[SemanticsActions.OnClick].action!!.invoke()

    /** Staff pin a message from its menu (CoroutineAction case 4) and the pinned bar shows it; hiding it keeps it
     *  hidden until another is pinned. One who is no longer staff is refused. */
    @Test
    fun pinnedMessageBarShowsAndHides() {
        val rin = standIn.signUp("rin")
        Backend.state(standIn.base).setStaff("rin", true)
        val message = runBlocking { ChatService(standIn.store(rin), standIn.http).sendMessage("read the rules").getOrThrow().message }
        val vm = model(rin)
        val screen = show { LiveChatScreen(vm, {}, {}) }
        ChatMessageAction(vm, message, 3).invoke()
        screen.settle { "rin: read the rules" in screen.texts() }
        screen.click("Hide pinned message")
        screen.settle { "rin: read the rules" !in screen.texts() }
        Backend.state(standIn.base).setStaff("rin", false)
        // the refusal shows as the model's error, which the screen's next message load may clear again: every error is noted
        var refused: String? = null
        vm.viewModelScope.launch { vm.uiState.collect { s -> s.error?.let { refused = it } } }
        ChatMessageAction(vm, message, 3).invoke()
        vm.settle { refused != null }
    }

    /** An author's profile, opened from their name, lists their library (the profile's answer carried it, the sheet drew it not). */
    @Test
    fun anAuthorsProfileListsTheirLibrary() {
        val ivy = standIn.signUp("ivy")
        runBlocking {
            standIn.http.post("${standIn.base}/watchlist") {
                app.chat.ApiConfig.applySession(this, ivy)
                contentType(io.ktor.http.ContentType.Application.Json)
                setBody("""{"animeId":"starlit-harbor"}""")
            }
            ChatService(standIn.store(ivy), standIn.http).sendMessage("hello from ivy").getOrThrow()
        }
        val vm = model(standIn.signUp("jon"))
        val screen = show { LiveChatScreen(vm, {}, {}) }
        screen.settle { "hello from ivy" in screen.texts() }
        screen.click("ivy")
        vm.settle { it.selectedMember?.isLoadingDetails == false }
        until { texts().any { "Starlit Harbor" in it } }
    }

    /** An extension shared into the chat shows as a card; Install opens its link, which the app's link handler
     *  parks for the extensions tab (its confirm dialog installs it), its name as shared (non-ASCII too). */
    @Test
    fun sharedExtensionOpensTheInstallTab() {
        val share = ChatExtensionShare("source", "http://127.0.0.1/ext.apk", "Stand-in Sourcé", "ANISURGE", version = "1.2")
        runBlocking {
            ChatService(standIn.store(standIn.signUp("rin")), standIn.http)
                .sendMessage("try this", ChatMessageMetadata(extensionShare = share)).getOrThrow()
        }
        val vm = model(standIn.signUp("aki"))
        AppServices.pendingShare.value = null
        lateinit var nav: NavHostController
        val pendingLink = mutableStateOf<String?>(null)
        val screen = show {
            nav = rememberNavController()
            NavHost(nav, startDestination = "live-chat") {
                composable("live-chat") { LiveChatScreen(vm, {}, {}) { link -> pendingLink.value = link; openPendingLink(nav, vm, pendingLink) } }
                composable("home?tab={tab}&settingsTab={settingsTab}") {}
            }
        }
        screen.settle { "Stand-in Sourcé" in screen.texts() }
        screen.click("Install")
        screen.settle { nav.currentDestination?.route!!.startsWith("home") }
        assertEquals(share, AppServices.pendingShare.value)
    }

    /** The chat of aki, who has 30 Berries, with the sticker panel opened. */
    private fun stickerPanel(): Pair<ChatViewModel, ComponentActivity> {
        val vm = model(standIn.signUp("aki"))
        Backend.state(standIn.base).setCoins("aki", 30)
        val screen = show { LiveChatScreen(vm, {}, {}) }
        screen.settle { screen.nodes().isNotEmpty() }
        screen.click("Stickers")
        return vm to screen
    }

    /** The sticker button opens the panel on its Free tab; the Coins tab shows a sticker for sale at its price, the
     *  Pro tab one that needs Pro; a free sticker is sent on a tap. */
    @Test
    fun stickerPanelSendsAFreeSticker() {
        val (vm, screen) = stickerPanel()
        // the user's Berries show with the panel, so a sticker they cover can be bought; each tab lists its tier only
        screen.settle { "Wave" in screen.texts() && "Balance: 30 Berries" in screen.texts() }
        assertTrue(screen.texts().toString(), "Cry" !in screen.texts())
        screen.click("Pro")
        screen.settle { "Needs Pro" in screen.texts() && "Wave" !in screen.texts() }
        screen.click("Coins")
        screen.settle { "30 Berries" in screen.texts() && "Buy" in screen.texts() }
        // a purchase refused (the Berries were spent elsewhere) shows why; with the Berries back, the reopened panel offers Buy again
        Backend.state(standIn.base).setCoins("aki", 29)
        screen.click("Buy")
        screen.settle { "Not enough coins" in screen.texts() }
        Backend.state(standIn.base).setCoins("aki", 30)
        screen.click("Stickers")
        screen.click("Stickers")
        screen.settle { "Balance: 30 Berries" in screen.texts() }
        screen.click("Coins")
        screen.settle { "Not enough coins" !in screen.texts() && screen.nodes().single { "Buy" in it.texts() }.enabled() }
        // bought in the store meanwhile, the sticker shows owned when the panel opens again: no Buy, it can be sent
        val forSale = vm.uiState.value.stickers.single { it.accessMode == "sell" && it.priceCoins == 30 }
        Backend.state(standIn.base).let { s -> synchronized(s) { s.findUser("aki")!!.ownedStickers += forSale.id } }
        screen.click("Stickers")
        screen.click("Stickers")
        screen.settle { "Balance: 30 Berries" in screen.texts() }
        screen.click("Coins")
        screen.settle { "Cry" in screen.texts() && "Buy" !in screen.texts() }
        screen.click("Free")
        screen.settle { "Wave" in screen.texts() }
        screen.click("Wave")
        vm.settle { s -> s.messages.any { it.metadata.sticker?.id == "stk-wave" } }
        screen.settle { "Wave" !in screen.texts() } // sending closes the panel
    }

    /** A second tap on Buy while the purchase runs buys nothing more (it answered 'You already own this sticker'). */
    @Test
    fun aSecondTapOnBuyWhileThePurchaseRunsBuysOnce() {
        val (vm, screen) = stickerPanel()
        screen.settle { "Balance: 30 Berries" in screen.texts() }
        screen.click("Coins")
        screen.settle { screen.nodes().single { "Buy" in it.texts() }.enabled() }
        // both taps land while the stand-in holds its answer (its lock), so the purchase is still running at the second: else
        // it may end within the first tap (each wait found its answer there already), and the second taps the Buy of a panel
        // not redrawn since, which no device shows once a frame has passed
        synchronized(Backend.state(standIn.base)) {
            screen.click("Buy")
            screen.click("Buy")
        }
        screen.settle { "Balance: 0 Berries" in screen.texts() }
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); Thread.sleep(10) } // a second answer lands
        assertEquals(null, vm.uiState.value.stickerError)
    }

    /** "/anime" in the field opens the picker; the catalog's answer to its search shows, and a pick is posted as a card. */
    @Test
    fun animeCommandPostsThePickedCard() {
        val vm = model(standIn.signUp("nia"))
        val screen = show { LiveChatScreen(vm, {}, {}) }
        screen.settle { screen.nodes().any { it.config.getOrNull(SemanticsProperties.TestTag) == "chat-input" } }
        screen.type("chat-input", "/anime")
        screen.settle { screen.nodes().any { it.config.getOrNull(SemanticsProperties.TestTag) == "anime-query" } }
        screen.type("anime-query", "harbor")
        vm.settle { it.animePickerQuery == "harbor" && it.animePickerResults.isNotEmpty() }
        val pick = vm.uiState.value.animePickerResults.first().displayTitle
        screen.settle { pick in screen.texts() }
        screen.click(pick)
        vm.settle { s -> s.messages.any { it.metadata.animeCard?.title == pick } }
    }

    /** The image button's pick is read and compressed (MediaUploadTask) and refused below level 10; once allowed
     *  it waits above the field and goes out with the message through the upload. */
    @Test
    fun pickedImageIsRefusedBelowTheLevelThenSent() {
        val vm = model(standIn.signUp("ivy"))
        val states = java.util.concurrent.CopyOnWriteArrayList<ConnectionState>()
        vm.viewModelScope.launch { vm.uiState.collect { states += it.connectionState } }
        val screen = show { LiveChatScreen(vm, {}, {}) }
        // The model's connect and the screen's each end in the socket's Connected, which clears the error line: a pick waits
        // until the state has stood still for a second
        var still = 0
        var seen = -1
        while (still < 100) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
            if (states.size == seen) still++ else { seen = states.size; still = 0 }
        }
        val file = java.io.File(screen.cacheDir, "shot.png")
        file.outputStream().use { android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        fun pick() {
            screen.settle { screen.nodes().isNotEmpty() }
            screen.click("Attach image")
            val request = shadowOf(screen).nextStartedActivityForResult
            shadowOf(screen).receiveResult(request.intent, android.app.Activity.RESULT_OK, android.content.Intent().setData(android.net.Uri.fromFile(file)))
        }
        pick()
        screen.settle { "Level 10 required to send images in chat" in screen.texts() }
        Backend.state(standIn.base).setStaff("ivy", true)
        runBlocking { SessionCheckRunner(vm).runCheck() }
        vm.settle { it.canSendChatImages }
        pick()
        vm.settle { it.pendingImage != null }
        assertTrue(vm.uiState.value.pendingImage!!.fileName, vm.uiState.value.pendingImage!!.fileName.startsWith("shot."))
        screen.settle { screen.tagged("chat-send").enabled() }
        screen.tagged("chat-send").config[SemanticsActions.OnClick].action!!.invoke()
        vm.settle { s -> s.pendingImage == null && s.messages.any { it.userId == s.currentUserId && (it.metadata.image != null || it.metadata.attachment != null) } }
    }
}
