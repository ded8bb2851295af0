/*
 * Runs as a foreground service that shows one ongoing download notification built from the extras
 * of each start intent. Every onStartCommand rebuilds the notification and calls startForeground
 * again with the same id, so repeated starts replace it instead of stacking new ones.
 */
package com.gallavex.belvirel.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.gallavex.belvirel.R

/**
 * Keeps the app in the foreground while episodes download. showDownloadNotification starts it with
 * the active "count" and the total "progress" (a fraction); DownloadProgressNotifier stops it when no
 * download is active. It holds the same notification (id 1001, channel "anisurge_downloads") that
 * showDownloadNotification then updates.
 */
class DownloadService : Service() {
    /**
     * Binding is not supported, so the service is driven only by start intents.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A missing intent or extra counts as zero active downloads and zero progress.
        val count = intent?.getIntExtra("count", 0) ?: 0
        val progress = intent?.getFloatExtra("progress", 0f) ?: 0f
        val nm = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // The channel is created only when absent, so later starts reuse it and keep its first
        // sound and vibration settings.
        if (nm.getNotificationChannel(CHANNEL_ID) == null) {
            nm.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, "Active Downloads", NotificationManager.IMPORTANCE_DEFAULT).apply {
                    description = "Shows progress of active anime downloads"
                    setSound(null, null)
                    enableVibration(false)
                }
            )
        }
        // Turns the fraction into a whole percent by truncation: 0.456 gives 45.
        val p = (progress * 100).toInt()
        // A percent of 0 or less makes the bar indeterminate, and a negative one shows
        // "Calculating..." instead of a number. A count of 1 gives the singular title; any other
        // count, zero included, gives the plural.
        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.mipmap.ic_launcher_foreground)
            .setContentTitle(if (count == 1) "Downloading Anime" else "Downloading $count items")
            .setContentText(if (p >= 0) "$p% total progress" else "Calculating...")
            .setProgress(100, p, p <= 0)
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .build()
        // On Android 10 and later the call also declares the data-sync foreground type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
        } else {
            startForeground(NOTIFICATION_ID, notification)
        }
        // After the system kills the service it is not recreated; it waits for the next start
        // intent.
        return START_NOT_STICKY
    }

    private companion object {
        const val CHANNEL_ID = "anisurge_downloads"
        const val NOTIFICATION_ID = 1001
    }
}
