/*
 * Checks the message each client gives when a call fails. Server error text becomes the exception
 * message, an unreadable body falls back to a fixed text per client, and a missing session or JWT
 * is refused before sending. One test redirects ApiConfig.baseUrl, and @After resets it.
 */
package app.chat

import com.gallavex.belvirel.data.models.AnnouncementCreateRequest
import com.gallavex.belvirel.data.models.SessionInfo
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** What the clients make of error replies and of a missing session or token. */
@RunWith(RobolectricTestRunner::class)
class ClientErrorPathsTest {
    private val standIn = StandIn()

    @After
    fun close() {
        // baseUrl is global, so it is reset or later tests would keep hitting the /nowhere path.
        ApiConfig.baseUrl = null
        standIn.close()
    }

    @Test
    fun serverErrorTextBecomesTheFailureMessage() = runBlocking {
        val session = standIn.signUp("kai")
        // Confirming without a prior setup returns the server's text as the failure.
        assertEquals("Start two-factor setup first",
            TwoFactorApi(standIn.store(session), standIn.http).confirm("123456").exceptionOrNull()!!.message)
        assertEquals("Only staff can post announcements",
            AnnouncementApi(standIn.store(session), standIn.http).createAnnouncement(AnnouncementCreateRequest("t", "b")).exceptionOrNull()!!.message)
        // a rejected token: the status code is all the comment client reports
        assertEquals("HTTP 401", CommentService(standIn.store(SessionInfo("x", "x")), standIn.http).postComment("1", 0, "hi")!!.message)
    }

    @Test
    fun unreadableErrorBodyFallsBack() = runBlocking {
        val session = standIn.signUp("sora")
        // Every request now gets a 404 whose body is not a readable error.
        ApiConfig.baseUrl = standIn.base + "/nowhere"
        assertEquals("Request failed (404)", TwoFactorApi(standIn.store(session), standIn.http).status().exceptionOrNull()!!.message)
        // XpService reports its own fixed text rather than the status.
        assertEquals("Failed to report watch XP",
            XpService(standIn.store(session), standIn.http).reportWatchXp("e", "a", 90.0).exceptionOrNull()!!.message)
    }

    @Test
    fun bffClientKeepsAnUnreadableErrorBodyAsItIs() {
        val bff = BffClient(standIn.store(null), standIn.http)
        // With both keys present, error wins over message. Plain text is kept as it is, and a
        // blank body gives "Request failed".
        assertEquals("x", bff.parseErrorMessage("""{"error":"x","message":"y"}"""))
        assertEquals("Bad gateway", bff.parseErrorMessage("Bad gateway"))
        assertEquals("Request failed", bff.parseErrorMessage(" "))
    }

    @Test
    fun missingSessionOrTokenIsRefusedBeforeSending() = runBlocking {
        assertEquals("Not signed in", TwoFactorApi(standIn.store(null), standIn.http).status().exceptionOrNull()!!.message)
        assertEquals("Not signed in", XpService(standIn.store(null), standIn.http).reportWatchXp("e", "a", 90.0).exceptionOrNull()!!.message)
        // A session built from one argument carries no JWT, so comments are refused with a message
        // and toggleLike returns false.
        val noJwt = CommentService(standIn.store(SessionInfo("login-token")), standIn.http)
        assertEquals("Please log in to comment.", noJwt.postComment("1", 0, "hi")!!.message)
        assertFalse(noJwt.toggleLike("c1", "like"))
    }
}
