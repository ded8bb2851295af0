package app.sync

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.chat.SuspendTask2
import app.navigation2.AnimePrefs
import com.gallavex.belvirel.data.models.FALLBACK_SERVERS
import com.gallavex.belvirel.data.models.ServerInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/**
 * The streaming servers as the app keeps them in the preferences DataStore: the list last fetched
 * from the backend ("cached_servers", written by the servers screen without extension servers), the
 * user's server order, the hidden server ids and the renamed labels. [collectUpdates] keeps the
 * holders below in step with the store.
 */
class ServerList(private val dataStore: DataStore<Preferences>) {
    @JvmField
    val json: Json = Json { ignoreUnknownKeys = true }

    /** The servers in the user's order. */
    @JvmField
    val listValues = MutableStateFlow(defaultItems)

    /** The hidden server ids. */
    @JvmField
    val setValues = MutableStateFlow<Set<String>>(emptySet())

    /** The renamed labels by server id. */
    @JvmField
    val mapValues = MutableStateFlow<Map<String, String>>(emptyMap())

    /** The server with [id] (any case) among the held servers, else among [defaultItems]. */
    fun findServer(id: String): ServerInfo? =
        listValues.value.firstOrNull { it.id.equals(id, ignoreCase = true) }
            ?: defaultItems.firstOrNull { it.id.equals(id, ignoreCase = true) }

    /** Re-reads the servers in the stored order (after the order changed). */
    fun refresh() {
        AnimePrefs.scope.launch { listValues.value = loadServers(this@ServerList) }
    }

    /** Follows the store until the scope ends: servers, hidden ids, labels and the order (through [StateSyncer]). */
    suspend fun collectUpdates(scope: CoroutineScope?) {
        coroutineScope {
            val target = scope ?: this
            val data = dataStore.data
            target.launch { data.map { servers(it) }.collect(StateSyncer(this@ServerList, 0)) }
            target.launch { data.map { decode(it[HIDDEN_KEY], ListSerializer(String.serializer()))?.toSet() ?: emptySet() }.collect(StateSyncer(this@ServerList, 1)) }
            target.launch { data.map { decode(it[LABELS_KEY], MapSerializer(String.serializer(), String.serializer())) ?: emptyMap() }.collect(StateSyncer(this@ServerList, 2)) }
            target.launch { data.map { order(it) }.collect(StateSyncer(this@ServerList, 3)) }
        }
    }

    /** Stores the user's server order, hidden ids and renamed labels (the settings' Servers tab). */
    suspend fun save(order: List<String>, hidden: Set<String>, labels: Map<String, String>) {
        dataStore.edit {
            it[ORDER_KEY] = json.encodeToString(ListSerializer(String.serializer()), order)
            it[HIDDEN_KEY] = json.encodeToString(ListSerializer(String.serializer()), hidden.toList())
            it[LABELS_KEY] = json.encodeToString(MapSerializer(String.serializer(), String.serializer()), labels)
        }
        listValues.value = loadServers(this)
        setValues.value = hidden
        mapValues.value = labels
    }

    /** Keeps the servers the backend offered as the Servers tab's list (the first commit's SuspendTask2 15: extension servers left out). */
    suspend fun cacheServers(servers: List<ServerInfo>) {
        @Suppress("UNCHECKED_CAST")
        dataStore.edit(SuspendTask2(this, servers, null, 15) as suspend (androidx.datastore.preferences.core.MutablePreferences) -> Unit)
    }

    private fun servers(prefs: Preferences): List<ServerInfo> {
        val cached = decode(prefs[CACHED_KEY], ListSerializer(ServerInfo.serializer()))?.takeIf { it.isNotEmpty() } ?: defaultItems
        val ids = order(prefs)
        return cached.sortedBy { server -> ids.indexOf(server.id).let { if (it < 0) Int.MAX_VALUE else it } }
    }

    private fun order(prefs: Preferences): List<String> =
        decode(prefs[ORDER_KEY], ListSerializer(String.serializer())) ?: ServerList.order

    private fun <T> decode(text: String?, serializer: kotlinx.serialization.KSerializer<T>): T? =
        text?.let { runCatching { json.decodeFromString(serializer, it) }.getOrNull() }

    companion object {
        private val CACHED_KEY = stringPreferencesKey("cached_servers")
        private val ORDER_KEY = stringPreferencesKey("server_order")
        private val HIDDEN_KEY = stringPreferencesKey("hidden_servers")
        private val LABELS_KEY = stringPreferencesKey("server_labels")

        /** The default server order: none beyond the backend's own. */
        @JvmField
        val order: List<String> = emptyList()

        /** The servers built into the app. */
        @JvmField
        val defaultItems: List<ServerInfo> = FALLBACK_SERVERS

        /** The cached servers in the stored order ([defaultItems] while none are cached). */
        @JvmStatic
        suspend fun loadServers(owner: ServerList): List<ServerInfo> = owner.servers(owner.dataStore.data.first())

        /** The stored server order ([order] while none is stored). */
        @JvmStatic
        suspend fun loadOrder(owner: ServerList): List<String> = owner.order(owner.dataStore.data.first())
    }
}
