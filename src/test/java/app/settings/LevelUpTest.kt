package app.settings

import app.chat.StandIn
import app.chat.closeScreen
import app.chat.onHome
import app.chat.rearmComposeDispatcher
import app.chat.settle
import app.chat.texts
import app.chat2.ChatViewModel
import app.navigation2.AnimePrefs
import backend.Backend
import com.gallavex.belvirel.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer

/**
 * The XP level-up as the running app meets it: XP from a chat message lifts the user a level and the root shows the new
 * level with its rank badge. A Gold badge sweeps without end: Robolectric's choreographer, left running, moves the clock
 * on with each frame the sweep asks for, so the looper never idles; paused, frames come only as the test's clock moves.
 */
@RunWith(RobolectricTestRunner::class)
class LevelUpTest {
    private val standIn = StandIn()
    private var controller: ActivityController<MainActivity>? = null

    @Before
    fun pauseFrames() = ShadowChoreographer.setPaused(true)

    @After
    fun close() {
        LevelUpEvents.pendingLevel.value = null
        controller?.closeScreen()
        ShadowChoreographer.setPaused(false)
        standIn.close()
    }

    @Test
    fun aLevelUpShowsTheRankBadgeThenCloses() {
        app.chat.offMain { AnimePrefs.sessionStore().save(standIn.signUp("kai")) }
        Backend.state(standIn.base).let { s -> synchronized(s) { s.findUser("kai")!!.xp = 18_999 } } // level 19, one XP short of 20
        rearmComposeDispatcher()
        val screen = Robolectric.buildActivity(MainActivity::class.java).also { controller = it }.setup().get()
        screen.settle { screen.onHome() }
        val chat = ChatViewModel(AnimePrefs.chatService(), AnimePrefs.sessionRepository(), AnimePrefs.animeSearchService(), AnimePrefs.shopRepository())
        app.chat.offMain { chat.sendGlobalMessage("hello") } // +10 XP: level 20, Gold
        screen.settle { "LEVEL UP!" in screen.texts() }
        assertTrue(screen.texts().toString(), screen.texts().containsAll(listOf("You reached Level 20!", "Level 20 \u00b7 Supernova")))
        screen.settle { "LEVEL UP!" !in screen.texts() } // it closes itself
        assertNull(LevelUpEvents.pendingLevel.value)
    }
}
