package app.navigation2

import app.chat.onHome
import android.app.Dialog
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import anime.ui.DefaultAppStrings
import app.chat.ScreenTest
import app.chat.closeScreen
import app.chat.settle
import app.chat.texts
import backend.Backend
import com.gallavex.belvirel.MainActivity
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Links, notification taps and the root's overlays as MainActivity meets them, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class LinkJobsTest : ScreenTest() {
    /**
     * Delivers an ACTION_VIEW intent for the link to the running activity, the way a link tapped
     * while the app is open arrives.
     */
    private fun open(link: String) {
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
    }

    /**
     * The ViewRootForTest branch comes before ViewGroup, so a Compose root yields its merged
     * semantics tree instead of being walked as a view group. Any other view adds nothing, so a
     * dialog without Compose content gives an empty list.
     */
    private fun nodes(view: View?): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> view.semanticsOwner.getAllSemanticsNodes(true)
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The shown dialog holding [text]. */
    private fun dialogWith(text: String): Dialog? =
        ShadowDialog.getShownDialogs().lastOrNull { d -> d.isShowing && nodes(d.window?.decorView).any { text in it.texts() } }

    /** Clicks the button [label] of the shown dialog holding [text]. */
    private fun clickInDialog(text: String, label: String) {
        // The !! calls fail the test at once when no dialog holds the text. The node pressed must
        // both show the label and be clickable, so plain text repeating the label is passed over.
        nodes(dialogWith(text)!!.window!!.decorView).first { label in it.texts() && SemanticsActions.OnClick in it.config }
            .config[SemanticsActions.OnClick].action!!.invoke()
    }

    /**
     * Collects the text of every editable field in the activity's window, which is how the chat
     * link's message is read back.
     */
    private fun MainActivity.editText() = nodes(window.decorView).flatMap { n -> listOfNotNull(n.config.getOrNull(SemanticsProperties.EditableText)?.text) }

    @Test
    fun linksOpenTheirScreensAndAnUnknownOneStaysHome() { // through onNewIntent
        // Home must be showing before any link is opened, so every later change comes from a link.
        val activity = start(standIn.signUp("link_user"))
        activity.settle { activity.onHome() }

        // an app path without the id it needs: the link is read, nothing opens
        open("https://streamsite.example/watch")
        // Twenty settles with an always-true predicate give the intent time to be handled; waiting
        // for a change would not end, since none is expected.
        repeat(20) { activity.settle { true } }
        // The message lists the shown texts, so a failure reveals which screen opened instead.
        assertTrue(activity.texts().toString(), activity.onHome())

        open("belvirel://watch/starlit-harbor/1")
        activity.settle { activity.texts().containsAll(listOf("Starlit Harbor", "Report", "Download")) } // the player (its title and Report) and its server row
        // The room code in the path must show, together with the chat input's hint.
        open("https://streamsite.example/w2g/ABC123")
        activity.settle { "ABC123" in activity.texts() && "Type a message..." in activity.texts() }
        // The messageId value, decoded from %20, must end up in an editable field.
        open("anisurge://chat?messageId=see%20you%20at%209")
        activity.settle { "see you at 9" in activity.editText() }
        // a home link naming a settings page alone (a notification's settingsTab): the Settings tab opens on that page
        open("anisurge://home?settingsTab=profile")
        activity.settle { "Save username" in activity.texts() }
        // the website's form of the app's extension share link (belvirel://extensions/install?...), which the app claims
        core.AppServices.pendingShare.value = null
        open("https://streamsite.example/extensions/install?type=source&url=http%3A%2F%2F127.0.0.1%2Fext.apk&name=Web+Source")
        // The counter ends the wait on the 61st check of the predicate, so an ignored link fails
        // in assertEquals instead of waiting forever.
        var frames = 0
        activity.settle { core.AppServices.pendingShare.value != null || ++frames > 60 }
        // The name comes from the name query parameter, with + decoded as a space.
        assertEquals("Web Source", core.AppServices.pendingShare.value?.name)
    }

    @Test
    fun aLinkOpenedAtTheStartIsNotOpenedAgainWhenTheScreenTurns() { // a turn recreates the activity on its launch intent
        // The link is the launch intent here, not a new intent, so a recreation sees it again.
        val activity = start(standIn.signUp("turn_user"), "anisurge://info/starlit-harbor")
        activity.settle { "Add to list" in activity.texts() }
        // Going back leaves home showing, so an info screen after the turn could only come from
        // the launch link being replayed.
        activity.onBackPressedDispatcher.onBackPressed()
        activity.settle { activity.onHome() }
        // The capped wait gives a replayed link time to show "Add to list" before home is
        // asserted.
        val turned = controller.recreate().get()
        var frames = 0
        turned.settle { "Add to list" in turned.texts() || ++frames > 60 }
        assertTrue(turned.texts().toString(), turned.onHome())
    }

    @Test
    fun aNotificationNamingNoScreenOpensItsDialog() {
        // The extras copy a notification tap: no data URI, only type, title, body and actionUrl,
        // so the app shows a dialog instead of a screen.
        val tap = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("type", "announcement")
            .putExtra("title", "Server news").putExtra("body", "Maintenance at noon").putExtra("actionUrl", "https://example.org/anime/5114")
        val activity = start(standIn.signUp("tap_user"), tap)
        activity.settle { dialogWith("Server news") != null }
        clickInDialog("Server news", "Open")
        // peekNextStartedActivity waits without consuming; nextStartedActivity then takes the
        // intent for the check.
        activity.settle { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals("https://example.org/anime/5114", shadowOf(activity).nextStartedActivity.dataString)

        // a notice of a video with no link but its media's: Open plays it
        controller.newIntent(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("type", "video")
            .putExtra("title", "New trailer").putExtra("body", "Out today").putExtra("mediaUrl", "https://example.org/trailer.mp4"))
        // This notice comes in as a new intent on the same activity and carries only mediaUrl,
        // which Open must play.
        activity.settle { dialogWith("New trailer") != null }
        clickInDialog("New trailer", "Open")
        activity.settle { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals("https://example.org/trailer.mp4", shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun aServerNotificationThatCameSinceTheLastLookPopsUpOnceAndOpensItsLink() {
        val session = standIn.signUp("popup_user")
        val first = start(session)
        // The first start ends once a last look is stored; the account's existing notification
        // must not pop up, being no newer than that look.
        first.settle { runBlocking { AnimePrefs.settingsRepository().lastSeenNotification.first() } != null }
        assertTrue(dialogWith("Welcome, popup_user!") == null)
        // Closing the first screen lets the next start read notifications afresh.
        controller.closeScreen()

        val state = Backend.state(standIn.base)
        val user = state.findUser("popup_user")!!
        // Added after the first look, so it counts as new for the next start.
        state.notify(user, "Movie night", "Tonight at nine", "video", actionUrl = "https://example.org/clip.mp4")
        val activity = start(null)
        activity.settle { dialogWith("Movie night") != null }
        assertTrue(dialogWith("Tonight at nine") != null) // its message
        assertTrue(user.notifications.first().read)
        // For this video notice the button reads "Open video", unlike the "Open" of tapped
        // notices.
        clickInDialog("Movie night", "Open video")
        activity.settle { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals("https://example.org/clip.mp4", shadowOf(activity).nextStartedActivity.dataString)
        // After the click the dialog closes and stays closed, so it shows once.
        activity.settle { dialogWith("Movie night") == null }
    }

    @Test
    fun theNextAccountsOldNotificationsDoNotPopUpAsNew() { // the last look is the account's, not the device's
        val state = Backend.state(standIn.base)
        // The stored last look is taken after its "/", which is compared with notification ids;
        // null means no look is stored yet.
        val seen = { runBlocking { AnimePrefs.settingsRepository().lastSeenNotification.first() }?.substringAfter("/") }
        val first = start(standIn.signUp("seen_first"))
        first.settle { seen() == state.findUser("seen_first")!!.notifications.first().id }
        controller.closeScreen()
        // Sign-out runs off the main thread, before the second account signs up on the same
        // device.
        app.chat.offMain { AnimePrefs.sessionRepository().signOut() }
        val next = standIn.signUp("seen_next")
        val welcome = state.findUser("seen_next")!!.notifications.first()
        val activity = start(next)
        // The second account's look must record its own welcome id before the idle settles give a
        // pop-up time to appear.
        activity.settle { seen() == welcome.id }
        repeat(20) { activity.settle { true } }
        // The welcome stays unread and unshown, since it came before this account's first look.
        assertTrue(dialogWith("Welcome, seen_next!") == null && !welcome.read)
    }

    @Test
    fun theFirstNotificationOfAnAccountThatHadNonePopsUp() { // a look at an empty list is a look too
        val session = standIn.signUp("none_yet")
        val user = Backend.state(standIn.base).findUser("none_yet")!!
        // With the list emptied, the first look is one at an empty list and is stored ending in
        // "/".
        user.notifications.clear()
        val first = start(session)
        first.settle { runBlocking { AnimePrefs.settingsRepository().lastSeenNotification.first() }?.endsWith("/") == true }
        controller.closeScreen()
        // The notice has no type or link; being newer than the empty look, it must pop up.
        Backend.state(standIn.base).notify(user, "First news", "Hello")
        val activity = start(null)
        activity.settle { dialogWith("First news") != null }
    }

    @Test
    fun aNewEpisodeOrAnnouncementNoticeOpensItsScreen() { // the stand-in's notices of an episode aired on the watchlist, of an announcement
        val session = standIn.signUp("episode_user")
        val first = start(session)
        first.settle { runBlocking { AnimePrefs.settingsRepository().lastSeenNotification.first() } != null }
        controller.closeScreen()
        val user = Backend.state(standIn.base).findUser("episode_user")!!
        user.watchlist["paper-dragon"] = backend.WatchlistEntry("paper-dragon", "planning", null, java.time.Instant.EPOCH, java.time.Instant.EPOCH)
        val activity = start(null)
        activity.settle { dialogWith("Paper Dragon: episode 1 is out") != null }
        clickInDialog("Paper Dragon: episode 1 is out", "Watch")
        activity.settle { shadowOf(activity).peekNextStartedActivity() != null }
        // the link Watch opens is the episode, on the app's website: the app takes it (a push tap with that link opens its player)
        val watch = shadowOf(activity).nextStartedActivity
        // Resolved against the manifest: the Watch link must go to MainActivity, while a site page
        // (next line) resolves to nothing.
        assertEquals(MainActivity::class.java.name, activity.packageManager.resolveActivity(watch, 0)?.activityInfo?.name)
        assertEquals(null, activity.packageManager.resolveActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://streamsite.example/donate")), 0)) // the site's own pages stay in the browser
        // Feeding the link back in as a new intent shows that it opens the player.
        open(watch.dataString!!)
        activity.settle { activity.texts().containsAll(listOf("Paper Dragon", "Report", "Download")) }

        // a staff announcement's notice (no image) opens the announcements
        val staff = standIn.signUp("news_staff")
        Backend.state(standIn.base).setStaff("news_staff", true)
        runBlocking {
            standIn.http.post("${standIn.base}/announcements") {
                bearerAuth(staff.anisurgeToken!!); contentType(ContentType.Application.Json); setBody(mapOf("title" to "Server move", "body" to "Tonight at ten"))
            }
        }
        // A new start picks up the announcement notice. Its Open link, fed back in, must show the
        // announcement and close the dialog.
        val next = start(null)
        next.settle { dialogWith("Server move") != null }
        clickInDialog("Server move", "Open")
        next.settle { shadowOf(next).peekNextStartedActivity() != null }
        open(shadowOf(next).nextStartedActivity.dataString!!)
        next.settle { "Server move" in next.texts() && dialogWith("Server move") == null }
    }

    @Test
    fun aFirstStartMakesTheChannelsAndARefusedPermissionPromptsToAskAgain() {
        val activity = start(null)
        val manager = shadowOf(activity.getSystemService(NotificationManager::class.java))
        // The ids are compared as a set, so channel order does not matter.
        assertEquals(
            setOf("anisurge_new_episode", "anisurge_donation", "anisurge_announcement", "anisurge_maintenance"),
            manager.notificationChannels.map { (it as NotificationChannel).id }.toSet(),
        )
        val permission = android.Manifest.permission.POST_NOTIFICATIONS
        // With the rationale flag set, the refusal below is one after which the app can ask again.
        shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(permission, true)
        // The start's own request, kept by reference so that a second request can be told apart
        // later.
        val asked = shadowOf(activity).lastRequestedPermission
        assertTrue(permission in asked.requestedPermissions)
        // the system's answer to the start's request: refused
        val request = shadowOf(activity).nextStartedActivityForResult.intent
        shadowOf(activity).receiveResult(request, android.app.Activity.RESULT_OK, Intent()
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", arrayOf(permission))
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", intArrayOf(PackageManager.PERMISSION_DENIED)))

        val strings = DefaultAppStrings
        activity.settle { dialogWith(strings.promptTitle) != null }
        clickInDialog(strings.promptTitle, strings.ok)
        // !== asked requires a new request object, not the start's first one.
        activity.settle { shadowOf(activity).lastRequestedPermission !== asked && dialogWith(strings.promptTitle) == null }
        assertTrue(permission in shadowOf(activity).lastRequestedPermission.requestedPermissions)
    }

    @Test
    fun aThemeDownloadTheNetworkCutsOffLeavesNoProgressNotification() { // "Downloading theme..." of a download that failed
        val manager = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))
        // Port 0 takes any free port, and the thread serves a single connection.
        val server = java.net.ServerSocket(0)
        kotlin.concurrent.thread {
            server.accept().use { s ->
                s.getInputStream().read(ByteArray(4096))
                // The header promises 1000 body bytes but only 300 follow, so progress stops at
                // 30%.
                s.getOutputStream().run { write("HTTP/1.1 200 OK\r\nContent-Length: 1000\r\n\r\n".toByteArray() + ByteArray(300)); flush() }
                // the connection drops at 30%, while the app waits for the rest
                repeat(300) { if (manager.allNotifications.isEmpty()) Thread.sleep(100) }
                // The loop above polls up to 300 times, 100 ms apart, for a notification; leaving
                // use then closes the socket and cuts the body short.
                Thread.sleep(500)
            }
        }
        val status = mutableListOf<Any?>()
        // status collects every update the task reports, in order.
        runBlocking { app.chat.CoroutineTask({ s: Any? -> status += s }, "http://127.0.0.1:${server.localPort}/op.mp4", "OP1", null, 18).invoke(this) }
        server.close()
        // Progress must reach "Downloading... 30%" (300 of 1000 bytes) and the last update must be
        // a failure.
        assertTrue(status.toString(), "Downloading... 30%" in status && status.last().toString().startsWith("Download failed"))
        // After the failure no notification of any title remains.
        assertEquals(emptyList<String>(), manager.allNotifications.map { it.extras.getString("android.title") })
    }

    @Test
    fun aPendingSessionPromptShowsOverHomeAndClosing() {
        val activity = start(standIn.signUp("prompt_user"))
        activity.settle { activity.onHome() }
        val prompt = DefaultAppStrings.otherSessions
        // promptPending lives in a store reached through get(), so the finally dismisses it even
        // when a wait fails.
        try {
            SessionPromptStore.get().promptPending.value = true
            activity.settle { dialogWith(prompt) != null }
            clickInDialog(prompt, DefaultAppStrings.closeLabel)
            // Closing must both hide the dialog and clear the pending flag.
            activity.settle { dialogWith(prompt) == null && !SessionPromptStore.get().promptPending.value }
        } finally {
            SessionPromptStore.get().dismiss()
        }
    }

    @Test
    fun aTurnOfTheScreenAsksForTheNotificationPermissionNoMore() { // the start asked; a recreated activity does not again
        val activity = start(null)
        // The first start must have asked before the turn; a null lastRequestedPermission on the
        // recreated activity means it made no new request.
        activity.settle { shadowOf(activity).lastRequestedPermission != null }
        val turned = controller.recreate().get()
        repeat(20) { turned.settle { true } }
        assertTrue(shadowOf(turned).lastRequestedPermission == null)
    }

    @Test
    fun offlineTheBannerShowsAndHomeOpensOnTheDownloads() {
        // Marking the default network inactive makes the device look offline.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)).setDefaultNetworkActive(false)
        val session = standIn.signUp("offline_user")
        // the backend is out of reach too: the stored session is not expired for that
        app.chat.ApiConfig.server = "http://127.0.0.1:" + java.net.ServerSocket(0).use { it.localPort }
        val activity = start(session)
        // The banner and the empty downloads page must both show, so home opened on the downloads.
        activity.settle { "No internet connection" in activity.texts() && "No downloads yet" in activity.texts() }
    }

    @Test
    fun offlineProgressIsPushedOnceTheStartFindsTheSessionValid() { // from the app's start
        val session = standIn.signUp("sync_user")
        val state = Backend.state(standIn.base)
        val show = state.catalog.anime.first()
        // One progress entry is saved only on the device before the start: "ep-3" at 700.0 of
        // 1440.0.
        app.chat.LocalProgressStore.save(listOf(app.chat.LocalProgressEntry(show.id, "ep-3", 700.0, 1440.0, "default", "sub", 1L)))
        val activity = start(session)
        activity.settle { activity.onHome() && synchronized(state) { state.findUser("sync_user")!!.progress.isNotEmpty() } }
    }
}
