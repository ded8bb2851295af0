package app.download

import app.chat.StandIn
import app.downloads.DownloadsViewModel
import app.navigation2.AppContainer
import app.settings.SettingsViewModel
import android.os.Looper
import backend.Backend
import android.app.NotificationManager
import app.ui5.DownloadFileCoroutine
import io.ktor.client.request.get
import io.ktor.client.request.prepareGet
import io.ktor.client.statement.readRawBytes
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import app.cast.AppContext
import com.gallavex.belvirel.services.DownloadService
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import kotlin.jvm.internal.Ref
import androidx.compose.runtime.mutableStateOf
import app.ui5.batchDownload
import com.gallavex.belvirel.data.models.EpisodeItem

/** An episode downloaded through DownloadManager from the stand-in's /media stream, then removed. */
@RunWith(RobolectricTestRunner::class)
class DownloadJobsTest {
    private val standIn = StandIn()

    @After
    fun close() = standIn.close()

    private fun settled(id: String) = runBlocking {
        withTimeout(20_000) {
            DownloadManager.tasks.first { list -> list.any { it.id == id && !DownloadManager.isActiveStatus(it.status) } }
        }.first { it.id == id }
    }

    @Test
    fun episodeDownloadsToServedSizeAndCancelRemovesIt() = runBlocking {
        val url = "${standIn.base}/media/starlit-harbor/1/sub/video.mp4"
        val served = standIn.http.get(url).readRawBytes().size.toLong()
        DownloadManager.enqueue(DownloadTask("starlit-harbor_1", "starlit-harbor", "Starlit Harbor", 1, streamUrl = url))
        var done = settled("starlit-harbor_1")
        assertEquals("Finished", done.status)
        assertEquals(served, File(done.localPath!!).length())
        assertEquals(served, done.localSizeBytes)
        // downloaded again (its file whole already: the server answers the Range past its end with 416), it stays finished
        DownloadManager.join(done.id)
        DownloadManager.enqueue(DownloadTask("starlit-harbor_1", "starlit-harbor", "Starlit Harbor", 1, streamUrl = url))
        done = settled("starlit-harbor_1")
        assertEquals("Finished" to served, done.status to File(done.localPath!!).length())
        DownloadManager.remove(done.id)
        assertFalse(File(done.localPath!!).exists())
        assertTrue(DownloadManager.tasks.value.none { it.id == done.id })
    }

    private fun media(anime: String) = "${standIn.base}/media/$anime/1/sub/video.mp4"
    private fun served(anime: String) = runBlocking { standIn.http.get(media(anime)).readRawBytes().size.toLong() }

    /** Runs the main looper (the view models' dispatcher) until [done] holds. */
    private fun untilMain(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }

    /** The watch route's download action, through DownloadsViewModel as MainContentLambda builds it; an anime the server does not know fails. */
    @Test
    fun watchRouteDownloadQueuesTheEpisodeAndSavesIt() {
        val vm = DownloadsViewModel(AppContainer.libraryRepository, AppContainer.downloadManager, AppContainer.notificationRepository,
            AppContainer.userRepository, AppContainer.animeRepository, AppContainer.downloadRepository)
        vm.startDownload("iron-bloom", 1, "hd-1", "sub", null)
        untilMain { vm.uiState.value.any { it.id == "iron-bloom_1" } }
        val done = settled("iron-bloom_1")
        assertEquals("Finished", done.status)
        assertEquals(media("iron-bloom"), done.streamUrl)
        assertEquals(served("iron-bloom"), File(done.localPath!!).length())
        assertEquals("Iron Bloom", done.title) // the name the downloads list shows
        vm.startDownload("no-such-anime", 1, "hd-1", "sub", null)
        untilMain { vm.uiState.value.any { it.id == "no-such-anime_1" } }
        assertEquals("Failed: no stream", settled("no-such-anime_1").status)
    }

    /** The downloads screen reads the saved list: a download the app's end cut off comes back paused, a finished one stays. */
    @Test
    fun aSavedUnfinishedDownloadComesBackPaused() {
        DownloadManager.tasksFlow.value = listOf(DownloadTask("cut_1", "cut", "Cut", 1, progress = 0.4f, status = "Downloading"),
            DownloadTask("cut_2", "cut", "Cut", 2, progress = 1f, status = "Finished"))
        DownloadManager.saveTasks()
        DownloadManager.tasksFlow.value = emptyList()
        val vm = DownloadsViewModel(AppContainer.libraryRepository, AppContainer.downloadManager, AppContainer.notificationRepository,
            AppContainer.userRepository, AppContainer.animeRepository, AppContainer.downloadRepository)
        vm.refresh()
        untilMain { vm.uiState.value.size == 2 }
        assertEquals(listOf("Paused" to true, "Finished" to false), vm.uiState.value.map { it.status to it.isPaused })
    }

