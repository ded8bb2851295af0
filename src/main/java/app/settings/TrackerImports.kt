package app.settings

import androidx.lifecycle.viewModelScope
import app.chat.AuthTokenSource
import app.chat.Job
import app.chat.WatchlistRepository
import app.navigation2.AnimePrefs
import com.gallavex.belvirel.data.models.WatchlistEntry
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import app.chat.LibrarySyncCoroutine
import app.chat.SyncDirection

/*
 * The tracker import members of SettingsViewModel that the library jobs call (LibraryImporter, TrackerSyncJob2,
 * LunarImportJob): the tracker accounts behind the stored tokens (authSource), the library they import into
 * (AnimePrefs.watchlistRepository), and how one AniList/MyAnimeList entry finds its anime and is saved.
 */

internal val SettingsViewModel.authSource: AuthTokenSource get() = authTokenSource

internal val SettingsViewModel.watchlistRepository: WatchlistRepository get() = AnimePrefs.watchlistRepository()

internal val SettingsViewModel.watchlist: WatchlistRepository get() = AnimePrefs.watchlistRepository()

/** "Import from AniList": the AniList list of the connected account into the library. */
fun SettingsViewModel.importFromAniList() {
    aniListImport = viewModelScope.launch { LibraryImporter(this@importFromAniList, "AniList", true).run(this) }
}

/** "Import from MAL": the MyAnimeList list of the connected account into the library. */
fun SettingsViewModel.importFromMal() {
    viewModelScope.launch { LibraryImporter(this@importFromMal, "MyAnimeList", false).run(this) }
}

/** The tracker rows' "Import" (SettingsActionAdapter 6 and 7, in ChatPanelContent's row order): AniList when [fromAniList], else MyAnimeList. */
fun SettingsViewModel.importLibrary(fromAniList: Boolean) = if (fromAniList) importFromAniList() else importFromMal()

/** An anime already in the library, by its id (the keys LibraryImporter checks entries against). */
internal data class MineId2(val animeId: String, val saved: Boolean)

/** The catalog anime a tracker entry resolves to: its id, English title and the ids saved for it. */
internal class TrackerMatchGroup(val groupId: String, val titleEnglish: String, val idList: List<String>)

internal typealias TrackerSyncJob2Result = TrackerImportResult

internal val TrackerImportResult.importedBool: Boolean get() = imported

/** Every anime in the library now (all pages), keyed by its id. */
internal suspend fun SettingsViewModel.groupMatches(): Map<MineId2, WatchlistEntry> {
    val saved = LinkedHashMap<MineId2, WatchlistEntry>()
    var offset = 0
    while (true) {
        val page = watchlistRepository.fetchPage(100, offset, null, null) ?: error("Could not read the library")
        page.entries.forEach { saved[MineId2(it.effectiveAnimeId, true)] = it }
        offset += page.entries.size
        if (page.entries.isEmpty() || offset >= page.total) return saved
    }
}

/** The catalog anime of a tracker entry, looked up by its AniList id, else its MyAnimeList id; null when none. */
internal suspend fun SettingsViewModel.findMatchingGroup(entry: Job): TrackerMatchGroup? {
    val trackerId = entry.secondaryId ?: entry.primaryId ?: return null
    val details = AnimePrefs.animeDetailsRepository().getAnimeDetails(trackerId.toString()) ?: return null
    val animeId = details.animeId.ifBlank { details.id }.ifBlank { return null }
    return TrackerMatchGroup(animeId, details.title.displayTitle, listOf(animeId))
}

internal fun SettingsViewModel.trackerItemDisplayName(entry: Job): String = entry.title ?: "tracker id ${entry.trackerId}"

/**
 * Saves the anime of [idList] in the folder of the entry's tracker status (AniList's CURRENT/PLANNING/PAUSED ...,
 * MyAnimeList's watching/plan_to_watch/on_hold ...; anything else is WATCHING) with its tracker ids.
 */
