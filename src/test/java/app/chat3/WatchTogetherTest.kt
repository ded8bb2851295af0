package app.chat3

import android.os.Looper
import app.chat.StandIn
import app.navigation2.AnimePrefs
import com.gallavex.belvirel.data.models.W2gRoomCreateRequest
import io.ktor.client.call.body
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import androidx.lifecycle.viewModelScope
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Watch together: a room's host and a second member through the room's view model and its socket. */
@RunWith(RobolectricTestRunner::class)
class WatchTogetherTest {
    private val standIn = StandIn()

    @After
    fun close() = standIn.close()

    private fun settle(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    /** The host's play, seek and episode change reach a member. */
    @Test
    fun hostPlaySeekAndEpisodeReachTheSecondMember() = runBlocking {
        AnimePrefs.sessionRepository().register("hana_w", "hana@example.com", "correct-horse")
        val hostToken = AnimePrefs.sessionStore().currentSession()!!.anisurgeToken!!
        val guest = standIn.signUp("ren_w")
        val created: JsonObject = standIn.http.post("${standIn.base}/v1/w2g/rooms") {
            bearerAuth(hostToken); contentType(ContentType.Application.Json); setBody(mapOf("roomName" to "Friday night"))
        }.body()
        val code = created["inviteCode"]!!.jsonPrimitive.content
        standIn.http.post("${standIn.base}/v1/w2g/rooms/$code/join") {
            bearerAuth(guest.anisurgeToken!!); contentType(ContentType.Application.Json); setBody(mapOf("username" to "ren_w"))
        }
        val host = HomeViewModel(AnimePrefs.sessionStore(), AnimePrefs.httpClient(), AnimePrefs.shopRepository())
        val member = standIn.store(guest).let { HomeViewModel(it, standIn.http, app.chat.ShopRepository(it, standIn.http)) }
        host.connectWebsocket(code)
        member.connectWebsocket(code)
        settle { host.uiState.value.isHost && host.roomSocket != null && member.uiState.value.isConnected && member.uiState.value.members.size == 2 }
        assertFalse(member.uiState.value.isHost)
        assertEquals("Friday night", member.uiState.value.roomDetail?.roomName)

        host.roomSocket!!.sendPlay(12.0)
        settle { member.uiState.value.playerState.playing }
        host.roomSocket!!.sendSeek(300.0, true)
        settle { member.uiState.value.playerState.currentTime >= 300.0 }
        assertTrue(member.uiState.value.playerState.playing)
        // The host changes the episode; a member's change is dropped by the model (only the host picks).
        member.startPlayback("frieren", 9, "hd-1", "sub", null)
        assertFalse(member.uiState.value.isLoadingPlayback)
        // a refusal shown before (the room's sticker sheet offers a premium sticker) goes with the new episode
        member.roomSocket!!.sendSticker("", "stk-party")
        settle { member.uiState.value.error == "This sticker needs premium" }
        host.startPlayback("frieren", 2, "hd-1", "sub", null)
        settle { member.uiState.value.roomDetail?.episodeNumber == 2 }
        assertEquals("frieren" to null, member.uiState.value.roomDetail?.animeId to member.uiState.value.error)
        assertFalse(member.uiState.value.playerState.playing)
        member.disconnect()
        host.disconnect()
    }

    @Test
    fun hostClosingTheRoomEndsItForTheMember() = runBlocking {
        AnimePrefs.sessionRepository().register("hana_c", "hanac@example.com", "correct-horse")
        val host = HomeViewModel(AnimePrefs.sessionStore(), AnimePrefs.httpClient(), AnimePrefs.shopRepository())
        val code = host.createRoom(W2gRoomCreateRequest("Late show"))!!.inviteCode!!
        val session = standIn.signUp("ren_c")
        val store = standIn.store(session)
        val member = HomeViewModel(store, standIn.http, app.chat.ShopRepository(store, standIn.http))
        member.joinRoom(code, null)
        member.connectWebsocket(code)
        settle { member.uiState.value.isConnected }
        // a reload (the 15 s poll) refused shows its refusal; the next reload that goes through drops it
        store.save(session.copy(anisurgeToken = "expired"))
        member.refreshRoom()
        assertTrue(member.uiState.value.error != null)
        store.save(session)
        member.refreshRoom()
        assertEquals(null, member.uiState.value.error)
        // The room screen's "Close room" button (ToggleAction mode 1).
        var closed = false
        ToggleAction(CoroutineScope(Dispatchers.IO), mutableStateOf(false), host, code, { closed = true }, mutableStateOf(true), 1).a()
        settle { closed && member.uiState.value.error == "Room was closed by the host" }
        assertFalse(member.uiState.value.isConnected)
        // the room's reload (its 15 s poll) reports the server's refusal by its message, not its body
        member.refreshRoom()
        assertEquals("Room not found", member.uiState.value.error)
        assertEquals(null, member.joinRoom(code, null))
    }

    /** A socket that gave up its reconnects keeps its error through the room's next reload (the 15 s poll). */
    @Test
    fun aSocketThatGaveUpKeepsItsErrorThroughTheReload() = runBlocking {
        AnimePrefs.sessionRepository().register("hana_g", "hanag@example.com", "correct-horse")
        val code = AnimePrefs.shopRepository().let { HomeViewModel(AnimePrefs.sessionStore(), AnimePrefs.httpClient(), it) }
            .createRoom(W2gRoomCreateRequest("Night owls"))!!.inviteCode!!
        // not in the room: the server refuses each socket, and the model gives up after its reconnects
        val member = standIn.store(standIn.signUp("ren_g")).let { HomeViewModel(it, standIn.http, app.chat.ShopRepository(it, standIn.http)) }
        member.connectWebsocket(code)
        val end = System.currentTimeMillis() + 15_000
        while (member.connectJob?.isCompleted != true) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
            Thread.sleep(5)
        }
        assertEquals("Join the room first", member.uiState.value.error)
        member.refreshRoom()
        assertEquals("Night owls" to "Join the room first", member.uiState.value.roomDetail?.roomName to member.uiState.value.error)
    }

