/*
 * Runs a tracker library import as one coroutine. It first sets the source's importing flag and
 * resets progress in the shared settings state, then fetches the library, filters and
 * de-duplicates it, and hands each entry to a TrackerSyncJob2 in concurrent batches of three. Each
 * finished batch adds its imported outcomes and size to running counters and publishes the last
 * outcome's detail. The jobs share the keys saved before the run and a set of keys claimed during
 * it, so one matched group is imported at most once. Every exit path clears the importing flag
 * except cancellation, which is rethrown.
 */
package app.settings

import app.chat.Job
import app.cast.ColorHolder
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.update

/**
 * Bulk-imports a tracker's library (AniList or MyAnimeList): fetch every
 * entry, drop entries without a positive id, de-duplicate by id, and
 * process the entries three at a time while reporting progress.
 */
internal class LibraryImporter(
    private val viewModel: SettingsViewModel,
    private val sourceName: String,
    private val isAniList: Boolean,
) {
    /**
     * The jobs of a batch are started in the given scope and awaited with awaitAll before the next
     * batch begins, so at most three run at once; a job's failure is rethrown by awaitAll.
     */
    suspend fun run(scope: CoroutineScope) {
        // Both trackers share the progress and status fields, but each has its own importing flag;
        // error and result are cleared so the previous run's message does not show.
        viewModel.state.update {
            if (isAniList) {
                it.copy(
                    error = null,
                    result = null,
                    isAniListImporting = true,
                    importProgressDone = 0,
                    importProgressTotal = 0,
                    importStatus = "Fetching AniList library...",
                )
            } else {
                it.copy(
                    error = null,
                    result = null,
                    isMalImporting = true,
                    importProgressDone = 0,
                    importProgressTotal = 0,
                    importStatus = "Fetching MyAnimeList library...",
                )
            }
        }

        ColorHolder.n("Importing from $sourceName", "Fetching library...", 0, 1)
        try {
            val library = if (isAniList) {
                viewModel.authSource.fetchAniListLibrary()
            } else {
                viewModel.authSource.fetchMalLibrary()
            }.getOrThrow()
            // Ids of zero or below are dropped first, then distinctBy keeps the first entry of
            // each id; ids [5, 0, 5, 7] leave the entries with 5 and 7, for a total of 2.
            val uniqueLibrary = library
                .filter { it.id > 0 }
                .distinctBy { it.id }

            // An empty library after filtering ends the run early with a result message rather
            // than an error; the finally block still runs.
            if (uniqueLibrary.isEmpty()) {
                viewModel.state.update {
                    if (isAniList) {
                        it.copy(
                            result = "No AniList anime entries found.",
                            isAniListImporting = false,
                            importStatus = null,
                        )
                    } else {
                        it.copy(
                            result = "No MyAnimeList anime entries found.",
                            isMalImporting = false,
                            importStatus = null,
                        )
                    }
                }
                return
            }

            viewModel.state.update {
                it.copy(
                    importProgressDone = 0,
                    importProgressTotal = uniqueLibrary.size,
                    importStatus = "Matching ${uniqueLibrary.size} tracker entries...",
                )
            }
            // Read once before the batches; keys claimed during this run are tracked in
            // seenThisRun rather than by reading this again.
            val alreadySavedKeys = viewModel.groupMatches()
            // Shared by all batches so an entry already handled in this run is not imported twice.
            val seenThisRun = LinkedHashSet<MineId2>()

            var imported = 0
            var processed = 0
            // With 7 unique entries, chunked(3) yields batches of 3, 3 and 1, so progress reports
            // 3, 6 and 7 of 7.
            for (part in uniqueLibrary.chunked(3)) {
                val outcomes = part.map { entry ->
                    scope.async {
                        TrackerSyncJob2(viewModel, entry, isAniList, alreadySavedKeys, seenThisRun).run()
                    }
                }.awaitAll()

                imported += outcomes.count { it.importedBool }
                processed += part.size
                // Only the last outcome of the batch becomes the status; if its detail is null,
                // the notification text falls back to Working.
                val latest = outcomes.lastOrNull()?.detail
                viewModel.state.update {
                    it.copy(
                        importProgressDone = processed,
                        importProgressTotal = uniqueLibrary.size,
                        importStatus = latest,
                    )
                }
                ColorHolder.n(
                    "Importing from $sourceName",
                    "${latest ?: "Working"}\n$processed / ${uniqueLibrary.size}",
                    processed, uniqueLibrary.size
                )
            }

            // Any outcome whose importedBool is false counts as skipped. With 10 entries and 8
            // imported, skipped is 2, so the summary goes to error and result stays null; 10 of 10
            // puts it in result instead.
            val skipped = uniqueLibrary.size - imported
            viewModel.state.update {
                val copied = it.copy(
                    error = if (skipped > 0) {
                        "$sourceName import finished: $imported/${uniqueLibrary.size} imported."
                    } else {
                        null
                    },
                    result = if (skipped == 0) {
                        "$sourceName import complete: $imported/${uniqueLibrary.size} imported."
                    } else {
                        null
                    },
                    importProgressDone = uniqueLibrary.size,
                    importProgressTotal = uniqueLibrary.size,
                    importStatus = null,
                )
                // The flag is cleared on the copy, so the final progress, the message and the flag
                // all change in one state update.
                if (isAniList) {
                    copied.copy(isAniListImporting = false)
                } else {
                    copied.copy(isMalImporting = false)
                }
            }
        } catch (cancelled: CancellationException) {
            // Cancellation is rethrown before the generic Exception handler can turn it into a
            // failure message, so the importing flag is left as it was.
            throw cancelled
        } catch (error: Exception) {
            // The progress fields keep their last values here; only the message and the importing
            // flag change.
            viewModel.state.update {
                val copied = it.copy(
                    error = "$sourceName import failed: ${error.message ?: "Unknown error"}",
                )
                if (isAniList) {
                    copied.copy(isAniListImporting = false)
                } else {
                    copied.copy(isMalImporting = false)
                }
            }
        } finally {
            ColorHolder.f()
        }
    }
}

