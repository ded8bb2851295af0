package app.announcements

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.chat.ScreenTest
import app.chat.nodes
import app.chat.onHome
import app.chat.texts
import app.chat.windowNodes
import app.navigation2.AnimePrefs
import backend.Backend
import com.gallavex.belvirel.data.models.AnnouncementCreatePoll
import com.gallavex.belvirel.data.models.AnnouncementCreatePollOption
import com.gallavex.belvirel.data.models.AnnouncementCreateRequest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** From the running app: the settings' Community and Status tabs open their pages in the browser; the home's header opens the announcements, their list pages. */
@RunWith(RobolectricTestRunner::class)
class CommunityLinksTest : ScreenTest() {
    @Test
    fun communityAndStatusLinksOpenTheBrowser() {
        val app = start(standIn.signUp("rin"))
        // Each call takes the next started activity off Robolectric's queue, so every click is
        // checked against its own intent.
        fun opened(): String? = shadowOf(app).nextStartedActivity?.dataString
        openSettingsList("Community")
        clickAndAwait("Community", "Telegram")
        click("Discord")
        assertEquals("https://discord.gg/examplecode", opened())
        click("Donate")
        assertEquals("https://streamsite.example/donate", opened())
        // The back entry marked ‹ returns to the list, where Status can be opened.
        clickAndAwait("‹ Community", "Status")
        clickAndAwait("Status", "Status page")
        click("Status page")
        assertEquals("https://status.streamsite.example/", opened())
    }

