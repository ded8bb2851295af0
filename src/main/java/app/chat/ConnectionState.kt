package app.chat

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.navigation2.AnimePrefs
import app.settings.updateAnilistEntry
import app.settings.updateMalEntry
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

/** The tracker repository under the name its Kotlin callers use. */
typealias TrackerRepository = ConnectionState

/** The tracking service WatchlistTracker takes: ServiceFactory case 17 hands it the [AuthTokenSource]. */
typealias GameStateRepository = AuthTokenSource

/**
 * The tracker repository (ServiceFactory case 8): sends watch progress to the trackers signed in (AniList,
 * MyAnimeList) while the settings' "Sync watch progress to trackers" switch ([SettingsRepository.statusFlow]) is on.
 * An update a tracker does not take (refused, out of reach) is kept in the app's store and sent again by
 * [flushPending]: at the start, when the switch is turned on and when a tracker signs in or out
 * ([SettingsRepository.sessions]), as [SyncSuspendLambda] runs them.
 */
class ConnectionState(
    val store: SettingsRepository,
    authTokenSource: AuthTokenSource,
    private val mediaRepository: MediaRepository,
) {
    /** The settings the switch is read from (WatchlistTracker.isSyncEnabled). */
    val preferences: SettingsRepository get() = store

    /** The trackers progress goes to now: those signed in while the switch is on. */
    val activeTrackers = MutableStateFlow<Set<String>>(emptySet())

    private val flushLock = Mutex()

    init {
        for (variant in 0..2) AnimePrefs.scope.launch { SyncSuspendLambda(this@ConnectionState, variant).invoke(this) }
    }

    /** Reads which trackers are signed in; [enabled] is the switch's new value (null: as stored). */
    suspend fun updateTrackers(enabled: Boolean?) {
        val on = enabled ?: store.statusFlow.first()
        activeTrackers.value = if (!on) emptySet() else buildSet {
            if (!store.anilistAccessToken().isNullOrBlank()) add("anilist")
            if (store.isMalConnected()) add("mal")
        }
    }

    /** Puts one anime's status and progress on the active trackers; kept pending when one does not take it. */
    suspend fun updateWatchStatus(
        itemId: String,
        malId: Int?,
        anilistId: Int?,
        status: String,
        progress: Int,
        totalEpisodes: Int?,
        startedAt: String?,
        finishedAt: String?,
    ) {
        if (activeTrackers.value.isEmpty()) updateTrackers(null)
        val update = PendingWatchStatus(itemId, malId, anilistId, status, progress, totalEpisodes, finishedAt)
        if (!send(update)) flushLock.withLock { savePending(pending().filter { it.itemId != itemId } + update) }
        else flushLock.withLock { savePending(pending().filter { it.itemId != itemId }) }
    }

    /** Sends the pending updates while a tracker is active; those still not taken stay pending. */
    suspend fun flushPending() = flushLock.withLock {
        if (activeTrackers.value.isEmpty()) return@withLock
        val waiting = pending()
        if (waiting.isNotEmpty()) savePending(waiting.filterNot { send(it) })
    }

    private suspend fun send(u: PendingWatchStatus): Boolean = try {
        val trackers = activeTrackers.value
        if (u.anilistId != null && "anilist" in trackers) {
            store.updateAnilistEntry(u.anilistId, u.status, u.progress, u.totalEpisodes, null, u.finishedAt)
        }
        if (u.malId != null && "mal" in trackers) store.updateMalEntry(u.malId, u.status, u.progress, u.totalEpisodes, null, u.finishedAt)
        true
    } catch (e: Exception) {
        if (e is kotlinx.coroutines.CancellationException) throw e
        false
    }

    private suspend fun pending(): List<PendingWatchStatus> =
        mediaRepository.dataStore.data.first()[PENDING_KEY]?.let { SessionStore.json.decodeFromString(PENDING, it) }.orEmpty()

    private suspend fun savePending(list: List<PendingWatchStatus>) {
        mediaRepository.dataStore.edit { it[PENDING_KEY] = SessionStore.json.encodeToString(PENDING, list) }
    }

    @Serializable
    class PendingWatchStatus(
        val itemId: String,
        val malId: Int?,
        val anilistId: Int?,
        val status: String,
        val progress: Int,
        val totalEpisodes: Int?,
        val finishedAt: String?,
    )

    private companion object {
        val PENDING_KEY = stringPreferencesKey("tracker_pending_updates")
        val PENDING = ListSerializer(PendingWatchStatus.serializer())
    }
}