/**
 * Handles one tracker entry for LibraryImporter. run() matches the entry to a group and imports
 * the whole group unless its key is already saved or claimed. execute() imports by resolved
 * tracker ids instead, using a shared cache and key set.
 */
private class TrackerSyncJob2(
    val viewModel: SettingsViewModel,
    val entry: Job,
    val isAniList: Boolean,
    val alreadySaved: Map<MineId2, *>,
    val seenThisRun: MutableSet<MineId2>
) {
    // The names execute() (the import by resolved tracker ids) reads the same fields under.
    private val service get() = viewModel
    private val fromRemote get() = isAniList
    @Suppress("UNCHECKED_CAST")
    private val cache get() = alreadySaved as MutableMap<String, ExistingTrackerImport>
    @Suppress("UNCHECKED_CAST")
    private val seenKeys get() = seenThisRun as MutableSet<String>

    /**
     * Returns a skipped outcome when no group matches. The key is built from the group id with
     * true, so every entry that maps to the same group yields an equal key.
     */
    suspend fun run(): TrackerSyncJob2Result {
        val group = viewModel.findMatchingGroup(entry)
            ?: return TrackerSyncJob2Result(false, "Skipped ${viewModel.trackerItemDisplayName(entry)}")

        val key = MineId2(group.groupId, true)
        // add returns false for a key another job of this run already claimed. The key is claimed
        // before the import starts, so it blocks other entries of the same group even if this
        // import then fails.
        if (key in alreadySaved || !seenThisRun.add(key)) {
            return TrackerSyncJob2Result(false, "Already saved: ${group.titleEnglish}")
        }

        ColorHolder.n(
            title = "Importing from ${if (isAniList) "AniList" else "MyAnimeList"}",
            status = "Importing ${group.titleEnglish}..."
        )
        return viewModel.importTrackerGroup(group.idList, entry, isAniList)
    }

    /**
     * Maps the entry status to one set of names, returns early when the cache already holds that
     * status, resolves the entry through resolveTracker, then adds a watchlist entry and records
     * it in the cache.
     */
    suspend fun execute(): TrackerImportResult {
        val cacheKey = service.trackerKey(entry.primaryId, entry.secondaryId)

        // An entry already imported with the same status is reported without resolving it again.
        val preCheckExisting = cacheKey?.let { key -> synchronized(cache) { cache[key] } }
        // AniList statuses are compared upper-cased and MyAnimeList ones lower-cased; any status
        // not listed, such as CURRENT or watching, becomes WATCHING.
        val statusName = if (fromRemote) {
            when (entry.status.uppercase()) {
                "PAUSED" -> "PAUSED"
                "DROPPED" -> "DROPPED"
                "PLANNING" -> "PLANNING"
                "COMPLETED" -> "COMPLETED"
                else -> "WATCHING"
            }
        } else {
            when (entry.status.lowercase()) {
                "plan_to_watch" -> "PLANNING"
                "completed" -> "COMPLETED"
                "on_hold" -> "PAUSED"
                "dropped" -> "DROPPED"
                else -> "WATCHING"
            }
        }

        // A cached entry with a different status, such as PLANNING cached and COMPLETED now, falls
        // through and is resolved and added again.
        if (preCheckExisting != null && preCheckExisting.status == statusName) {
            return TrackerImportResult(
                imported = true,
                detail = entry.title ?: preCheckExisting.mediaId,
            )
        }

        // A null from resolveTracker means the entry could not be mapped; when the entry has no
        // title, the detail falls back to its tracker id.
        val resolved = SettingsViewModel.resolveTracker(service, entry, fromRemote, cache)
            ?: return TrackerImportResult(
                imported = false,
                detail = entry.title?.let { "Skipped $it" } ?: "Skipped tracker id ${entry.trackerId}",
            )

        // Another entry of this run already produced the same key
        val exactKey = service.trackerKey(resolved.primaryId, resolved.secondaryId)
        if (exactKey != null) {
            // The add runs under the set's lock, so two concurrent calls cannot both see the key
            // as new; the one that loses reports imported without writing anything.
            val isNew = synchronized(seenKeys) { seenKeys.add(exactKey) }
            if (!isNew) {
                return TrackerImportResult(
                    imported = true,
                    detail = resolved.entry.title
                        ?: resolved.anime?.displayTitle
                        ?: resolved.mediaId,
                )
            }
        }

        val displayTitle = entry.title
            ?: resolved.anime?.displayTitle
            ?: resolved.mediaId

        // A null from addEntry is taken as failure: the entry counts as not imported and nothing
        // is cached.
        val exists = service.watchlistRepository.addEntry(
            resolved.mediaId,
            statusName,
            resolved.secondaryId,
            resolved.primaryId,
        ) != null

        if (!exists) {
            return TrackerImportResult(
                imported = false,
                detail = displayTitle,
            )
        }

        // The alternate id is only used when it is set and differs from the main one.
        resolved.alternateMediaId?.let { alternateId ->
            val normalized = alternateId.takeIf { !it.isBlank() && it != resolved.mediaId }
            normalized?.let {
                service.watchlistRepository.updateEntry(it, null, null, true)
            }
        }

        // The cache is written only after a successful add, so a later entry with the same key and
        // status returns early at the pre-check.
        if (exactKey != null) {
            cache[exactKey] = ExistingTrackerImport(
                resolved.mediaId,
                statusName,
                resolved.primaryId,
                resolved.secondaryId,
            )
        }

        return TrackerImportResult(
            imported = true,
            detail = displayTitle,
        )
    }
}
