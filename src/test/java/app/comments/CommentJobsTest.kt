/*
 * Drives the comment section's jobs (posting a root comment, replying, loading pages and replies,
 * deleting, and editing the reply box) through a CommentService signed in on StandIn's server, or
 * with no session. The class-level states are handed to PostRootCommentJob by the post helper.
 * JUnit builds a new instance for each test, so every test starts with one "old" row, a count of
 * 1, the spoiler flag on and posting off. Each test reads the Compose states the job wrote, and
 * where the server should have stored something, it reads that back through the same service.
 */
package app.comments

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import app.chat.CommentService
import app.chat.StandIn
import com.gallavex.belvirel.data.models.Comment
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The comment section's own jobs against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class CommentJobsTest {
    /**
     * A new StandIn for each test instance; close shuts it down after the test.
     */
    private val standIn = StandIn()
    private val text = mutableStateOf("Great episode")
    private val spoiler = mutableStateOf(true)
    private val posting = mutableStateOf(false)
    /**
     * One placeholder row makes prepending visible: a successful post leaves two rows with the new
     * one first, and a refused post leaves just this one.
     */
    private val list = mutableStateOf(listOf(CommentUiModel(com.gallavex.belvirel.data.models.Comment(id = "old"))))
    /**
     * Starts equal to the list's size, so 2 after a post means the count went up by exactly one.
     */
    private val count = mutableIntStateOf(1)

    @After
    fun close() = standIn.close()

    /**
     * invoke(this) runs the job in runBlocking's scope, and runBlocking returns only when its
     * child coroutines end, so any work the job launches is done before the assertions run.
     */
    private fun post(service: CommentService) = runBlocking {
        PostRootCommentJob(service, "910001", 3, null, "u1", "mika", "", "", "", posting, text, spoiler, list, count,
            mutableStateOf(true)).invoke(this)
    }

    @Test
    fun postingARootCommentStoresItAndPrependsIt() = runBlocking {
        val service = CommentService(standIn.store(standIn.signUp("mika")), standIn.http)
        post(service)
        val shown = list.value.first().data
        // The posted text is shown on the new row, and the input box has been cleared to "".
        assertEquals(listOf("Great episode", ""), listOf(shown.content, text.value))
        assertTrue(shown.isSpoiler)
        assertEquals(listOf(2, 2), listOf(count.intValue, list.value.size))
        // Both flags read false: the spoiler toggle is reset after a post, and posting is off
        // again once the job ends.
        assertFalse(spoiler.value || posting.value)
        // The server holds exactly one comment, with the same id as the prepended row, so the row
        // reflects the stored comment.
        val stored = service.getComments(910001)!!.comments.single()
        assertEquals(listOf(shown.id, "Great episode", true), listOf(stored.id, stored.content, stored.isSpoiler))
    }

    @Test
    fun aReplyGoesUnderItsParentAndClearsTheReplyBox() = runBlocking {
        val service = CommentService(standIn.store(standIn.signUp("mika")), standIn.http)
        val parentId = service.postComment("910001", 0, "Root")!!.data!!.id!!
        // The reply text comes from the parent row's replyText, so the callback needs the row in
        // its replying state with text filled in.
        val parent = CommentUiModel(com.gallavex.belvirel.data.models.Comment(id = parentId), isReplying = true,
            replyText = "Agreed")
        // Typed Any? because ReplyCallback takes the state that way; the assertions cast it back
        // to a list.
        val state = mutableStateOf<Any?>(listOf(parent))
        // coroutineScope waits for the reply the callback launches before the row is read.
        coroutineScope {
            ReplyCallback(true, this, state, service, "910001", 0, "u1", "mika", "", "", "").invoke(parent)
        }
        val shown = (state.value as List<*>).single() as CommentUiModel
        assertEquals(listOf("Agreed"), shown.replies.map { it.data.content })
        assertEquals(listOf("", "false", "false"), listOf(shown.replyText, "${shown.isReplying}", "${shown.isSubmitting}"))
        // The reply shown under the parent has the id the server lists among that parent's
        // replies.
        assertEquals(listOf(shown.replies.single().data.id), service.getReplies(910001, parentId)!!.comments.map { it.id })
    }

    @Test
    fun aRefusedPostLeavesListCountAndInputs() = runBlocking { // error paths: no session
        // A store holding no session, so every call through this service is refused.
        val service = CommentService(standIn.store(null), standIn.http)
        post(service)
        assertEquals(listOf(1, 1), listOf(count.intValue, list.value.size))
        assertEquals("Great episode", text.value)
        assertTrue(spoiler.value)
        // Posting is back to false even though the post failed.
        assertFalse(posting.value)
        val parent = CommentUiModel(list.value.single().data, isReplying = true, replyText = "Agreed")
        val state = mutableStateOf<Any?>(listOf(parent))
        coroutineScope { ReplyCallback(true, this, state, service, "910001", 0, "u1", "mika", "", "", "").invoke(parent) }
        // Rows are data-class values, so equality with the original list means the refused reply
        // left the row unchanged.
        assertEquals(listOf(parent), state.value)
        text.value = "" // empty text: the server refuses it
        // A signed-in service this time, so only the empty text can cause the refusal.
        post(CommentService(standIn.store(standIn.signUp("mika")), standIn.http))
        assertEquals(listOf(1, 1), listOf(count.intValue, list.value.size))
    }

    @Test
    fun commentsLoadThenTheirRepliesPageByPage() = runBlocking {
        val service = CommentService(standIn.store(standIn.signUp("mika")), standIn.http)
        val rootId = service.postComment("910001", 0, "Root")!!.data!!.id!!
        service.postComment("910001", 0, "First reply", rootId)
        // The like on the root should show up as isLiked on the row built from it.
        assertTrue(service.toggleLike(rootId, "like"))
        val shown = mutableStateOf(emptyList<Comment>())
        val loading = mutableStateOf(false)
        val more = mutableStateOf(true)
        // Starts as "old" so that the assertion can show a successful load clears an earlier
        // error.
        val error = mutableStateOf<String?>("old")
        val page = mutableIntStateOf(0)
        val total = mutableIntStateOf(0)
        coroutineScope { CommentSectionContent.loadMore(1, service, loading, shown, more, error, page, total, "910001", this) }
        // Only the root is listed at the top level, since the reply is not a top-level comment;
        // page 1 of 1 total, with nothing more to load.
        assertEquals(listOf(listOf("Root"), 1, 1, false, null), listOf(shown.value.map { it.content }, page.intValue,
            total.intValue, more.value, error.value))
        val root = CommentSectionContent.createCommentUiModel(shown.value.single())
        // hasMoreReplies is set because the root has one reply that is not loaded yet.
        assertTrue(root.hasMoreReplies && root.isLiked)
        val rows = mutableStateOf(listOf(root))
        coroutineScope { CommentSectionContent.loadReplies(root, service, "anime", 910001, rows, this) }
        val row = rows.value.single()
        assertEquals(listOf(listOf("First reply"), 1, false), listOf(row.replies.map { it.data.content }, row.repliesPage,
            row.hasMoreReplies))
        repeat(20) { service.postComment("910001", 0, "More $it") } // LOAD MORE: page 2 goes under page 1
        for (p in 1..2) coroutineScope { CommentSectionContent.loadMore(p, service, loading, shown, more, error, page, total, "910001", this) }
        // 21 is the root plus the 20 new comments, each listed once, and more turns false after
        // the last page.
        assertEquals(listOf(21, 2, false), listOf(shown.value.size, page.intValue, more.value))
    }

    @Test
    fun repliesLoadedTwiceFromTheSameRowAreListedOnce() = runBlocking {
        val service = CommentService(standIn.store(standIn.signUp("mika")), standIn.http)
        val rootId = service.postComment("910001", 0, "Root")!!.data!!.id!!
        service.postComment("910001", 0, "First reply", rootId)
        // The row is built from the server's copy, so its reply state comes from the stored
        // comment.
        val root = CommentSectionContent.createCommentUiModel(service.getComments(910001)!!.comments.single())
        val rows = mutableStateOf(listOf(root))
        // a second tap on the row's replies before the first load is in: both loads start from the same row
        coroutineScope { repeat(2) { CommentSectionContent.loadReplies(root, service, "anime", 910001, rows, this) } }
        // Both loads finish, but the reply appears only once on the row.
        assertEquals(listOf("First reply"), rows.value.single().replies.map { it.data.content })
    }

    @Test
    fun deletingRemovesTheRowAndOnlyOwnCommentsLeaveTheServer() = runBlocking { // delete, refusal
        val mika = CommentService(standIn.store(standIn.signUp("mika")), standIn.http)
        val rin = CommentService(standIn.store(standIn.signUp("rin")), standIn.http)
        val own = mika.postComment("910001", 0, "Mine")!!.data!!.id!!
        val other = rin.postComment("910001", 0, "Theirs")!!.data!!.id!!
        val rows = mutableStateOf(listOf(own, other).map { CommentUiModel(Comment(id = it)) })
        val shown = mutableIntStateOf(2)
        // Deleting its own comment drops that row and lowers the shown count from 2 to 1.
        coroutineScope { DeleteCommentAction(this, rows, shown, mika).invoke(own) }
        assertEquals(listOf(listOf(other), 1), listOf(rows.value.map { it.data.id }, shown.intValue))
        assertEquals(listOf(other), mika.getComments(910001)!!.comments.map { it.id })
        // Deleting the other user's comment is refused: the server still lists it.
        coroutineScope { DeleteCommentAction(this, rows, shown, mika).invoke(other) }
        assertEquals(listOf(other), mika.getComments(910001)!!.comments.map { it.id })
    }

    @Test
    fun theTypedReplyAndItsSpoilerFlagLandOnTheirComment() { // reply box
        val state = mutableStateOf<Any?>(listOf(CommentUiModel(Comment(id = "c1")), CommentUiModel(Comment(id = "c2"))))
        // With 0 the handler writes the string into the row's replyText, and with 1 it writes the
        // Boolean into replyIsSpoiler, matched by comment id; the row "c2" is left unchanged.
        ReplyHandler(state, 0).invoke("c1", "Agreed")
        ReplyHandler(state, 1).invoke("c1", true)
        assertEquals(listOf(CommentUiModel(Comment(id = "c1"), replyText = "Agreed", replyIsSpoiler = true),
            CommentUiModel(Comment(id = "c2"))), state.value)
    }
}
