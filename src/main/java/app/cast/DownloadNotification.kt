/*
 * Reports download progress in two ways. While downloads are active, it starts DownloadService
 * with the count and progress as extras. On every call it posts notification 1001 on its own
 * channel, which is created on first use. DownloadNotification wraps the same call for a fixed
 * count and progress.
 */
package app.cast

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import app.common.Permissions
import com.gallavex.belvirel.MainActivity
import com.gallavex.belvirel.R
import com.gallavex.belvirel.services.DownloadService

/**
 * Starts the download service when allowed and posts the ongoing notification with the total download progress.
 */
fun showDownloadNotification(count: Int, progress: Float) {
    val nm = AppContext.get().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    if (count > 0) {
        // Before Android 13 there is no runtime notification permission, so the service starts
        // without a check.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || Permissions.hasNotificationPermission()) {
            val intent = Intent(AppContext.get(), DownloadService::class.java)
            intent.putExtra("count", count)
            intent.putExtra("progress", progress)
            // A failed foreground start is only printed, and the notification below is still
            // posted.
            try {
                AppContext.get().startForegroundService(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    val channelId = "anisurge_downloads"
    // The channel is created only once, and Android keeps an existing channel's settings, so
    // editing them here does not change an installed channel.
    if (nm.getNotificationChannel(channelId) == null) {
        val channel = NotificationChannel(channelId, "Active Downloads", NotificationManager.IMPORTANCE_DEFAULT).apply {
            description = "Shows progress of active anime downloads"
            setSound(null, null)
            enableVibration(false)
            setShowBadge(true)
        }
        nm.createNotificationChannel(channel)
    }

    // progress is a fraction: 0.425 becomes 42.5, truncated to 42; a negative progress gives a
    // negative p and the text Calculating...
    val p = (progress * 100).toInt()
    val title = if (count == 1) "Downloading Anime" else "Downloading $count items"
    val text = if (p >= 0) "$p% total progress" else "Calculating..."

    val intent = Intent(AppContext.get(), MainActivity::class.java).apply {
        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
    }
    // FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later; the flags above reuse
    // an existing MainActivity instead of stacking a new one.
    val pendingIntent = PendingIntent.getActivity(
        AppContext.get(), 0, intent, PendingIntent.FLAG_IMMUTABLE
    )

    // The bar is indeterminate while p is 0 or below, so both 0% and an unknown total animate
    // instead of showing an empty bar.
    val builder = NotificationCompat.Builder(AppContext.get(), channelId)
        .setSmallIcon(R.mipmap.ic_launcher_foreground)
        .setContentTitle(title)
        .setContentText(text)
        .setProgress(100, p, p <= 0)
        .setOngoing(true)
        .setOnlyAlertOnce(true)
        .setAutoCancel(false)
        .setContentIntent(pendingIntent)
        .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)

    // The fixed id makes each call replace the previous notification; with count 0 it still posts,
    // titled "Downloading 0 items".
    nm.notify(1001, builder.build())
}

/** The download notification for [count] active downloads at [progress] (a fraction), as DownloadProgressNotifier posts it. */
class DownloadNotification(val count: Int, val progress: Float) {
    fun show() = showDownloadNotification(count, progress)

    fun update() = show()
}
