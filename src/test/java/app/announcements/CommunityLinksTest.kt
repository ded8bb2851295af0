package app.announcements

import app.chat.onHome
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.chat.StandIn
import app.chat.closeScreen
import app.chat.nodes
import app.chat.rearmComposeDispatcher
import app.chat.settle
import app.chat.texts
import app.navigation2.AnimePrefs
import com.gallavex.belvirel.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** J115 from the running app: the settings' Community and Status tabs open their pages in the browser. */
@RunWith(RobolectricTestRunner::class)
class CommunityLinksTest {
    private val standIn = StandIn()
    private var controller: ActivityController<MainActivity>? = null

    @After
    fun close() {
        controller?.closeScreen()
        standIn.close()
    }

    @Test
    fun j115CommunityAndStatusLinksOpenTheBrowser() {
        runBlocking { AnimePrefs.sessionStore().save(standIn.signUp("rin")) }
        rearmComposeDispatcher()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val app = controller!!.get()
        fun click(label: String) = app.nodes().last { n -> n.config.getOrNull(SemanticsActions.OnClick) != null &&
            label in n.config.getOrNull(SemanticsProperties.Text)?.map { it.text }.orEmpty() }.config[SemanticsActions.OnClick].action!!.invoke()
        fun opened(): String? = shadowOf(app).nextStartedActivity?.dataString
        app.settle { app.onHome() }
        // The bottom bar's last item is the Settings tab; it opens on the profile, whose back leads to the tab list.
        app.nodes().last { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        app.settle { "‹ Profile" in app.texts() }
        click("‹ Profile")
        app.settle { "Community" in app.texts() }
        click("Community")
        app.settle { "Telegram" in app.texts() }
        click("Discord")
        assertEquals("https://discord.gg/examplecode", opened())
        click("Donate")
        assertEquals("https://streamsite.example/donate", opened())
        click("‹ Community")
        app.settle { "Status" in app.texts() }
        click("Status")
        app.settle { "Status page" in app.texts() }
        click("Status page")
        assertEquals("https://status.streamsite.example/", opened())
    }
}
