package app.download

import app.chat.StandIn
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
import org.robolectric.shadows.ShadowLooper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import kotlin.jvm.internal.Ref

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
        val done = settled("starlit-harbor_1")
        assertEquals("Finished", done.status)
        assertEquals(served, File(done.localPath!!).length())
        assertEquals(served, done.localSizeBytes)
        DownloadManager.remove(done.id)
        assertFalse(File(done.localPath!!).exists())
        assertTrue(DownloadManager.tasks.value.none { it.id == done.id })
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

    /** Active downloads post notification 1001 and start DownloadService; none left cancel and stop it. */
    @Test
    fun activeDownloadsShowProgressAndStartServiceThenClear() = runBlocking {
        val app = shadowOf(AppContext.get() as android.app.Application)
        app.grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        val nm = shadowOf(AppContext.get().getSystemService(NotificationManager::class.java))
        DownloadProgressNotifier.emit(listOf(
            DownloadTask("a_1", "a", "A", 1, progress = 0.2f, status = "Downloading 20%"),
            DownloadTask("a_2", "a", "A", 2, progress = 0.6f, status = "Downloading 60%"),
            DownloadTask("a_3", "a", "A", 3, status = "Paused", isPaused = true),
        ))
        ShadowLooper.idleMainLooper()
        assertEquals(DownloadService::class.java.name, app.nextStartedService.component!!.className)
        assertEquals("40% total progress", nm.getNotification(1001).extras.getString("android.text"))
        DownloadProgressNotifier.emit(emptyList())
        assertNull(nm.getNotification(1001))
        assertEquals(DownloadService::class.java.name, app.nextStoppedService.component!!.className)
    }
}
