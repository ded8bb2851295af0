package app.download

import kotlinx.coroutines.flow.MutableStateFlow

/** The download queue under the name the download coroutines call it by: [DownloadManager]. */
typealias CoroutineFlags = DownloadManager

/** The task list ([DownloadManager.tasksFlow]). */
val DownloadManager.downloadTasks: MutableStateFlow<List<DownloadTask>> get() = tasksFlow

/** Saves the task list ([DownloadManager.saveTasks]). */
fun DownloadManager.persist() = saveTasks()
