package app.chat

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import com.gallavex.belvirel.data.models.SessionInfo
import kotlinx.coroutines.flow.first
import kotlinx.serialization.json.Json

/**
 * The signed-in session, kept as JSON under [sessionKey] in the app's preferences. Each read
 * takes the stored value fresh, so a login or logout applies to the next request.
 */
class SessionStore(val dataStore: DataStore<Preferences>) {

    /** The stored session, or null when none is stored or it does not decode. */
    suspend fun getSession(): SessionInfo? =
        dataStore.data.first()[sessionKey]?.let { runCatching { json.decodeFromString(SessionInfo.serializer(), it) }.getOrNull() }

    suspend fun load(): SessionInfo? = getSession()

    suspend fun current(): SessionInfo? = getSession()

    suspend fun currentSession(): SessionInfo? = getSession()

    suspend fun getSessionInfo(): SessionInfo? = getSession()

    companion object {
        @JvmField
        val sessionKey: Preferences.Key<String> = stringPreferencesKey("session")

        @JvmField
        val json: Json = Json { ignoreUnknownKeys = true }
    }
}
