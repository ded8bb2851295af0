package app.announcements

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.chat.ScreenTest
import app.chat.onHome
import app.chat.windowNodes
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J115 from the running app: the settings' Community and Status tabs open their pages in the browser; J112: the home's header opens the announcements. */
@RunWith(RobolectricTestRunner::class)
class CommunityLinksTest : ScreenTest() {
    @Test
    fun j115CommunityAndStatusLinksOpenTheBrowser() {
        val app = start(standIn.signUp("rin"))
        fun opened(): String? = shadowOf(app).nextStartedActivity?.dataString
        openSettingsList("Community")
        clickAndAwait("Community", "Telegram")
        click("Discord")
        assertEquals("https://discord.gg/examplecode", opened())
        click("Donate")
        assertEquals("https://streamsite.example/donate", opened())
        clickAndAwait("‹ Community", "Status")
        clickAndAwait("Status", "Status page")
        click("Status page")
        assertEquals("https://status.streamsite.example/", opened())
    }

    @Test
    fun j112TheHomeHeadersAvatarOpensTheAnnouncements() {
        start(standIn.signUp("nia"))
        until { activity.onHome() }
        windowNodes().last { SemanticsActions.OnClick in it.config && "Profile" in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
            .config[SemanticsActions.OnClick].action!!.invoke()
        until { "Announcements" in texts() && "Welcome to the stand-in" in texts() }
    }
}
