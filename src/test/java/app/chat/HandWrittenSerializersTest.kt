/*
 * Decodes sample server bodies through hand-written serializers, using plain JUnit with no
 * network. The tests cover unknown keys being skipped, defaults for missing optional fields, the
 * field renames done by SessionsResponseSerializer, and the fields LocalProgressEntry requires.
 */
package app.chat

import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

/** Server bodies decoded through the hand-written serializers, with the network clients' Json settings. */
class HandWrittenSerializersTest {
    /**
     * Without ignoreUnknownKeys, keys such as badge, extra and geo in the bodies below would
     * throw.
     */
    private val json = Json { ignoreUnknownKeys = true }

    @Test
    fun leaderboardDecodesWithUnknownKeysAndMissingOptionals() {
        val body = """{"leaderboard":[{"rank":1,"userId":"u1","level":7,"xp":1200,"badge":"gold"}],"updatedAt":"now"}"""
        // badge is skipped and the missing username decodes as null.
        val entry = json.decodeFromString<LevelLeaderboardResponse>(body).leaderboard.single()
        assertEquals(7, entry.level)
        assertNull(entry.username)
        // An empty object gives an empty leaderboard, not an error.
        assertTrue(json.decodeFromString<LevelLeaderboardResponse>("{}").leaderboard.isEmpty())
    }

    @Test
    fun optionalFieldsKeepTheirDefaults() {
        val revoke = json.decodeFromString<RevokeSessionResponse>("""{"ok":true,"revoked":3,"extra":1}""")
        // The absent revokedCurrent defaults to false, and extra is ignored.
        assertEquals(RevokeSessionResponse(ok = true, revokedCurrent = false, revoked = 3), revoke)
        // From an empty object, added defaults to false and ok to true.
        assertFalse(json.decodeFromString<ReactionResponse>("{}").added)
        assertTrue(json.decodeFromString<ReactionResponse>("{}").ok)
        assertNull(json.decodeFromString<PinResponse>("""{"pinned":null}""").pinned)
    }

    @Test
    fun deviceSessionsDecodeThroughSessionsSerializer() {
        val body = """{"sessions":[{"id":"d1","deviceName":"Pixel","os":"Android","ipAddress":null,"current":true,"geo":{}}]}"""
        // current maps to isCurrent, deviceName to device and a null ipAddress to a null ip, while
        // the missing lastActive becomes "".
        val session = json.decodeFromString(SessionsResponseSerializer, body).sessions.single()
        assertTrue(session.isCurrent)
        assertEquals("Pixel", session.device)
        assertNull(session.ip)
        assertEquals("", session.lastActive)
    }

    @Test
    fun savedProgressRoundTripsAndNeedsEveryField() {
        // An encoded entry decodes back equal; a body holding only two of its fields throws
        // SerializationException.
        val entry = LocalProgressEntry("a", "ep-1", 42.5, 1400.0, "hd-1", "sub", 7L)
        assertEquals(entry, json.decodeFromString<LocalProgressEntry>(json.encodeToString(entry)))
        assertThrows(SerializationException::class.java) {
            json.decodeFromString<LocalProgressEntry>("""{"animeId":"a","episodeId":"ep-1"}""")
        }
    }
}
