package app.announcements

import app.chat.ScreenTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J115 from the running app: the settings' Community and Status tabs open their pages in the browser. */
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
}