internal suspend fun SettingsViewModel.importTrackerGroup(idList: List<String>, entry: Job, isAniList: Boolean): TrackerImportResult {
    val folder = trackerFolder(entry.status, isAniList)
    val saved = idList.count { watchlistRepository.addEntry(it, folder, entry.secondaryId, entry.primaryId) != null }
    val title = trackerItemDisplayName(entry)
    return TrackerImportResult(imported = saved > 0, detail = if (saved > 0) "Imported $title" else "Could not import $title")
}

internal fun trackerFolder(status: String, fromAniList: Boolean): String =
    if (fromAniList) {
        when (status.uppercase()) {
            "PAUSED" -> "PAUSED"
            "DROPPED" -> "DROPPED"
            "PLANNING" -> "PLANNING"
            "COMPLETED" -> "COMPLETED"
            else -> "WATCHING"
        }
    } else {
        when (status.lowercase()) {
            "plan_to_watch" -> "PLANNING"
            "completed" -> "COMPLETED"
            "on_hold" -> "PAUSED"
            "dropped" -> "DROPPED"
            else -> "WATCHING"
        }
    }

/** The key of an anime's tracker ids ("mal:anilist"); null when it has neither. */
internal fun SettingsViewModel.trackerKey(malId: Int?, anilistId: Int?): String? =
    if (malId == null && anilistId == null) null else "$malId:$anilistId"

/** The catalog anime of a tracker entry with the ids it is saved under (TrackerSyncJob2.execute); null when none. */
internal suspend fun SettingsViewModel.Companion.resolveTracker(
    service: SettingsViewModel,
    entry: Job,
    fromRemote: Boolean,
    cache: MutableMap<String, ExistingTrackerImport>,
): ResolvedTrackerImport? {
    val group = service.findMatchingGroup(entry) ?: return null
    val duplicate = service.trackerKey(entry.primaryId, entry.secondaryId)?.let { key -> synchronized(cache) { cache[key] } }
    return ResolvedTrackerImport(entry, null, group.groupId, entry.primaryId, entry.secondaryId,
        duplicate?.animeId?.takeIf { it != group.groupId })
}

// ResolvedTrackerImport and ExistingTrackerImport under the names TrackerSyncJob2.execute reads.
internal val ResolvedTrackerImport.primaryId: Int? get() = malId
internal val ResolvedTrackerImport.secondaryId: Int? get() = anilistId
internal val ResolvedTrackerImport.anime get() = match
internal val ResolvedTrackerImport.mediaId: String get() = animeId
internal val ResolvedTrackerImport.alternateMediaId: String? get() = duplicateAnimeId
internal val ExistingTrackerImport.status: String get() = folder
internal val ExistingTrackerImport.mediaId: String get() = animeId

/** "Import" on the LunarAnime row: the LunarAnime watchlist into the library ([LunarImportJob]). */
fun SettingsViewModel.importLibraryFromLunar() {
    viewModelScope.launch(Dispatchers.IO, block = LunarImportJob(this))
}

/** "Export" on the LunarAnime row: the library onto the LunarAnime watchlist ([LunarAnimeExporter]). */
fun SettingsViewModel.exportLibraryToLunar() {
    viewModelScope.launch(Dispatchers.IO, block = LunarAnimeExporter(this))
}

/** "Import" on the ReAnime row: the ReAnime library pulled into this one. */
fun SettingsViewModel.importLibraryFromReanime() {
    viewModelScope.launch(block = LibrarySyncCoroutine(this, SyncDirection.Import, "Imported ReAnime library into StreamNest.", "ReAnime import failed.", null, 28))
}

/** "Export" on the ReAnime row: this library pushed to ReAnime. */
fun SettingsViewModel.exportLibraryToReanime() {
    viewModelScope.launch(block = LibrarySyncCoroutine(this, SyncDirection.Export, "Exported StreamNest library to ReAnime.", "ReAnime export failed.", null, 28))
}
