package app.chat2

import android.os.Looper
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.mutableStateOf
import app.chat.ChatService
import app.chat.SuspendTask
import app.tasks.ChatLaunchBlock
import app.chat.StandIn
import app.navigation2.AnimePrefs
import app.settings.LevelUpEvents
import backend.Backend
import com.gallavex.belvirel.data.models.ChatAnimeCard
import com.gallavex.belvirel.data.models.ChatMessage
import com.gallavex.belvirel.data.models.ChatMessageMetadata
import com.gallavex.belvirel.data.models.ChatReaction
import com.gallavex.belvirel.data.models.SessionInfo
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import io.ktor.websocket.close
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The chat cache that the model writes after each load, send or live message (SessionRepository.cacheMessages) holds every shown message. */
internal fun ChatViewModel.shownMessagesCached(): Boolean {
    val stored = runBlocking { AnimePrefs.sessionStore().dataStore.data.first()[stringPreferencesKey("chat_messages")] }.orEmpty()
    return uiState.value.messages.all { "\"id\":\"${it.id}\"" in stored }
}

/**
 * The chat screen's actions (the message menu, the sticker tap, entering the chat) on the view model as
 * the service graph builds it, against the backend stand-in: send and reply, buying a sticker, reactions, pins,
 * delete and copy, profiles, anime cards and the cooldown banner.
 */
@RunWith(RobolectricTestRunner::class)
class ChatJobsTest {
    private val standIn = StandIn()

    @After
    fun close() = standIn.close()

    private fun model(session: SessionInfo): ChatViewModel {
        app.chat.offMain { AnimePrefs.sessionStore().save(session); AnimePrefs.sessionRepository().checkSession() }
        return ChatViewModel(AnimePrefs.chatService(), AnimePrefs.sessionRepository(), AnimePrefs.animeSearchService(), AnimePrefs.shopRepository())
            .also { vm -> vm.settle { it.currentUserId != null } }
    }

