/*
 * Tests ChatViewModel as built from the AnimePrefs services against StandIn's backend. It covers
 * opening the room and paging back through history, the session check asking for sign-in, sending
 * text with its XP and level-up, and images held back until premium. model saves the session and
 * runs checkSession before it builds the view model, so the model starts from a checked session.
 * settle then runs the Robolectric main looper until the state meets a condition. Backend.state
 * lets tests change users (XP, premium) on the server side. The repository's next check then
 * carries these changes into the model.
 */
package app.chat2

import android.os.Looper
import app.cast.HomeUiState
import app.chat.ChatService
import app.chat.StandIn
import app.navigation2.AnimePrefs
import backend.Backend
import com.gallavex.belvirel.data.models.SessionInfo
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The live chat screen's view model as the service graph builds it, against the backend stand-in (with the start's session check). */
@RunWith(RobolectricTestRunner::class)
class ChatViewModelTest {
    private val standIn = StandIn()

    @After
    fun close() = standIn.close()

    private fun model(session: SessionInfo): ChatViewModel {
        app.chat.offMain { AnimePrefs.sessionStore().save(session); AnimePrefs.sessionRepository().checkSession() }
        return ChatViewModel(AnimePrefs.chatService(), AnimePrefs.sessionRepository(), AnimePrefs.animeSearchService(), AnimePrefs.shopRepository())
    }

    /**
     * Each round idles the main looper, then tests [done]. After 2000 rounds of 10 ms sleeps
     * (about 20 s) it returns without failing, so the assertion that follows reports the timeout.
     */
    private fun ChatViewModel.settle(done: (LiveChatUiState) -> Boolean) {
        repeat(2000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done(uiState.value)) return
            Thread.sleep(10)
        }
    }

    @Test
    fun openingShowsTheRoomAndScrollingUpReachesTheFirstMessage() {
        val session = standIn.signUp("rin")
        // 101 messages, m0 to m100, so the first page holds 50, a first older page brings the
        // count to 100 and a second brings the last one.
        runBlocking { ChatService(standIn.store(session), standIn.http).let { s -> repeat(101) { s.sendMessage("m$it") } } }
        val vm = model(session)
        vm.settle { it.messages.isNotEmpty() }
        assertEquals("Global", vm.uiState.value.roomName)
        assertEquals(50, vm.uiState.value.messages.size)
        vm.loadOlderMessages()
        vm.settle { it.messages.size == 100 }
        vm.loadOlderMessages()
        vm.settle { !it.hasMoreOlder }
        // Messages run oldest first, m0 to m100, with no gaps or duplicates across the three
        // pages.
        assertEquals((0..100).map { "m$it" }, vm.uiState.value.messages.map { it.body })
    }

    @Test
    fun sessionCheckAsksForSignInUntilASessionIsStored() {
        // The store is cleared and checked before the model is built, so the repository starts
        // with no session.
        app.chat.offMain { AnimePrefs.sessionStore().clear(); AnimePrefs.sessionRepository().checkSession() }
        val vm = ChatViewModel(AnimePrefs.chatService(), AnimePrefs.sessionRepository(), AnimePrefs.animeSearchService(), AnimePrefs.shopRepository())
        runBlocking { SessionCheckJob(vm).run() }
        assertTrue(vm.uiState.value.needsAuth)
        // Once a session is saved, the same job run again signs the model in without a new view
        // model.
        app.chat.offMain { AnimePrefs.sessionStore().save(standIn.signUp("nao")); SessionCheckJob(vm).run() }
        vm.settle { !it.isLoading }
        assertFalse(vm.uiState.value.needsAuth)
        assertEquals("nao", vm.uiState.value.currentUsername)
    }

    @Test
    fun sentMessageJoinsTheListAndClearsTheDraft() {
        val vm = model(standIn.signUp("sora"))
        // 18,995 plus the message's 10 XP gives the 19,005 asserted below.
        Backend.state(standIn.base).let { s -> synchronized(s) { s.findUser("sora")!!.xp = 18_995 } } // the message's +10 XP reaches level 20
        vm.settle { !it.isLoading || it.currentUserId != null }
        vm.updateDraft("  hello room ")
        // updateDraft trims the draft: "  hello room " becomes "hello room".
        assertEquals("hello room", vm.uiState.value.draft)
        runBlocking { vm.sendGlobalMessage(vm.uiState.value.draft) }
        vm.settle { it.messages.isNotEmpty() }
        val mine = vm.uiState.value.messages.single()
        assertEquals("hello room" to "sora", mine.body to mine.username)
        assertEquals("", vm.uiState.value.draft)
        assertEquals(19_005L, Backend.state(standIn.base).findUser("sora")!!.xp) // the level screen's Chat Message: +10 XP
        // The pending level is read, then reset to null, so later tests start with no level-up
        // pending.
        assertEquals(20, app.settings.LevelUpEvents.pendingLevel.value.also { app.settings.LevelUpEvents.pendingLevel.value = null })
    }

    @Test
    fun imagesWaitForPremiumOrLevelTen() {
        val vm = model(standIn.signUp("yui"))
        vm.settle { it.currentUserId != null }
        assertFalse(vm.uiState.value.canSendChatImages)
        val png = HomeUiState(byteArrayOf(-119, 80, 78, 71), "image/png", "a.png", 4)
        runBlocking { vm.sendGlobalMessage("look", image = png) }
        assertEquals("Images in chat unlock at level 10 or with premium", vm.uiState.value.error)

        Backend.state(standIn.base).setPremium("yui", true)
        // Premium is set only on the server, so the repository's check must run again before the
        // model can allow images.
        runBlocking { AnimePrefs.sessionRepository().checkSession() }
        vm.settle { it.canSendChatImages }
        runBlocking { vm.sendGlobalMessage("look", image = png) }
        vm.settle { it.messages.isNotEmpty() }
        val sent = vm.uiState.value.messages.single().metadata!!
        assertEquals("image", sent.kind)
        assertTrue(sent.attachment!!.url.startsWith(standIn.base))
    }
}
