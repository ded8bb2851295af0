package app.comments

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import app.chat.CommentService
import app.chat.StandIn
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
    private val standIn = StandIn()
    private val text = mutableStateOf("Great episode")
    private val spoiler = mutableStateOf(true)
    private val posting = mutableStateOf(false)
    private val list = mutableStateOf(listOf(CommentUiModel(com.gallavex.belvirel.data.models.Comment(id = "old"))))
    private val count = mutableIntStateOf(1)

    @After
    fun close() = standIn.close()

    private fun post(service: CommentService) = runBlocking {
        PostRootCommentJob(service, "910001", 3, null, "u1", "mika", "", "", "", posting, text, spoiler, list, count,
            mutableStateOf(true)).invoke(this)
    }

    @Test
    fun postingARootCommentStoresItAndPrependsIt() = runBlocking { // J47
        val service = CommentService(standIn.store(standIn.signUp("mika")), standIn.http)
        post(service)
        val shown = list.value.first().data
        assertEquals(listOf("Great episode", ""), listOf(shown.content, text.value))
        assertTrue(shown.isSpoiler)
        assertEquals(listOf(2, 2), listOf(count.intValue, list.value.size))
        assertFalse(spoiler.value || posting.value)
        val stored = service.getComments(910001)!!.comments.single()
        assertEquals(listOf(shown.id, "Great episode"), listOf(stored.id, stored.content))
    }

    @Test
    fun aReplyGoesUnderItsParentAndClearsTheReplyBox() = runBlocking { // J47
        val service = CommentService(standIn.store(standIn.signUp("mika")), standIn.http)
        val parentId = service.postComment("910001", 0, "Root")!!.data!!.id!!
        val parent = CommentUiModel(com.gallavex.belvirel.data.models.Comment(id = parentId), isReplying = true,
            replyText = "Agreed")
        val state = mutableStateOf<Any?>(listOf(parent))
        coroutineScope {
            ReplyCallback(true, this, state, service, "910001", 0, "u1", "mika", "", "", "").invoke(parent)
        }
        val shown = (state.value as List<*>).single() as CommentUiModel
        assertEquals(listOf("Agreed"), shown.replies.map { it.data.content })
        assertEquals(listOf("", "false", "false"), listOf(shown.replyText, "${shown.isReplying}", "${shown.isSubmitting}"))
        assertEquals(listOf(shown.replies.single().data.id), service.getReplies(910001, parentId)!!.comments.map { it.id })
    }

    @Test
    fun aRefusedPostLeavesListCountAndInputs() = runBlocking { // J47 error paths: no session
        val service = CommentService(standIn.store(null), standIn.http)
        post(service)
        assertEquals(listOf(1, 1), listOf(count.intValue, list.value.size))
        assertEquals("Great episode", text.value)
        assertTrue(spoiler.value)
        assertFalse(posting.value)
        val parent = CommentUiModel(list.value.single().data, isReplying = true, replyText = "Agreed")
        val state = mutableStateOf<Any?>(listOf(parent))
        coroutineScope { ReplyCallback(true, this, state, service, "910001", 0, "u1", "mika", "", "", "").invoke(parent) }
        assertEquals(listOf(parent), state.value)
    }
}
