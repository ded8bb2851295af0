package app.home

import app.download.DownloadManager
import app.download.DownloadTask
import app.download.openFile
import kotlinx.coroutines.launch

/** Opens the downloaded file of [task], if it has a path. */
fun openDownloadedFile(task: DownloadTask) {
    val path = task.filePath
    if (path != null) {
        openFile(path)
    }
}

/** Pauses a running download, or resumes a paused one. */
fun toggleDownloadPause(task: DownloadTask) {
    val id = task.id
    if (!task.isPaused) {
        // Pausing needs the task still held by the manager; its job is cancelled before it is
        // marked paused.
        val running = DownloadManager.tasks.value.firstOrNull { it.id == id } ?: return
        running.job?.cancel()
        DownloadManager.updateTask(id, true) { it.copy(isPaused = true) }
    } else {
        DownloadManager.resume(id)
    }
}

fun downloadFileName(task: DownloadTask) = task.fileName

/** Removes [task] from the download manager; does nothing for null. */
fun cancelDownload(task: DownloadTask?) {
    if (task != null) {
        val id = task.id
        // Removal runs in the manager's scope, not the caller's.
        DownloadManager.scope.launch { DownloadManager.remove(id) }
    }
}
