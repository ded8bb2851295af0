package app.chat3

import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.chat.StandIn
import app.chat.StickerShopRepository
import app.chat.closeScreen
import app.chat.nodes
import app.chat.settle
import app.chat.showScreen
import app.chat.tagged
import app.chat.texts
import app.navigation2.AnimePrefs
import com.gallavex.belvirel.data.models.W2gRoomCreateRequest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J97: the room's sticker sheet (the room model as AnimePrefs builds it), a second member on one stand-in. */
@RunWith(RobolectricTestRunner::class)
class RoomStickersTest {
    private val standIn = StandIn()
    private var shown: org.robolectric.android.controller.ActivityController<ComponentActivity>? = null

    @After
    fun close() {
        shown?.closeScreen()
        standIn.close()
    }

    private fun ComponentActivity.click(tag: String) = tagged(tag).config[SemanticsActions.OnClick].action!!.invoke()
    private fun ComponentActivity.has(tag: String) = nodes().any { it.config.getOrNull(SemanticsProperties.TestTag) == tag }

    @Test
    fun j97StickerIsRefusedUntilBoughtThenReachesTheMember() {
        runBlocking { AnimePrefs.sessionRepository().register("mika_k", "mika_k@example.com", "correct-horse") }
        val host = AnimePrefs.root2GetherViewModel
        val code = runBlocking { host.createRoom(W2gRoomCreateRequest("Sticker night")) }!!.inviteCode!!
        val screen = showScreen { W2gRoomScreen(host, code) {} }.also { shown = it }.get()
        screen.settle { host.uiState.value.isConnected }
        val member = standIn.store(standIn.signUp("ren_k")).let { HomeViewModel(it, standIn.http, StickerShopRepository(it, standIn.http)) }
        runBlocking { member.joinRoom(code, null); member.connectWebsocket(code) }
        screen.settle { member.uiState.value.isConnected }

        // The sheet lists the sticker shop's catalog; one not bought yet is refused by the room.
        screen.click("w2g-stickers")
        screen.settle { screen.has("w2g-sticker-stk-cry") }
        screen.click("w2g-sticker-stk-cry")
        screen.settle { "Buy this sticker first" in screen.texts() }

        runBlocking { host.shopApi.purchase("stk-cry").getOrThrow() }
        screen.tagged("w2g-chat-input").config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(" gg "))
        screen.click("w2g-stickers")
        screen.settle { screen.has("w2g-sticker-stk-cry") }
        screen.click("w2g-sticker-stk-cry")
        screen.settle { member.uiState.value.chatMessages.any { it.sticker?.id == "stk-cry" && it.body == "gg" } }
        screen.settle { "gg" in screen.texts() && "mika_k" in screen.texts() && !screen.has("w2g-sticker-stk-cry") }
        member.disconnect()
    }
}
