package app.chat2

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.chat.ChatService
import app.chat.StandIn
import app.navigation2.AnimePrefs
import com.gallavex.belvirel.data.models.SessionInfo
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The live chat screen (LiveChatRoute's) under Robolectric, on the view model as the service graph builds it. */
@RunWith(RobolectricTestRunner::class)
class LiveChatScreenTest {
    private val standIn = StandIn()
    private var shown: org.robolectric.android.controller.ActivityController<ComponentActivity>? = null

    @After
    fun close() {
        shown?.pause()?.stop()?.destroy()
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
        standIn.close()
    }

    private fun show(content: @Composable () -> Unit): ComponentActivity {
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).create()
        controller.get().setContent { content() }
        shown = controller
        return controller.start().resume().visible().get()
    }

    /**
     * The model as the service graph builds it, signed in as [session] and already in the room: the screen then opens
     * on the messages (the loading spinner animates for as long as it shows, which a paused looper never finishes).
     */
    private fun model(session: SessionInfo): ChatViewModel {
        runBlocking { AnimePrefs.sessionStore().save(session); AnimePrefs.sessionRepository().checkSession() }
        val vm = ChatViewModel(AnimePrefs.chatService(), AnimePrefs.sessionRepository(), AnimePrefs.animeSearchService(), AnimePrefs.shopRepository())
        vm.settle { it.currentUserId != null }
        vm.viewModelScope.launch { vm.authenticateAndConnect() }
        vm.settle { !it.isLoading }
        return vm
    }

    private fun ChatViewModel.settle(done: (LiveChatUiState) -> Boolean) {
        repeat(6000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done(uiState.value)) return
            Thread.sleep(10)
        }
        assertTrue(uiState.value.toString(), done(uiState.value))
    }

    private fun root(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
    private fun ComponentActivity.nodes(): List<SemanticsNode> = root(window.decorView)!!.semanticsOwner.getAllSemanticsNodes(true)
    private fun ComponentActivity.texts() = nodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList() }
    private fun ComponentActivity.tagged(tag: String) = nodes().first { it.config.getOrNull(SemanticsProperties.TestTag) == tag }
    private fun SemanticsNode.enabled() = config.getOrNull(SemanticsProperties.Disabled) == null
    private fun ComponentActivity.settle(until: () -> Boolean) {
        repeat(2400) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (until()) return
            Thread.sleep(10)
        }
        assertTrue(texts().toString(), until())
    }

    @Test
    fun j81j83RoomMessagesShowAndTheFieldSends() {
        runBlocking { ChatService(standIn.store(standIn.signUp("rin")), standIn.http).sendMessage("hello from rin").getOrThrow() }
        val vm = model(standIn.signUp("aki"))
        val screen = show { LiveChatScreen(vm, {}, {}) }
        screen.settle { "hello from rin" in screen.texts() && "Global" in screen.texts() }
        // an empty draft cannot be sent
        assertFalse(screen.tagged("chat-send").enabled())
        screen.tagged("chat-input").config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("hi all"))
        screen.settle { screen.tagged("chat-send").enabled() }
        screen.tagged("chat-send").config[SemanticsActions.OnClick].action!!.invoke()
        screen.settle { "hi all" in screen.texts() && vm.uiState.value.draft.isEmpty() }
        val page = runBlocking { ChatService(standIn.store(standIn.signUp("sora")), standIn.http).getMessages(before = null)!! }
        assertTrue(page.messages.map { it.body }.toString(), page.messages.any { it.body == "hi all" && it.username == "aki" })
    }
}
