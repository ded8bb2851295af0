/*
 * Tests how SessionRepository.checkSession sorts the stored session into NoSession, Valid or
 * Expired, with StandIn's backend on a free local port and ApiConfig pointed at it. Each test
 * changes the session through the repository (register, login, verifyTotp, signOut) or changes the
 * backend's own state, then asserts what the next check returns. An unreachable or failing backend
 * leaves a valid session valid. Only the backend refusing the token turns it Expired.
 */
package app.chat

import app.navigation2.AnimePrefs
import backend.Backend
import com.gallavex.belvirel.data.models.SessionCheckResult
import com.gallavex.belvirel.data.models.SessionInfo
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The stored session, checked against the backend, decides where the start goes. */
@RunWith(RobolectricTestRunner::class)
class SessionCheckTest {
    private val standIn = StandIn()
    private val url = standIn.base
    /**
     * A getter, so each use asks AnimePrefs for the repository rather than keeping one from
     * construction.
     */
    private val sessions get() = AnimePrefs.sessionRepository()

    @After
    fun close() = standIn.close()

    @Test
    fun noStoredSessionValidThenExpired() = runBlocking {
        assertEquals(SessionCheckResult.NoSession, sessions.checkSession())

        sessions.register("mika_r", "mika@example.com", "correct-horse")
        val valid = sessions.checkSession()
        assertTrue(valid is SessionCheckResult.Valid && valid.user.username == "mika_r")
        // The repository's sessionState holds the result of the last check.
        assertEquals(valid, sessions.sessionState.value)

        // the backend no longer knows the stored token (signed out elsewhere)
        val state = Backend.state(url)
        // Clearing the backend's sessions under the state's lock drops the token the app still
        // stores, so the check returns Expired rather than NoSession.
        synchronized(state) { state.sessions.clear() }
        assertEquals(SessionCheckResult.Expired, sessions.checkSession())
    }

    @Test
    fun unreachableBackendKeepsAValidSessionAndSignOutForgetsIt() = runBlocking {
        sessions.register("nao_k", "nao@example.com", "correct-horse")
        assertTrue(sessions.checkSession() is SessionCheckResult.Valid)
        // The port is taken from a socket that `use` closes at once, so nothing listens there and
        // the request fails to connect.
        ApiConfig.server = "http://127.0.0.1:" + java.net.ServerSocket(0).use { it.localPort }
        assertTrue(sessions.checkSession() is SessionCheckResult.Valid)
        // a backend failing on its side (down for maintenance) has not refused the token either
        val down = com.sun.net.httpserver.HttpServer.create(java.net.InetSocketAddress("127.0.0.1", 0), 0)
        // Every path answers 503 with no body (length -1).
        down.createContext("/") { it.sendResponseHeaders(503, -1); it.close() }
        down.start()
        ApiConfig.server = "http://127.0.0.1:${down.address.port}"
        // The finally block stops the server even when the assertion fails.
        try { assertTrue(sessions.checkSession() is SessionCheckResult.Valid) } finally { down.stop(0) }

        sessions.signOut()
        assertEquals(SessionCheckResult.NoSession, sessions.checkSession())
        // a stored session without a backend token cannot be checked
        AnimePrefs.sessionStore().save(SessionInfo(token = "t", anisurgeToken = null))
        assertEquals(SessionCheckResult.NoSession, sessions.checkSession())
    }

    @Test
    fun twoFactorLoginNeedsTheCode() = runBlocking {
        sessions.register("rei_a", "rei@example.com", "correct-horse")
        val state = Backend.state(url)
        // Giving the user a TOTP secret makes the next login ask for a code.
        synchronized(state) { state.findUser("rei_a")!!.twoFactorSecret = state.newTotpSecret() }
        sessions.signOut()

        // The cast fails the test if login returns anything but the two-factor challenge.
        val challenge = sessions.login("rei_a", "correct-horse") as Requires2fa
        // A pending two-factor login stores no session.
        assertEquals(SessionCheckResult.NoSession, sessions.checkSession())
        assertEquals("Invalid code", runCatching { sessions.verifyTotp(challenge.pendingToken, "abc") }.exceptionOrNull()?.message)
        assertEquals("Invalid username or password", runCatching { sessions.login("rei_a", "wrong-pass") }.exceptionOrNull()?.message)
        // currentTotp gives the code valid now, which completes the login and stores the session.
        sessions.verifyTotp(challenge.pendingToken, state.currentTotp("rei_a")!!)
        assertTrue(sessions.checkSession() is SessionCheckResult.Valid)
    }
}
