package app.download

import app.cast.AppContext
import app.chat.AppHttpClient
import io.ktor.client.HttpClient
import io.ktor.client.request.header
import io.ktor.client.request.prepareGet
import io.ktor.client.statement.bodyAsChannel
import io.ktor.http.HttpStatusCode
import io.ktor.http.isSuccess
import io.ktor.utils.io.readAvailable
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.ConcurrentHashMap

/**
 * The episode downloads: the task list (kept in [tasksFile]), one job per running download that
 * writes the episode's stream into app storage with progress, speed and ETA, pause, resume and
 * removal.
 */
object DownloadManager {
    @JvmField
    val json: Json = Json { ignoreUnknownKeys = true }

    @JvmField
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @JvmField
    val tasksFlow: MutableStateFlow<List<DownloadTask>> = MutableStateFlow(emptyList())

    val tasks: StateFlow<List<DownloadTask>> get() = tasksFlow
    val downloads: StateFlow<List<DownloadTask>> get() = tasksFlow
    val instance: DownloadManager get() = this
    val httpClient: HttpClient get() = AppHttpClient.instance

    /** Where the task list is saved, in the app's files dir. */
    val tasksFile: String get() = File(AppContext.get().filesDir, "download_tasks.json").path

    /** Episode files go under the app's own external files dir (its files dir when there is none). */
    val downloadsDir: File
        get() = File(AppContext.get().getExternalFilesDir(null) ?: AppContext.get().filesDir, "downloads")

    private val jobs = ConcurrentHashMap<String, Job>()

    /** Set once the saved list has been read back; the list is not written before then. */
    @Volatile
    private var tasksLoaded = false

    // The progress notification follows the task list (BackgroundTaskCoroutine kind 0: DownloadProgressNotifier);
    // the saved list is read back at the start, before any screen asks for it.
    init {
        scope.launch(block = BackgroundTaskCoroutine(0, null, 0))
        scope.launch {
            try {
                loadTasks()
            } finally {
                tasksLoaded = true
                saveTasks()
            }
        }
    }

    /**
     * Reads the saved task list as the first commit's load (DownloadTaskLambda 3) does: "Done" is finished, a failed
     * task is left out (MarkFailedLambda clears its work dir), one cut off before its end comes back paused. Tasks
     * queued meanwhile stay as they are.
     */
    suspend fun loadTasks() {
        val file = File(tasksFile)
        if (!file.exists()) return
        try {
            val restored = json.decodeFromString(ListSerializer(DownloadTask.serializer()), file.readText()).mapNotNull { task ->
                val status = if (task.status.startsWith("Done")) "Finished" else task.status
                val almostDone = task.progress >= 0.92f || status.contains("Finaliz", true) || status.contains("Mux", true)
                @Suppress("UNCHECKED_CAST")
                when {
                    status.startsWith("Failed") -> null.also { scope.launch(block = MarkFailedLambda(task, null, 0) as suspend CoroutineScope.() -> Unit) }
                    isCompleted(status) -> task.copy(status = status)
                    else -> task.copy(status = if (almostDone) "Almost done \u2014 tap Resume" else "Paused", isPaused = true)
                }
            }
            tasksFlow.update { now -> restored.filter { r -> now.none { it.id == r.id } } + now }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            println("Failed to load tasks: ${e.message}")
        }
    }

    @JvmStatic
    fun isCompleted(status: String): Boolean = status == "Finished" || status == "Completed"
    fun isCompletedStatus(status: String): Boolean = isCompleted(status)
    fun isFinished(status: String): Boolean = isCompleted(status)
    fun isActiveStatus(status: String): Boolean =
        status.startsWith("Downloading") || status == "Queued" || status == "Fetching stream..." || status == "Starting..."
    fun isActive(status: String): Boolean = isActiveStatus(status)
    fun isPendingStatus(status: String): Boolean = status == "Queued" || status == "Paused"

    /** Downloads neither finished nor failed (the badge count). */
    fun pendingCount(list: List<DownloadTask>): Int = list.count { !isFinished(it.status) && !it.status.startsWith("Failed") }
    fun countOf(list: List<DownloadTask>): Int = pendingCount(list)