    /**
     * Across a start: the manager reads the saved list back as it starts (loadTasks), so an episode queued before
     * the downloads tab opens is saved beside the earlier downloads instead of over them.
     */
    @Test
    fun anEpisodeQueuedAfterAStartKeepsTheSavedDownloads() = runBlocking {
        DownloadManager.tasksFlow.value = listOf(DownloadTask("kept_1", "kept", "Kept", 1, progress = 1f, status = "Finished"))
        DownloadManager.saveTasks()
        DownloadManager.tasksFlow.value = emptyList()
        DownloadManager.loadTasks()
        DownloadManager.enqueue(DownloadTask("starlit-harbor_1", "starlit-harbor", "Starlit Harbor", 1, streamUrl = media("starlit-harbor")))
        DownloadManager.join("starlit-harbor_1")
        assertEquals("Finished", settled("starlit-harbor_1").status)
        val saved = File(DownloadManager.tasksFile).readText()
        assertTrue("kept_1" in saved && "starlit-harbor_1" in saved)
    }

    /** A stream that drops mid-download fails the task; resuming it once the server answers fully finishes the file.
     *  The episode's Download tapped again while it runs leaves the download as it is. */
    @Test
    fun streamCutMidwayFailsThenResumeFinishes() {
        val size = served("quiet-kitchen")
        Backend.state(standIn.base).mediaCutAfter = (size / 2).toInt()
        DownloadManager.enqueue(DownloadTask("quiet-kitchen_1", "quiet-kitchen", "Quiet Kitchen", 1, streamUrl = media("quiet-kitchen")))
        // while the rest hangs, the row shows the first commit's speed and time left (SpeedProgressState)
        val hanging = runBlocking { withTimeout(5_000) { DownloadManager.tasks.first { l -> l.any { it.id == "quiet-kitchen_1" && it.progress > 0f } } } }
            .first { it.id == "quiet-kitchen_1" }
        assertTrue(hanging.eta, hanging.eta.endsWith("s left") || hanging.eta.endsWith("m left"))
        assertTrue(hanging.downloadSpeed, hanging.downloadSpeed.matches(Regex("[\\d.]+ (B|KB|MB)/s")))
        DownloadManager.enqueue(DownloadTask("quiet-kitchen_1", "quiet-kitchen", "Quiet Kitchen", 1, streamUrl = media("quiet-kitchen")))
        val again = DownloadManager.tasks.value.first { it.id == "quiet-kitchen_1" }
        assertEquals("Downloading" to hanging.localPath, again.status to again.localPath)
        assertTrue(settled("quiet-kitchen_1").status.startsWith("Failed"))
        Backend.state(standIn.base).mediaCutAfter = null
        DownloadManager.resume("quiet-kitchen_1")
        val done = settled("quiet-kitchen_1")
        assertEquals("Finished", done.status)
        assertEquals(size, File(done.localPath!!).length())
    }

    /** The download's error path: the anime's folder cannot be made (a file stands in its place), so the task fails. */
    @Test
    fun unwritableFolderFails() {
        File(DownloadManager.downloadsDir, "moonlit-ledger").apply { parentFile!!.mkdirs(); writeText("not a folder") }
        DownloadManager.enqueue(DownloadTask("moonlit-ledger_1", "moonlit-ledger", "Moonlit Ledger", 1, streamUrl = media("moonlit-ledger")))
        assertTrue(settled("moonlit-ledger_1").status.startsWith("Failed"))
    }

    /** A paused download stays paused; resumed, it finishes the whole file. */
    @Test
    fun pausedDownloadResumesToTheWholeFile() {
        DownloadManager.enqueue(DownloadTask("seoul-sprint_1", "seoul-sprint", "Seoul Sprint", 1, streamUrl = media("seoul-sprint")))
        DownloadManager.pause("seoul-sprint_1")
        runBlocking { DownloadManager.join("seoul-sprint_1") } // a download left running would end it first
        val paused = DownloadManager.tasks.value.first { it.id == "seoul-sprint_1" }
        assertEquals("Paused", paused.status)
        assertTrue(paused.isPaused)
        DownloadManager.resume("seoul-sprint_1")
        val done = settled("seoul-sprint_1")
        assertEquals("Finished", done.status)
        assertEquals(served("seoul-sprint"), File(done.localPath!!).length())
    }

