package app.chat

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.mutablePreferencesOf
import app.extensions.ExtensionSource
import app.navigation2.AnimePrefs
import backend.Backend
import com.gallavex.belvirel.data.models.SessionInfo
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/** The backend stand-in on a free local port, ApiConfig pointed at it, and the app's HTTP client. */
class StandIn : AutoCloseable {
    val base: String = Backend.start()
    val http = AppHttpClient.create()

    init {
        ApiConfig.server = base
        ApiConfig.baseUrl = null
    }

    /** Signs [name] up through the backend and returns the session a login stores. */
    fun signUp(name: String): SessionInfo = runBlocking {
        val reply: JsonObject = http.post("$base/auth/register") {
            contentType(ContentType.Application.Json)
            setBody(mapOf("username" to name, "email" to "$name@example.test", "password" to "password-1"))
        }.body()
        val s = reply["session"]!!.jsonObject
        SessionInfo(s["token"]!!.jsonPrimitive.content, s["anisurgeToken"]!!.jsonPrimitive.content)
    }

    /** A session store holding [session] (none when null). */
    fun store(session: SessionInfo?): SessionStore = SessionStore(memory(
        session?.let { mutablePreferencesOf(SessionStore.sessionKey to SessionStore.json.encodeToString(SessionInfo.serializer(), it)) }
            ?: emptyPreferences()
    ))

    /** Preferences kept in memory. */
    fun memory(initial: Preferences = emptyPreferences()): DataStore<Preferences> = object : DataStore<Preferences> {
        override val data = MutableStateFlow(initial)
        override suspend fun updateData(transform: suspend (t: Preferences) -> Preferences) = transform(data.value).also { data.value = it }
    }

    override fun close() {
        http.close()
        Backend.stop(base)
    }
}

/** The stand-in repository's script extension, installed through the app's extension manager (with the runtime unless [runtime] is false). */
fun installStandInScript(runtime: Boolean = true): ExtensionSource = AnimePrefs.extensionManager().let { manager ->
    offMain {
        manager.refresh()
        manager.addRepository(ApiConfig.url("https://repo.example/SampleOrg/extensions/main/scripts/index.json"))
        manager.install(manager.extensions.value.first { it.id == "standin-script" })
        if (runtime) manager.installRuntime()
        manager.extensions.value.first { it.id == "standin-script" }
    }
}
