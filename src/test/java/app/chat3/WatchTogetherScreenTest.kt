package app.chat3

import app.chat.ScreenTest
import app.chat.click
import app.chat.has
import app.chat.tagged
import app.chat.type
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.chat.nodes
import app.chat.settle
import app.chat.texts
import app.navigation2.AnimePrefs
import backend.Backend
import com.gallavex.belvirel.data.models.W2gRoomCreateRequest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The watch-together screens (Together2Route's and Together2RoomRoute's) under Robolectric, a second member on one stand-in. */
@RunWith(RobolectricTestRunner::class)
class WatchTogetherScreenTest : ScreenTest() {
    private fun hostModel(name: String): HomeViewModel {
        app.chat.offMain { AnimePrefs.sessionRepository().register(name, "$name@example.com", "correct-horse") }
        return HomeViewModel(AnimePrefs.sessionStore(), AnimePrefs.httpClient(), AnimePrefs.shopRepository())
    }

    private fun memberModel(name: String) = standIn.store(standIn.signUp(name)).let { HomeViewModel(it, standIn.http, app.chat.ShopRepository(it, standIn.http)) }

    @Test
    fun createdRoomPlaysChatsAndLeavesWithAMember() {
        val host = hostModel("hana_s")
        var left = false
        val screen = show {
            var code by remember { mutableStateOf<String?>(null) }
            code.let { if (it == null) WatchTogetherScreen(host, {}) { c -> code = c } else W2gRoomScreen(host, it) { left = true } }
        }
        screen.type("w2g-new-name", "Friday night")
        screen.type("w2g-new-password", " ") // a blank password: an open room, as the first commit's create sends none
        screen.settle { screen.tagged("w2g-create").config.getOrNull(SemanticsProperties.Disabled) == null }
        screen.click("w2g-create")
        screen.settle { host.uiState.value.isHost && host.uiState.value.isConnected && "Friday night" in screen.texts() }
        val code = host.uiState.value.roomDetail!!.inviteCode
        val member = memberModel("ren_s")
        runBlocking { member.joinRoom(code, null); member.connectWebsocket(code) }
        screen.settle { member.uiState.value.isConnected && "Members: hana_s (host), ren_s" in screen.texts() }

        screen.click("w2g-play")
        screen.settle { member.uiState.value.playerState.playing && "Pause" in screen.texts() }
        // Pause a minute into the play (the room's last state a minute old): the room stops where the play has got to
        val minuteAgo = System.currentTimeMillis() - 60_000
        Backend.state(standIn.base).let { s -> synchronized(s) { s.social.w2gRooms.values.single().apply { currentTime = 5.0; stateAt = minuteAgo } } }
        host.onSocketMessage("""{"type":"player_state","data":{"playing":true,"current_time":5.0,"timestamp":$minuteAgo}}""")
        screen.settle { "Playing at 0:05" in screen.texts() }
        screen.click("w2g-play")
        screen.settle { member.uiState.value.playerState.let { !it.playing && it.currentTime >= 65.0 } }
        screen.type("w2g-chat-input", "welcome")
        screen.settle { screen.tagged("w2g-chat-send").config.getOrNull(SemanticsProperties.Disabled) == null }
        screen.click("w2g-chat-send")
        screen.settle { member.uiState.value.chatMessages.any { it.body == "welcome" && it.username == "hana_s" } }

        screen.click("w2g-leave")
        screen.settle { screen.has("w2g-leave-confirm") }
        screen.click("w2g-leave-confirm")
        screen.settle { left && member.uiState.value.isHost }
        member.disconnect()
    }

    @Test
    fun memberFollowsTheHostWithoutControls() {
        val host = memberModel("hana_m")
        val code = runBlocking { host.createRoom(W2gRoomCreateRequest("Movie night")) }!!.inviteCode!!
        runBlocking { host.connectWebsocket(code) }
        val vm = hostModel("ren_m")
        val screen = show { W2gRoomScreen(vm, code) {} }
        screen.settle { vm.uiState.value.isConnected && "Movie night" in screen.texts() }
        // Only the host seeks or plays: a member's screen has no control row.
        assertTrue(screen.nodes().none { it.config.getOrNull(SemanticsProperties.TestTag) in setOf("w2g-play", "w2g-seek", "w2g-seek-back") })
        host.roomSocket!!.sendPlay(30.0)
        screen.settle { screen.texts().any { it.startsWith("Playing at 0:3") } }
        // the room is loaded again every 15 s while shown, which moves the member's position on with the host's
        screen.settle { vm.uiState.value.playerState.currentTime > 30.0 }
        host.disconnect()
    }