    /** The storage screen lists the downloaded episodes per anime (SettingsViewModel.loadStorageInfo). */
    @Test
    fun storageInfoListsDownloadsPerAnime() {
        DownloadManager.enqueue(DownloadTask("starlit-harbor_1", "starlit-harbor", "Starlit Harbor", 1, streamUrl = media("starlit-harbor")))
        assertEquals("Finished", settled("starlit-harbor_1").status)
        val vm = SettingsViewModel()
        vm.loadStorageInfo()
        untilMain { vm.uiState.value.downloadStorageInfo != null }
        val folder = vm.uiState.value.downloadStorageInfo!!.animeFolders.single { it.animeId == "starlit-harbor" }
        assertEquals("Starlit Harbor", folder.title)
        assertEquals(1, folder.episodeCount)
        assertEquals(served("starlit-harbor"), folder.size)
    }

    /** The details screen's batch download checks the range on the server, then queues and downloads every episode; a range with an episode no server has queues nothing. */
    @Test
    fun batchDownloadQueuesTheRangeOrReportsTheFailedCheck() = runBlocking {
        val details = AppContainer.animeRepository.getAnimeDetails("winter-choir")!!
        val status = mutableStateOf<Any?>(null)
        val error = mutableStateOf<Any?>(null)
        var started = 0
        batchDownload((2 downTo 1).map { EpisodeItem(number = it) }, false, details, details.anilistId!!, "hd-1", { started++ }, status, error, "Winter Choir", details.id)
        assertEquals(1, started)
        for (ep in 1..2) assertEquals("Finished" to true, settled("${details.anilistId}_$ep").let { it.status to it.streamUrl!!.endsWith("/winter-choir/$ep/sub/video.mp4") })
        batchDownload(listOf(EpisodeItem(number = 999)), true, details, details.anilistId!!, "hd-1", { started++ }, status, error, "Winter Choir", details.id)
        assertEquals(1, started)
        assertTrue((error.value as String).startsWith("Batch check failed for Dub on hd-1"))
        assertTrue(DownloadManager.tasks.value.none { it.id == "${details.anilistId}_999" })
    }

    /** A batch over an episode whose earlier download failed queues it afresh, so it fetches its stream again and finishes. */
    @Test
    fun batchDownloadRetriesAFailedEpisode() = runBlocking<Unit> {
        val details = AppContainer.animeRepository.getAnimeDetails("winter-choir")!!
        val id = "${details.anilistId}_1"
        DownloadManager.enqueue(DownloadTask(id, details.id, "Winter Choir", 1, streamUrl = "${standIn.base}/media/winter-choir/999/sub/video.mp4"))
        assertEquals("Failed: HTTP 404", settled(id).status)
        batchDownload(listOf(EpisodeItem(number = 1)), false, details, details.anilistId!!, "hd-1", {}, mutableStateOf(null), mutableStateOf(null), "Winter Choir", details.id)
        withTimeout(20_000) { DownloadManager.tasks.first { l -> l.any { it.id == id && it.status == "Finished" } } }
    }

    /** An episode of a running batch paused before its turn stays paused (the batch started it when its turn came). */
    @Test
    fun aBatchEpisodePausedBeforeItsTurnStaysPaused() = runBlocking {
        val details = AppContainer.animeRepository.getAnimeDetails("jade-circuit")!!
        batchDownload((1..4).map { EpisodeItem(number = it) }, false, details, details.anilistId!!, "hd-1", {}, mutableStateOf(null), mutableStateOf(null), "Jade Circuit", details.id)
        val fourth = "${details.anilistId}_4"
        withTimeout(20_000) { DownloadManager.tasks.first { l -> l.any { it.id == fourth } } }
        DownloadManager.pause(fourth)
        withTimeout(20_000) { DownloadManager.tasks.first { l -> l.any { it.id == fourth && it.streamUrl != null } } }
        kotlinx.coroutines.delay(500)
        assertEquals("Paused", DownloadManager.tasks.value.first { it.id == fourth }.status)
    }