    /** A room reload cut off by leaving the room (its poll ends with the screen) leaves no error on the rooms list. */
    @Test
    fun aReloadCutOffByLeavingTheRoomLeavesNoError() = runBlocking {
        val host = standIn.store(standIn.signUp("hana_l")).let { HomeViewModel(it, standIn.http, app.chat.ShopRepository(it, standIn.http)) }
        val code = host.createRoom(W2gRoomCreateRequest("Matinee"))!!.inviteCode!!
        // the room's reload is held until cut off
        val asked = java.util.concurrent.atomic.AtomicBoolean()
        val client = app.chat.AppHttpClient.create().config {
            install(io.ktor.client.plugins.api.createClientPlugin("hold") {
                onRequest { request, _ -> if (request.url.pathSegments.last() == code) { asked.set(true); kotlinx.coroutines.awaitCancellation() } }
            })
        }
        val member = standIn.store(standIn.signUp("ren_l")).let { HomeViewModel(it, client, app.chat.ShopRepository(it, client)) }
        val joined = member.joinRoom(code, null)!!.room
        val poll = member.viewModelScope.launch { member.refreshRoomDetail(joined) }
        settle { asked.get() }
        // as the room screen leaves: its dispose resets the model, then its effect's poll is cancelled
        member.reset()
        poll.cancel()
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }
        assertEquals(null, member.uiState.value.error)
    }

    @Test
    fun signedOutCannotConnect() = runBlocking {
        val vm = standIn.store(null).let { HomeViewModel(it, standIn.http, app.chat.ShopRepository(it, standIn.http)) }
        vm.connectWebsocket("ABCDEF")
        assertEquals("Missing Anisurge session token", vm.uiState.value.error)
        assertEquals(null, vm.roomSocket)
    }

    /** The public rooms list and its search. */
    @Test
    fun browseRoomsListsAndSearches() = runBlocking {
        AnimePrefs.sessionRepository().register("hana_b", "hanab@example.com", "correct-horse")
        val host = HomeViewModel(AnimePrefs.sessionStore(), AnimePrefs.httpClient(), AnimePrefs.shopRepository())
        assertEquals(6, host.createRoom(W2gRoomCreateRequest("Friday night"))!!.inviteCode!!.length)
        host.createRoom(W2gRoomCreateRequest("Sunday club", password = "secret"))
        val browser = standIn.store(standIn.signUp("ren_b")).let { HomeViewModel(it, standIn.http, app.chat.ShopRepository(it, standIn.http)) }
        browser.loadRooms()
        assertEquals(setOf("Friday night", "Sunday club"), browser.uiState.value.rooms.map { it.roomName }.toSet())
        browser.updateSearchQuery("sunday")
        assertEquals(listOf("Sunday club"), browser.uiState.value.filteredRooms.map { it.roomName })
        browser.loadRooms()
        assertTrue(browser.uiState.value.rooms.single().hasPassword)
        assertFalse(browser.uiState.value.isLoadingRooms)
        // the search cleared: the rooms loaded for it are loaded again, all of them (the list filtered only its matches)
        browser.updateSearchQuery("")
        settle { browser.uiState.value.filteredRooms.size == 2 }
        // the host's name finds the rooms on the server too, as the list's own filter does
        browser.updateSearchQuery("HANA_B")
        browser.loadRooms()
        assertEquals(setOf("Friday night", "Sunday club"), browser.uiState.value.filteredRooms.map { it.roomName }.toSet())
    }
}
