package app.chat

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.gallavex.belvirel.data.models.SessionInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.serialization.json.Json

/**
 * The signed-in session, kept as JSON under [sessionKey] in the app's preferences. Each read
 * takes the stored value fresh, so a login or logout applies to the next request.
 */
class SessionStore(val dataStore: DataStore<Preferences>) {

    /** The stored session, or null when none is stored or it does not decode. */
    suspend fun getSession(): SessionInfo? = decode(dataStore.data.first())

    suspend fun load(): SessionInfo? = getSession()

    suspend fun current(): SessionInfo? = getSession()

    suspend fun currentSession(): SessionInfo? = getSession()

    suspend fun getSessionInfo(): SessionInfo? = getSession()

    suspend fun read(): SessionInfo? = getSession()

    /** The stored session as it changes (null while signed out). */
    val sessionFlow: Flow<SessionInfo?> = dataStore.data.map { decode(it) }

    suspend fun save(session: SessionInfo) {
        dataStore.edit { it[sessionKey] = json.encodeToString(SessionInfo.serializer(), session) }
    }

    /** Signs out locally: forgets the stored session. */
    suspend fun clear() {
        dataStore.edit { it.remove(sessionKey) }
    }

    fun isActive(session: SessionInfo): Boolean = isUsable(session)

    fun isValid(session: SessionInfo): Boolean = isUsable(session)

    private fun decode(prefs: Preferences): SessionInfo? =
        prefs[sessionKey]?.let { runCatching { json.decodeFromString(SessionInfo.serializer(), it) }.getOrNull() }

    companion object {
        @JvmField
        val sessionKey: Preferences.Key<String> = stringPreferencesKey("session")

        @JvmField
        val SESSION_KEY: Preferences.Key<String> = sessionKey

        @JvmField
        val json: Json = Json { ignoreUnknownKeys = true }

        /** A session the backend can be asked with: it holds a backend (Anisurge) token. */
        @JvmStatic
        fun isUsable(session: SessionInfo): Boolean = !session.anisurgeToken.isNullOrBlank()
    }
}