    @Test
    fun missingStreamFails() {
        DownloadManager.enqueue(DownloadTask("starlit-harbor_999", "starlit-harbor", "Starlit Harbor", 999,
            streamUrl = "${standIn.base}/media/starlit-harbor/999/sub/video.mp4"))
        assertEquals("Failed: HTTP 404", settled("starlit-harbor_999").status)
    }

    @Test
    fun fileDownloadSavesUnderDownloadsAndNotifies() = runBlocking {
        val url = "${standIn.base}/media/starlit-harbor/1/sub/video.mp4"
        val served = standIn.http.get(url).readRawBytes().size.toLong()
        val messages = mutableListOf<String>()
        standIn.http.prepareGet(url).execute { DownloadFileCoroutine({ messages += it }, Ref.BooleanRef(), "OP: A/B", "video.mp4").invoke(it) }
        assertEquals("Downloaded ✓", messages.last())
        assertEquals(served, File(MediaHelper.downloadsDirPath(), "OP_ A_B.mp4").length())
        val nm = app.cast.AppContext.get().getSystemService(NotificationManager::class.java)
        assertTrue(shadowOf(nm).allNotifications.isNotEmpty())
        standIn.http.prepareGet("${standIn.base}/media/starlit-harbor/999/sub/video.mp4").execute {
            DownloadFileCoroutine({ messages += it }, Ref.BooleanRef(), "x", "mp4").invoke(it)
        }
        assertEquals("Download failed (HTTP 404)", messages.last())
    }

    /** A downloaded file is handed to the player app through the app's provider: a file:// address would throw on Android 7 and later. */
    @Test
    fun aDownloadedFileOpensAsAContentAddress() {
        val file = File(DownloadManager.downloadsDir, "a/ep_1.mp4").apply { parentFile!!.mkdirs(); writeText("video") }
        openFile(file.path)
        assertEquals("content", shadowOf(AppContext.get() as android.app.Application).nextStartedActivity.data!!.scheme)
    }

    /** The download queue's active downloads post notification 1001 and start DownloadService; none left cancel and stop it. */
    @Test
    fun activeDownloadsShowProgressAndStartServiceThenClear() {
        val app = shadowOf(AppContext.get() as android.app.Application)
        app.grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        val nm = shadowOf(AppContext.get().getSystemService(NotificationManager::class.java))
        DownloadManager.tasksFlow.value = listOf(
            DownloadTask("a_1", "a", "A", 1, progress = 0.2f, status = "Downloading 20%"),
            DownloadTask("a_2", "a", "A", 2, progress = 0.6f, status = "Downloading 60%"),
            DownloadTask("a_3", "a", "A", 3, status = "Paused", isPaused = true),
        )
        untilMain { nm.getNotification(1001) != null }
        assertEquals(DownloadService::class.java.name, app.nextStartedService.component!!.className)
        assertEquals("Downloading 2 items" to "40% total progress", nm.getNotification(1001).extras.let { it.getString("android.title") to it.getString("android.text") })
        while (app.nextStoppedService != null) Unit // a stop from before the list (an empty one seen first) does not count
        DownloadManager.tasksFlow.value = emptyList()
        // the list's collector (on DownloadManager's IO scope) cancels the notification and then stops the service: both are waited for
        var stopped: android.content.Intent? = null
        untilMain { (stopped ?: app.nextStoppedService.also { stopped = it }) != null && nm.getNotification(1001) == null }
        assertEquals(DownloadService::class.java.name, stopped!!.component!!.className)
    }

    /** Without the notification permission DownloadService is not started; the progress notification is still posted. */
    @Test
    fun withoutNotificationPermissionNoServiceStarts() {
        val app = shadowOf(AppContext.get() as android.app.Application)
        app.denyPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        val nm = shadowOf(AppContext.get().getSystemService(NotificationManager::class.java))
        DownloadManager.tasksFlow.value = listOf(DownloadTask("b_1", "b", "B", 1, progress = 0.5f, status = "Downloading 50%"))
        untilMain { nm.getNotification(1001) != null }
        assertNull(app.nextStartedService)
        assertEquals("50% total progress", nm.getNotification(1001).extras.getString("android.text"))
        DownloadManager.tasksFlow.value = emptyList()
        untilMain { nm.getNotification(1001) == null }
    }
}
