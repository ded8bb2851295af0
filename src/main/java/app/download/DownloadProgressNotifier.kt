/*
 * Turns each emitted list of download tasks into one progress notification, or clears it when
 * nothing is running. A task counts as active when its status starts with "Downloading", "..." or
 * "task" and it is not paused. With no active task, notification 1001 is cancelled and
 * DownloadService is stopped; otherwise a DownloadNotification is built from the active count and
 * the mean progress.
 */
package app.download

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import app.cast.AppContext
import app.cast.DownloadNotification
import com.gallavex.belvirel.services.DownloadService
import kotlinx.coroutines.flow.FlowCollector

object DownloadProgressNotifier : FlowCollector<List<DownloadTask>> {
    override suspend fun emit(tasks: List<DownloadTask>) {
        // Only show notification for tasks that are actually being processed/downloading
        val activeTasks = tasks.filter { 
            (it.status.startsWith("Downloading") || it.status.startsWith("...") || it.status.startsWith("task")) && !it.isPaused 
        }
        
        if (activeTasks.isEmpty()) {
            val notificationManager = AppContext.context().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.cancel(1001)
            
            // Also ensure service is stopped
            try {
                AppContext.context().stopService(Intent(AppContext.context(), DownloadService::class.java))
            } catch (e: Exception) {
                // A failure to stop the service is only printed, so emit still returns normally.
                e.printStackTrace()
            }
            return
        }

        // Summarize all active tasks as a count and their average progress
        val activeCount = activeTasks.size
        val avgProgress = if (activeCount > 0) {
            // Progress is summed as Double before dividing, so two tasks at 40 and 60 give 50.
            activeTasks.sumOf { it.progress.toDouble() }.toFloat() / activeCount
        } else 0f

        val notification = DownloadNotification(activeCount, avgProgress)
        // The notification is always shown on the main looper: directly when already there,
        // otherwise posted, so emit may return before it appears.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            notification.show()
        } else {
            Handler(Looper.getMainLooper()).post { notification.show() }
        }
    }
}
