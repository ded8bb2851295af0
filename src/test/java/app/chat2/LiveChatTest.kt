package app.chat2

import app.chat.ChatService
import app.chat.StandIn
import com.gallavex.belvirel.data.models.ChatLiveEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The live community chat against the backend stand-in (J81-J83). */
@RunWith(RobolectricTestRunner::class)
class LiveChatTest {
    private val standIn = StandIn()

    @After
    fun close() = standIn.close()

    @Test
    fun sentMessageComesBackOverTheSocketAndInTheRoom() = runBlocking {
        val service = ChatService(standIn.store(standIn.signUp("mio")), standIn.http)
        withTimeout(20_000) {
            val events = mutableListOf<ChatLiveEvent>()
            service.observeChannel("global").first { e ->
                events += e
                // once the socket is open and the server has added it to the room, send through REST; the room
                // pushes the message back
                if (e == ChatLiveEvent.Connected) {
                    while (service.getRoom("global")?.onlineCount != 1) delay(10)
                    assertTrue(service.sendMessage("hello chat").isSuccess)
                }
                e is ChatLiveEvent.Message
            }
            assertEquals("hello chat", (events.last() as ChatLiveEvent.Message).message.body)
            assertEquals("mio", events.last().let { it as ChatLiveEvent.Message }.message.username)
        }
        val page = service.getMessages(before = null)!!
        assertEquals(listOf("hello chat"), page.messages.map { it.body })
        assertEquals("Global", service.getRoom("global")!!.name)
    }

    @Test
    fun signedOutGetsAnErrorAndNoSocket() = runBlocking {
        val service = ChatService(standIn.store(null), standIn.http)
        val events = withTimeout(10_000) { service.observeChannel("global").toList() }
        assertEquals(listOf<ChatLiveEvent>(ChatLiveEvent.Error("Not signed in")), events)
        assertEquals("Not signed in", service.sendMessage("hi").exceptionOrNull()?.message)
    }
}
