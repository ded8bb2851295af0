package app.announcements

import android.os.Looper
import app.chat.StandIn
import app.navigation2.AnimePrefs
import backend.Backend
import com.gallavex.belvirel.data.models.AnnouncementCreateRequest
import com.gallavex.belvirel.data.models.SessionInfo
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The announcements screen's view model against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class AnnouncementsViewModelTest {
    private val standIn = StandIn()

    @After
    fun close() = standIn.close()

    /**
     * The session is saved before the model is built, so the model starts under that account.
     */
    private fun model(name: String): AnnouncementsViewModel {
        app.chat.offMain { AnimePrefs.sessionStore().save(standIn.signUp(name)) }
        return AnnouncementsViewModel(AnimePrefs.announcementApi(), AnimePrefs.chatService())
    }

    /**
     * Up to 2000 rounds of about 10 ms each. On timeout it returns silently, leaving the next
     * assertion to fail.
     */
    private fun AnnouncementsViewModel.settle(done: (AnnouncementsUiState) -> Boolean) {
        repeat(2000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done(state.value)) return
            Thread.sleep(10)
        }
    }

    @Test
    fun listMarksReadAndPollVoteKeepsOptionTexts() {
        val vm = model("aya")
        vm.reload()
        // Waits for the list and for every item in it to be marked read.
        vm.settle { it.announcements.isNotEmpty() && it.announcements.all { a -> a.isRead } }
        val s = vm.state.value
        assertEquals(0, s.unreadCount)
        assertFalse(s.isStaff)
        assertTrue(s.announcements.all { it.timeAgo.isNotBlank() }) // the card shows it under the author
        val a = s.announcements.first { it.poll != null }
        // Votes for the second option. The resulting counts of 0 and 1 show that exactly one vote
        // landed on it.
        vm.vote(a, a.poll!!.options[1])
        vm.settle { it.announcements.first { x -> x.id == a.id }.poll!!.myOptionId != null }
        val poll = vm.state.value.announcements.first { it.id == a.id }.poll!!
        assertEquals(a.poll!!.options[1].id, poll.myOptionId)
        assertEquals(listOf(0, 1), poll.options.map { it.votes })
        // Option texts must come through the vote's reply unchanged.
        assertEquals(a.poll!!.options.map { it.text }, poll.options.map { it.text })
    }

    @Test
    fun aSignedInStartAsksTheUnreadCountAndMarksNothingRead() { // the start's refresh for a valid session (the badge's count)
        val vm = model("yui")
        val notifications = app.notifications.NotificationViewModel(app.navigation2.AppContainer.chatRepository,
            app.navigation2.AppContainer.sessionManager, app.navigation2.AppContainer.notificationRepository, app.navigation2.AppContainer.downloadRepository)
        val valid = androidx.compose.runtime.mutableStateOf<com.gallavex.belvirel.data.models.SessionCheckResult>(
            com.gallavex.belvirel.data.models.SessionCheckResult.Valid(com.gallavex.belvirel.data.models.UserProfile()))
        // runBlocking waits for refreshForSession to return before the polling starts.
        runBlocking { app.navigation2.refreshForSession(vm, notifications, valid, androidx.compose.runtime.mutableStateOf(true), androidx.compose.runtime.mutableStateOf(true), androidx.compose.runtime.mutableStateOf(0)) }
        val state = Backend.state(standIn.base)
        val user = state.findUser("yui")!!
        // Stops on either outcome, a latest id in the model or a read mark on the server, so the
        // assertions that follow decide which one happened.
        vm.settle { it.latestId != null || state.social.announcements.any { a -> user.id in a.readBy } }
        assertTrue(state.social.announcements.none { user.id in it.readBy })
        assertTrue(vm.state.value.unreadCount > 0)
    }

    @Test
    fun theNextAccountWhoseFirstLoadFailsSeesNoneOfTheListBefore() { // the model outlives a sign-out
        val vm = model("sae")
        Backend.state(standIn.base).setStaff("sae", true)
        // Staff can create a draft, which staff then see in the list.
        runBlocking { vm.announcementService.createAnnouncement(AnnouncementCreateRequest("Staff draft", "Body", "draft")).getOrThrow() }
        vm.reload()
        vm.settle { !it.isLoading && it.announcements.any { a -> a.title == "Staff draft" } }
        app.chat.offMain { AnimePrefs.sessionStore().save(SessionInfo("lapsed", "lapsed")) } // its load is refused
        vm.reload()
        vm.settle { it.error != null }
        // The failed load must clear the earlier account's list and staff flag rather than keep
        // them.
        assertTrue(vm.state.value.announcements.isEmpty())
        assertFalse(vm.state.value.isStaff)
    }

    @Test
    fun theNextPageRepeatsNoneOfTheDraftsAboveIt() { // a staff page whose last cards are drafts (no publishedAt for the cursor)
        val vm = model("emi")
        Backend.state(standIn.base).setStaff("emi", true)
        runBlocking {
            // Two drafts, then 28 published posts, fill a first page of 30. With the welcome note
            // that makes 31.
            repeat(2) { vm.announcementService.createAnnouncement(AnnouncementCreateRequest("Draft $it", "Body", "draft")).getOrThrow() }
            repeat(28) { vm.announcementService.createAnnouncement(AnnouncementCreateRequest("News $it", "Body")).getOrThrow() }
        }
        vm.reload()
        vm.settle { !it.isLoading && it.announcements.size == 30 }
        vm.loadMore()
        // loadMore must carry on past the drafts without sending them again, and end with hasMore
        // false.
        vm.settle { !it.isLoading && !it.hasMore }
        assertEquals(31, vm.state.value.announcements.size) // the welcome note under the 30, the drafts once
    }

    @Test
    fun refusedPollVoteShowsTheReasonAndKeepsTheVote() {
        val vm = model("rin")
        vm.reload()
        vm.settle { it.announcements.isNotEmpty() }
        val a = vm.state.value.announcements.first { it.poll != null }
        // Keeps the option's text but uses an id the server does not know.
        vm.vote(a, a.poll!!.options[0].copy(id = "no-such-option"))
        vm.settle { it.toast != null }
        assertEquals("Unknown option", vm.state.value.toast)
        // The refused vote leaves no option chosen.
        assertEquals(null, vm.state.value.announcements.first { it.id == a.id }.poll!!.myOptionId)
    }

    @Test
    fun onlyStaffPublish() {
        val vm = model("kai")
        vm.openComposer()
        // A user without staff rights fills in a complete post with a two-option poll.
        vm.updateComposer { it.copy(title = "Server move", body = "Tonight at 22:00", pollOptions = listOf("Yes", "No")) }
        vm.saveAnnouncement()
        vm.settle { !it.saving }
        // the server's refusal shows as the toast and the composer stays open
        assertEquals("Only staff can post announcements", vm.state.value.toast)
        assertTrue(vm.state.value.composer.open)

        // After staff rights are granted on the server, saving again without reopening the
        // composer succeeds.
        Backend.state(standIn.base).setStaff("kai", true)
        vm.saveAnnouncement()
        vm.settle { !it.saving && !it.isLoading && it.announcements.any { a -> a.title == "Server move" } }
        assertFalse(vm.state.value.composer.open)
        assertTrue(vm.state.value.isStaff)
        assertEquals(listOf("Yes", "No"), vm.state.value.announcements.first { it.title == "Server move" }.poll?.options?.map { it.text }) // the composer's poll went along
    }

    @Test
    fun theComposerChecksTitleLinksAndPollSizeBeforeSending() { // the refusals show on the composer's error line
        val vm = model("ren")
        Backend.state(standIn.base).setStaff("ren", true)
        vm.openComposer()
        vm.updateComposer { it.copy(title = " Hi ", body = "Tonight") }
        vm.saveAnnouncement()
        assertEquals("Add a title and body first", vm.state.value.composer.error)
        // Only the link's scheme is at fault here; ftp is refused.
        vm.updateComposer { it.copy(title = "Server move", imageUrl = "ftp://host/a.png") }
        vm.saveAnnouncement()
        assertEquals("Media links must start with http", vm.state.value.composer.error)
        // Seven adds stop at six options; the adds past the limit set the error instead.
        repeat(7) { vm.addPollOption() }
        assertEquals(6, vm.state.value.composer.pollOptions.size)
        assertEquals("Polls can have up to 6 options", vm.state.value.composer.error)
        vm.settle { true } // nothing was launched: no save started
        assertFalse(vm.state.value.saving)
        assertTrue(vm.state.value.composer.open)
    }
}
