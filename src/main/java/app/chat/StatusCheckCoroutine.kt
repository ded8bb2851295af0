package app.chat

import app.download.DownloadManager

/**
 * Delete all downloaded episodes for an anime.
 */
internal suspend fun deleteDownloadsForAnime(animeId: String): Boolean {
    // Keeps deleting after a failed delete. Returns true when no tasks match, and false on any
    // exception, though earlier deletions remain.
    return try {
        val matchingTasks = DownloadManager.tasks.value.filter { it.animeId == animeId }
        var allDeleted = true
        for (task in matchingTasks) {
            val removed = DownloadManager.deleteTask(task.id)
            allDeleted = allDeleted && removed
        }
        allDeleted
    } catch (_: Exception) {
        false
    }
}

/**
 * Reads the store state; a failure becomes an error state that carries the
 * coordinator's value when [shouldRetry] is set, else [timeout].
 */
internal suspend fun readStateWithRetry(
    dataStore: r4.y_2,
    shouldRetry: Boolean,
    timeout: Int,
): Pair<r4.p0_2, Boolean> {
    try {
        val result = dataStore.g(shouldRetry)
        return Pair(result, shouldRetry)
    } catch (e: Throwable) {
        // This shadowing value goes into the error result. The returned flag always equals the
        // shouldRetry argument.
        val timeout = if (shouldRetry) {
            dataStore.h().a()
        } else {
            timeout
        }
        return Pair(
            r4.k0_2(e, timeout),
            shouldRetry,
        )
    }
}

/**
 * Reads the stored value together with its hash and the coordinator's value
 * when [shouldRetry] is set, else [timeout].
 */
internal suspend fun readValueWithRetry(
    dataStore: r4.y_2,
    shouldRetry: Boolean,
    timeout: Int,
): r4.c_2 {
    val value = dataStore.i()
    val timeout = if (shouldRetry) {
        dataStore.h().a()
    } else {
        timeout
    }
    return r4.c_2(
        value.hashCode(),
        timeout,
        value,
    )
}
