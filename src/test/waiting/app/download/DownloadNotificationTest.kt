package app.download

import android.app.NotificationManager
import app.cast.AppContext
import com.gallavex.belvirel.services.DownloadService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * (Waits for MainActivity, which DownloadNotification.kt names: move into DownloadJobsTest then.)
 * Active downloads post notification 1001 and start DownloadService; none left cancel and stop it.
 */
@RunWith(org.robolectric.RobolectricTestRunner::class)
class DownloadNotificationTest {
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