    /**
     * Runs the main looper until [done] holds and the chat cache that the model writes after each load, send or live
     * message (SessionRepository.cacheMessages, in the session's preferences) holds every shown message: while that write
     * runs, the next action's session read can find the preferences empty and fail with "Not signed in".
     */
    private fun ChatViewModel.settle(done: (LiveChatUiState) -> Boolean) {
        repeat(6000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done(uiState.value) && shownMessagesCached()) return
            Thread.sleep(10)
        }
    }

    /** [name] posts [text] from another device; the server's message. */
    private fun post(name: String, text: String): ChatMessage = runBlocking {
        ChatService(standIn.store(standIn.signUp(name)), standIn.http).sendMessage(text).getOrThrow().message
    }

    /** [name] enters the chat (ChatLambdaHandler) and is live: the room adds the socket just after the upgrade, and its messages are pushed only once the room counts it. */
    private fun entered(name: String): ChatViewModel = model(standIn.signUp(name)).also { vm ->
        ChatLambdaHandler(vm, mutableStateOf(true)).invoke(DisposableEffectScope())
        vm.settle { it.connectionState == ConnectionState.Connected }
        val room = ChatService(standIn.store(null), standIn.http)
        vm.settle { runBlocking { room.getRoom("global")?.onlineCount } == 1 }
    }

    /** The room's read shows the one online; another's reaction shows live; the message menu's Delete (ChatMessageAction 2) removes one's own message; another's is refused. */
    @Test
    fun enteringTheChatGoesLiveAndTheMenuDeletesOnlyOwnMessages() {
        val vm = entered("aki")
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(16)) // the room's 15-s read: the header's "1 online"
        vm.settle { it.onlineCount == 1 }
        assertEquals(1, vm.uiState.value.onlineCount)
        val other = post("ben", "hi from ben")
        vm.settle { s -> s.messages.any { it.id == other.id } }
        assertEquals("ben", vm.uiState.value.messages.single { it.id == other.id }.username)
        // Another member's reaction shows live
        runBlocking { ChatService(standIn.store(standIn.signUp("cyd")), standIn.http).react(other.id, "🔥").getOrThrow() }
        vm.settle { s -> s.messages.single { it.id == other.id }.reactions.isNotEmpty() }
        assertEquals(listOf(ChatReaction("🔥", 1, false)), vm.uiState.value.messages.single { it.id == other.id }.reactions)

        ChatMessageAction(vm, other, 2).invoke()
        vm.settle { it.error != null }
        assertEquals("You can delete only your own messages", vm.uiState.value.error)

        runBlocking { vm.sendGlobalMessage("mine") }
        val mine = vm.uiState.value.messages.single { it.body == "mine" }
        ChatMessageAction(vm, mine, 2).invoke()
        vm.settle { s -> s.messages.none { it.id == mine.id } }
        assertEquals(listOf("hi from ben"), vm.uiState.value.messages.map { it.body })
    }

    /**
     * A signed-in room is read again every 15 s beside the socket, so a message posted while it was down
     * shows, and a pin lifted meanwhile goes.
     */
    @Test
    fun whatTheDroppedSocketMissedShowsWithTheNextRead() {
        val vm = entered("ada")
        Backend.state(standIn.base).setStaff("ada", true)
        val rules = runBlocking { vm.sendGlobalMessage("read the rules") }.let { vm.uiState.value.messages.single() }
        runBlocking { vm.chatService.pinMessage(rules.id, true) }
        vm.settle { it.pinnedMessage != null }
        runBlocking { Backend.state(standIn.base).social.chatRooms.getValue("global").listeners.sockets.forEach { it.second.close() } }
        vm.settle { it.connectionState == ConnectionState.Disconnected }
        val missed = post("bob", "while you were away")
        runBlocking { vm.chatService.pinMessage(rules.id, false) }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(16)) // the socket is back after 1.5 s
        vm.settle { s -> s.messages.any { it.id == missed.id } }
        assertEquals(listOf("read the rules", "while you were away"), vm.uiState.value.messages.map { it.body })
        assertNull(vm.uiState.value.pinnedMessage)
    }

    /** Older pages load up to the top of the history; the 15-s read of the newest page does not ask for more then. */
    @Test
    fun theTopOfTheHistoryStaysReachedAfterThePollsRead() {
        val other = ChatService(standIn.store(standIn.signUp("pia")), standIn.http)
        runBlocking { repeat(51) { other.sendMessage("m$it").getOrThrow() } }
        val vm = model(standIn.signUp("quin"))
        vm.settle { it.messages.size == 50 }
        vm.loadOlderMessages()
        vm.settle { it.messages.size == 51 && !it.hasMoreOlder }
        runBlocking { vm.loadRoomAndMessages() }
        vm.loadOlderMessages()
        vm.settle { vm.olderMessagesJob?.isActive != true }
        assertEquals(null to 51, vm.uiState.value.error to vm.uiState.value.messages.size)
    }

    /** An older page cut off by entering the chat again shows no failure (a guest's chat has no socket to clear it). */
    @Test
    fun anOlderPageCutOffByEnteringTheChatAgainShowsNoFailure() {
        val other = ChatService(standIn.store(standIn.signUp("pia")), standIn.http)
        runBlocking { repeat(51) { other.sendMessage("m$it").getOrThrow() } }
        // the older page is held until cut off
        val client = app.chat.AppHttpClient.create().config {
            install(io.ktor.client.plugins.api.createClientPlugin("hold") {
                onRequest { request, _ -> if (request.url.parameters["before"] != null) kotlinx.coroutines.awaitCancellation() }
            })
        }
        val vm = ChatViewModel(ChatService(standIn.store(null), client), AnimePrefs.sessionRepository(), AnimePrefs.animeSearchService(), AnimePrefs.shopRepository())
        vm.settle { it.messages.size == 50 }
        vm.loadOlderMessages()
        ChatLambdaHandler(vm, mutableStateOf(false)).invoke(DisposableEffectScope())
        vm.settle { !it.isLoading && !it.isLoadingOlder }
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }
        assertEquals(null to 50, vm.uiState.value.error to vm.uiState.value.messages.size)
    }

    /** A session the server refuses asks to sign in; signed in again, entering the chat goes live. */
    @Test
    fun aSignInAfterARefusedSessionEntersTheChat() {
        val vm = model(standIn.signUp("uma"))
        Backend.state(standIn.base).let { s -> synchronized(s) { s.sessions.clear() } }
        val enter = { ChatLambdaHandler(vm, mutableStateOf(false)).invoke(DisposableEffectScope()) }
        val left = enter()
        vm.settle { it.needsAuth && it.currentUserId == null }
        left.dispose()
        app.chat.offMain { AnimePrefs.sessionStore().save(standIn.signUp("uma2")); AnimePrefs.sessionRepository().checkSession() }
        vm.settle { it.currentUserId != null }
        enter()
        vm.settle { it.connectionState == ConnectionState.Connected }
        assertTrue(!vm.uiState.value.needsAuth)
    }

    @Test
    fun imageNeedsTheLevelAndAtMost25MbThenGoesOutWithItsMessage() {
        val vm = model(standIn.signUp("ivy"))
        val image = app.cast.HomeUiState(ByteArray(2048) { 7 }, "image/png", "shot.png", 2048)
        vm.onImagePicked(image)
        assertEquals("Level 10 required to send images in chat", vm.uiState.value.error)
        Backend.state(standIn.base).setStaff("ivy", true)
        runBlocking { SessionCheckRunner(vm).runCheck() }
        vm.settle { it.canSendChatImages }
        vm.onImagePicked(app.cast.HomeUiState(ByteArray(2621441), "image/png", "big.png", 2621441))
        assertEquals("Image is still too large after compression (max 2.5 MB)", vm.uiState.value.error)
        vm.onImagePicked(image)
        assertEquals(image, vm.uiState.value.pendingImage)
        ChatSendAction(vm, 1).call()
        vm.settle { s -> s.messages.any { it.userId == s.currentUserId && (it.metadata.image != null || it.metadata.attachment != null) } }
    }

    @Test
    fun replyMentionsTheAuthorAndGoesOutAsAReply() {
        val other = post("cai", "anyone watching?")
        val vm = model(standIn.signUp("dee"))
        vm.settle { s -> s.messages.any { it.id == other.id } }
        ChatMessageAction(vm, other, 1).invoke()
        assertEquals("@cai ", vm.uiState.value.draft)
        assertEquals(other.id, vm.uiState.value.replyingTo?.id)
        // The @surge chip (offered for the draft's last '@') completes that mention, not the reply's "@cai".
        vm.onDraftChange("@cai me @su")
        vm.insertSurgeMention()
        assertEquals("@cai me @surge ", vm.uiState.value.draft)
        runBlocking { vm.sendGlobalMessage(vm.uiState.value.draft) }
        val sent = vm.uiState.value.messages.last()
        assertEquals("@cai me @surge" to other.id, sent.body to sent.replyTo?.id)
        assertNull(vm.uiState.value.replyingTo)
    }

    @Test
    fun reactionTogglesAtOnceAndTheServerKeepsIt() {
        val other = post("eli", "great episode")
        val session = standIn.signUp("fay")
        val vm = model(session)
        vm.settle { s -> s.messages.any { it.id == other.id } }
        val onServer = { runBlocking { ChatService(standIn.store(session), standIn.http).getMessages(null)!!.messages.single().reactions } }
        vm.react(other.id, "🔥")
        assertEquals(ChatReaction("🔥", 1, true), vm.uiState.value.messages.single().reactions.single())
        vm.settle { onServer().isNotEmpty() }
        assertEquals(ChatReaction("🔥", 1, true), onServer().single())
        vm.react(other.id, "🔥")
        assertTrue(vm.uiState.value.messages.single().reactions.isEmpty())
        vm.settle { onServer().isEmpty() }
        assertTrue(onServer().isEmpty())
    }

    /** Tapping an author (ChatMessageAction 0) opens their profile with the server's details. */
    @Test
    fun tappingAnAuthorOpensTheirProfile() {
        val other = post("ivy", "hello")
        val vm = model(standIn.signUp("jon"))
        vm.settle { s -> s.messages.any { it.id == other.id } }
        ChatMessageAction(vm, other, 0).invoke()
        assertEquals("ivy", vm.uiState.value.selectedMember?.username)
        vm.settle { it.selectedMember?.isLoadingDetails == false }
        val profile = vm.uiState.value.selectedMember!!
        assertNull(profile.detailsError)
        assertTrue(profile.rankTitle!!.isNotBlank())
    }

    /** A second tap on an author just as the first profile load's answer comes in shows no failure of the load it cancelled. */
    @Test
    fun aSecondTapOnAnAuthorShowsNoErrorOfTheLoadItCancelled() {
        val other = post("ivy", "hello")
        val release = kotlinx.coroutines.CompletableDeferred<Unit>()
        val loads = java.util.concurrent.atomic.AtomicInteger()
        // the first profile load is held until released, the second until cancelled
        val client = app.chat.AppHttpClient.create().config {
            install(io.ktor.client.plugins.api.createClientPlugin("hold") {
                onRequest { request, _ -> if ("members" in request.url.pathSegments) { if (loads.incrementAndGet() == 1) release.await() else kotlinx.coroutines.awaitCancellation() } }
            })
        }
        val vm = ChatViewModel(ChatService(standIn.store(standIn.signUp("jon")), client), AnimePrefs.sessionRepository(), AnimePrefs.animeSearchService(), AnimePrefs.shopRepository())
        ChatMessageAction(vm, other, 0).invoke()
        vm.settle { loads.get() == 1 }
        // the first answer arrives (its resumption waits on the main looper) as the second tap comes
        release.complete(Unit)
        Thread.sleep(300)
        ChatMessageAction(vm, other, 0).invoke()
        vm.settle { loads.get() == 2 }
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }
        assertNull(vm.uiState.value.selectedMember!!.detailsError)
    }

    @Test
    fun aLockedStickerIsBoughtWithBerriesThenSent() {
        val vm = model(standIn.signUp("kai"))
        vm.loadStickerProducts(false)
        vm.settle { s -> s.stickers.isNotEmpty() }
        val locked = vm.uiState.value.stickers.single { it.accessMode == "sell" }
        val tap = ChatLambdaHandlerTask(vm, mutableStateOf(false))
        runBlocking { vm.sendSticker("", locked) }
        assertEquals("Buy this sticker first", vm.uiState.value.error)

        Backend.state(standIn.base).setCoins("kai", locked.priceCoins - 1)
        val buy = { runBlocking { ChatLaunchBlock(vm, locked, null, 4).invoke(this) } }
        buy()
        assertEquals("Not enough coins", vm.uiState.value.stickerError)
        assertTrue(!vm.uiState.value.stickers.single { it.id == locked.id }.owned)

        Backend.state(standIn.base).setCoins("kai", locked.priceCoins)
        buy()
        assertEquals(0, vm.uiState.value.stickerCoins)
        Backend.state(standIn.base).let { s -> synchronized(s) { s.findUser("kai")!!.xp = 18_995 } } // a sticker is a message: +10 XP, level 20
        tap(vm.uiState.value.stickers.single { it.id == locked.id })
        vm.settle { it.messages.isNotEmpty() }
        assertEquals(locked.id, vm.uiState.value.messages.single().metadata.sticker?.id)
        assertEquals(20, LevelUpEvents.pendingLevel.value.also { LevelUpEvents.pendingLevel.value = null })
    }

    /** A changing draft is reported to the room as typing, which stops two seconds after the last change; another's typing shows live. */
    @Test
    fun typingStopsTwoSecondsAfterTheLastChange() {
        val vm = entered("tia")
        val typing = { Backend.state(standIn.base).let { s -> synchronized(s) { s.social.chatRooms.getValue("global").typing.keys.map { s.users[it]!!.username }.toSet() } } }
        runBlocking { standIn.http.post("${standIn.base}/chat/rooms/global/typing") { app.chat.ApiConfig.applySession(this, standIn.signUp("ben")); setBody("{}") } }
        vm.onDraftChange("hel")
        assertTrue(vm.isTyping)
        vm.settle { typing() == setOf("ben", "tia") && it.typingUsers.isNotEmpty() }
        assertEquals(setOf("ben", "tia") to listOf("ben"), typing() to vm.uiState.value.typingUsers.map { it.username })
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        assertTrue(!vm.isTyping)
        vm.settle { "tia" !in typing() }
        assertTrue(typing().toString(), "tia" !in typing())
    }

    @Test
    fun aSecondSendWithinFiveSecondsWaits() {
        val vm = model(standIn.signUp("lee"))
        vm.loadStickerProducts(false)
        vm.settle { s -> s.stickers.isNotEmpty() }
        val free = vm.uiState.value.stickers.first { it.accessMode == "free" }
        val tap = ChatLambdaHandlerTask(vm, mutableStateOf(false))
        tap(free)
        vm.settle { it.messages.isNotEmpty() }
        // the shown count rounds up: with 5000 ms left (the send noted this millisecond) it would show 6s
        val seen = System.currentTimeMillis()
        while (System.currentTimeMillis() == seen) Thread.sleep(1)
        tap(free)
        assertEquals("Wait 5s before sending again", vm.uiState.value.error)
        assertEquals(5, vm.uiState.value.cooldownSecondsLeft)
        assertEquals(1, vm.uiState.value.messages.size)
    }

    @Test
    fun theSendButtonSendsTheDraftThenMakesASecondSendWait() {
        val vm = model(standIn.signUp("max"))
        val send = ChatSendAction(vm, 1)
        vm.updateDraft("   ")
        send.call()
        assertTrue(!vm.uiState.value.isSending && vm.uiState.value.messages.isEmpty())
        vm.updateDraft("first one")
        val sending = System.currentTimeMillis()
        send.call()
        vm.settle { it.messages.isNotEmpty() && !it.isSending }
        assertEquals("first one" to "", vm.uiState.value.messages.single().body to vm.uiState.value.draft)
        // the gap counts from when the send went out, and a loaded machine's round trip alone may take a second: the noted
        // start is moved to 1 ms before the next tap (with 5000 ms left the count would show 6s)
        assertTrue(vm.lastSentAt in sending..System.currentTimeMillis())
        vm.lastUpdateTime = System.currentTimeMillis() - 1
        vm.updateDraft("too soon")
        send.call()
        assertEquals("Wait 5s before sending again" to 5, vm.uiState.value.error to vm.uiState.value.cooldownSecondsLeft)
        assertEquals(1, vm.uiState.value.messages.size)
        // the count runs down with the wait, so the send button comes back and the wait's notice goes
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6))
        assertEquals(null to 0, vm.uiState.value.error to vm.uiState.value.cooldownSecondsLeft)
    }

    @Test
    fun animeCommandOpensThePickerAndThePickedCardIsPosted() {
        val vm = model(standIn.signUp("nia"))
        vm.updateDraft("/anime harbor")
        ChatSendAction(vm, 1).call()
        vm.settle { it.animePickerResults.isNotEmpty() }
        assertEquals("" to "harbor", vm.uiState.value.draft to vm.uiState.value.animePickerQuery)
        val pick = vm.uiState.value.animePickerResults.first()
        val card = ChatAnimeCard(pick.animeId, pick.displayTitle)
        runBlocking { SuspendTask(28, null, vm, ChatMessageMetadata(type = "anime_card", animeCard = card), pick.displayTitle).invoke(this) }
        assertEquals(card, vm.uiState.value.messages.single().metadata.animeCard)
        // the picker's search is cut to 80 characters
        vm.search("harbor".padEnd(100, 'x'))
        assertEquals("harbor".padEnd(80, 'x'), vm.uiState.value.animePickerQuery)
    }

    /** A search typed on in the picker cancels the one before, which shows no error of its own while the newer one runs. */
    @Test
    fun aPickerSearchTypedOnShowsNoErrorOfTheSearchItCancelled() {
        val release = kotlinx.coroutines.CompletableDeferred<Unit>()
        val searches = java.util.concurrent.atomic.AtomicInteger()
        // the first search is held until cancelled, the second until released
        val client = app.chat.AppHttpClient.create().config {
            install(io.ktor.client.plugins.api.createClientPlugin("hold") {
                onRequest { request, _ -> if (request.url.pathSegments.last() == "search" && searches.incrementAndGet() <= 2) release.await() }
            })
        }
        app.chat.offMain { AnimePrefs.sessionStore().save(standIn.signUp("ola")) }
        val vm = ChatViewModel(AnimePrefs.chatService(), AnimePrefs.sessionRepository(),
            app.chat.AnimeSearchService(AnimePrefs.sessionStore(), client), AnimePrefs.shopRepository())
        vm.search("harb")
        vm.settle { searches.get() == 1 }
        vm.search("harbor")
        vm.settle { searches.get() == 2 }
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }
        assertNull(vm.uiState.value.animePickerError)
        release.complete(Unit)
        vm.settle { it.animePickerResults.isNotEmpty() }
        assertEquals("harbor" to null, vm.uiState.value.animePickerQuery to vm.uiState.value.animePickerError)
    }
}
