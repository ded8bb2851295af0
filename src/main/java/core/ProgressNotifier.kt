package core

import android.app.NotificationChannel
import android.app.NotificationManager
import androidx.core.app.NotificationCompat
import app.cast.AppContext

/**
 * The progress notification of a long library job (a tracker import or sync): one at a time, updated as the job
 * goes and dismissed when it ends. [max] 0 shows an indeterminate bar.
 */
object ProgressNotifier {
    private const val CHANNEL_ID = "anisurge_library_progress"
    private const val NOTIFICATION_ID = 7301

    private val manager: NotificationManager
        get() = AppContext.get().getSystemService(NotificationManager::class.java)!!

    @JvmStatic
    fun show(title: String, message: String, progress: Int, max: Int) {
        val nm = manager
        if (nm.getNotificationChannel(CHANNEL_ID) == null) {
            nm.createNotificationChannel(NotificationChannel(CHANNEL_ID, "Library sync", NotificationManager.IMPORTANCE_LOW))
        }
        val notification = NotificationCompat.Builder(AppContext.get(), CHANNEL_ID)
            .setSmallIcon(android.R.drawable.stat_sys_download)
            .setContentTitle(title)
            .setContentText(message)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setOnlyAlertOnce(true)
            .setOngoing(true)
            .setProgress(max, progress, max <= 0)
            .build()
        nm.notify(NOTIFICATION_ID, notification)
    }

    @JvmStatic
    fun dismiss() = manager.cancel(NOTIFICATION_ID)
}