    /** A member goes back from a room its host closed; the next room opens without the closed room's chat. */
    @Test
    fun anotherRoomOpensWithoutTheClosedRoomsChat() {
        val host = memberModel("hana_c")
        val first = runBlocking { host.createRoom(W2gRoomCreateRequest("Closing soon")) }!!.inviteCode!!
        val second = runBlocking { memberModel("kai_c").createRoom(W2gRoomCreateRequest("Still open")) }!!.inviteCode!!
        val vm = hostModel("ren_c")
        var room by mutableStateOf<String?>(first)
        val screen = show { room?.let { W2gRoomScreen(vm, it) {} } }
        screen.settle { vm.uiState.value.isConnected }
        vm.roomSocket!!.sendChat("bye soon", null)
        screen.settle { "bye soon" in screen.texts() }
        runBlocking { host.roomService.leaveRoom(vm.uiState.value.roomDetail!!.id, "close") }
        screen.settle { "Room was closed by the host" in screen.texts() }
        room = null // Back
        screen.settle { "bye soon" !in screen.texts() }
        room = second
        screen.settle { vm.uiState.value.isConnected && "Still open" in screen.texts() }
        assertTrue("bye soon" !in screen.texts())
    }

    /** An invite link opened in a room (DeepLinks' single-top navigate: the same screen, another code) opens the new room alone. */
    @Test
    fun anInviteLinkOpenedInARoomLeavesTheFirstRoomsChatAndSocket() {
        val first = runBlocking { memberModel("hana_i").createRoom(W2gRoomCreateRequest("First room")) }!!.inviteCode!!
        val second = runBlocking { memberModel("kai_i").createRoom(W2gRoomCreateRequest("Second room")) }!!.inviteCode!!
        val vm = hostModel("ren_i")
        var room by mutableStateOf(first)
        val screen = show { W2gRoomScreen(vm, room) {} }
        val firstRoomSockets = { Backend.state(standIn.base).let { s -> synchronized(s) { s.social.w2gRooms.values.single { it.inviteCode == first }.listeners.sockets.size } } }
        screen.settle { vm.uiState.value.isConnected }
        vm.roomSocket!!.sendChat("in the first", null)
        screen.settle { "in the first" in screen.texts() }
        room = second
        screen.settle { "Second room" in screen.texts() && vm.uiState.value.isConnected }
        assertTrue("in the first" !in screen.texts())
        screen.settle { firstRoomSockets() == 0 }
    }

    /** A member's Leave goes back from a room its host closed (the server's 'Room not found' kept the member there). */
    @Test
    fun leaveGoesBackFromARoomItsHostClosed() {
        val host = memberModel("hana_l")
        val code = runBlocking { host.createRoom(W2gRoomCreateRequest("Closing now")) }!!.inviteCode!!
        val vm = hostModel("ren_l")
        var left = false
        val screen = show { W2gRoomScreen(vm, code) { left = true } }
        screen.settle { vm.uiState.value.isConnected }
        runBlocking { host.roomService.leaveRoom(vm.uiState.value.roomDetail!!.id, "close") }
        screen.settle { "Room was closed by the host" in screen.texts() }
        screen.click("w2g-leave")
        screen.settle { screen.has("w2g-leave-confirm") }
        screen.click("w2g-leave-confirm")
        screen.settle { left }
    }

