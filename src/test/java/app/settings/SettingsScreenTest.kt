/*
 * Drives the settings screens end to end under Robolectric. Each test opens the main activity on a
 * deep link that names a settings tab, for a user signed up on the backend at standIn.base. It
 * acts through the Compose semantics tree, typing through SetText and tapping through OnClick,
 * then polls with until for the text or backend state it expects. The helpers read the activity
 * and window nodes that ScreenTest's start sets up, so open must run before type, click or picked.
 * Results are checked on screen, in the backend state from Backend.state, or in the local
 * preference stores from AnimePrefs.
 */
package app.settings

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.AnnotatedString
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.chat.ScreenTest
import app.chat.texts
import app.chat.windowNodes
import app.navigation2.AnimePrefs
import app.sync.ServerList
import backend.Backend
import com.gallavex.belvirel.data.models.SessionInfo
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
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The settings jobs from the running app: the tab's deep link opens home's Settings tab, the user's clicks reach the stand-in. */
@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest : ScreenTest() {
    /** MainActivity opened on "home?tab=Settings&settingsTab=[tab]", signed in as [user]. */
    private fun open(tab: String, user: String) = open(tab, standIn.signUp(user))

    /**
     * The deep link is built by plain interpolation with no URL encoding, so tab must be a bare
     * word such as "profile". start receives the session along with the link.
     */
    private fun open(tab: String, session: SessionInfo) = start(session, "anisurge://home?tab=Settings&settingsTab=$tab")

    /**
     * True only when every given text is among the window's texts at the same moment, in any
     * order. With no arguments it is always true, because containsAll of an empty list holds.
     */
    private fun shows(vararg text: String) = texts().containsAll(text.toList())

    /** The picker ([action]) the screen started; MainActivity's own permission request may be started before it. */
    private fun picked(action: String): Intent {
        // found carries the match out of the lambda, because until only receives a Boolean.
        var found: Intent? = null
        // Each pass pops started-for-result intents one at a time until the queue gives null.
        // Intents with other actions, such as MainActivity's permission request, are consumed and
        // dropped. If nothing matches yet, the check runs again on a later call.
        until { generateSequence { shadowOf(activity).nextStartedActivityForResult?.intent }.firstOrNull { it.action == action }?.also { found = it } != null }
        // The !! throws if until returns without the lambda having stored a match.
        return found!!
    }

    /** Types [text] into the field labelled [label] (the only field when null). */
    private fun type(label: String?, text: String) = windowNodes().last { n -> SemanticsActions.SetText in n.config && (label == null || label in n.texts()) }
        .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))

    @Test
    fun profileEditsShowTheirAnswer() {
        val session = standIn.signUp("nori")
        // The record is edited while holding the state's monitor, the same one the server takes
        // (see the revoke test). It happens before the screen opens, so the first profile load
        // already sees the owned frame and the hidden chat profile.
        synchronized(Backend.state(standIn.base)) { Backend.state(standIn.base).findUser("nori")!!.run { ownedItems.add("frame-neon"); chatHidden = true } } // in an earlier run: a frame bought, the chat profile hidden
        open("profile", session)
        until { shows("Save username") }
        until { shows("Level 1 · Sea Adventurer") } // the profile card's level and rank line
        // A lone space checks that blank input is refused on screen rather than sent.
        type("Username", " ")
        click("Save username")
        until { shows("Username cannot be empty") }
        type("Username", "nori_2")
        click("Save username")
        until { shows("Username updated") }
        type("Bio", "Watching everything")
        click("Save profile details")
        until { shows("Profile details updated") }
        // The user is looked up by the new name, so this also proves the rename reached the
        // backend.
        val user = Backend.state(standIn.base).findUser("nori_2")!!
        assertEquals("Watching everything", user.bio)
        // The swatch is found by its hex label; a new level-1 user without premium gets the unlock
        // notice instead of a change.
        click("#4D96FF")
        until { shows("Name colours unlock at level 3 or with premium") }
        click("Hide my chat profile activity") // the switch shows the profile hidden: the tap shows it again
        // This is polled rather than asserted, because the switch's request finishes after click
        // returns.
        until { !user.chatHidden }
        click("Equip Neon Frame") // the frames owned are listed without a visit to the store
        until { user.equippedFrameItemId == "frame-neon" }
    }

    /**
     * The qualifiers give a 1280 by 800 dp window, wide enough for the list and the open tab to be
     * laid out side by side.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w1280dp-h800dp")
    fun aWideScreensPaneShowsTheSavesNotice() { // where the settings list stands beside the open tab
        open("profile", "nori_t")
        until { shows("Save username") }
        type("Username", "nori_tall")
        click("Save username")
        until { shows("Username updated") }
        click("Sessions") // another tab from the list: the notice stays with its tab, as the small screens' back drops it
        until { shows("Sign out other devices") || shows("This device") }
        // This runs only after the Sessions tab has drawn, so the missing notice is not just a
        // frame that has not updated yet.
        assertTrue(!shows("Username updated"))
    }

    @Test
    fun aPictureIsUploadedFromThePicker() {
        open("profile", "pia")
        // The test waits until the button is clickable and not disabled, since tapping it earlier
        // would start no picker.
        until { windowNodes().any { "Change PFP" in it.texts() && SemanticsActions.OnClick in it.config && SemanticsProperties.Disabled !in it.config } }
        click("Change PFP")
        // Fixed PNG bytes go into a temporary file, so the result can hand back a file URI that
        // the screen reads.
        val png = File.createTempFile("avatar", ".png").apply {
            writeBytes(android.util.Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==", 0))
        }
        // The file is delivered as the result of the GET_CONTENT intent that picked found, the way
        // a system picker would answer.
        shadowOf(activity).receiveResult(picked(Intent.ACTION_GET_CONTENT), Activity.RESULT_OK, Intent().setData(Uri.fromFile(png)))
        until { shows("Profile picture updated") }
    }

    @Test
    fun otherDevicesAreRevokedFromTheSessionsTab() {
        val session = standIn.signUp("hiro")
        // Two more logins as hiro give two other sessions beside this device's one, hence two
        // Revoke buttons below.
        repeat(2) {
            runBlocking {
                standIn.http.post("${standIn.base}/auth/login") {
                    contentType(ContentType.Application.Json)
                    setBody(mapOf("identifier" to "hiro", "password" to "password-1"))
                }
            }
        }
        open("sessions", session)
        fun revokes() = texts().count { it == "Revoke" }
        // Only other sessions carry a Revoke button; this device's row is recognised by its "This
        // device" label.
        until { shows("This device") && revokes() == 2 }
        // While this block holds the lock, the server's revoke reply is stalled and the button
        // must show as disabled. The count can only fall once the block ends.
        synchronized(Backend.state(standIn.base)) { // the server holds the revoke's answer: its button waits meanwhile, a second tap sends no second revoke
            click("Revoke")
            until { windowNodes().any { "Revoke" in it.texts() && SemanticsProperties.Disabled in it.config } }
        }
        until { revokes() == 1 }
        // This removes the one remaining other session; the current device stays listed.
        click("Sign out other devices")
        until { revokes() == 0 && shows("This device") }
    }

    @Test
    fun playbackPreferencesAreSavedFromTheirTab() {
        open("preferences", "yuki")
        until { shows("Skip intro automatically") }
        click("Skip intro automatically")
        click("Save Changes")
        until { shows("Settings saved") }
        // The check is made on the settings' text form, so it depends on the JSON spelling the
        // quoted skipIntro key directly followed by true.
        assertTrue(Backend.state(standIn.base).findUser("yuki")!!.settings.toString().contains("skipIntro\":true"))
    }

    @Test
    fun notificationPreferencesAreSavedFromTheirTab() {
        open("notifications", "mei")
        // Both the label and the reminder option must be drawn before anything is clicked.
        until { shows("New episodes", "30 min") }
        click("30 min")
        // the first commit's section: each label's switch sits beside it in its card
        windowNodes().first { "New episodes" in it.texts() }.parent!!.children.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        click("Save Changes")
        until { shows("Notification preferences saved") }
        // the switch turned off and the reminder choice reached the store
        assertEquals(listOf(false, 30), runBlocking { AnimePrefs.settingsRepository().let { listOf(it.autoUpdateEnabled.first(), it.autoUpdateIntervalMinutes.first()) } })
    }

    @Test
    fun serversAreReorderedRenamedAndSaved() {
        app.chat.offMain {
            // The cached server list is seeded straight into the preference store, off the main
            // thread, before the screen opens. The tab therefore lists hd-1 then hd-2.
            AnimePrefs.settingsRepository().dataStore.edit { it[stringPreferencesKey("cached_servers")] = "[{\"id\":\"hd-1\"},{\"id\":\"hd-2\"}]" }
        }
        open("servers", "sen")
        until { shows("hd-1", "hd-2") }
        // This takes the first Rename button, which with the seeded order belongs to hd-1's row.
        windowNodes().first { SemanticsActions.OnClick in it.config && "Rename" in it.texts() }.config[SemanticsActions.OnClick].action!!.invoke()
        until { shows("Rename Server") }
        // With a null label, type picks the last node that has SetText, here the dialog's only
        // field.
        type(null, "Fast")
        click("OK")
        // The dialog must be gone as well, so the shown "Fast" comes from the renamed row and not
        // from the field.
        until { shows("Fast") && !shows("Rename Server") }
        // Index 1 is the second Move Up, on hd-2's row. Moving it up gives the order hd-2, hd-1
        // that is asserted below.
        windowNodes().filter { SemanticsActions.OnClick in it.config && "Move Up" in it.texts() }[1].config[SemanticsActions.OnClick].action!!.invoke()
        click("Save")
        until { shows("Server priority saved") }
        val store = AnimePrefs.serverList()
        // take(2) compares only the first two entries of the loaded order.
        assertEquals(listOf("hd-2", "hd-1"), runBlocking { ServerList.loadOrder(store) }.take(2))
        // The new name is stored under the server id hd-1, not under its position in the list.
        assertEquals("Fast", store.mapValues.value["hd-1"])
    }

    @Test
    fun aBackupIsWrittenToTheChosenFileAndABadOneRefused() {
        open("backup", "bea")
        until { shows("Create backup") }
        click("Create backup") // the file picker cancelled: no file, no 'Backup created'
        // A cancel carries no data Intent, so null stands in for the picked file.
        shadowOf(activity).receiveResult(picked(Intent.ACTION_CREATE_DOCUMENT), Activity.RESULT_CANCELED, null)
        var frames = 0
        // Counting calls lets the check run six times, which gives the screen time to react to the
        // cancel before the absence is asserted.
        until { ++frames > 5 }
        assertTrue(!shows("Backup created"))
        val file = File.createTempFile("settings", ".json")
        click("Create backup")
        var code = -1
        // The request code is kept because, after recreate, the result must be dispatched by code
        // through the new activity's registry instead of through receiveResult on the old intent.
        until { generateSequence { shadowOf(activity).nextStartedActivityForResult }.firstOrNull { it.intent.action == Intent.ACTION_CREATE_DOCUMENT }?.also { code = it.requestCode } != null }
        controller.recreate() // the screen turns while the picker is up: the file chosen gets the backup all the same
        until { shows("Create backup") }
        // This succeeds only if the recreated screen is registered again to receive that code.
        activity.activityResultRegistry.dispatchResult(code, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        // The file is written in the background, so its length is polled.
        until { file.length() > 0 }
        assertTrue(file.readText().contains("settings"))
        click("Restore backup") // that file read back
        shadowOf(activity).receiveResult(picked(Intent.ACTION_OPEN_DOCUMENT), Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        until { shows("Backup restored") }
        // Text that does not parse as a backup must be refused with a message.
        val bad = File.createTempFile("notes", ".json").apply { writeText("{ not a backup") }
        click("Restore backup")
        shadowOf(activity).receiveResult(picked(Intent.ACTION_OPEN_DOCUMENT), Activity.RESULT_OK, Intent().setData(Uri.fromFile(bad)))
        until { shows("Not a valid backup file") }
    }

    @Test
    fun aLargeBackupStaysOutOfTheSavedState() { // on a device the saved state travels in one transaction of at most 1 MB
        // Notes of 300 000 characters make the backup content large, so any copy of it kept in
        // saved state would push the parcel past the bound asserted below.
        app.chat.offMain { AnimePrefs.settingsRepository().dataStore.edit { it[stringPreferencesKey("notes")] = "n".repeat(300_000) } }
        open("backup", "ben")
        until { shows("Create backup") }
        click("Create backup")
        // This waits for the picker, so the state is saved while the backup is still pending.
        picked(Intent.ACTION_CREATE_DOCUMENT)
        val saved = Bundle().also { controller.saveInstanceState(it) }
        // The Bundle's size is measured in Parcel bytes, and the parcel is recycled after its size
        // is read.
        val size = Parcel.obtain().run { writeBundle(saved); dataSize().also { recycle() } }
        assertTrue("saved state of $size bytes", size < 300_000)
    }

    @Test
    fun thePasswordIsChangedOnTheSecurityTab() {
        open("security", "rika")
        until { shows("Update password") }
        // A wrong current password with matching new drafts isolates the server's refusal.
        type("Current password", "wrong-one")
        type("New password", "password-2")
        type("Confirm new password", "password-2")
        click("Update password")
        until { shows("Current password is wrong") }
        type("Current password", "password-1")
        click("Update password")
        until { shows("Password changed successfully") }
        val state = Backend.state(standIn.base)
        // checkPassword succeeding with the new password shows the backend stored the change.
        assertTrue(state.checkPassword(state.findUser("rika")!!, "password-2"))
    }

    @Test
    fun discordIsConnectedAndDisconnected() {
        open("discord", "aoi")
        until { shows("Connect with Discord") }
        click("Connect with Discord")
        until { shows("Discord token") }
        type(null, "tok-132")
        click("OK")
        until { shows("Discord connected") }
        val user = Backend.state(standIn.base).findUser("aoi")!!
        // The token reaches the backend record after the notice shows, so it is polled.
        until { user.integrations["discordToken"] != null }
        click("Disconnect")
        until { shows("Connect with Discord") && user.integrations["discordToken"] == null }
    }

    @Test
    fun theSearchOpensTheTabItFinds() {
        open("appearance", "kaz")
        until { shows("Theme: Dark") }
        // The query names no tab. Tapping the result it offers must open that tab, recognised by
        // its "‹ Discord" header.
        type("Search settings", "rich presence")
        until { shows("Discord account") }
        click("Discord account")
        until { shows("‹ Discord", "Connect with Discord") }
    }
}
