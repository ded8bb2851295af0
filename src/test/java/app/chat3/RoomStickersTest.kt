package app.chat3

import app.chat.ScreenTest
import app.chat.StickerShopRepository
import app.chat.click
import app.chat.has
import app.chat.settle
import app.chat.texts
import app.chat.type
import app.navigation2.AnimePrefs
import com.gallavex.belvirel.data.models.W2gRoomCreateRequest
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The room's sticker sheet (the room model as AnimePrefs builds it), a second member on one stand-in. */
@RunWith(RobolectricTestRunner::class)
class RoomStickersTest : ScreenTest() {
    @Test
    fun stickerIsRefusedUntilBoughtThenReachesTheMember() {
        app.chat.offMain { AnimePrefs.sessionRepository().register("mika_k", "mika_k@example.com", "correct-horse") }
        val host = AnimePrefs.root2GetherViewModel
        val code = runBlocking { host.createRoom(W2gRoomCreateRequest("Sticker night")) }!!.inviteCode!!
        val screen = show { W2gRoomScreen(host, code) {} }
        screen.settle { host.uiState.value.isConnected }
        val member = standIn.store(standIn.signUp("ren_k")).let { HomeViewModel(it, standIn.http, StickerShopRepository(it, standIn.http)) }
        // Both calls finish before the screen waits, and the member's messages only arrive once
        // its socket is connected.
        runBlocking { member.joinRoom(code, null); member.connectWebsocket(code) }
        screen.settle { member.uiState.value.isConnected }

        // The sheet lists the sticker shop's catalog; one not bought yet is refused by the room.
        screen.click("w2g-stickers")
        screen.settle { screen.has("w2g-sticker-stk-cry") }
        screen.click("w2g-sticker-stk-cry")
        screen.settle { "Buy this sticker first" in screen.texts() }

        runBlocking { host.shopApi.purchase("stk-cry").getOrThrow() }
        // The draft is typed with surrounding spaces, and the check below expects the body "gg",
        // so the sent text arrives trimmed.
        screen.type("w2g-chat-input", " gg ")
        screen.click("w2g-stickers")
        screen.settle { screen.has("w2g-sticker-stk-cry") }
        screen.click("w2g-sticker-stk-cry")
        screen.settle { member.uiState.value.chatMessages.any { it.sticker?.id == "stk-cry" && it.body == "gg" } }
        // Sending the sticker also closes the sheet, so its sticker tag is gone.
        screen.settle { "gg" in screen.texts() && "mika_k" in screen.texts() && !screen.has("w2g-sticker-stk-cry") }
        member.disconnect()
    }
}