    /** Replaces the task [id] with [change] of it; saves the list when [persist] is set. */
    fun updateTask(id: String, persist: Boolean, change: (DownloadTask) -> DownloadTask) {
        tasksFlow.update { list -> list.map { if (it.id == id) change(it) else it } }
        if (persist) saveTasks()
    }

    /** Adds [task] (replacing one with the same id) and starts it; an episode whose download runs goes on as it is. */
    fun enqueue(task: DownloadTask) {
        if (jobs[task.id]?.isActive == true) return
        tasksFlow.update { list -> list.filter { it.id != task.id } + task.copy(status = "Queued", isPaused = false) }
        saveTasks()
        resume(task.id)
    }

    /**
     * [enqueue] as CoroutineAction's restart calls it: the task with its episode, stream URL, anime title, headers and
     * thumbnail set (a null header map or thumbnail keeps the task's; the task keeps no episode title).
     */
    fun enqueue(task: DownloadTask, episodeNumber: Int, sourceUrl: String, animeTitle: String, episodeTitle: String?, headers: Map<String, String>?, thumbnailUrl: String?) =
        enqueue(task.copy(episodeNumber = episodeNumber, streamUrl = sourceUrl, title = animeTitle, headers = headers ?: task.headers, coverImage = thumbnailUrl ?: task.coverImage))

    /** [updateTask] under the name CoroutineAction calls. */
    fun update(id: String, persist: Boolean, change: (DownloadTask) -> DownloadTask) = updateTask(id, persist, change)

    /** Starts (or restarts from the bytes already written) the download [id]. */
    fun resume(id: String) {
        val task = tasksFlow.value.firstOrNull { it.id == id } ?: return
        if (jobs[id]?.isActive == true) return
        updateTask(id, false) { it.copy(isPaused = false, status = "Queued") }
        jobs[id] = scope.launch { run(task) }
    }

    /** Waits for the running download [id], if any, to end. */
    suspend fun join(id: String) {
        jobs[id]?.join()
    }

    /** Stops the download [id] and keeps what it has written, for [resume]. */
    fun pause(id: String) {
        jobs.remove(id)?.cancel()
        updateTask(id, true) { it.copy(isPaused = true, status = "Paused", downloadSpeed = "", eta = "") }
    }

    /** Cancels the download [id], deletes its file and drops it from the list. */
    suspend fun remove(id: String) {
        deleteTask(id)
    }

    /** As [remove]; false when the file could not be deleted. */
    suspend fun deleteTask(id: String): Boolean {
        jobs.remove(id)?.let { it.cancel(); it.join() }
        val task = tasksFlow.value.firstOrNull { it.id == id }
        val deleted = task?.localPath?.let { File(it).let { f -> !f.exists() || f.delete() } } ?: true
        task?.workDir?.let { File(it).deleteRecursively() }
        tasksFlow.update { list -> list.filter { it.id != id } }
        saveTasks()
        return deleted
    }

    /** The download row's actions on [task] (EpisodeDownloadRow): pause, resume, remove from the list, delete a finished one's files, open its folder. */
    fun pause(task: DownloadTask) = pause(task.id)
    fun resume(task: DownloadTask) = resume(task.id)
    fun remove(task: DownloadTask) {
        scope.launch { remove(task.id) }
    }
    fun deleteFiles(task: DownloadTask) {
        scope.launch { deleteTask(task.id) }
    }
    fun openFolder(task: DownloadTask) {
        task.localPath?.let { MediaHelper.openDownloadFolder(it) }
    }

    /** Writes the task list to [tasksFile]; a failure is printed, not thrown. */
    @Synchronized
    fun saveTasks() {
        if (!tasksLoaded) return
        try {
            File(tasksFile).writeText(json.encodeToString(ListSerializer(DownloadTask.serializer()), tasksFlow.value))
        } catch (e: Exception) {
            println("Failed to save tasks: ${e.message}")
        }
    }

    /** Puts [task] in the list (replacing the one with its id) and saves the list. */
    @JvmStatic
    suspend fun saveTask(task: DownloadTask) {
        tasksFlow.update { list -> if (list.any { it.id == task.id }) list.map { if (it.id == task.id) task else it } else list + task }
        saveTasks()
    }

