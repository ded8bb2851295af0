package ai.chat

import android.os.Looper
import app.chat.StandIn
import app.navigation2.AnimePrefs
import com.gallavex.belvirel.data.models.AiChatUiMessage
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A question streams its answer from the backend; the conversation is saved and comes back. */
@RunWith(RobolectricTestRunner::class)
class AiChatTest {
    /**
     * Polls for up to ten seconds. Each round idles the Robolectric main looper so posted work
     * runs, then sleeps 10 ms to let background work move on. The final assert fails the test if
     * done never became true.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(done())
    }

    @Test
    fun askStreamsTheAnswerAndHistoryIsRestored() {
        StandIn().use {
            app.chat.offMain { AnimePrefs.sessionRepository().register("aiko_t", "aiko@example.com", "correct-horse") }
            val earlier = listOf(AiChatUiMessage("u-1", "user", "hi"), AiChatUiMessage("a-2", "assistant", "Hello!"))
            app.chat.offMain { AnimePrefs.settingsRepository().saveChatHistory(earlier) }
            val vm = AiChatViewModel()
            waitFor { vm.getUiState().messages == earlier }
            vm.sendMessage("  any fantasy anime?  ")
            // No looper idle happens between sending and this check, so streaming must already be
            // true when sendMessage returns.
            assertTrue(vm.getUiState().streaming)
            waitFor { !vm.getUiState().streaming }

            val messages = vm.getUiState().messages
            // ids go on after the restored ones; the history sent along is the earlier turns
            assertEquals(listOf("u-1", "a-2", "u-3", "a-4"), messages.map { it.id })
            // The spaces around the typed question are expected to be trimmed before the message
            // is stored.
            assertEquals("any fantasy anime?", messages[2].content)
            assertTrue(messages[3].content, messages[3].content.startsWith("You might like "))
            assertEquals(null, vm.getUiState().error)

            // The saved history is read from the repository's flow and polled, so a save that
            // finishes after streaming ends still passes.
            waitFor { runBlocking { AnimePrefs.settingsRepository().chatHistory.first() } == messages }
            // A second model, built after the save, must show the same four messages.
            val reopened = AiChatViewModel()
            waitFor { reopened.getUiState().messages == messages }
        }
    }
}
