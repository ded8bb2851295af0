package app.settings

import app.chat.Job

private class TrackerSyncJob2(
    private val service: SettingsViewModel,
    private val entry: Job,
    private val fromRemote: Boolean,
    private val cache: MutableMap<String, ExistingTrackerImport>,
    private val seenKeys: MutableSet<String>,
) {
    suspend fun execute(): TrackerImportResult {
        // A null key skips both the cache pre-check and the cache write below.
        val cacheKey = service.trackerKey(entry.primaryId, entry.secondaryId)

        // An entry already imported with the same status is reported without resolving it again.
        val preCheckExisting = cacheKey?.let { key -> synchronized(cache) { cache[key] } }
        // Remote statuses are matched by their uppercase names and local ones by lowercase
        // snake_case names. Any unknown status becomes WATCHING in both cases.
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

        // A cached entry whose status differs from the mapped one is imported again so its status
        // gets updated.
        if (preCheckExisting != null && preCheckExisting.status == statusName) {
            return TrackerImportResult(
                success = true,
                title = entry.title ?: preCheckExisting.mediaId,
            )
        }

        // When resolution fails, the result is a failure titled with the tracker id if the entry
        // has no title.
        val resolved = SettingsViewModel.resolveTracker(service, entry, fromRemote, cache)
            ?: return TrackerImportResult(
                success = false,
                title = entry.title?.let { "Skipped $it" } ?: "Skipped tracker id ${entry.trackerId}",
            )

        // Another entry of this run already produced the same key
        val exactKey = service.trackerKey(resolved.primaryId, resolved.secondaryId)
        if (exactKey != null) {
            // add returns false when the key is already present. The duplicate then counts as a
            // success and nothing is written.
            val isNew = synchronized(seenKeys) { seenKeys.add(exactKey) }
            if (!isNew) {
                return TrackerImportResult(
                    success = true,
                    title = resolved.entry.title
                        ?: resolved.anime?.displayTitle
                        ?: resolved.mediaId,
                )
            }
        }

        val displayTitle = entry.title
            ?: resolved.anime?.displayTitle
            ?: resolved.mediaId

        // A null result from addEntry is reported as a failed import.
        val exists = service.watchlistRepository.addEntry(
            resolved.mediaId,
            statusName,
            resolved.secondaryId,
            resolved.primaryId,
        ) != null

        if (!exists) {
            return TrackerImportResult(
                success = false,
                title = displayTitle,
            )
        }

        // The alternate id is only used when it is set and differs from the main one.
        resolved.alternateMediaId?.let { alternateId ->
            val normalized = alternateId.takeIf { !it.isBlank() && it != resolved.mediaId }
            normalized?.let {
                service.watchlistRepository.updateEntry(it, null, null, true)
            }
        }

        if (exactKey != null) {
            // Recording the import lets later entries with the same key and status return early.
            cache[exactKey] = ExistingTrackerImport(
                resolved.mediaId,
                statusName,
                resolved.primaryId,
                resolved.secondaryId,
            )
        }

        return TrackerImportResult(
            success = true,
            title = displayTitle,
        )
    }
}