    private suspend fun run(task: DownloadTask) {
        val url = task.streamUrl
        if (url.isNullOrBlank()) {
            updateTask(task.id, true) { it.copy(status = "Failed: no stream") }
            return
        }
        // This job leaves the table before it reports a failure, so a resume right after it starts anew.
        val self = currentCoroutineContext()[Job]
        try {
            downloadStream(task, url, task.headers, null)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            self?.let { jobs.remove(task.id, it) }
            updateTask(task.id, true) { it.copy(status = "Failed: ${e.message}", downloadSpeed = "", eta = "") }
        } finally {
            self?.let { jobs.remove(task.id, it) }
        }
    }

    /** Downloads the episode stream [url] of [task] to its file in [downloadsDir] and marks it finished. */
    @JvmStatic
    suspend fun downloadStream(task: DownloadTask, url: String, headers: Map<String, String>?, referer: String?) {
        val file = File(task.localPath ?: File(downloadsDir, "${task.animeId}/ep_${task.episodeNumber}.mp4").path)
        file.parentFile?.mkdirs()
        // A pause that came in while the job was starting keeps its status.
        updateTask(task.id, false) { it.copy(status = if (it.isPaused) it.status else "Downloading", localPath = file.path) }
        downloadFile(task, url, file, headers.orEmpty() + listOfNotNull(referer?.let { "Referer" to it }))
        updateTask(task.id, true) {
            it.copy(status = "Finished", progress = 1f, localSizeBytes = file.length(), downloadSpeed = "", eta = "")
        }
    }

    /**
     * Writes [url] into [file], going on from the bytes already there when the server honours the
     * range, and reports progress, speed and ETA on [task] about four times a second.
     */
    @JvmStatic
    suspend fun downloadFile(task: DownloadTask, url: String, file: File, headers: Map<String, String>) {
        val have = if (file.exists()) file.length() else 0L
        httpClient.prepareGet(url) {
            headers.forEach { (k, v) -> header(k, v) }
            if (have > 0L) header("Range", "bytes=$have-")
        }.execute { response ->
            // The file holds the whole stream already: the Range from its end is refused (416) with the length it has.
            if (response.status == HttpStatusCode.RequestedRangeNotSatisfiable && response.headers["Content-Range"]?.substringAfter('/')?.toLongOrNull() == have) return@execute
            if (!response.status.isSuccess()) throw IllegalStateException("HTTP ${response.status.value}")
            // A server that ignores Range answers 200 with the whole file, which is written anew.
            val append = response.status == HttpStatusCode.PartialContent
            val start = if (append) have else 0L
            var done = start
            val length = response.headers["Content-Length"]?.toLongOrNull() ?: -1L
            val total = if (length > 0L) start + length else -1L
            val channel = response.bodyAsChannel()
            val buffer = ByteArray(64 * 1024)
            val started = System.currentTimeMillis()
            var last = 0L
            FileOutputStream(file, append).use { out ->
                while (true) {
                    val n = channel.readAvailable(buffer, 0, buffer.size)
                    if (n == -1) break
                    out.write(buffer, 0, n)
                    done += n
                    val now = System.currentTimeMillis()
                    if (now - last >= 250L || done == total) {
                        last = now
                        val perSec = (done - start) * 1000.0 / (now - started).coerceAtLeast(1L)
                        updateTask(task.id, false) {
                            // speed and time left as the first commit's updater words them ("1.5 MB/s", "1m 30s left")
                            @Suppress("UNCHECKED_CAST") val timed = (SpeedProgressState(perSec, (total - done).toDouble()) as Any as (DownloadTask) -> Any?)(it) as DownloadTask
                            it.copy(
                                progress = if (total > 0L) (done.toFloat() / total).coerceIn(0f, 1f) else it.progress,
                                downloadSpeed = timed.downloadSpeed,
                                eta = if (total > 0L && perSec > 0.0) timed.eta else "",
                                localSizeBytes = done,
                            )
                        }
                    }
                }
            }
        }
    }

    /** The running download [id]'s job, if any (DownloadTask.job). */
    fun jobOf(id: String): Job? = jobs[id]
}
