/*
 * Checks that a chat service whose store holds no session fails both ways: observing the global
 * channel emits a single "Not signed in" error and then completes, and sending a message returns a
 * failure with the same message.
 */
package app.chat2

import app.chat.ChatService
import app.chat.StandIn
import com.gallavex.belvirel.data.models.ChatLiveEvent
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The live community chat against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class LiveChatTest {
    private val standIn = StandIn()

    @After
    fun close() = standIn.close()

    @Test
    fun signedOutGetsAnErrorAndNoSocket() = runBlocking {
        val service = ChatService(standIn.store(null), standIn.http)
        // toList returns only once the flow completes, so a channel that stayed open would hit the
        // 10-second timeout and fail the test.
        val events = withTimeout(10_000) { service.observeChannel("global").toList() }
        assertEquals(listOf<ChatLiveEvent>(ChatLiveEvent.Error("Not signed in")), events)
        assertEquals("Not signed in", service.sendMessage("hi").exceptionOrNull()?.message)
    }
}
