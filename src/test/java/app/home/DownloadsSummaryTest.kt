/*
 * Checks the counts in the Downloads screen's summary panel. Two tasks for the same show are
 * queued on the shared DownloadManager, and the test waits until both have left the active
 * statuses. It then builds a DownloadsViewModel from the AppContainer repositories and reads each
 * badge's number from the text next to its label.
 */
package app.home

import app.chat.ScreenTest
import app.chat.settle
import app.chat.texts
import app.download.DownloadManager
import app.download.DownloadTask
import app.downloads.DownloadsViewModel
import app.navigation2.AppContainer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DownloadsSummaryTest : ScreenTest() {
    /** The Downloads screen's summary panel counts the finished and the failed (a stream the server lacks) episodes. */
    @Test
    fun downloadsScreenCountsFinishedAndFailedEpisodes() {
        // DownloadManager is shared across tests, so leftover tasks are removed first. Otherwise
        // the badges would count tasks from other tests along with these two.
        runBlocking { DownloadManager.tasks.value.forEach { DownloadManager.remove(it.id) } }
        DownloadManager.enqueue(DownloadTask("iron-bloom_1", "iron-bloom", "Iron Bloom", 1, streamUrl = "${standIn.base}/media/iron-bloom/1/sub/video.mp4"))
        DownloadManager.enqueue(DownloadTask("iron-bloom_999", "iron-bloom", "Iron Bloom", 999, streamUrl = "${standIn.base}/media/iron-bloom/999/sub/video.mp4"))
        runBlocking {
            // The wait ends only when both Iron Bloom tasks are out of an active status, whether
            // they finished or failed. The 20-second timeout fails the test instead of hanging it.
            withTimeout(20_000) { DownloadManager.tasks.first { l -> l.count { it.animeId == "iron-bloom" && !DownloadManager.isActiveStatus(it.status) } == 2 } }
        }
        val vm = DownloadsViewModel(AppContainer.libraryRepository, AppContainer.downloadManager, AppContainer.notificationRepository,
            AppContainer.userRepository, AppContainer.animeRepository, AppContainer.downloadRepository)
        val screen = show { DownloadsScreen(vm, { _, _ -> }, {}) }
        screen.settle { "Offline-ready episodes, live progress, and quick actions in one place." in screen.texts() }
        val texts = screen.texts()
        // Each badge shows its count, then its label.
        listOf("0" to "Active", "1" to "Finished", "1" to "Failed").forEach { (count, label) ->
            val at = texts.indexOf(label)
            // indexOf returns -1 for a missing label, and at > 0 also makes sure a text sits
            // before the label. For example, texts ending "1", "Finished" pass for the pair ("1",
            // "Finished").
            assertTrue(texts.toString(), at > 0 && texts[at - 1] == count)
        }
    }
}