    @Test
    fun theHomeHeadersAvatarOpensTheAnnouncements() {
        start(standIn.signUp("nia"))
        until { activity.onHome() }
        // The last clickable node described as Profile is taken to be the header's avatar.
        windowNodes().last { SemanticsActions.OnClick in it.config && "Profile" in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
            .config[SemanticsActions.OnClick].action!!.invoke()
        until { "Announcements" in texts() && "Welcome to the stand-in" in texts() }
    }

    @Test
    fun olderAnnouncementsLoadUnderTheFirstPage() { // the list's foot asks for the page before the last one shown
        app.chat.offMain { AnimePrefs.sessionStore().save(standIn.signUp("sora")) }
        Backend.state(standIn.base).setStaff("sora", true)
        val api = AnimePrefs.announcementApi()
        // Thirty published posts plus the welcome note make 31, one more than the first page
        // holds.
        runBlocking { repeat(30) { api.createAnnouncement(AnnouncementCreateRequest("News $it", "Body")).getOrThrow() } }
        val vm = AnnouncementsViewModel(api, AnimePrefs.chatService())
        show { ComposerScreen(vm) {} }
        until { vm.state.value.announcements.size == 30 && vm.state.value.hasMore }
        // A lambda, so the list node is found again each time it is used.
        val list: () -> SemanticsNode = { activity.nodes().first { SemanticsActions.ScrollToIndex in it.config } }
        list().config[SemanticsActions.ScrollToIndex].action!!.invoke(29) // the last card, the list's foot below it
        until { "Load more" in texts() }
        click("Load more")
        until { "Welcome to the stand-in" in texts() } // the oldest, the 31st
        // distinct ensures the next page repeats none of the cards already shown.
        assertEquals(31, vm.state.value.announcements.map { it.id }.distinct().size)
        assertFalse(vm.state.value.hasMore || "Load more" in texts())
    }

    @Test
    fun anUpvoteOnACardCountsOnTheCard() { // AnnouncementApi.voteAnnouncement from the card's upvote
        app.chat.offMain { AnimePrefs.sessionStore().save(standIn.signUp("ume")) }
        val vm = AnnouncementsViewModel(AnimePrefs.announcementApi(), AnimePrefs.chatService())
        show { ComposerScreen(vm) {} }
        // Looked up again on every call; runCatching lets until retry while no Upvote button is
        // shown yet.
        val upvote = { activity.nodes().first { SemanticsActions.OnClick in it.config && "Upvote" in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() } }
        until { vm.state.value.announcements.isNotEmpty() && runCatching { upvote() }.isSuccess }
        upvote().config[SemanticsActions.OnClick].action!!.invoke()
        // The count 1 appears among the button's own texts.
        until { "1" in upvote().texts() }
        // Sums the votes over all announcements, so exactly one vote was recorded in total.
        assertEquals(1, Backend.state(standIn.base).social.announcements.sumOf { it.votes.size })
    }

    @Test
    fun aRefusedPollVoteShowsTheServersReason() { // staff see drafts; a draft's poll takes no vote
        app.chat.offMain { AnimePrefs.sessionStore().save(standIn.signUp("kyo")) }
        Backend.state(standIn.base).setStaff("kyo", true)
        val api = AnimePrefs.announcementApi()
        val poll = AnnouncementCreatePoll("Which?", listOf(AnnouncementCreatePollOption(text = "Left"), AnnouncementCreatePollOption(text = "Right")))
        // The poll belongs to a draft, which staff can see but which takes no vote.
        runBlocking { api.createAnnouncement(AnnouncementCreateRequest("Draft poll", "Body", "draft", poll = poll)).getOrThrow() }
        show { ComposerScreen(AnnouncementsViewModel(api, AnimePrefs.chatService())) {} }
        until { "Left" in texts() }
        click("Left")
        // The refusal reaches the user as an Android toast carrying the server's message.
        until { ShadowToast.getTextOfLatestToast() == "Announcement not found" }
    }

    @Test
    fun theComposersTitleKeepsItsFirst140Characters() { // the job's limit: the first commit's title update (ConfigUpdateAction 6)
        app.chat.offMain { AnimePrefs.sessionStore().save(standIn.signUp("tae")) }
        Backend.state(standIn.base).setStaff("tae", true)
        val vm = AnnouncementsViewModel(AnimePrefs.announcementApi(), AnimePrefs.chatService())
        show { ComposerScreen(vm) {} }
        vm.openComposer()
        until { "Title" in texts() }
        // The last field that takes text and whose texts include Title is the composer's title
        // field.
        windowNodes().last { SemanticsActions.SetText in it.config && "Title" in it.texts() }
            .config[SemanticsActions.SetText].action!!.invoke(androidx.compose.ui.text.AnnotatedString("x".repeat(150)))
        until { vm.state.value.composer.title.isNotEmpty() }
        // 150 characters are typed and 140 kept.
        assertEquals(140, vm.state.value.composer.title.length)
    }

    @Test
    fun onlyStaffHaveTheNewAnnouncementButton() { // the first commit's top bar (SyncListSlots 1) draws it for staff
        app.chat.offMain { AnimePrefs.sessionStore().save(standIn.signUp("uta")) }
        val vm = AnnouncementsViewModel(AnimePrefs.announcementApi(), AnimePrefs.chatService())
        show { ComposerScreen(vm) {} }
        // the top bar's icon buttons: back, and the new announcement's add for staff
        val icons = { activity.nodes().count { SemanticsActions.OnClick in it.config && it.texts().isEmpty() && it.config.getOrNull(SemanticsProperties.ContentDescription) == null } }
        until { "Welcome to the stand-in" in texts() && !vm.state.value.isLoading }
        assertEquals(1, icons())
        Backend.state(standIn.base).setStaff("uta", true)
        // reload picks up the new staff flag from the server.
        vm.reload()
        until { vm.state.value.isStaff && icons() == 2 }
    }

    @Test
    fun aListThatCannotLoadSaysWhy() { // the backend out of reach (no answer, not an HTTP error)
        app.chat.offMain { AnimePrefs.sessionStore().save(standIn.signUp("ivy")) }
        // Binding port 0 and closing the socket at once leaves a port with nothing listening, so
        // the connection is refused.
        app.chat.ApiConfig.server = "http://127.0.0.1:" + java.net.ServerSocket(0).use { it.localPort }
        val api = app.chat.AnnouncementApi(AnimePrefs.sessionStore(), AnimePrefs.httpClient()) // its address taken now
        app.chat.ApiConfig.server = standIn.base
        val vm = AnnouncementsViewModel(api, AnimePrefs.chatService())
        show { ComposerScreen(vm) {} }
        until { vm.state.value.error != null && !vm.state.value.isLoading }
        // The error text held in the state must also be shown on screen.
        until { vm.state.value.error in texts() }
    }
}