    /** A second tap on Create while the room is being made makes no second room (the user hosted two, the second opened over the first);
     *  the password typed locks the room. */
    @Test
    fun aSecondTapOnCreateMakesOneRoom() {
        val vm = hostModel("ren_d")
        val opened = mutableListOf<String>()
        val screen = show { WatchTogetherScreen(vm, {}) { opened += it } }
        screen.type("w2g-new-name", "Double")
        screen.type("w2g-new-password", "pw") // and locked with it
        screen.settle { screen.tagged("w2g-create").config.getOrNull(SemanticsProperties.Disabled) == null }
        screen.click("w2g-create")
        screen.click("w2g-create")
        screen.settle { opened.isNotEmpty() }
        repeat(20) { org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); Thread.sleep(10) } // a second answer lands
        assertEquals(listOf(1, 1, true), Backend.state(standIn.base).let { s -> synchronized(s) { listOf(opened.size, s.social.w2gRooms.size, s.social.w2gRooms.values.all { it.passwordHash != null }) } })
    }

    /** The list opened again (or by the next account, on the root's one model) drops the refusal it showed before. */
    @Test
    fun theListOpenedAgainDropsAnEarlierRefusal() {
        val vm = hostModel("ren_e")
        var shown by mutableStateOf(true)
        val screen = show { if (shown) WatchTogetherScreen(vm, {}) {} }
        screen.type("w2g-new-name", "x".repeat(61))
        screen.settle { screen.tagged("w2g-create").config.getOrNull(SemanticsProperties.Disabled) == null }
        screen.click("w2g-create")
        screen.settle { "Room names are limited to 60 characters" in screen.texts() }
        shown = false
        screen.settle { !screen.has("w2g-create") }
        shown = true
        screen.settle { screen.has("w2g-create") && "Room names are limited to 60 characters" !in screen.texts() }
    }

    /** Back from a room opened on a search (the list comes in before the room leaves, as NavHost does) keeps the search with the rooms it loaded. */
    @Test
    fun backFromARoomKeepsTheSearchItsRoomsWereLoadedFor() {
        val owner = memberModel("owner_b")
        runBlocking { owner.createRoom(W2gRoomCreateRequest("Sunday club")); owner.createRoom(W2gRoomCreateRequest("Movie night")) }
        val vm = hostModel("ren_b")
        var room by mutableStateOf<String?>(null)
        var list by mutableStateOf(true)
        val screen = show {
            if (list) WatchTogetherScreen(vm, {}) { room = it; list = false }
            room?.let { W2gRoomScreen(vm, it) {} }
        }
        screen.settle { "Movie night" in screen.texts() }
        vm.updateSearchQuery("Sun")
        screen.settle { "Movie night" !in screen.texts() }
        screen.clickRow("Sunday club")
        screen.settle { vm.uiState.value.isConnected }
        list = true // Back: the list loads again while the room still shows
        screen.settle { !vm.uiState.value.isLoadingRooms && "Sunday club" in screen.texts() }
        room = null
        screen.settle { !screen.has("w2g-leave") }
        // the field and the count tell of the search the list holds (it showed only its match as "1 rooms" under an empty field)
        assertTrue(screen.texts().toString(), "1 matching room" in screen.texts())
    }

    private fun androidx.activity.ComponentActivity.clickRow(text: String) = nodes().first { n ->
        n.config.getOrNull(SemanticsActions.OnClick) != null && n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true
    }.config[SemanticsActions.OnClick].action!!.invoke()

    /** An open room closed after the list loaded: its tap shows the server's refusal (it showed nothing). */
    @Test
    fun aListedRoomClosedSinceShowsTheRefusal() {
        val host = memberModel("owner_g")
        val code = runBlocking { host.createRoom(W2gRoomCreateRequest("Gone soon")) }!!.inviteCode!!
        val vm = hostModel("ren_g")
        var opened: String? = null
        val screen = show { WatchTogetherScreen(vm, {}) { opened = it } }
        screen.settle { "Gone soon" in screen.texts() }
        runBlocking { host.roomService.leaveRoom(code, "close") }
        screen.clickRow("Gone soon")
        screen.settle { "Room not found" in screen.texts() }
        assertEquals(null, opened)
    }

    @Test
    fun wrongRoomPasswordIsRefusedOnTheList() {
        runBlocking { memberModel("owner_p").createRoom(W2gRoomCreateRequest("Sunday club", password = "secret")) }
        val vm = hostModel("ren_p")
        var opened: String? = null
        val screen = show { WatchTogetherScreen(vm, {}) { opened = it } }
        screen.settle { "Sunday club 🔒" in screen.texts() }
        assertTrue(screen.texts().toString(), "1 room" in screen.texts()) // one room open: the count says so in the singular
        screen.clickRow("Sunday club 🔒")
        screen.settle { screen.has("w2g-password") }
        screen.type("w2g-password", "guess")
        screen.click("w2g-join")
        screen.settle { "Wrong room password" in screen.texts() }
        assertEquals(null, opened)
        screen.type("w2g-password", "secret")
        screen.click("w2g-join")
        screen.settle { opened != null }
    }
}
